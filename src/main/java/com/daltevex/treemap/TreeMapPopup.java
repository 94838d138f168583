package com.daltevex.treemap;

import com.daltevex.geom.Point;

/**
 * Popup that is shown at a given point on behalf of an invoking component of the platform type
 * Component.
 */
public interface TreeMapPopup<Component> {

    /**
     * @param x x-coordinate of popup
     * @param y y-coordinate of popup
     * @param invoker the component that invoked the popup.
     */
    void showPopup(int x, int y, Component invoker);

    void hidePopup();

    void repaint();

    Point getAnchor();
}
