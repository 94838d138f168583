/*
 * Declares a callback that builds the tooltip label for one node and field of a tree map view,
 * kept within a maximum size.
 */
package com.daltevex.treemap;

import com.daltevex.common.geom.Dimension;
import com.daltevex.labeling.EnhancedLabel;

public interface TreeMapTooltipRenderer<C, N, Row, Column, Color, Font> {

    EnhancedLabel<Color, Font> getTooltipRendererComponent(TreeMapView<C, N, Row, Column, Color, Font> treeMapView,
                                               TreeMapField<N, Column> field,
                                               N n,
                                               Dimension maxDimension);
}
