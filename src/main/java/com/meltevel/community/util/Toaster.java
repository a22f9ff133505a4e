/*
 * Static helpers that show a short toast through ToastFactory, from either a string resource or
 * text.
 */
package com.meltevel.community.util;

import android.content.Context;
import android.widget.Toast;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.core.util.toast.ToastFactory;

public class Toaster {

    public static void showToast(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, String text) {
        // Text that StringUtils treats as empty is skipped and no toast is shown.
        if (StringUtils.isEmpty(text))
            return;
        ToastFactory.create(context, text, Toast.LENGTH_SHORT).show();
    }
}
