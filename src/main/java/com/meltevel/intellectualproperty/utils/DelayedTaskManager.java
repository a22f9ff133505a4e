/*
 * Groups small UI helpers. A lazily created singleton posts delayed Runnables on a Handler bound
 * to the main looper. The other helpers build a request-signing string, guard against double
 * clicks and measure a view. getInstance must run before postDelayedTask, because mainHandler
 * stays null until then and posts are silently dropped.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.os.Handler;
import android.view.View;

public class DelayedTaskManager {
    private static Handler mainHandler;
    private static long lastClickTime;

    private static DelayedTaskManager instance;

    public DelayedTaskManager(Context context) {
    }

    public static DelayedTaskManager getInstance(Context context) {
        if (instance == null) {
            instance = new DelayedTaskManager(context);
        }
        if (mainHandler == null) {
            mainHandler = new Handler(context.getMainLooper());
        }
        return instance;
    }

    public void postDelayedTask(Runnable runnable, int time) {
        if (mainHandler != null) {
            mainHandler.postDelayed(runnable, time);
        }
    }

    /**
     * 请求参数签名数据
     */
    public static String buildSignParams(String keyValueData, String timeStamp) {
        // The fields are joined in this fixed order and the exact text goes to SignUtils.sign, so
        // changing the order or the separators changes the signature.
        String content = "&data=" + keyValueData + "&key=YOUR_APP_KEY&timestamp=" + timeStamp +
                "&version=2016-12-01&secret=YOUR_APP_SECRET";

        return SignUtils.sign(content);
    }

    /**
     * Compares against the previous call, which is shared by all callers, then records this call.
     * Two calls 300 ms apart make the second return true.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return timeD < 500;
    }

    /**
     * 测量view宽高
     */
    public static void measureView(View v) {
        // UNSPECIFIED specs let the view report its preferred size, which getMeasuredWidth and
        // getMeasuredHeight then return.
        int widhtSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        v.measure(widhtSpec, heightSpec);
    }
}
