/*
 * Static helpers that share no state: clipboard copy, money formatting, access to the app's MMKV
 * store and a device-brand check.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.tencent.mmkv.MMKV;
import com.meltevel.community.common.util.StringUtils;

import java.text.DecimalFormat;

/**
 * Desc : App工具类
 */
public class AppUtils {

    public static void copyToClipboard(Context context, String str) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        manager.setPrimaryClip(ClipData.newPlainText("Code", str));
    }

    /**
     * Formats with two decimals and thousands separators. For example, "1234.5" gives "1,234.50",
     * or "￥1,234.50" with the prefix. An amount StringUtils.isEmpty accepts keeps the 0.00
     * default. A value Double.parseDouble rejects falls back to the same zero, with or without the
     * prefix.
     */
    public static String formatMoney(String amount, boolean isHasPrefix) {
        String money = "0.00";
        try {
            if (!StringUtils.isEmpty(amount)) {
                DecimalFormat df = new DecimalFormat("###,##0.00");
                money = df.format(Double.parseDouble(amount));
            }
            if (isHasPrefix) {
                money = "￥" + money;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (isHasPrefix) {
                money = "￥0.00";
            } else {
                money = "0.00";
            }
        }
        return money;
    }

    /**
     * The second argument is MMKV's encryption key for the default store, so data written here can
     * only be read back with that same key.
     */
    public static MMKV getMmkv() {
        // 单进程模式的MMKV实例
        return MMKV.defaultMMKV(MMKV.SINGLE_PROCESS_MODE, "TENEMENT_KEY");

    }


    public static boolean isHuaweiDevice() {
        // Only an exact lowercase match counts; any other brand string, such as a sub-brand name,
        // returns false.
        String brand = Build.BRAND.toLowerCase();
        if (brand.equals("huawei") || brand.equals("honor")) {
            return true;
        }
        return false;
    }
}
