/*
 * A single label instance is reconfigured for each group node and handed back to draw that node's
 * header. The constructor sets the defaults, and getTreeMapHeaderRendererComponent then sets the
 * text from the model's label name and overrides properties from the settings of the node's
 * group-by field. Effect, alignments, rendering, minimum characters and effect opacity change only
 * when a setting is non-null, so a value set for one node stays for later nodes that lack it.
 * Insets are the exception: they are reset on every call.
 */
package com.daltevex.treemap;

import com.daltevex.common.geom.Dimension;
import com.daltevex.igraphics.CPFont;
import com.daltevex.igraphics.Insets;
import com.daltevex.labeling.EnhancedLabel;

/**
 * Renders the header text for a node.
 */
public class DefaultTreeMapHeaderRenderer<N, Row, Column, Color, Font> extends EnhancedLabel<Color, Font> implements TreeMapHeaderRenderer<N, Row, Column, Color, Font> {

    /**
     * Shared across all instances; the default and fallback insets so headers start flush with
     * their area.
     */
    private static final Insets ZERO_INSETS = new Insets(0, 0, 0, 0);

    private CPFont<Font> font;
    private boolean opaque;
    private String name;

    /**
     * Defaults used until a field setting replaces them: transparent, emphasized text and clipped
     * when it does not fit.
     */
    @SuppressWarnings("unchecked")
    public DefaultTreeMapHeaderRenderer() {
        setOpaque(false);
        setName("TreeMap.headerRenderer");
        setInsets(ZERO_INSETS.top, ZERO_INSETS.left, ZERO_INSETS.bottom, ZERO_INSETS.right);
        setEffect(Effect.Emphasize);
        // centered horizontally
        setHorizontalAlignment(0);
        // aligned to the top
        setVerticalAlignment(1);
        setRendering(Rendering.Clip);

        // Captures the font the label has once its defaults are set.
        this.font = getFont();
    }

    /**
     * Returns the cell renderer used to draw the header within a TreeMapView
     *
     * @param treeMapModel the tree map model
     * @param node         the group node
     * @param size         the desired size
     * @return this label, configured for the node
     */
    @Override
    public EnhancedLabel<Color, Font> getTreeMapHeaderRendererComponent(TreeMapModel<N, Row, Column, Color, Font> treeMapModel, N node, Dimension size) {

        final Object value = treeMapModel.getLabelName(node);
        setValue(value);

        // Settings come from the field the node is grouped by, so all headers grouped by one field
        // share the same styling.
        final TreeMapFieldSettings fieldSettings = treeMapModel.getSettings().getFieldSettings(treeMapModel.getGroupByField(node));

        final Effect headerEffect = fieldSettings.getHeaderEffect();
        if (headerEffect != null) {
            setEffect(headerEffect);
        }
        final Integer headerHorizontalAlignment = fieldSettings.getHeaderHorizontalAlignment();
        if (headerHorizontalAlignment != null) {
            setHorizontalAlignment(headerHorizontalAlignment);
        }
        final Integer headerVerticalAlignment = fieldSettings.getHeaderVerticalAlignment();
        if (headerVerticalAlignment != null) {
            setVerticalAlignment(headerVerticalAlignment);
        }
        final Rendering headerRendering = fieldSettings.getHeaderRendering();
        if (headerRendering != null) {
            setRendering(headerRendering);
        }
        final Integer headerMinimumCharactersToDisplay = fieldSettings.getHeaderMinimumCharactersToDisplay();
        if (headerMinimumCharactersToDisplay != null) {
            setMinimumCharactersToDisplay(headerMinimumCharactersToDisplay);
        }

        final Float headerEffectOpacity = fieldSettings.getHeaderEffectOpacity();
        if (headerEffectOpacity != null) {
            setEffectOpacity(headerEffectOpacity);
        }

        // Insets are always written, to the setting or to zero, so a previous node's insets never
        // leak into this header.
        final Insets headerInsets = fieldSettings.getHeaderInsets();
        if (headerInsets != null) {
            setInsets(headerInsets.top, headerInsets.left, headerInsets.bottom, headerInsets.right);
        }else {
            setInsets(ZERO_INSETS.top, ZERO_INSETS.left, ZERO_INSETS.bottom, ZERO_INSETS.right);
        }


        // The caller's size becomes the label's target area for layout and clipping.
        setDesiredWidth(size.width);
        setDesiredHeight(size.height);

        // The same instance is returned on every call, so it must be drawn before the next call
        // reconfigures it.
        return this;
    }

    /**
     * Sets the value of the current rendering component
     *
     * @param value the value of the node in the treemap
     */
    protected void setValue(Object value) {
        // A null label name shows as empty text instead of failing on toString.
        setText((value == null) ? "" : value.toString());
    }

    /**
     * Kept in this class's own field without calling the superclass setter; isOpaque reads it
     * back.
     */
    @Override
    public void setOpaque(boolean isOpaque) {
        this.opaque = isOpaque;
    }

    public boolean isOpaque() {
        return opaque;
    }

    /**
     * Like opacity, the name lives only in this class's field.
     */
    @Override
    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
