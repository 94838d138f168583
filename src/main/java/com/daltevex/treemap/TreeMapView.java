package com.daltevex.treemap;

import com.daltevex.common.geom.Dimension;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.crossplatform.CPCanvas;
import com.daltevex.geom.Point;
import com.daltevex.geom.Rectangle;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPColor;
import com.daltevex.license.LicenseModel;
import com.daltevex.rubberband.RubberBand;
import com.daltevex.transform.twod.TwoDScreenTransform;
import com.daltevex.treemap.crossplatform.Headless;

import java.awt.image.BufferedImage;
import java.util.List;

import jsinterop.annotations.JsIgnore;
import jsinterop.annotations.JsType;

/**
 * View interface for tree maps.
 * <p/>
 * If neither {@link Progressive#Iterative} nor {@link Progressive#Incremental} had been selected, then all nodes are rendered directly.
 * <p/>
 * Otherwise, the rendering of the tree map happens in two steps. In the first step, a low-quality image is rendered quickly but directly. Second, the tree
 * map is rendered later in a separate thread. When the rendering operation was finished, the image is rendered.
 * <p/>
 * This has the benefit of a fast responsive user interface even for very large data sets. The disadvantage of this approach is that writing code for custom renderers is more complicated because there are more
 * different types of renderers.
 * <p/>
 * o One set of renderers to render individual blobs. The operation of rendering 100,000 individual blobs can be computationally expensive. Therefore, this
 * interface avoids using too much of the graphics engine.
 * <p/>
 * o One set of renderers which renders aggregated values of blobs below a specified threshold.
 * <p/>
 * o One set of renders for rendering shadows.
 * <p/>
 * o One set of renderers for rendering labels which is rendered after the rendering process is finished.
 *
 * @see TreeMapRenderer
 * @see TreeMapRenderer
 */
@JsType
public interface TreeMapView<C, N, Row, Column, Color, Font> {

    /**
     * Property name under which the Progressive setting is identified.
     */
    String PROPERTY_PROGRESSIVE = "progressive";

    @JsIgnore
    Headless<Color, Font> getHeadless();

    @JsIgnore
    Shape worldToScreen(Shape shapeWorld);

    @JsIgnore
    boolean contains(Point point, Shape screenShape);

    @JsIgnore
    MutableBoundedInterval getXRangeModel();

    @JsIgnore
    MutableBoundedInterval getYRangeModel();

    void repaint();

    /**
     * @return true if view is in selection mode, false otherwise.
     */
    boolean isSelectionMode();

    /**
     * Enables or disables the selection mode. If selection mode is turned off, the mouse is active for probing and zooming. If it is turned on, a
     * rubberband for selection is used.
     *
     * @param selectionMode true if selection mode should be turned on, false otherwise.
     */
    void setSelectionMode(boolean selectionMode);


    @JsIgnore
    TwoDScreenTransform getScreenTransform();

    @JsIgnore
    void setLicenseModel(LicenseModel licenseModel);

    boolean isShowTiming();

    void setShowTiming(boolean showTiming);

    /**
     * @return Incremental rendering or iterative rendering is enabled or disabled.
     */
    @JsIgnore
    Progressive getProgressive();

    /**
     * Sets the type of progressive rendering to use.
     *
     * @param progressive Selects the type of progressive rendering strategy to be used.
     * @see Progressive
     */
    @JsIgnore
    void setProgressive(Progressive progressive);

    boolean isUpdateModelDimension();

    void setUpdateModelDimension(boolean updateModelDimension);

    void updateModelDimension();

    @JsIgnore
    void setModel(TreeMapModel<N, Row, Column, Color, Font> model);

    @JsIgnore
    TreeMapModel<N, Row, Column, Color, Font> getModel();

    @JsIgnore
    Shape worldToScreen(N node);

    @JsIgnore
    Shape getRenderedShape(N node);

    /**
     * Screen coordinates are whole pixels and world coordinates are doubles, so a world value
     * taken to screen and back need not come back unchanged.
     */
    double screenToWorldX(int x);

    double screenToWorldY(int y);

    int worldToScreenX(double x);

    int worldToScreenY(double y);

    @JsIgnore
    Rectangle2D getViewport();

    /**
     * @return The visualized world area, without margins.
     */
    @JsIgnore
    Rectangle2D getWorld();

