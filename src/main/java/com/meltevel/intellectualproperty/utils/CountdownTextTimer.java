package com.meltevel.intellectualproperty.utils;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * <pre>
 * title   :    倒计时显示器
 * </pre>
 */

public class CountdownTextTimer extends CountDownTimer {
    private TextView textView; //文本
    private Button button;
    private String template; //模板
    private String finishText; // 结束文本
    private boolean finished;

    /**
     * Ticks every 1000 ms. Button is tested before TextView because Button is a TextView. Any
     * other view leaves both fields null, and text updates are then ignored.
     */
    public CountdownTextTimer(long millisInFuture, View view, String template, String finish) {
        super(millisInFuture, 1000);
        this.template = template;
        this.finishText = finish;

        if (view instanceof Button) {
            button = (Button) view;
        } else if (view instanceof TextView) {
            textView = (TextView) view;
        }
        this.finished = false;
    }

    private void setDisplayText(String text) {
        if (button != null) {
            button.setText(text);
        } else if (textView != null) {
            textView.setText(text);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    @Override
    public void onFinish() {
        this.setDisplayText(finishText);
        this.finished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With %s in the template, the whole seconds remaining are shown, truncated: 5999 ms shows
        // "5". Without %s the template is shown as is. When StringUtils.isNotEmpty rejects the
        // template, the text is left unchanged.
        if (StringUtils.isNotEmpty(template)) {
            if (template.indexOf("%s") != -1) {
                this.setDisplayText(String.format(template, millisUntilFinished / 1000 + ""));
            } else {
                this.setDisplayText(template);
            }
        }

        // finished is true only after onFinish, and any later tick resets it.
        this.finished = false;
    }
}
