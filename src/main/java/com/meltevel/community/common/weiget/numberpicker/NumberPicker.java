package com.meltevel.community.common.weiget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The platform wheel picker whose labels and range may change while it is shown: labels shorter
 * than the current range shrink the range first, so the platform picker never reads past them.
 */
public class NumberPicker extends android.widget.NumberPicker {

    public NumberPicker(Context context) {
        super(context);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setDisplayedValues(String[] displayedValues) {
        if (displayedValues != null && getMaxValue() - getMinValue() + 1 > displayedValues.length) {
            super.setDisplayedValues(null);
            setMaxValue(getMinValue() + Math.max(displayedValues.length, 1) - 1);
        }
        super.setDisplayedValues(displayedValues);
    }

    /**
     * Sets the lowest value; with keepInRange the current value is moved into the new range.
     */
    public void updateMinValue(int minValue, boolean keepInRange) {
        int value = getValue();
        setMinValue(minValue);
        if (keepInRange) {
            setValue(Math.max(value, minValue));
        }
    }

    /**
     * Sets the highest value; with keepInRange the current value is moved into the new range.
     */
    public void updateMaxValue(int maxValue, boolean keepInRange) {
        int value = getValue();
        setMaxValue(maxValue);
        if (keepInRange) {
            setValue(Math.min(value, maxValue));
        }
    }

    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        super.setOnValueChangedListener(listener == null ? null : new android.widget.NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPicker.this, oldVal, newVal);
            }
        });
    }

    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }
}
