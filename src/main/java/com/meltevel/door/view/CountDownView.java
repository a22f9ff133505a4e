/*
 * Text view that counts down once a second on the main looper and calls a listener at zero. start
 * shows the first value at once and posts tick one second later. Each tick decrements, then either
 * redraws and reposts itself or clears the text and notifies. cancel, used by start and on detach,
 * drops any pending tick.
 */
package com.meltevel.door.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 倒计时文字：每秒显示“剩余秒数 + 提示”，到 0 时回调 TimeFinishListener
 */
public class CountDownView extends AppCompatTextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String timeTip = "";
    private TimeFinishListener timeFinishListener;
    private int remaining;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            remaining--;
            // Example: start(3) shows 3, then ticks show 2 and 1, and the third tick reaches 0,
            // clears the text and notifies. start(0) shows 0 first, then finishes after one
            // second.
            if (remaining <= 0) {
                setText("");
                if (timeFinishListener != null) timeFinishListener.onTimeFinish();
                return;
            }
            show();
            handler.postDelayed(this, 1000);
        }
    };

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip == null ? "" : timeTip;
    }

    public void setTimeFinishListener(TimeFinishListener listener) {
        this.timeFinishListener = listener;
    }

    /**
     * 从 seconds 秒开始倒数，重新开始会取消上一次
     */
    public void start(int seconds) {
        // Dropping any pending tick first keeps two chains from running at once, which would count
        // down twice as fast.
        cancel();
        remaining = seconds;
        show();
        handler.postDelayed(tick, 1000);
    }

    public void cancel() {
        handler.removeCallbacks(tick);
    }

    private void show() {
        setText(remaining + timeTip);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancel();
    }

    public interface TimeFinishListener {
        void onTimeFinish();
    }
}