    void zoom(boolean force, double x1, double y1, double x2, double y2);

    @JsIgnore
    N getNode(Point point);

    @JsIgnore
    List<N> getNodes(Rectangle bounds);

    /**
     * @return rubber band
     */
    @JsIgnore
    RubberBand getRubberBand();

    /**
     * @return Returns the current zoom factor
     */
    @JsIgnore
    float getZoomFactor();

    /**
     * The names place each renderer group before, during or after progressive rendering, the
     * stages described above.
     */
    @JsIgnore
    Iterable<TreeMapRenderer> getPreRenderers();

    @JsIgnore
    Iterable<TreeMapRenderer> getPreProgressiveRenderers();

    @JsIgnore
    Iterable<TreeMapRenderer> getProgressiveRenderers();

    @JsIgnore
    Iterable<TreeMapRenderer> getPostRenderers();

    void setDirty(boolean dirty);

    boolean isDirty();

    @JsIgnore
    void setLabelRenderer(TreeMapLabelRenderer<C, N, Row, Column, Color, Font> labelRenderer);

    @JsIgnore
    TreeMapLabelRenderer<C, N, Row, Column, Color, Font> getLabelRenderer();

    @JsIgnore
    void setHeaderRenderer(TreeMapHeaderRenderer<N, Row, Column, Color, Font> headerRenderer);

    @JsIgnore
    TreeMapHeaderRenderer<N, Row, Column, Color, Font> getHeaderRenderer();

    @JsIgnore
    void setTooltipRenderer(TreeMapTooltipRenderer<C, N, Row, Column, Color, Font> tooltipRenderer);

    @JsIgnore
    TreeMapTooltipRenderer<C, N, Row, Column, Color, Font> getTooltipRenderer();

    /**
     * Returns an integer Rectangle; worldToScreenPrecise keeps the fractional Rectangle2D result.
     */
    @JsIgnore
    Rectangle worldToScreenRectangle(Rectangle2D r);

    @JsIgnore
    Rectangle2D worldToScreenPrecise(Rectangle2D r);

    /**
     * @return The {@code TreeMapToolTip} used by this tree map.
     */
    TreeMapToolTip<N, Row, Column, Color, Font> getToolTip();

    /**
     * The plain tooltip and the selection tooltip are set separately, so they can be different
     * instances.
     */
    @JsIgnore
    void setToolTip(TreeMapToolTip<N, Row, Column, Color, Font> toolTip);

    @JsIgnore
    TreeMapToolTip<N, Row, Column, Color, Font> getSelectionToolTip();

    @JsIgnore
    void setSelectionToolTip(TreeMapToolTip<N, Row, Column, Color, Font> toolTip);

    @JsIgnore
    BufferedImage getImage();
    @JsIgnore
    BufferedImage getToolTipImage(N node);
    @JsIgnore
    Point getToolTipPreferredLocation(N node);

    void waitUntilReady();

    @JsIgnore
    C getNativeComponent();

    @JsIgnore
    CPColor<Color> getBackground();

    @JsIgnore
    Dimension getSize();

    void setSize(Dimension size);

    @JsIgnore
    void addMouseListener(CPCanvas.MouseListener mouseListener);

    @JsIgnore
    void addMouseMotionListener(CPCanvas.MouseMotionListener mouseListener);

    @JsIgnore
    void addMouseWheelListener(CPCanvas.MouseWheelListener mouseWheelListener);

    @JsIgnore
    void addKeyListener(CPCanvas.KeyListener keyListener);

    void addContextMenuListener(CPCanvas.ContextMenuListener contextMenuListener);

    /**
     * x and y are ints, like the other screen coordinates in this interface.
     */
    void drill(int x, int y);

    void drillDown();

    void drillUp();

    void zoomIn();

    void zoomOut();

    /**
     * Controls the way a tree map should draw using incremental / iterative rendering.
     * <p/>
     * o Disabled, no progressive rendering.
     * <p/>
     * o Incremental, nodes are rendered incrementally.
     * <p/>
     * o Iterative, nodes are rendered iteratively.
     */
    @JsType
    public enum Progressive {
        /**
         * Disabled renders every node directly; the other two first draw a quick low-quality image
         * and render the full map later in a separate thread.
         */
        Disabled, Incremental, Iterative
    }
}
