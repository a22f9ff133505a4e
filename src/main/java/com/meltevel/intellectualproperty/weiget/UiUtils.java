/*
 * Shows short toasts and converts dp to pixels, rounding to the nearest pixel. For example, 1.5dp
 * at density 3 is 4.5, plus 0.5 gives 5.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示与尺寸换算
 */
public class UiUtils {

    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
