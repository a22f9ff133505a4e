/*
 * Subclass of the platform NumberPicker that adds no behaviour; its constructors pass straight
 * through, so it works from code or from layout XML.
 */
package com.meltevel.intellectualproperty.weiget.numberpicker;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 滚轮数字选择器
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
}
