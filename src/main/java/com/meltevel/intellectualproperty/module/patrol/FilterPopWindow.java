/*
 * Pops up a time filter with four options plus reset and confirm buttons. ButterKnife binds the
 * option views and the click handler to the inflated layout in the constructor. Choosing an option
 * clears the styles of all four, highlights the chosen one and records a value string together
 * with the option's visible label. Confirm passes the value and then the label to
 * OnTimeFilterListener and closes the popup, and a touch released above the content also closes
 * it.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;

public class FilterPopWindow extends PopupWindow {
    private Context context;
    private String timeLabel;
    /**
     * Both stay null until an option or reset is tapped, so confirming straight away passes null
     * to both listener methods.
     */
    private String timeValue;

    @BindView(R.id.fifteen_tv)
    TextView fifteenTv;
    @BindView(R.id.today_tv)
    TextView todayTv;
    @BindView(R.id.near_week_tv)
    TextView nearWeekTv;
    @BindView(R.id.near_mouth_tv)
    TextView nearMouthTv;

    public OnTimeFilterListener listener;

    public FilterPopWindow(Context context, OnTimeFilterListener listener) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.popwindow_filter_time, null);
        // Binding has to come before anything reads the option fields; they refer to views inside
        // the inflated layout.
        ButterKnife.bind(this, view);
        this.context = context;
        this.listener = listener;
        // Outside-touchable and focusable together with a background drawable let taps outside
        // close the popup; the background is a semi-transparent black.
        setOutsideTouchable(true);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Y is relative to the content view, so a negative value means the finger was
                // lifted above the popup's top edge; returning true consumes every touch on the
                // content.
                int height = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (height < 0) {
                        dismiss();
                    }
                }
                return true;
            }
        });
    }

    @OnClick({R.id.fifteen_tv, R.id.near_mouth_tv, R.id.near_week_tv, R.id.today_tv, R.id.reset_tv, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fifteen_tv:
                resetTextViews();
                highlightTextView(fifteenTv);
                // Each value string reaches onFilterValue unchanged; the label is read from the
                // button's displayed text, so it always matches what the user saw.
                timeValue="30";
                timeLabel=fifteenTv.getText().toString();
                break;
            case R.id.today_tv:
                resetTextViews();
                highlightTextView(todayTv);
                timeValue="60";
                timeLabel=todayTv.getText().toString();
                break;
            case R.id.near_week_tv:
                resetTextViews();
                highlightTextView(nearWeekTv);
                timeValue="0";
                timeLabel=nearWeekTv.getText().toString();
                break;
            case R.id.near_mouth_tv:
                resetTextViews();
                highlightTextView(nearMouthTv);
                timeValue="-1";
                timeLabel=nearMouthTv.getText().toString();
                break;
            case R.id.reset_tv:
                resetTextViews();
                // Reset sets empty strings rather than null and keeps the popup open; confirming
                // afterwards sends "" to both callbacks.
                timeValue="";
                timeLabel="";
                break;
            case R.id.sure_tv:
                // The value is always delivered before the label; with no listener the popup still
                // closes.
                if (listener != null) {
                    listener.onFilterValue(timeValue);
                    listener.onFilterLabel(timeLabel);
                }
                dismiss();
                break;
        }
    }

    /**
     * Restores the normal background and grey text on all four options, so that after a highlight
     * only one option appears selected.
     */
    private void resetTextViews() {
        fifteenTv.setBackgroundResource(R.drawable.house_register_normal);
        fifteenTv.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));

        todayTv.setBackgroundResource(R.drawable.house_register_normal);
        todayTv.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));

        nearWeekTv.setBackgroundResource(R.drawable.house_register_normal);
        nearWeekTv.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));

        nearMouthTv.setBackgroundResource(R.drawable.house_register_normal);
        nearMouthTv.setTextColor(context.getResources().getColor(R.color.color_b8b8b8));
    }

    private void highlightTextView(TextView textView) {
        textView.setBackgroundResource(R.drawable.house_register_press);
        textView.setTextColor(context.getResources().getColor(R.color.title_bg_start));
    }

    /**
     * Both methods are called only from confirm, one after the other.
     */
    public interface OnTimeFilterListener {
        void onFilterValue(String value);

        void onFilterLabel(String label);
    }
}
