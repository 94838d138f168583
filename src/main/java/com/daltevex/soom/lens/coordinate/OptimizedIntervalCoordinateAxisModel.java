/*
 * Converts positions between pixels, a fixed [0, 1] viewport and world values held in a shared
 * MutableBoundedInterval, whose start and extent give the visible world window. Screen positions
 * are scaled by screenSize - 1, then passed through optional device inversion, an optional
 * ZoomStrategy and optional world inversion. Changes to the interval, and calls to the setters for
 * inversion, zoom and screen size, are broadcast to registered CoordinateAxisListeners as
 * CoordinateAxisEvents tagged World, Screen or Zoom. Listeners may be held strongly or through
 * weak wrappers that unregister themselves once their target is collected.
 */
package com.daltevex.soom.lens.coordinate;

import com.daltevex.common.interval.BoundedIntervalEvent;
import com.daltevex.common.interval.BoundedIntervalListener;
import com.daltevex.common.interval.IntervalEvent;
import com.daltevex.common.interval.IntervalListener;
import com.daltevex.common.interval.MutableBoundedInterval;
import com.daltevex.soom.lens.zoom.ZoomStrategy;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Coordinate axis model backed by a <code>MutableBoundedInterval</code>, with a fixed viewport of [0, 1].
 *
 */
public class OptimizedIntervalCoordinateAxisModel implements CoordinateAxisModel {

    private ZoomStrategy zoomStrategy = null;
    private boolean invertDeviceCoordinates = false;
    private boolean invertWorldCoordinates = false;
    private int screenSize;
    private MutableBoundedInterval rangeModel;
    private final List<CoordinateAxisListener> coordinateAxisListeners;
    /**
     * Both interval listeners report any change of the backing interval, bounded or not, as a
     * World event so that views re-read the world window.
     */
    private final BoundedIntervalListener boundedListener = new BoundedIntervalListener() {
        @Override
        public void boundedIntervalChanged(BoundedIntervalEvent e) {
            fireRangeChanged(new CoordinateAxisEvent(OptimizedIntervalCoordinateAxisModel.this.getSelf(),
                    OptimizedIntervalCoordinateAxisModel.this.getSelf(), CoordinateAxisEvent.Type.World));
        }
    };
    private final IntervalListener listener = new IntervalListener() {
        @Override
        public void intervalChanged(IntervalEvent e) {
            fireRangeChanged(new CoordinateAxisEvent(OptimizedIntervalCoordinateAxisModel.this.getSelf(),
                    OptimizedIntervalCoordinateAxisModel.this.getSelf(), CoordinateAxisEvent.Type.World));
        }
    };
    /**
     * Returns the enclosing model; the anonymous listeners use it as both source and axis of their
     * events.
     */
    private OptimizedIntervalCoordinateAxisModel getSelf() {return this;}

    /**
     * Constructs a <code>CoordinateAxisModel</code> without underlying
     * <code>MutableBoundedInterval</code>
     */
    private OptimizedIntervalCoordinateAxisModel() {
        // A copy-on-write list lets fireRangeChanged iterate a snapshot while weak wrappers remove
        // themselves during that same dispatch.
        coordinateAxisListeners = new CopyOnWriteArrayList<CoordinateAxisListener>();
    }

    /**
     * Used by copy(); the new model registers its own listeners on the same interval, so both
     * models fire on each interval change.
     */
    private OptimizedIntervalCoordinateAxisModel(int screenSize, MutableBoundedInterval rangeModel,
                                        ZoomStrategy zoomStrategy, boolean invertDeviceCoordinates,
                                        boolean invertWorldCoordinates) {
        this();
        this.screenSize = screenSize;
        this.rangeModel = rangeModel;
        this.zoomStrategy = zoomStrategy;
        this.invertDeviceCoordinates = invertDeviceCoordinates;
        this.invertWorldCoordinates = invertWorldCoordinates;
        rangeModel.addIntervalListener(listener);
        rangeModel.addBoundedIntervalListener(boundedListener);
    }

    /**
     * Constructs an <code>OptimizedIntervalCoordinateAxisModel</code>.
     *
     * @param screenSize Size in screen units of the coordinate axis.
     * @param rangeModel Model used to compute exchange between coordinates.
     */
    public OptimizedIntervalCoordinateAxisModel(int screenSize, MutableBoundedInterval rangeModel) {
        // Screen size, interval and listener list must all be set before the listeners are
        // attached, because an interval event calls fireRangeChanged.
        this();
        this.screenSize = screenSize;
        this.rangeModel = rangeModel;
        rangeModel.addIntervalListener(listener);
        rangeModel.addBoundedIntervalListener(boundedListener);
    }

