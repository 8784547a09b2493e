// Stand-in for the com.byl.datepicker wheel's (not served) NumericWheelAdapter: the numbers min..max,
// each formatted with an optional String.format pattern (e.g. "%02d").
package com.byl.datepicker.wheelview.adapter;

import android.content.Context;

public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

    /** The text of item index (0 = minValue). */
    public CharSequence getItemText(int index) {
        int value = minValue + index;
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
