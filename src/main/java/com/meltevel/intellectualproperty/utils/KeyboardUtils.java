/*
 * Shows or hides the soft keyboard for a view through InputMethodManager.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    /**
     * Hides the keyboard for the view's window. A view not attached to a window has no token, so
     * nothing is hidden.
     */
    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


    /**
     * Focus is requested first because the input method attaches to the focused view. SHOW_FORCED
     * keeps the keyboard up until it is hidden explicitly.
     */
    public static void showKeyboard(View view) {
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();

        InputMethodManager inputMethodManager = (InputMethodManager)
                view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null)
            return;
        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }
}
