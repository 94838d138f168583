/*
 * Shared text fitting, clipped image drawing and a cheap visibility test for graphics backends
 * that supply the drawing primitives. fitTextInsideRectangle takes the size from findMaxFontSize
 * at which the widest space-separated word fills the desired width. It then shrinks that size over
 * up to five passes while the label's preferred height, minus insets, exceeds its desired height.
 * softClip records a rectangle that hitClip tests against, without changing the real clip.
 */
package com.daltevex.treemap.crossplatform;

import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPImage;
import com.daltevex.labeling.EnhancedLabel;

public abstract class AbstractTGraphics<Color, Font> implements TGraphics<Color, Font> {
    /**
     * Font sizes smaller than 5 pixels are not being rendered.
     */
    public static final float MINIMUM_FONT_SIZE_TO_DISPLAY = 5.0f;


    /**
     * Bounds recorded by softClip; null means no soft clip, so hitClip reports every rectangle as
     * visible.
     */
    private Rectangle clipBounds = null;

    public double fitTextInsideRectangle(EnhancedLabel<Color, Font> enhancedLabel,
                                         PreferredSize preferredSize,
                                         CPFont<Font> minimumFont,
                                         Rectangle2D textBounds,
                                         double scaleFactor, boolean setFont) {

        // The width-fitting size from findMaxFontSize, measured with minimumFont.
        double maxLabelFontSize = findMaxFontSize(enhancedLabel, minimumFont, enhancedLabel.getDesiredWidth());
        double scaledLabelFontSize = maxLabelFontSize * scaleFactor;
        double newFontSize = scaledLabelFontSize;

        enhancedLabel.setFont(enhancedLabel.getFont().deriveFontSize(scaledLabelFontSize));

        final double MAX_HEIGHT_ITERATIONS = 5;
        int heightIterations = 0;
        double areaHeight = preferredSize.getPreferredSize().getHeight() - enhancedLabel.getInsetTop() - enhancedLabel.getInsetBottom();
        while (areaHeight > enhancedLabel.getDesiredHeight() && heightIterations < MAX_HEIGHT_ITERATIONS) {
            ++heightIterations;

            // The square root damps each shrink step: desired height 20 against an area height of
            // 80 gives a ratio of 0.5, so a 30 pt font becomes 15 pt.
            double heightRatio = Math.sqrt(enhancedLabel.getDesiredHeight() / areaHeight);

            double labelFontSize = enhancedLabel.getFont().getSize2D();
            newFontSize = labelFontSize * heightRatio;

            // The height pass may only shrink the font, never go past the width-fitting size.
            if (newFontSize > scaledLabelFontSize) {
                newFontSize = scaledLabelFontSize;
            }

            double preHeightFontSize = enhancedLabel.getFont().getSize2D();
            CPFont postHeightFont = enhancedLabel.getFont().deriveFontSize(newFontSize);
            if (postHeightFont.getSize2D() == preHeightFontSize) {//No change, stop
                break;
            } else {
                enhancedLabel.setFont(postHeightFont);
            }

            if (newFontSize < MINIMUM_FONT_SIZE_TO_DISPLAY) {
                break;
            }

            // Re-read after each font change; the loop ends when the text fits, after five passes,
            // at the 5 pt floor, or when the size stops changing.
            areaHeight = preferredSize.getPreferredSize().getHeight() - enhancedLabel.getInsetTop() - enhancedLabel.getInsetBottom();
        }

        return newFontSize;
    }


    /**
     * Measures each space-separated word with minimumFont and scales that font's size linearly so
     * the widest word spans areaWidth: size 10, areaWidth 200 and widest word 50 give 40.
     */
    public double findMaxFontSize(EnhancedLabel<Color, Font> enhancedLabel, CPFont<Font> minimumFont, double areaWidth) {
        // The graphics font must be set first, because getStringWidth measures with the current
        // font.
        setFont((Font) minimumFont.getNativeFont());

        String[] lines = enhancedLabel.getText().split(" ");
        String longestLine = null;
        double longestLineWidth = 0;
        for (String line : lines) {
            double width = getStringWidth(line);
            if (width > longestLineWidth) {
                longestLineWidth = width;
                longestLine = line;
            }
        }

        return (minimumFont.getSize2D() * areaWidth) / longestLineWidth;
    }


    public boolean drawClippedImage(CPImage img, int x, int y, int w, int h, int width, int height, Rectangle bounds, Shape heightClip) {
        save();
        clip(heightClip);
        boolean draw = drawImage(img, x, y, w, h);
        restore();
        return draw;
    }

    @Override
    public void softClip(Shape clip) {
        // Only rectangular clips are recorded; any other shape leaves the previous bounds in
        // place.
        if (clip instanceof Rectangle2D) {
            clipBounds = clip.getBounds();
        }
    }

    @Override
    public boolean hitClip(Rectangle bounds) {
        return clipBounds == null || clipBounds.intersects(bounds);
    }
}
