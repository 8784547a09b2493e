// Stand-in for the com.byl.datepicker wheel's (not served) scroll listener: told when a drag on a
// WheelView starts moving the current item and when that drag ends.
package com.byl.datepicker.wheelview;

public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
