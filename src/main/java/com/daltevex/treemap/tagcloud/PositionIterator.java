/*
 * Produces candidate positions by stepping around ever larger copies of a shape's outline centred
 * on the origin. Each copy is the outline scaled to outlineWidth; when a lap ends, the width grows
 * by half the starting width and the step size is recomputed.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;

public class PositionIterator {
    private final LinearizedPathIterator path;
    private final Rectangle2D bounds;
    private double pathPosition = 0;
    private double stepSize;
    private double outlineWidth;
    private final Vector2d offset = new Vector2d();
    private double scale;
    private final double aspectRatio;
    private double widthIncrement;
    private double startOutlineWidth;

    public PositionIterator(Shape outline) {
        this.path = new LinearizedPathIterator(outline);
        this.bounds = outline.getBounds2D();
        aspectRatio = bounds.getWidth() / bounds.getHeight();
        resetIterator(1);
    }

    public void getNextPosition(Point2d position) {
        pathPosition += stepSize;
        if (pathPosition >= 1) {
            outlineWidth += widthIncrement;
            pathPosition = 0; //kickstart
            updateScaleAndOffset();
            updateStepSize();
        }
        path.getPointOnPath(pathPosition, position);
        position.scale(scale);
        position.add(offset);
    }

    public void resetIterator(double _outlineWidth) {
        this.widthIncrement = _outlineWidth / 2;
        this.outlineWidth = _outlineWidth;
        pathPosition = 0;
        startOutlineWidth = _outlineWidth;

        updateScaleAndOffset();
        updateStepSize();
    }

    private void updateStepSize() {
        final double expectedPathLength = scale * path.getOutlineLength();
        // Each step covers startOutlineWidth along the scaled path, so positions stay equally
        // spaced in absolute units as the laps grow; a doubleStepSize call lasts only until the
        // next lap recomputes this.
        stepSize = 1 / (expectedPathLength / startOutlineWidth);
    }

    private void updateScaleAndOffset() {
        scale = outlineWidth / bounds.getWidth();
        // Centres the scaled outline on the origin: its width becomes outlineWidth and its height
        // outlineWidth / aspectRatio.
        offset.set(-outlineWidth / 2 - bounds.getX() * scale,
            -(outlineWidth / aspectRatio / 2) - bounds.getY() * scale);
    }

    public void doubleStepSize() {
        stepSize *= 2;
    }
}
