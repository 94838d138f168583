package com.daltevex.treemap;

import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPColor;
import com.daltevex.igraphics.CPImage;
import com.daltevex.igraphics.IGraphics;
import com.daltevex.treemap.crossplatform.TGraphics;
import com.daltevex.treemap.tagcloud.TextShape;

/**
 * Cushion rendering using the cushion images of the model.
 * <p>
 * Each node is painted with its cushion image, scaled to the size of the node, or with its color when no
 * cushion image is available.
 *
 * @param <C> the object type of the row ids in the tree map
 * @param <N> the object type of the node ids in the tree map
 * @param <Row> the object type of the row ids in the table model
 * @param <Column> the object type of the column ids in the table model
 * @param <Color> platform specific class for a color
 * @param <Font> platform specific class for a font
 */
public class CushionRendering<C, N, Row, Column, Color, Font> extends AbstractRendering<C, N, Row, Column, Color, Font> {

    private final boolean ENABLED = false;

    /**
     * Layer 0 paints each node's fill, image or text. Layer 1 repaints unfiltered rectangles
     * inside their rendered shape and adds two darker strips along the bottom and right edges. The
     * result is false only when drawing a cushion image reports failure; colour fills always
     * return true.
     */
    @Override
    public boolean paintNode(TGraphics<Color, Font> g, final TreeMapView<C, N, Row, Column, Color, Font> view, N node, int layer, final Rectangle bounds, Shape shape) {

        boolean success = true;
        final TreeMapModel model = view.getModel();

        switch (layer) {
            case 0:

                // A node hidden by either the filter or the search is painted the same way. When
                // the view has no background colour, nothing is painted for it.
                if (model.getFilter().isFiltered(node) || model.getSearch().isFiltered(node)) {
                    // filtered node are rendered with the background color
                    // to avoid showing the parent nodes through the shape of the filtered node.

                    final CPColor backgroundColor = view.getBackground();
                    if (backgroundColor != null) {
                        g.setFill(backgroundColor);
                        g.fill(shape);
                    }
                } else {
                    // Text shapes never request a cushion image. They use the cushion colour,
                    // falling back to the node colour, and nothing is drawn when both are null.
                    if (shape instanceof TextShape) {
                        final TextShape textShape = (TextShape) shape;
                        CPColor color = model.getCushionColor(node);
                        if (color == null) {
                            color = model.getColor(node);
                        }
                        if (color != null) {
                            g.setFill(color);

                            // Outlined text is filled as a shape; otherwise the text is drawn directly.
                            if (textShape.isTextOutline()) {
                                g.fill(shape);
                            } else {
                                g.setFont(textShape.getFont().getNativeFont());
                                final Rectangle2D bounds2D = textShape.getBounds2D();
                                // The y passed is the bottom edge of the text bounds, not its top.
                                g.fillText(textShape.getText(), (float) bounds2D.getX(), (float) bounds2D.getMaxY());
                            }
                        }
                    } else {
                        CPImage cushionImage;
                        // A cushion image is requested only when both sides of the bounds exceed 4
                        // px for rectangles, or 6 px for other shapes. For example, a 5x5
                        // rectangle gets an image but a 5x5 polygon does not. Any exception or
                        // error from building the image is printed and treated as no image, so the
                        // node still gets a flat colour.
                        try {
                            cushionImage = (shape instanceof Rectangle2D && bounds.width > 4 && bounds.height > 4 ||
                                    !(shape instanceof Rectangle2D) && bounds.width > 6 && bounds.height > 6) ? view.getModel().getCushionImage(node) : null;
                        } catch (Throwable e) {
                            e.printStackTrace();
                            cushionImage = null;
                        }

                        if (cushionImage != null) {
                            success = drawCushionImage(g, view, cushionImage, bounds, shape);
                        } else {
                            CPColor color = model.getCushionColor(node);
                            if (color == null) {
                                color = model.getColor(node);
                            }
                            if (color != null) {
                                g.setFill(color);
                                g.fill(shape);
                            }
                        }
                    }
                }
                break;

            case 1:
                if (shape instanceof Rectangle2D && !model.getFilter().isFiltered(node) && !model.getSearch().isFiltered(node)) {
                    final Rectangle2D rect = (Rectangle2D) shape;
                    // The cast assumes getRenderedShape returns a Rectangle2D when given a
                    // rectangle.
                    final Rectangle2D effectShape = (Rectangle2D) getRenderedShape(view, model, node, shape);

                    CPImage cushionImage;
                    try {
                        cushionImage = (shape instanceof Rectangle2D && bounds.width > 4 && bounds.height > 4 ||
                                !(shape instanceof Rectangle2D) && bounds.width > 6 && bounds.height > 6) ? view.getModel().getCushionImage(node) : null;
                    } catch (Throwable e) {
                        e.printStackTrace();
                        cushionImage = null;
                    }

                    if (cushionImage != null) {
                        // The image bounds come from the rendered shape, truncated to ints. For
                        // example, x 10.7 and width 20.9 become 10 and 20.
                        Rectangle2D rectangle2D = effectShape.getBounds2D();
                        success = drawCushionImage(g, view, cushionImage,
                                new Rectangle((int) rectangle2D.getX(), (int) rectangle2D.getY(), (int) rectangle2D.getWidth(), (int) rectangle2D.getHeight()), effectShape);
                    } else {
                        CPColor color = model.getCushionColor(node);
                        if (color == null) {
                            color = model.getColor(node);
                        }
                        g.setFill(color);
                        g.fill(shape);
                    }

                    // The bottom strip is the quadrilateral between the rendered shape's bottom
                    // edge and the outer rectangle's bottom edge. It uses the darker node colour,
                    // not the cushion colour. Like layer 0, a node with no colour gets none.
                    CPColor color = model.getColor(node);
                    if (color == null) {
                        break;
                    }
                    IGraphics graphics = g.getIGraphics();
                    graphics.beginPath();
                    graphics.moveTo((int) effectShape.getMinX(), (int) effectShape.getMaxY());
                    graphics.lineTo((int) rect.getX(), (int) rect.getMaxY());
                    graphics.lineTo((int) rect.getMaxX(), (int) rect.getMaxY());
                    graphics.lineTo((int) effectShape.getMaxX(), (int) effectShape.getMaxY());
                    graphics.closePath();
                    graphics.setColor(color.darker());
                    graphics.fill();

                    // The right strip spans from the rendered shape's right edge to the outer
                    // rectangle's right edge, in the same darker colour.
                    graphics.beginPath();
                    graphics.moveTo((int) effectShape.getMaxX(), (int) effectShape.getMaxY());
                    graphics.lineTo((int) rect.getMaxX(), (int) rect.getMaxY());
                    graphics.lineTo((int) rect.getMaxX(), (int) rect.getMinY());
                    graphics.lineTo((int) effectShape.getMaxX(), (int) effectShape.getMinY());
                    graphics.closePath();
                    graphics.setColor(color.darker());
                    graphics.fill();
                }


                break;
        }
        return success;
    }

