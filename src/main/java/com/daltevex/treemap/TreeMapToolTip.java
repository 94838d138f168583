package com.daltevex.treemap;

import com.daltevex.common.geom.Dimension;
import com.daltevex.geom.Point;
import com.daltevex.treemap.crossplatform.TGraphics;

import jsinterop.annotations.JsType;

/**
 * Tree map tool tip.
 */
@JsType
public interface TreeMapToolTip<N, Row, Column, Color, Font> {

    Dimension getPreferredSize(TGraphics<Color, Font> g);

    void setSize(Dimension size);

    int getWidth();

    int getHeight();

    Point getPopupLocation();

    Point getPreferredLocation();

    /**
     * The type chooses between separate windows, one shared fullscreen glass pane, or a single
     * tooltip painted on demand.
     */
    ToolTipType getType();

    void setType(ToolTipType type);

    N getNode();

    void setNode(N node);

    void showNode(N node);

    int getPreferredWidth();

    void setPreferredWidth(int preferredWidth);

    /**
     * Background and text are painted by separate calls that take the same graphics type.
     */
    void paintBackground(TGraphics<Color, Font> g);

    void paintText(TGraphics<Color, Font> g);

    enum ToolTipType {
        /**
         * Using separate windows
         */
        Heavyweight,

        /**
         * All tooltips are implemented in fullscreen glass pane
         */
        Lightweight,

        /**
         * Single tooltip implementation that is painted whenever required
         */
        Painted,
    }

}
