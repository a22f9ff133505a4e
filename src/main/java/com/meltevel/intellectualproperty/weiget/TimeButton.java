/*
 * A button that, on click, disables itself and counts down in one-second ticks showing the seconds
 * left. When the count ends it restores its first text and enables itself again. The click starts
 * the countdown before it notifies the listener, so the listener can call reset at once.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 获取验证码按钮：点击后通知监听者并开始 60 秒倒计时，期间不可再点；reset 立即恢复
 */
public class TimeButton extends AppCompatButton {

    public interface TimeButtonListener {
        void onGetCodeClick();
    }

    private static final long TOTAL = 60 * 1000L;
    private CharSequence normalText;
    private CountDownTimer timer;
    private TimeButtonListener listener;

    public TimeButton(Context context) {
        this(context, null);
    }

    public TimeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // reset restores the text present at construction, usually the text from the layout. Text
        // set later is not remembered.
        normalText = getText();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                start();
                if (listener != null) {
                    listener.onGetCodeClick();
                }
            }
        });
    }

    public void setmTimeButtonLisener(TimeButtonListener listener) {
        this.listener = listener;
    }

    private void start() {
        setEnabled(false);
        timer = new CountDownTimer(TOTAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The seconds are truncated, so 59400ms left shows 59.
                setText(millisUntilFinished / 1000 + "秒后重新获取");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(normalText);
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the running timer so it stops ticking on a detached view. The text and enabled
        // state are left as they are.
        if (timer != null) {
            timer.cancel();
        }
        super.onDetachedFromWindow();
    }
}