    public OptimizedIntervalCoordinateAxisModel(MutableBoundedInterval rangeModel) {
        // A screen size of 0 means screen conversions have no usable result until setScreenSize is
        // called.
        this(0, rangeModel);
    }

    public void setDeviceCoordinatesInverted(boolean inverted) {
        invertDeviceCoordinates = inverted;
        // Fires even when the flag is unchanged, unlike setScreenSize.
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
    }

    public void setWorldCoordinatesInverted(boolean inverted) {
        invertWorldCoordinates = inverted;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.World));
    }

    public boolean getDeviceCoordinatesInverted() {
        return invertDeviceCoordinates;
    }

    public boolean getWorldCoordinatesInverted() {
        return invertWorldCoordinates;
    }

    public void setZoomStrategy(ZoomStrategy zoomStrategy) {
        this.zoomStrategy = zoomStrategy;
        fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Zoom));
    }

    public ZoomStrategy getZoomStrategy() {
        return zoomStrategy;
    }

    public int getScreenSize() {
        return screenSize;
    }

    /**
     * When inverted, the window is mirrored inside the interval bounds: with minimum 0, maximum
     * 100, start 20 and extent 30 this gives 0 + (100 - 50) = 50, and getWorldMax gives 80.
     */
    public double getWorldMin() {
        if (invertWorldCoordinates)
            return rangeModel.getMinimum() + (rangeModel.getMaximum() -
                    (rangeModel.getStart() + rangeModel.getExtent()));
        else
            return rangeModel.getStart();
    }

    public double getWorldMax() {
        if (invertWorldCoordinates)
            return rangeModel.getMinimum() +
                    (rangeModel.getMaximum() - rangeModel.getStart());
        else
            return rangeModel.getStart() + rangeModel.getExtent();
    }

    /**
     * The extent is the same whether or not world coordinates are inverted.
     */
    public double getWorldRange() {
        return rangeModel.getExtent();
    }

    public void setScreenSize(int size) {
        // Only a real change fires a Screen event.
        if (screenSize != size) {
            screenSize = size;
            fireRangeChanged(new CoordinateAxisEvent(this, this, CoordinateAxisEvent.Type.Screen));
        }
    }

    public void setWorld(double worldMinX, double worldMaxX) {
        // Passes start and extent, so worldMaxX - worldMinX is the extent.
        rangeModel.setValue(worldMinX, worldMaxX - worldMinX);
    }

    public void setWorldMax(double worldMaxX) {
        // Keeps the current start and sets the extent so that start plus extent equals worldMaxX.
        rangeModel.setExtent(worldMaxX - rangeModel.getStart());
    }

    public void setWorldMin(double worldMinX) {
        rangeModel.setStart(worldMinX);
    }

    public final double screenToWorld(int x) {
        // Pixel 0 maps to 0 and pixel screenSize - 1 maps to 1; for example, with screenSize 101,
        // x = 25 gives 0.25, device inversion gives 0.75, and with no zoom, world minimum 20 and
        // range 30 the result is 0.75 * 30 + 20 = 42.5.
        double xConverted = ((double) x) / (screenSize - 1);
        if (invertDeviceCoordinates)
            xConverted = 1.0 - xConverted;
        if (zoomStrategy != null)
            xConverted = zoomStrategy.zoomedToNormalized(xConverted);
        if (invertWorldCoordinates)
            xConverted = 1.0 - xConverted;
        return xConverted * getWorldRange() + getWorldMin();
    }

    public final int worldToScreen(double x) {
        // The steps run in reverse order to screenToWorld: normalize, zoom, world inversion, then
        // device inversion.
        double xConverted = (x - getWorldMin()) / getWorldRange();
        if (zoomStrategy != null)
            xConverted = zoomStrategy.normalizedToZoomed(xConverted);
        if (invertWorldCoordinates)
            xConverted = 1.0 - xConverted;
        if (invertDeviceCoordinates)
            xConverted = 1.0 - xConverted;
        // The cast truncates toward zero, so 0.999 on a 101-pixel axis gives pixel 99, not 100.
        return (int) (xConverted * (screenSize - 1));
    }

    public final double worldToNormalized(double x) {
        return (x - getWorldMin()) / getWorldRange();
    }

    public final double normalizedToWorld(double x) {
        return x * getWorldRange() + getWorldMin();
    }

    public final int normalizedToScreen(double x_normalized) {
        // Goes through the viewport, so zoom and both inversions apply, unlike worldToNormalized.
        return viewportToScreen(normalizedToViewport(x_normalized));
    }

    public void setViewport(double min, double max) {
        // The viewport stays fixed at [0, 1], so all three viewport setters reject calls.
        throw new UnsupportedOperationException();
    }
    public void setViewportMax(double viewportMaxX) {
        throw new UnsupportedOperationException();
    }

    public void setViewportMin(double viewportMinX) {
        throw new UnsupportedOperationException();
    }

    public double getViewportRange() {
        return 1;
    }

    public double getViewportMin() {
        return 0;
    }

    public double getViewportMax() {
        return 1;
    }

    public double normalizedToViewport(double x_normalized) {
        // With the fixed viewport this subtracts 0 and divides by 1, leaving the value unchanged.
        x_normalized = (x_normalized - getViewportMin()) / getViewportRange();

        double x_zoomed;
        if (zoomStrategy != null) {
            x_zoomed = zoomStrategy.normalizedToZoomed(x_normalized);
        } else {
            x_zoomed = x_normalized;
        }

        if (invertWorldCoordinates) {
            x_zoomed = 1 - x_zoomed;
        }

        return x_zoomed;
    }

    public double viewportToNormalized(double x_viewport) {
        // undo the zoom
        if (zoomStrategy != null) {
            // The zoom is undone before the value is rescaled and world inversion is applied.
            x_viewport = zoomStrategy.zoomedToNormalized(x_viewport);
        }

        // bring in viewport range
        double x_normalized = x_viewport * getViewportRange() + getViewportMin();

        // invert
        if (invertWorldCoordinates) {
            x_normalized = 1 - x_normalized;
        }

        return x_normalized;
    }

    public int viewportToScreen(double x_viewport) {
        if (invertDeviceCoordinates)
            x_viewport = 1 - x_viewport;

        // Truncates like worldToScreen; device inversion is the only transform at this stage.
        return (int) (x_viewport * (getScreenSize() - 1));
    }

    public double screenToViewport(int x_screen) {
        double x_viewport = ((double) x_screen) / (getScreenSize() - 1);

        if (invertDeviceCoordinates)
            x_viewport = 1.0 - x_viewport;

        return x_viewport;
    }

    public void addCoordinateListener(CoordinateAxisListener listener) {
        coordinateAxisListeners.add(listener);
    }

    public void addWeakCoordinateListener(CoordinateAxisListener listener) {
        // The list holds the wrapper rather than the listener itself, so passing the original
        // listener to removeCoordinateListener leaves the wrapper in place.
        coordinateAxisListeners.add(new WeakCoordinateAxisListener(listener));
    }

    public void removeCoordinateListener(CoordinateAxisListener coordinateListener) {
        coordinateAxisListeners.remove(coordinateListener);
    }

    void fireRangeChanged(CoordinateAxisEvent ev) {
        // Listeners run on the caller's thread in the order they were registered.
        for (CoordinateAxisListener coordinateAxisListener : coordinateAxisListeners)
            coordinateAxisListener.rangeChanged(ev);
    }

    private class WeakCoordinateAxisListener implements CoordinateAxisListener {
        private final WeakReference<CoordinateAxisListener> l_ref;

        public WeakCoordinateAxisListener(CoordinateAxisListener listener) {
            l_ref = new WeakReference<CoordinateAxisListener>(listener);
        }

        public void rangeChanged(CoordinateAxisEvent e) {
            CoordinateAxisListener l = l_ref.get();
            if (l != null) {
                l.rangeChanged(e);
            } else {
                // Removes this wrapper once its target has been collected; the event being
                // dispatched is dropped.
                removeCoordinateListener(this);
            }
        }
    }

    public OptimizedIntervalCoordinateAxisModel copy() {
        // The returned model shares the same interval instance rather than a copy of it, so world
        // changes made through either model are seen by both.
        return new OptimizedIntervalCoordinateAxisModel(screenSize, rangeModel,
                getZoomStrategy(), getDeviceCoordinatesInverted(), getWorldCoordinatesInverted());
    }

    @Override
    public String toString() {
        // Uses the getters, so the reported bounds include world inversion.
        return (this.getClass().getName() + " [screenSize=" + getScreenSize() + ", worldMin=" + getWorldMin() + ", worldMax=" + getWorldMax() + "]");
    }
}
