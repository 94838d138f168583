/*
 * One tag cloud word. Its text becomes a shape at a reference font size of 40, shifted by half its
 * width and height, scaled by the word's share and optionally turned a quarter turn. That shape is
 * then wrapped in bounding box trees used for overlap tests. Moving the word updates both the
 * stored location and the boxes, and the layout shape is produced on request by translating the
 * stored shape.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.geom.AffineTransform;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.igraphics.CPFont;
import com.daltevex.treemap.MutableTreeMapNode;

public class DefaultWord implements Word {

    private final String text;
    private final double size;
    private final MutableTreeMapNode treeMapNode;

    private final Point2d location = new Point2d();

    private final TextShape normedAndCenteredShape;

    private HierarchicalBoundingBoxes hierarchicalBoundingBoxes;


    public DefaultWord(TextShapeFactory textShapeFactory, String text, double size, MutableTreeMapNode treeMapNode, Orientation orientation, int nSubdivisions, CPFont font) {
        this.text = text;
        this.size = size;
        this.treeMapNode = treeMapNode;


        int referenceSize = 40;

        font = font.deriveFontSize(referenceSize);

        TextShape shape = textShapeFactory.createTextShape(text, font);

        Rectangle2D originalBounds = shape.getBounds2D();

        // Shift by minus half the width and plus half the height: bounds 100 wide and 30 high move
        // by (-50, 15).
        shape = (TextShape) shape.createTransformedShape(AffineTransform.getTranslateInstance(-originalBounds.getWidth() / 2.0, originalBounds.getHeight() / 2.0));

        // Scale by the word's share, so 0.25 turns a 100 wide shape into 25.
        shape = (TextShape) shape.createTransformedShape(AffineTransform.getScaleInstance(size, size));

        if (orientation == Orientation.Vertical) {
            // Quarter turn for vertical words, applied after scaling.
            shape = (TextShape) shape.createTransformedShape(AffineTransform.getRotateInstance(Math.PI / 2));
        }

        this.normedAndCenteredShape = shape;

        this.hierarchicalBoundingBoxes = new HierarchicalBoundingBoxes(this.normedAndCenteredShape, nSubdivisions, 1.25);
    }


    public boolean intersects(Word otherWord) {
        // Other words must be DefaultWord instances; the test runs on the two box trees.
        return hierarchicalBoundingBoxes.intersects(((DefaultWord)otherWord).hierarchicalBoundingBoxes);
    }

    public double getSize() {
        return size;
    }

    public String getText() {
        return text;
    }


    public MutableTreeMapNode getTreeMapNode() {
        return treeMapNode;
    }

    @Override
    public int compareTo(Word anotherWord) {
        // Ascending by size, which the layout reverses to place large words first.
        return new Double(size).compareTo(((DefaultWord)anotherWord).getSize());
    }

    public void setLocation(double xPos, double yPos) {
        location.set(xPos, yPos);

        // Kept in step with location so overlap tests see the moved word.
        hierarchicalBoundingBoxes.setTranslation(xPos, yPos);
    }

    @Override
    public TextShape getShapeForLayout() {

        AffineTransform af = AffineTransform.getTranslateInstance(location.x, location.y);

        return (TextShape) normedAndCenteredShape.createTransformedShape(af);
    }

    @Override
    public void setLocation(Point2d origin) {
        this.setLocation(origin.x, origin.y);
    }

    public String toString() {
        return "Word{" +
                "text='" + text + '\'' +
                ", size=" + size +
                ", child=" + treeMapNode +
                ", location=" + location +
                ", normedAndCenteredShape=" + normedAndCenteredShape +
                ", hierarchicalBoundingBoxes=" + hierarchicalBoundingBoxes +
                '}';
    }
}
