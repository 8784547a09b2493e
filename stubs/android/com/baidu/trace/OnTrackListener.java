// Stand-in for the Baidu Yingyan trace SDK's (not served) OnTrackListener: the four callbacks
// TripActivity overrides, each doing nothing by default.
package com.baidu.trace;

import java.util.Map;

public abstract class OnTrackListener {

    public void onRequestFailedCallback(String message) {
    }

    public void onQueryHistoryTrackCallback(String json) {
    }

    public void onQueryDistanceCallback(String json) {
    }

    public Map<String, String> onTrackAttrCallback() {
        return null;
    }
}
