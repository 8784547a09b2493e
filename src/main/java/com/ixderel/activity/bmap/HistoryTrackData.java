package com.ixderel.activity.bmap;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The Yingyan track-history answer: status 0 is success, distance is in metres and every point
 * carries its location as [longitude, latitude].
 */
public class HistoryTrackData {

    private int status;
    private String message;
    public double distance;
    private List<Point> points;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The points as LatLng, in the answer's order, or null when the answer has none.
     */
    public List<LatLng> getListPoints() {
        if (points == null) {
            return null;
        }
        List<LatLng> list = new ArrayList<>();
        for (Point point : points) {
            list.add(new LatLng(point.location[1], point.location[0]));
        }
        return list;
    }

    public static class Point {
        public double[] location;
    }
}
