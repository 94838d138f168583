/*
 * Shape that also reports the text and font it depicts, whether it follows the real glyph outline,
 * and a transformed copy.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.AffineTransform;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPFont;

public interface TextShape extends Shape {
    String getText();

    CPFont getFont();

    boolean isTextOutline();

    Shape createTransformedShape(AffineTransform affineTransform);
}
