// Stand-in for the Baidu map SDK's (not served) BaiduMap renderer: keeps the overlays and the last map
// status it was given, so tests (and MapView) can read them.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatusUpdate mapStatus;

    BaiduMap() {
    }

    public void addOverlay(OverlayOptions options) {
        if (options != null) {
            overlays.add(options);
        }
    }

    public void clear() {
        overlays.clear();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update;
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        mapStatus = update;
    }

    /** For tests: the overlays added since the last clear, in order. */
    public List<OverlayOptions> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<>(overlays));
    }

    /** For tests: the last MapStatusUpdate given to animateMapStatus, or null. */
    public MapStatusUpdate getMapStatus() {
        return mapStatus;
    }
}
