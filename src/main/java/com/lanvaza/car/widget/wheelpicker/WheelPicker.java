package com.lanvaza.car.widget.wheelpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * Vertical scrolling single-choice wheel over a list of strings, built on NumberPicker.
 */
public class WheelPicker extends NumberPicker {

    public WheelPicker(Context context) {
        super(context);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the entries in order; an empty list leaves the wheel on a single blank position.
     */
    public void setData(List<String> data) {
        // The old values are cleared first, because NumberPicker checks them against the new range.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(data.isEmpty() ? 0 : data.size() - 1);
        setDisplayedValues(data.isEmpty() ? new String[]{""} : data.toArray(new String[0]));
    }

    /**
     * Moves the wheel to position; NumberPicker jumps there, so animated is not used.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        setValue(position);
    }

    public int getCurrentItemPosition() {
        return getValue();
    }
}
