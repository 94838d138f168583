/*
 * Stands in for a text's outline with its bounding rectangle, keeping the text and font alongside.
 * Every geometric query and path iterator goes to that rectangle. createTransformedShape yields a
 * new instance whose bounds pass through transformBounds and whose font is resized by the
 * transform's vertical scale; transformBounds maps just two corners when isOrthogonal allows it
 * and otherwise takes the bounds of the fully transformed rectangle.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.AffineTransform;
import com.daltevex.geom.PathIterator;
import com.daltevex.geom.Point2D;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.IHeadless;

/**
 * The rectangular outline is used when accurate outlines can not easily be computed.
 */
public class RectangularTextShape implements TextShape {
    private final Rectangle2D bounds;
    private final String text;
    private CPFont font;

    public RectangularTextShape(IHeadless rg, CPFont font, String text) {
        Rectangle2D b = rg.getStringBounds(null, font, text);
        this.bounds = new Rectangle2D.Double(b.getX(), b.getY(), b.getWidth(), b.getHeight());
        this.font = font;
        this.text = text;
    }

    public RectangularTextShape(CPFont font, String text, Rectangle2D bounds) {
        this.font = font;
        this.text = text;
        // The given rectangle is kept as is, without a copy, so later changes to it by the caller
        // move this shape.
        this.bounds = bounds;
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public CPFont getFont() {
        return font;
    }

    public boolean isTextOutline() {
        return false;
    }

    @Override
    public Rectangle2D getBounds2D() {
        return bounds.getBounds2D();
    }

    @Override
    public boolean intersects(Rectangle2D r) {
        return bounds.intersects(r);
    }

    @Override
    public boolean contains(Point2D p) {
        double x = p.getX();
        double y = p.getY();
        double x0 = bounds.getX();
        double y0 = bounds.getY();
        // Half-open test: the left and top edges count as inside, the right and bottom edges do
        // not, so with x 0 and width 10 a point at x 0 is inside and one at x 10 is not.
        return (x >= x0 &&
            y >= y0 &&
            x < x0 + bounds.getWidth() &&
            y < y0 + bounds.getHeight());
    }

    public PathIterator getPathIterator() {
        return bounds.getPathIterator();
    }

    public PathIterator getPathIterator(AffineTransform at) {
        return bounds.getPathIterator(at);
    }

    public PathIterator getFlattenPathIterator(double flatness) {
        return bounds.getFlattenPathIterator(flatness);
    }

    @Override
    public final synchronized Shape createTransformedShape(AffineTransform at) {
        // The derived font goes to the new shape only, so this shape keeps its font. The size
        // follows only the vertical scale factor.
        CPFont transformedFont = (at != null) ? font.deriveFontSize(at.getScaleY() * font.getSize2D()) : font;
        // A null transform gives a new shape sharing this font and rectangle.
        return new RectangularTextShape(transformedFont, text, (at != null) ? transformBounds(bounds, at) : bounds);
    }

    public static Rectangle2D transformBounds(Rectangle2D rect, AffineTransform xform) {
        // Under rotation or a general transform the rectangle's image is no longer spanned by two
        // corners, so its full outline is transformed and its bounds taken.
        if (!isOrthogonal(xform)) {
            return xform.createTransformedShape(rect).getBounds2D();
        }
        double[] corners;
        if (rect instanceof Rectangle2D.Double) {
            Rectangle2D.Double r = (Rectangle2D.Double) rect;
            corners = new double[4];
            corners[0] = r.getX();
            corners[1] = r.getY();
            corners[2] = r.getX() + r.getWidth();
            corners[3] = r.getY() + r.getHeight();
            // Maps the top-left and bottom-right corners in place; scale 2 with translation 5
            // turns (1, 1, 3, 4) into corners (7, 7) and (13, 15), giving width 6 and height 8.
            xform.transform(corners, 0, corners, 0, 2);
            return new Rectangle2D.Double(corners[0], corners[1], corners[2] - corners[0], corners[3] - corners[1]);
        } else {
            corners = new double[4];
            corners[0] = rect.getX();
            corners[1] = rect.getY();
            corners[2] = corners[0] + rect.getWidth();
            corners[3] = corners[1] + rect.getHeight();
            xform.transform(corners, 0, corners, 0, 2);
            return new Rectangle2D.Double(
                corners[0], corners[1], corners[2] - corners[0], corners[3] - corners[1]);
        }
    }

    public static boolean isOrthogonal(AffineTransform at) {
        // quadrant rotation, general rotation and general transform flags
        int mask = 0x38;
        if ((at.getType() & mask) == 0) {
            return true;
        }
        return false;
    }
}
