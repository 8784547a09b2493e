// Stand-in for the Baidu map SDK's (not served) PolylineOptions: a line through points, built with the chained calls TripActivity makes.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
    private List<LatLng> points;

    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    /** The renderer stand-in draws nothing, so the colour and width are not kept. */
    public PolylineOptions color(int color) {
        return this;
    }

    public PolylineOptions width(int width) {
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
