// Stand-in for the Baidu map SDK's (not served) MapStatusUpdate: a camera move to fit some bounds.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    private final LatLngBounds bounds;

    MapStatusUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    /** For tests: the bounds the map is asked to show. */
    public LatLngBounds getBounds() {
        return bounds;
    }
}
