/*
 * Wraps a shape in a tree of nested bounding boxes and tests two such trees for overlap. The
 * constructor grows the shape's bounds by safetyRadius, measured against the longer side, and
 * hands that rectangle, the shape and the remaining level count to the root box. intersects walks
 * both trees together with a stack of box pairs and reports a hit as soon as two overlapping
 * leaves meet. setTranslation moves the whole tree through its root.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;

import java.util.Stack;

public class HierarchicalBoundingBoxes {
    private final HierarchicalBoundingBox boundingBox;

    public HierarchicalBoundingBoxes(Shape shape, int levels, double safetyRadius) {
        Rectangle2D bounds = shape.getBounds2D();
        double expan;

        // expand outer bounds according to safetyRadius
        double aspectRatio = bounds.getWidth() / bounds.getHeight();
        // The longer side sets the margin, which is added in full to both width and height and
        // split evenly around the shape: a 100 by 50 box with safetyRadius 1.1 gives expan 10 and
        // becomes 110 by 60, shifted 5 left and 5 up.
        if(aspectRatio > 1) {
            expan = bounds.getWidth() * (safetyRadius - 1);
        } else {
            expan = bounds.getHeight() * (safetyRadius - 1);
        }
        Rectangle2D expandedBounds = new Rectangle2D.Double(
            (bounds.getX() - expan/2), 
            (bounds.getY() - expan/2),
            (bounds.getWidth() + expan), 
            (bounds.getHeight() + expan)
        );

        boundingBox = new HierarchicalBoundingBox(new Rectangle2D.Double(expandedBounds.getX(), expandedBounds.getY(), expandedBounds.getWidth(), expandedBounds.getHeight()), shape, levels-1);
    }

    public boolean intersects(HierarchicalBoundingBoxes otherBoundingBoxes) {
        HierarchicalBoundingBox thisBox = boundingBox;
        HierarchicalBoundingBox otherBox = otherBoundingBoxes.boundingBox;
        // Roots whose rectangles do not overlap end the test at once with false.
        if (thisBox.getBounds().intersects(otherBox.getBounds())) {

            Stack<HierarchicalBoundingBoxPair> pairsToCompareStack = new Stack<HierarchicalBoundingBoxPair>();
            HierarchicalBoundingBoxPair pair = new HierarchicalBoundingBoxPair(boundingBox, otherBoundingBoxes.boundingBox);
            pairsToCompareStack.push(pair);

            HierarchicalBoundingBox[] thisChildren = null;
            HierarchicalBoundingBox[] otherChildren = null;

            do {
                // A leaf stands in as its own single child, so a leaf on one side can still be
                // compared against the children of a deeper box on the other side.
                if (!thisBox.isLeaf()) {
                    thisChildren = thisBox.getChildren();
                } else {
                    thisChildren = new HierarchicalBoundingBox[]{thisBox};
                }
                if (!otherBox.isLeaf()) {
                    otherChildren = otherBox.getChildren();
                } else {
                    otherChildren = new HierarchicalBoundingBox[]{otherBox};
                }
                for (HierarchicalBoundingBox thisb : thisChildren) {
                    if (thisb != null) {
                        for (HierarchicalBoundingBox otherb : otherChildren) {
                            if (otherb != null && thisb.getBounds().intersects(otherb.getBounds())) {
                                // Only two overlapping leaves count as a hit; a pair with at least
                                // one inner box is pushed so it is split further on a later pass.
                                if (thisb.isLeaf() && otherb.isLeaf()) {
                                    return true;
                                }
                                pairsToCompareStack.push(new HierarchicalBoundingBoxPair(thisb, otherb));
                            }
                        }
                    }
                }
                pair = pairsToCompareStack.pop();
                thisBox = pair.getThisBox();
                otherBox = pair.getOtherBox();
            } while (!pairsToCompareStack.isEmpty());
        }
        return false;
    }

    public void setTranslation(double xPos, double yPos) {
        boundingBox.setTranslation(xPos, yPos);
    }
}
