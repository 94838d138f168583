/*
 * Size queries for a laid-out label; fitTextInsideRectangle reads getPreferredSize on each pass.
 */
package com.daltevex.treemap.crossplatform;

import com.daltevex.common.geom.Dimension;

public interface PreferredSize {
    Dimension getMinimumSize();

    double getPreferredHeight();

    Dimension getPreferredSize();

    Dimension getMaximumSize();
}
