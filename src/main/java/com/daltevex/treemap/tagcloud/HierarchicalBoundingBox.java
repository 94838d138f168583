/*
 * Quadtree of rectangles approximating a shape: each level splits its rectangle into four quarters
 * and keeps only those the shape intersects, down to the given depth. Boxes keep their
 * untranslated origin, so setTranslation places the whole tree absolutely rather than adding to
 * earlier moves.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;

public final class HierarchicalBoundingBox {
    private Point2d location = new Point2d();
    private Rectangle2D bounds = null;
    /**
     * A slot stays null when its quarter misses the shape, and on leaves.
     */
    private HierarchicalBoundingBox[]    children = new HierarchicalBoundingBox[4];
    private final boolean                leaf;

    public HierarchicalBoundingBox(Rectangle2D _bounds, Shape shape, int depth) {
        this.bounds = new Rectangle2D.Double(_bounds.getX(), _bounds.getY(), _bounds.getWidth(), _bounds.getHeight());
        this.location.set(_bounds.getX(), _bounds.getY());

        if(depth > 0) {
            leaf = false;
            double halfX = _bounds.getWidth() / 2.0, halfY = _bounds.getHeight() / 2.0;


            for(int i = 0; i < 4; i++) {
                double x, y, w = halfX, h = halfY;

                // Index 0 is the quarter at higher x and lower y, 1 at lower x and y, 2 at lower x
                // and higher y, 3 at higher x and y.
                if(i == 1 || i == 2) {
                    x = this.bounds.getX();
                } else {
                    x = this.bounds.getX() + halfX;
                }

                if(i < 2) {
                    y = this.bounds.getY();
                } else {
                    y = this.bounds.getY() + halfY;
                }

                Rectangle2D.Double bound = new Rectangle2D.Double(x, y, w, h);

                if(shape.intersects(bound)) {
                    children[i] = new HierarchicalBoundingBox(bound, shape, depth - 1);
                }
            }
        } else {
            leaf = true;
        }
    }

    public Rectangle2D getBounds() {
        // Returns a copy, so callers cannot change this box.
        return new Rectangle2D.Double(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
    }

    public HierarchicalBoundingBox[] getChildren() {
        return children;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public void setTranslation(double xPos, double yPos) {
        bounds = new Rectangle2D.Double(this.location.x + xPos, this.location.y + yPos, bounds.getWidth(), bounds.getHeight());

        if(!leaf) {
            for(HierarchicalBoundingBox hb1 : children) {
                if(hb1 != null) {
                    hb1.setTranslation(xPos, yPos);
                }
            }
        }
    }
}