    /**
     * This rendering paints no border.
     */
    @Override
    public void paintBorder(TGraphics<Color, Font> g, TreeMapView<C, N, Row, Column, Color, Font> view, N node, int layer, final Rectangle bounds, Shape shape) {
    }

    /**
     * Draws the image stretched to the rectangle and returns whatever the graphics call reports.
     */
    private boolean drawCushionImage(TGraphics<Color, Font> g, final TreeMapView<C, N, Row, Column, Color, Font> view, CPImage cushionImage, Rectangle rectangle, Shape shape) {
        boolean success;

        if (shape instanceof Rectangle2D) {
            // An image at least as large as the rectangle in both dimensions is drawn with the
            // current interpolation. Otherwise bilinear interpolation is turned on for this one
            // draw only, then the previous setting is restored.
            if (rectangle.width <= cushionImage.getWidth() && rectangle.height <= cushionImage.getHeight()) {
                success = g.drawImage(cushionImage,
                        rectangle.x, rectangle.y, rectangle.width, rectangle.height);
            } else {
                // turn on interpolation while the image is scaled up
                boolean currentInterpolation = g.isInterpolationBilinear();
                g.setInterpolationBilinear(true);
                success = g.drawImage(cushionImage,
                        rectangle.x, rectangle.y, rectangle.width, rectangle.height);
                g.setInterpolationBilinear(currentInterpolation);
            }
        } else {
            // The visible size is capped at the view size. For example, a node 2000 px wide in an
            // 800 px view passes 800.
            int visibleWidth = Math.min(rectangle.width, view.getSize().width);
            int visibleHeight = Math.min(rectangle.height, view.getSize().height);

            if (rectangle.width <= cushionImage.getWidth() && rectangle.height <= cushionImage.getHeight()) {
                success = g.drawClippedImage(cushionImage,
                        rectangle.x, rectangle.y, rectangle.width, rectangle.height, visibleWidth, visibleHeight, rectangle, shape);
            } else {
                // turn on interpolation while the image is scaled up
                boolean currentInterpolation = g.isInterpolationBilinear();
                g.setInterpolationBilinear(true);
                success = g.drawClippedImage(cushionImage,
                        rectangle.x, rectangle.y, rectangle.width, rectangle.height, visibleWidth, visibleHeight, rectangle, shape);
                g.setInterpolationBilinear(currentInterpolation);
            }
        }

        return success;
    }


    @Override
    public String toString() {
        return "Cushion";
    }
}
