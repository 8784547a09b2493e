// Stand-in for the Baidu map SDK's (not served) BaiduMap renderer: keeps the overlays and the last map
// status it was given; tests read the overlays.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatusUpdate mapStatus;

    BaiduMap() {
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    public void clear() {
        overlays.clear();
    }

    public void animateMapStatus(MapStatusUpdate update, int durationMs) {
        mapStatus = update;
    }

    /** For tests: the overlays added since the last clear, in order. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
