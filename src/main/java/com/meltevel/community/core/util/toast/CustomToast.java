/*
 * Shows a message by adding an inflated toast layout directly to the window manager on the main
 * thread, then removes it after a fixed delay. show() posts a task that attaches the view, and
 * that task schedules the removal task built in the constructor. Both tasks run on one static
 * main-looper Handler. Both steps are skipped when the context is an Activity that is finishing.
 */
package com.meltevel.community.core.util.toast;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.meltevel.community.R;

public class CustomToast implements ToastDisplay {
    /**
     * Static and bound to the main looper, so the show and hide tasks of every instance share one
     * queue.
     */
    private static Handler handler;
    private Runnable hideTask;
    private Runnable showTask;
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View view;
    private int duration;
    private Context context;

    static {
        handler = new Handler(Looper.getMainLooper());
    }

    private CustomToast(@NonNull Context context, @NonNull String message, int duration) {
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        this.view = LayoutInflater.from(context).inflate(R.layout.view_toast, null);
        this.context = context;
        ((TextView) view.findViewById(R.id.text)).setText(message);
        // Example: Toast.LENGTH_LONG gives 3500 ms, while LENGTH_SHORT or any other value gives
        // 2000 ms.
        this.duration = duration == Toast.LENGTH_LONG ? 3500 : 2000;
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = android.R.style.Animation_Toast;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.setTitle("Toast");
        layoutParams.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING;
        hideTask = new Runnable() {
            @Override
            public void run() {
                if (context == null || !(context instanceof  Activity) || !((Activity) context).isFinishing())
                    windowManager.removeViewImmediate(view);
                // Clearing the fields drops this instance's references to the view and window
                // manager once the view has been removed.
                layoutParams = null;
                windowManager = null;
                view = null;
            }
        };
    }

    public static CustomToast create(@NonNull Context context, @NonNull String message, int duration) {
        return new CustomToast(context, message, duration);
    }

    @Override
    public void show() {
        if (showTask != null)
            handler.removeCallbacksAndMessages(null);
        showTask = new Runnable() {
            @Override
            public void run() {
                // The view is detached from any previous parent before it is added to the window.
                if (view != null && view.getParent() instanceof ViewGroup)
                    ((ViewGroup) view.getParent()).removeView(view);
                // If the window token is invalid, BadTokenException is swallowed: the view is not
                // shown and no hide is scheduled.
                try {
                    if (context == null || !(context instanceof  Activity) || !((Activity) context).isFinishing()) {
                        windowManager.addView(view, layoutParams);
                        handler.postDelayed(hideTask, duration);
                    }
                } catch (WindowManager.BadTokenException e) {
                }
            }
        };
        handler.post(showTask);
    }
}
