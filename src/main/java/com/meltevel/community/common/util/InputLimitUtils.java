package com.meltevel.community.common.util;

import android.text.InputFilter;
import android.widget.EditText;

/**
 * Limits on what an input field takes.
 */
public final class InputLimitUtils {

    private InputLimitUtils() {
    }

    /**
     * Caps the text at maxLength characters, replacing the field's other filters.
     */
    public static void setMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }
}
