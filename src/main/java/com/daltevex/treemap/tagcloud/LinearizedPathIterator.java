/*
 * Turns a shape's outline into a list of vertices, each tagged with the path length travelled up
 * to it, and maps a fraction of the total length back to a point. The list and the total are built
 * once in the constructor; getPointOnPath then scans the list in order and interpolates between
 * the two vertices around the requested length.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.PathIterator;
import com.daltevex.geom.Shape;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides means to get equidistantly distributed points on the path of a shape.
 * This allows sampling shapes more easily.
 *
 */
public class LinearizedPathIterator {
    private final Shape shape;
    private final List<PointPlusAccumulatedDistance> points = new ArrayList<PointPlusAccumulatedDistance>();
    private double outlineLength;

    /**
     * Instantiates a LinearizedPathIterator from the Shape.
     * @param shape must not be null
     */
    public LinearizedPathIterator(Shape shape) {
        this.shape = shape;
        computePoints();
    }

    private void computePoints() {
        points.clear();
        outlineLength = 0;

        PathIterator pi = shape.getPathIterator();
        double[] doubles = new double[6];
        Point2d prevPoint = new Point2d();
        Point2d point = new Point2d();
        boolean first = true;
        while( !pi.isDone() ) {
            int result = pi.currentSegment(doubles);
            // only move-to (0) and line-to (1) segments are sampled
            if ( result == 0 || result == 1 ) {
                point.set(doubles[0], doubles[1]);
                // The first vertex and any vertex equal to the one before it add no length;
                // otherwise a move-to is measured like a line-to, so the jump to a new subpath
                // counts toward the outline length.
                if ( first || point.equals(prevPoint) ) {
                    first = false;
                    points.add( new PointPlusAccumulatedDistance(point, outlineLength));
                } else {
                    outlineLength += point.distance(prevPoint);
                    points.add( new PointPlusAccumulatedDistance(point, outlineLength));
                }
                prevPoint.set(point);
            }
            pi.next();
        }
    }

    public void getPointOnPath(double pathPositionRelative, Point2d pointOnPath) {
        double pathPositionAbsolute = pathPositionRelative * outlineLength;
        double thisPathPosition = 0;
        Point2d previousPoint = null;
        for (PointPlusAccumulatedDistance point : points) {
            double previousPathPosition = thisPathPosition;
            thisPathPosition = point.getAccumulatedDistance();
            Point2d thisPoint = point.getPointOnPath();
            // Strict > means the chosen pair always spans a non-zero length, so the division below
            // never divides by zero even with repeated vertices. For vertices at 0, 10 and 30 with
            // fraction 0.5, the target 15 falls between 10 and 30 at t = 0.25. A fraction of 1 or
            // more finds no such vertex and leaves pointOnPath unchanged.
            if (previousPoint != null && thisPathPosition > pathPositionAbsolute) {
                Interpolator.getInterpolated(previousPoint, thisPoint,
                        (pathPositionAbsolute - previousPathPosition) / (thisPathPosition - previousPathPosition),
                        pointOnPath);
                return;
            }
            previousPoint = thisPoint;
        }
    }

    public double getOutlineLength() {
        return outlineLength;
    }
}
