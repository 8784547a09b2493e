// Stand-in for AutoLayout's (com.zhy:autolayout, not served) AutoUtils: the layouts here are in dp,
// so autoSize leaves every size as laid out.
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
        // Nothing to scale: sizes stay as the layout gave them.
    }
}
