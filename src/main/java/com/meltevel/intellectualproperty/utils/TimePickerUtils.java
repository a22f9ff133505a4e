/*
 * Reads and writes a TimePicker as hour-and-minute text, and adds a configurable long-press
 * trigger to any view. The time methods use the API 23 getters and setters or their older
 * equivalents, depending on the SDK level. setLongPressListener installs a touch listener that
 * schedules a runnable on the given Handler when a finger goes down. The runnable is cancelled on
 * release, on cancel, or on movement beyond a fixed slop.
 */
package com.meltevel.intellectualproperty.utils;

import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * @Description 时间选择工具类，对TimePicker进行一些简单的扩展
 */
public class TimePickerUtils {

    /**
     * Only hour and minute come from the picker; the rest of the Calendar keeps the current
     * moment, and the "HH:mm" pattern asks only for hour and minute.
     */
    public static String getTime(TimePicker timePicker) {
        int hour;
        int minute;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hour = timePicker.getHour();
            minute = timePicker.getMinute();
        } else {
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return DateUtils.formatDate(c.getTime(), "HH:mm");
    }

    /**
     * Expects "hour:minute" with two integer parts; for example, "9:30" sets 9 and 30. A null
     * picker or empty text returns silently. Text without a colon, or with non-numeric parts,
     * throws from indexing or parsing.
     */
    public static void setTime(TimePicker timePicker, String time) {
        if (timePicker == null || TextUtils.isEmpty(time))
            return;
        String[] arr = time.split(":");
        if (arr == null || arr.length == 0)
            return;
        int hour = Integer.parseInt(arr[0]);
        int minute = Integer.parseInt(arr[1]);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }
    }

    /**
     * Replaces any touch listener already on the view. Because the listener returns true for every
     * event, the view's own click and long-click detection no longer sees touches.
     */
    public static void setLongPressListener(Handler handler, View view, long threshold, View.OnLongClickListener listener) {
        view.setOnTouchListener(new LongPressTouchListener(handler, threshold, listener, view));
    }

    /**
     * The callback fires at most once per press, threshold milliseconds after ACTION_DOWN and on
     * the Handler's thread, unless it is cancelled first.
     */
    static final class LongPressTouchListener implements View.OnTouchListener {
        final Handler handler;
        final long delayMillis;
        final View.OnLongClickListener listener;
        final View view;
        private Runnable longPressRunnable;
        private int touchSlop;
        private int downX;
        private int downY;

        LongPressTouchListener(Handler handler, long threshold, View.OnLongClickListener listener, View view) {
            this.handler = handler;
            this.delayMillis = threshold;
            this.listener = listener;
            this.view = view;
            // Fixed slop of 50, compared against event coordinates, which are pixels relative to
            // the view.
            touchSlop = 50;
            longPressRunnable = new LongPressRunnable(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int x = (int) event.getX();
            int y = (int) event.getY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Removing any pending runnable first keeps at most one long press scheduled
                    // per gesture.
                    handler.removeCallbacks(longPressRunnable);
                    downX = x;
                    downY = y;
                    handler.postDelayed(longPressRunnable, delayMillis);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    handler.removeCallbacks(longPressRunnable);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Example: a down at (100, 100) then a move to (160, 100) gives a horizontal
                    // distance of 60, which is over 50 and cancels. Moving back within range does
                    // not reschedule.
                    if (Math.abs(downX - x) > touchSlop ||
                            Math.abs(downY - y) > touchSlop) {
                        handler.removeCallbacks(longPressRunnable);
                    }
                    break;
            }
            return true;
        }

        /**
         * Reads the owner's listener only when run, and passes the view given at construction
         * rather than the onTouch argument.
         */
        static class LongPressRunnable implements Runnable {

            final LongPressTouchListener owner;

            LongPressRunnable(LongPressTouchListener owner) {
                this.owner = owner;
            }

            @Override
            public void run() {
                View.OnLongClickListener listener = owner.listener;
                if (null != listener) {
                    listener.onLongClick(owner.view);
                }
            }
        }
    }
}
