/*
 * Backend-neutral drawing surface that tree map and label code paints through, generic over the
 * platform's native color and font types. save and restore bracket temporary state, and
 * drawClippedImage in AbstractTGraphics uses them around a clip. Text sizing rests on
 * getStringWidth, which measures with the current font, and on the fitting methods built on it.
 */
package com.daltevex.treemap.crossplatform;

import com.daltevex.geom.AffineTransform;
import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPColorFactory;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPImage;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.labeling.EnhancedLabel;

import java.awt.Image;
import java.awt.Paint;
import java.awt.image.BufferedImage;

public interface TGraphics<Color, Font> {
    CPColorFactory<Color> getColorFactory();

    void paintLabel(EnhancedLabel<Color, Font> enhancedLabel, int start, int width, int right, int height);

    /**
     * Returns the size object that fitTextInsideRectangle later queries for the label's preferred
     * height.
     */
    PreferredSize sizeLabel(EnhancedLabel<Color, Font> enhancedLabel, int width, int height);

    void save();

    void restore();

    void setPaint(Paint paint);

    void setFill(CPColor<Color> color);
    void setStroke(CPColor<Color> color);

    void setColor(CPColor<Color> color);

    void setRadialGradient();

    boolean isPaintingForPrint();

    void setPaintingForPrint(boolean paintingForPrint);

    Object getNativeGraphics();

    IGraphics<Color, Font> getIGraphics();

    Color getBackground();

    void setBackground(CPColor<Color> color);

    void setGlobalAlpha(double a);

    void setLineWidth(double lineWidth);

    void setLineDash(double[] dash);

    boolean isInterpolationBilinear();

    void setInterpolationBilinear(boolean interpolationBilinear);

    boolean isAntialias();

    void setAntialias(boolean antialias);

    boolean isTextAntialias();

    void setTextAntialias(boolean textAntialias);

    /**
     * Outlines the given shape.
     */
    public void stroke(Shape shape);

    void fill(final Shape shape);

    Font getFont();

    /**
     * findMaxFontSize sets the native font here before measuring, so getStringWidth sees that
     * font.
     */
    void setFont(Font font);

    double getStringWidth(String line);

    void fillText(String text, int x, int y);

    void fillText(String text, float x, float y);

    void translate(int x, int y);

    void translate(double x, double y);

    void rotate(double theta);

    void rotate(double imageAngle, double radius, double distFromCenter);

    void scale(double sx, double sy);

    void shear(double shx, double shy);

    void transform(AffineTransform transform);

    AffineTransform getTransform();

    void setTransform(AffineTransform at);

    /**
     * Real clip on the surface, unlike softClip, which only records bounds for hitClip.
     */
    void clip(Shape clip);

    void strokeLine(int x1, int y1, int x2, int y2);

    void fillRect(int xPos, int yPos, int width, int height);

    void clearRect(int xPos, int yPos, int width, int height);

    void strokeRect(double xPos, double yPos, double width, double height);

    void fillRect(double xPos, double yPos, double width, double height);

    void strokeRoundRect(double x, double y, double width, double height, double arcWidth, double arcHeight);

    void fillRoundRect(double x, double y, double width, double height, double arcWidth, double arcHeight);

    void drawOval(int xPos, int yPos, int width, int height);

    void fillOval(int xPos, int yPos, int width, int height);

    void drawArc(int xPos, int yPos, int width, int height, int startAngle, int arcAngle);

    void fillArc(int xPos, int yPos, int width, int height, int startAngle, int arcAngle);

    void drawPolyline(int[] xPos, int[] yPos, int nPoints);

    void drawPolygon(int[] xPos, int[] yPos, int nPoints);

    void fillPolygon(int[] xPos, int[] yPos, int nPoints);

    BufferedImage createImage(int viewWidth, int viewHeight);

    boolean drawNativeImage(Image img, int x, int y);

    boolean drawImage(CPImage img, int x, int y);

    boolean drawImage(CPImage img, int x, int y, int width, int height);

    /**
     * Returns a font size fitted first to the label's desired width and then shrunk for its
     * height, and leaves the fitted font on the label.
     */
    double fitTextInsideRectangle(EnhancedLabel<Color, Font> enhancedLabel, PreferredSize preferredSize, CPFont<Font> minimumFont, Rectangle2D textBounds, double scaleFactor, boolean setFont);

    double findMaxFontSize(EnhancedLabel<Color, Font> enhancedLabel, CPFont<Font> minimumFont, double areaWidth);

    /**
     * Draws the image at x, y in w by h while heightClip is in force, returning drawImage's
     * result.
     */
    boolean drawClippedImage(CPImage img, int x, int y, int w, int h, int width, int height, Rectangle bounds, Shape heightClip);

    /**
     * True when bounds meets the rectangle last given to softClip, or when none was given.
     */
    boolean hitClip(Rectangle bounds);

    /**
     * Records a rectangular clip for hitClip tests without changing what gets drawn.
     */
    void softClip(Shape clip);
}
