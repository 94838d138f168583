/*
 * A single label instance is reconfigured for each leaf and field and returned to draw that leaf's
 * label. Text comes from the model's string value for the node and field, and styling comes from
 * that field's settings. Only non-null settings are applied, so earlier values stay on the reused
 * instance, while insets are reset each call.
 */
package com.daltevex.treemap;

import com.daltevex.common.geom.Dimension;
import com.daltevex.igraphics.Insets;
import com.daltevex.labeling.EnhancedLabel;

/**
 * Renders the label text for a leaf.
 */
public class DefaultTreeMapLabelRenderer<C, N, Row, Column, Color, Font> extends EnhancedLabel<Color, Font> implements TreeMapLabelRenderer<C, N, Row, Column, Color, Font> {

    private static final Insets LABEL_INSETS = new Insets(0, 2, 0, 1);

    /**
     * Vertical alignment is not set here, so the label's own default holds until a field setting
     * supplies one.
     */
    @SuppressWarnings("unchecked")
    public DefaultTreeMapLabelRenderer() {
        setOpaque(false);
        setName("TreeMap.labelRenderer");
        setEffect(EnhancedLabel.Effect.Plain);
        // aligned to the left
        setHorizontalAlignment(2);
        setRendering(EnhancedLabel.Rendering.Clip);
    }

    @Override
    public EnhancedLabel<Color, Font> getTreeMapLabelRendererComponent(TreeMapView<C, N, Row, Column, Color, Font> view, TreeMapField<N, Column> field, N node
            , Dimension size) {

        final String value = view.getModel().getStringValue(node, field);
        // Reset on every call because the field settings offer no inset override for labels.
        setInsets(LABEL_INSETS.top, LABEL_INSETS.left, LABEL_INSETS.bottom, LABEL_INSETS.right);

        setText(value);


        // Settings are looked up per field, not per node, so every leaf shows a given field's
        // label in the same style.
        final TreeMapFieldSettings fieldSettings = view.getModel().getSettings().getFieldSettings(field);

        final Effect effect = fieldSettings.getLabelingEffect();
        if (effect != null) {
            setEffect(effect);
        }
        final Integer hAlignment = fieldSettings.getLabelingHorizontalAlignment();
        if (hAlignment != null) {
            setHorizontalAlignment(hAlignment);
        }
        final Integer vAlignment = fieldSettings.getLabelingVerticalAlignment();
        if (vAlignment != null) {
            setVerticalAlignment(vAlignment);
        }
        final Rendering rendering = fieldSettings.getLabelingRendering();
        if (rendering != null) {
            setRendering(rendering);
        }
        final Integer minChars = fieldSettings.getLabelingMinimumCharactersToDisplay();
        if (minChars != null) {
            setMinimumCharactersToDisplay(minChars);
        }

        final Float opacity = fieldSettings.getLabelingEffectOpacity();
        if (opacity != null) {
            setEffectOpacity(opacity);
        }
        // The caller's size becomes the area the text is laid out and clipped in.
        setDesiredWidth(size.width);
        setDesiredHeight(size.height);

        // The reused instance is returned, so its state is valid only until the next call.
        return this;
    }
}
