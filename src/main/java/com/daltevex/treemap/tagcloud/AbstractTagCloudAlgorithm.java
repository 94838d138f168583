/*
 * Lays out tree map children as a tag cloud. Each node becomes a word whose scale is its share of
 * the total size, and words are placed largest first. Each word moves along a rectangular or
 * Archimedean search path until it overlaps no placed word. The finished cloud is scaled uniformly
 * and centred into the area, and node shapes are cleared first, then set only for placed words.
 * Font, orientation mode and spiral are mutable properties read at the start of each layout, while
 * maxTags and nSubdivisions are plain fields.
 */
package com.daltevex.treemap.tagcloud;

import com.daltevex.common.properties.MutableProperties;
import com.daltevex.common.properties.MutableProperty;
import com.daltevex.common.properties.SimpleProperties;
import com.daltevex.geom.AffineTransform;
import com.daltevex.geom.Rectangle2D;
import com.daltevex.geom.Shape;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.CPFontFactory;
import com.daltevex.treemap.AbstractAlgorithm;
import com.daltevex.treemap.DefaultTreeMapFieldSettings;
import com.daltevex.treemap.MutableTreeMapNode;
import com.daltevex.treemap.TreeMapWorker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AbstractTagCloudAlgorithm<Font> extends AbstractAlgorithm implements TagCloudAlgorithm {
    public static final String PROPERTY_FONT = "font";
    public static final String PROPERTY_ORIENTATIONMODE = "orientationMode";
    public static final String PROPERTY_SPIRAL = "spiral";

    /**
     * Rebuilt on every layout call and cleared first, so words from an earlier layout do not
     * remain.
     */
    private final List<Word> words = new ArrayList<Word>();
    /**
     * Last placed word that blocked a position; it is tested first on the next overlap check.
     */
    private Word lastIntersectingWord;


    private final TextShapeFactory<Font> textShapeFactory;

    private int maxTags = 500;
    private int nSubdivisions = 6;

    private final MutableProperties properties = new SimpleProperties();

    private final MutableProperty<CPFont<Font>> fontProperty;
    private final MutableProperty<OrientationMode> orientationModeProperty = properties.createProperty(PROPERTY_ORIENTATIONMODE, OrientationMode.AllHorizontal);
    private final MutableProperty<Spiral> spiralProperty = properties.createProperty(PROPERTY_SPIRAL, Spiral.Rectangular);

    /**
     * Starts with the default labeling font, horizontal words and the rectangular spiral.
     */
    public AbstractTagCloudAlgorithm(TextShapeFactory textShapeFactory, CPFontFactory<Font> fontFactory) {
        this.textShapeFactory = textShapeFactory;
        this.fontProperty = properties.createProperty(PROPERTY_FONT, DefaultTreeMapFieldSettings.getDefaultLabelingFont(fontFactory));
    }

    public AbstractTagCloudAlgorithm(TextShapeFactory textShapeFactory, CPFontFactory<Font> fontFactory, OrientationMode orientationMode, Spiral spiral, CPFont<Font> font) {
        this(textShapeFactory, fontFactory);

        this.orientationModeProperty.setValue(orientationMode);
        this.spiralProperty.setValue(spiral);
        this.fontProperty.setValue(font);
    }

    public MutableProperties getProperties() {
        return properties;
    }

    /**
     * Returns true as soon as the worker is cancelled, leaving node shapes as they were, and false
     * once the cloud has been fitted.
     */
    public boolean breadthFirstLayout(Shape areaShape, final MutableTreeMapNode parent, final MutableTreeMapNode[] nodes, final double sum, int tabDepthFirstItemWidth, int tabDepthFirstItemHeight, TreeMapWorker worker) {
        this.words.clear();

        final List<Word> placedWords = new ArrayList<Word>();

        // Fixed seed, so mixed orientations come out the same for the same input.
        Random random = new Random(1);

        CPFont<Font> font = fontProperty.getValue();


        // Only the first maxTags nodes in array order become words.
        int maxTags = Math.min(this.maxTags, nodes.length);

        for (int i = 0; i < maxTags; i++) {
            if (worker != null && worker.isCancelled()) {
                return true;
            }

            MutableTreeMapNode node = nodes[i];
            String text = node.toString();

            boolean vertical;
            switch (orientationModeProperty.getValue()) {
                case AllHorizontal:
                    vertical = false;
                    break;
                case HorizontalAndVertical:
                    vertical = random.nextBoolean();
                    break;
                default:
                    vertical = false;
            }
            Orientation orientation = vertical ? Orientation.Vertical : Orientation.Horizontal;

            // Fraction of the total, used as the word's scale: size 30 of a sum of 120 gives 0.25.
            double size = node.getSize() / sum;

            words.add(new DefaultWord(textShapeFactory, text, size, node, orientation, nSubdivisions, font));
        }

        if (worker != null && worker.isCancelled()) {
            return true;
        }

        // Sort ascending by size, then reverse, so the largest word is placed first and the
        // smallest is last.
        Collections.sort(words);
        Collections.reverse(words);

        ArchimedeanSpiral spiralArchimedean = null;

        switch (spiralProperty.getValue()) {
            case Archimedean:
                // Uses the smallest word's height times 0.05. With no word there is nothing to
                // place.
                if (words.isEmpty()) {
                    break;
                }
                double a = words.get(words.size() - 1).getShapeForLayout().getBounds2D().getHeight() * 0.05;
                spiralArchimedean = new ArchimedeanSpiral(a);
                break;
            case Rectangular:
                spiralArchimedean = null;
                break;
        }

        Point2d origin = new Point2d(0, 0);
        PositionIterator positionIterator = new PositionIterator(areaShape);

        double maxWordSize = 0.0;

        lastIntersectingWord = null;


        for (Word word : words) {
            if (worker != null && worker.isCancelled()) {
                return true;
            }

            Rectangle2D rectangle = word.getShapeForLayout().getBounds2D();

            double wordWidth = rectangle.getWidth();
            double wordHeight = rectangle.getHeight();
            double minWordDimension = Math.min(wordWidth, wordHeight);
            double maxWordDimension = Math.max(wordWidth, wordHeight);
            // Largest side seen so far in this layout; it feeds the step size below.
            maxWordSize = Math.max(maxWordDimension, maxWordSize);

            // The start step is the larger of a tenth of this word's longer side and a twentieth
            // of the largest side so far: 40 and 200 give max(4, 10) = 10.
            positionIterator.resetIterator(Math.max(maxWordDimension / 10, maxWordSize / 20));
            int wordSearchStepsCount = 0;
            double theta = 2 * Math.PI;

            double spiralB = 2;

            // The first word meets no placed word and keeps its initial location; later words move
            // until clear.
            while (newWordIntersectsPlacedWords(word, placedWords)) {
                if (spiralArchimedean != null) {
                    spiralArchimedean.get(theta, origin);
                    // spiralB cancels, so theta advances by 0.5 / radius: about 0.05 radians at
                    // radius 10, which keeps steps along the curve roughly even.
                    theta += (0.5 / (spiralB * spiralArchimedean.getRadius(theta)) * spiralB);

                } else {
                    // After more than 100 steps at one step size, the search doubles the step to
                    // reach farther out.
                    if (wordSearchStepsCount > 100) {
                        wordSearchStepsCount = 0;
                        positionIterator.doubleStepSize();
                    }


                    positionIterator.getNextPosition(origin);
                    wordSearchStepsCount++;

                }
                // Moves both the layout shape and the bounding boxes used by the overlap test.
                word.setLocation(origin);
            }


            placedWords.add(word);
        }

        // Clears every node, including those past maxTags, so only placed words end up with a
        // shape.
        for (MutableTreeMapNode node : nodes) {
            node.setShape(null);
        }

        fitWordsInto(areaShape, placedWords);
        return false;
    }

    /**
     * Unites the word bounds, scales them uniformly to fit the area, and centres the result.
     * With no placed word there is nothing to fit.
     */
    private void fitWordsInto(Shape areaShape, List<Word> placedWords) {
        Rectangle2D.Double boundingRectSizes = null;

        for (Word word : placedWords) {
            Rectangle2D rectSize = word.getShapeForLayout().getBounds2D();

            if (boundingRectSizes != null) {
                boundingRectSizes = boundingRectSizes.add(rectSize);
            } else {
                boundingRectSizes = new Rectangle2D.Double(rectSize.getX(), rectSize.getY(), rectSize.getWidth(), rectSize.getHeight());
            }
        }

        if (boundingRectSizes == null) {
            return;
        }

        Rectangle2D areaBounds = areaShape.getBounds2D();
        double areaAspectRatio = areaBounds.getWidth() / areaBounds.getHeight();
        double boundsAspectRatio = boundingRectSizes.getWidth() / boundingRectSizes.getHeight();
        // The side with the tighter ratio decides the scale: a 400 by 200 area and 100 by 100
        // bounds give 2, so 200 by 200 is used.
        double magnifyFactor = boundsAspectRatio > areaAspectRatio ? (areaBounds.getWidth() / boundingRectSizes.getWidth()) : (areaBounds.getHeight() / boundingRectSizes.getHeight());


        double widthUsedAfterMagnifyFactor = boundingRectSizes.getWidth() * magnifyFactor;
        double heightUsedAfterMagnifyFactor = boundingRectSizes.getHeight() * magnifyFactor;
        // Half of each leftover margin goes on either side: 200 spare width puts 100 on the left,
        // centring the cloud.
        double widthUnused = areaBounds.getWidth() - widthUsedAfterMagnifyFactor;
        double heightUnused = areaBounds.getHeight() - heightUsedAfterMagnifyFactor;

        //Pixel point of boundingSizes left top corner after magnification + offset in area
        Point2d smallestCoord = new Point2d(areaBounds.getX() - boundingRectSizes.getX() * magnifyFactor + widthUnused / 2,
                areaBounds.getY() - boundingRectSizes.getY() * magnifyFactor + heightUnused / 2);
        //pixel point inside area for pixel point inside boundingSizes

        for (Word word : placedWords) {
            // Each shape is scaled and offset by the same amounts, so relative positions are kept.
            word.getTreeMapNode().setShape(getShape(smallestCoord, magnifyFactor, word.getShapeForLayout()));
        }
    }

    public Shape getShape(Point2d offsetAbsolute, double magnifyFactor, TextShape textShape) {
        // Uniform scale by magnifyFactor with offsetAbsolute as the translation.
        AffineTransform af = new AffineTransform(magnifyFactor, 0.0, 0.0, magnifyFactor, offsetAbsolute.x, offsetAbsolute.y);

        return textShape.createTransformedShape(af);
    }

    /**
     * Checks the cached blocker first and skips it in the scan; on a hit the blocker is updated.
     */
    public boolean newWordIntersectsPlacedWords(Word newWord, List<Word> placedWords) {
        if (lastIntersectingWord != null) {
            if (newWord.intersects(lastIntersectingWord)) {
                //a slight optimisation
                return true;
            }
        }

        for (Word placedWord : placedWords) {
            if (placedWord == lastIntersectingWord) {
                continue;
            }
            if (newWord.intersects(placedWord)) {
                lastIntersectingWord = placedWord;
                return true;
            }
        }

        return false;
    }

    public boolean isSpaceFilling() {
        return false;
    }

    /**
     * Layout is only offered for rectangular tree map areas.
     */
    public boolean isCompatible(Shape treeMapShape) {
        return treeMapShape instanceof Rectangle2D;
    }

    public boolean isRenderingLeafLabelsSupported() {
        return false;
    }

    public boolean isRenderingParentLabelSupported() {
        return false;
    }

    public String toString() {
        return "Tag Cloud";
    }

    public int getMaxTags() {
        return maxTags;
    }

    /**
     * Takes effect on the next layout.
     */
    public void setMaxTags(int maxTags) {
        this.maxTags = maxTags;
    }

    public int getnSubdivisions() {
        return nSubdivisions;
    }

    /**
     * Depth of the bounding box trees built for new words; takes effect on the next layout.
     */
    public void setnSubdivisions(int nSubdivisions) {
        this.nSubdivisions = nSubdivisions;
    }

    public Font getFont() {
        return fontProperty.getValue().getNativeFont();
    }


    @Override
    public Spiral getSpiral() {
        return spiralProperty.getValue();
    }

    @Override
    public OrientationMode getOrientationMode() {
        return orientationModeProperty.getValue();
    }
}
