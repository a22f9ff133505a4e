/*
 * Turns SwitchView's ask-the-listener click flow into a plain toggle. Its own
 * OnStateChangedListener applies each requested state with toggleSwitch and then reports it to an
 * OnToggleStateChangeListener.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 开关按钮：点击切换状态并通知监听者；setToggleState 只设状态不通知
 */
public class ToggleButton extends SwitchView {

    public interface OnToggleStateChangeListener {
        void onToggleStateChanged(boolean on);
    }

    private OnToggleStateChangeListener toggleListener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling setOnStateChangedListener on this button replaces this listener, after which
        // changeTo no longer runs on click.
        setOnStateChangedListener(new OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                changeTo(true);
            }

            @Override
            public void toggleToOff(SwitchView view) {
                changeTo(false);
            }
        });
    }

    private void changeTo(boolean on) {
        // The state is applied before the listener is notified, so the listener already sees the
        // new state through isOpened.
        toggleSwitch(on);
        if (toggleListener != null) {
            toggleListener.onToggleStateChanged(on);
        }
    }

    public void setOnToggleStateChangeListener(OnToggleStateChangeListener listener) {
        this.toggleListener = listener;
    }

    public void setToggleState(boolean on) {
        toggleSwitch(on);
    }
}
