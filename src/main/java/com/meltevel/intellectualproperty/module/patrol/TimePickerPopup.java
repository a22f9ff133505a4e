/*
 * A bottom popup that shows year, month, day and optional hour and minute wheels, and returns the
 * chosen moment as a string. initItems fills the shared label lists, and createWheelView needs
 * them, so the constructor runs initItems first. Each wheel's listener writes its index into a
 * selectedX field. On confirm, those indices are looked up in the lists, the day is clamped to the
 * month's length, and the Chinese unit characters are stripped. For example, the labels 2023年,
 * 05月, 07日, 08时 and 30分 give "2023-05-07 08:30:00" to the listener.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.weigan.loopview.LoopView;
import com.weigan.loopview.OnItemSelectedListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TimePickerPopup extends PopupWindow {
    private LoopView yearWheel;
    private LoopView monthWheel;
    private LoopView dayWheel;
    private LoopView hourWheel;
    private LoopView minuteWheel;
    /**
     * Each of these holds an index into its label list, not a calendar value. For example,
     * selectedMonth 0 means "01月" and selectedDay 0 means "01日".
     */
    int selectedYear;
    int selectedMonth;
    int selectedDay;
    int selectedHour;
    int selectedMinute;
    int textSize = 16;

    private LinearLayout container;
    private TextView cancelView, confirmView;

    /**
     * The lists are static, so every popup shares them, and each constructor rebuilds them through
     * initItems.
     */
    public static ArrayList<String> years, months, days, hours, minutes;
    public OnTimeSelectListener listener;

    public interface OnTimeSelectListener {
        void onTimeSelected(String time);
    }

    /**
     * The weelHour flag only decides whether the hour and minute wheels are visible.
     */
    public TimePickerPopup(Context context, OnTimeSelectListener listener, boolean weelHour) {
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.popwindow_patrol, null);
        cancelView = (TextView) contentView.findViewById(R.id.popcancel_tv);
        confirmView = (TextView) contentView.findViewById(R.id.popsure_tv);
        container = (LinearLayout) contentView.findViewById(R.id.popcenter_ll);
        // This must come before createWheelView, which reads years.size() and hands every list to
        // a wheel.
        initItems();
        View wheelView = createWheelView(context, weelHour);
        container.addView(wheelView);
        setOutsideTouchable(true);

        wheelView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int y = (int) event.getY();
                // released above the wheels: close the popup
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < 0) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each part is added only when its index falls inside its list. The year, month
                // and day are joined by "-", the day and hour by a space, the hour and minute by
                // ":", and ":00" is added after the minute.
                StringBuffer sb = new StringBuffer();
                if (years != null && selectedYear < years.size()) {
                    sb.append(years.get(selectedYear)).append("-");
                }
                if (months != null && selectedMonth < months.size()) {
                    sb.append(months.get(selectedMonth)).append("-");
                }
                if (days != null && selectedDay < days.size()) {
                    // The day index is clamped to the last valid day of the chosen month. For
                    // example, 31日 (index 30) in February 2023 becomes index 27, which is "28日",
                    // and 31日 in April becomes "30日".
                    sb.append(days.get(Math.min(selectedDay, lastDayIndex()))).append(" ");
                }
                if (hours != null && selectedHour < hours.size()) {
                    sb.append(hours.get(selectedHour)).append(":");
                }
                if (minutes != null && selectedMinute < minutes.size()) {
                    sb.append(minutes.get(selectedMinute)).append(":00");
                }
                Log.e("good", "时间选择：" + sb);
                // strip the Chinese unit characters (年/月/日/时/分)
                String regEx = "[\u4e00-\u9fa5]";
                Pattern pat = Pattern.compile(regEx);
                Matcher mat = pat.matcher(sb.toString());
                // Removing the unit labels leaves a plain date-time such as "2023-05-07 08:30:00".
                String day = mat.replaceAll("");
                if (TimePickerPopup.this.listener != null) {
                    TimePickerPopup.this.listener.onTimeSelected(day);
                }
                dismiss();
            }
        });

        this.setContentView(contentView);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // The background is black with alpha 0xb0, so it is partly transparent. PopupWindow also
        // uses a background drawable when handling outside touches.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * This sets the starting selection to the current date and time, converted to list indices,
     * then binds each wheel to its list and to a listener that updates the matching selected
     * field.
     */
    private View createWheelView(Context context, boolean flag) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.layout_wheel_date, null);
        Calendar c = Calendar.getInstance();
        // The last entry in years is the current year.
        int yearNum = years.size() - 1;
        selectedYear = yearNum;
        // Calendar.MONTH already counts from 0, so it is the month's index directly. Calendar.DATE
        // counts from 1, so 1 is subtracted: the 7th becomes index 6, which is "07日".
        selectedMonth = c.get(Calendar.MONTH);
        selectedDay = c.get(Calendar.DATE) - 1;
        // Hour labels run from "00" to "23" and minutes from "00" to "59", so hour 8 is index 8.
        selectedHour = c.get(Calendar.HOUR_OF_DAY);
        selectedMinute = c.get(Calendar.MINUTE);
        yearWheel = (LoopView) rootView.findViewById(R.id.yearwheel);
        monthWheel = (LoopView) rootView.findViewById(R.id.monthwheel);
        dayWheel = (LoopView) rootView.findViewById(R.id.daywheel);

        hourWheel = (LoopView) rootView.findViewById(R.id.hourwheel);
        minuteWheel = (LoopView) rootView.findViewById(R.id.minutewheel);
        if (flag) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
        } else {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // This compares the display width in pixels, and on screens wider than 960 the text size
        // goes up from 16 to 20.
        if (wm.getDefaultDisplay().getWidth() > 960) {
            textSize = 20;
        }

        yearWheel.setItems(years);
        yearWheel.setTextSize(textSize);
        yearWheel.setInitPosition(3);
        yearWheel.setCurrentPosition(selectedYear);
        yearWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedYear = index;
            }
        });

        monthWheel.setItems(months);
        monthWheel.setTextSize(textSize);
        monthWheel.setInitPosition(3);
        monthWheel.setCurrentPosition(selectedMonth);
        monthWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMonth = index;
            }
        });

        dayWheel.setItems(days);
        dayWheel.setTextSize(textSize);
        dayWheel.setInitPosition(3);
        dayWheel.setCurrentPosition(selectedDay);
        dayWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedDay = index;
            }
        });

        hourWheel.setItems(hours);
        hourWheel.setTextSize(textSize);
        hourWheel.setInitPosition(3);
        hourWheel.setCurrentPosition(selectedHour);
        hourWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedHour = index;
            }
        });

        minuteWheel.setItems(minutes);
        minuteWheel.setTextSize(textSize);
        minuteWheel.setInitPosition(3);
        minuteWheel.setCurrentPosition(selectedMinute);
        minuteWheel.setListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                selectedMinute = index;
            }
        });
        return rootView;
    }

    /**
     * Returns the index of the last day of the selected month in the selected year.
     */
    private int lastDayIndex() {
        Calendar cal = Calendar.getInstance();
        // After clear, any field not set here keeps its cleared default. If the year index is out
        // of range, the calendar keeps the year left by clear.
        cal.clear();
        if (years != null && selectedYear < years.size()) {
            cal.set(Calendar.YEAR, Integer.parseInt(years.get(selectedYear).replace("年", "")));
        }
        // selectedMonth counts from 0, the same as Calendar.MONTH, so the month index is used with
        // no shift. getActualMaximum then gives the real month length, leap Februaries included,
        // and 1 is taken off to make an index.
        cal.set(Calendar.MONTH, selectedMonth);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH) - 1;
    }

    /**
     * This builds 10 years ending at the current year, 12 months, 31 days, 24 hours and 60
     * minutes. Each label is zero-padded to two digits where needed and ends with its Chinese
     * unit, so confirm can strip the units with one regular expression.
     */
    public void initItems() {
        years = new ArrayList<String>();
        // Ten years, up to the current one.
        int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 9;
        for (int i = 0; i < 10; i++) {
            years.add((firstYear + i) + "年");
        }
        months = new ArrayList<String>();
        for (int i = 0; i < 12; i++) {
            // Months and days use i < 9 because they show i + 1, while hours and minutes use i <
            // 10 because they show i itself; either way every label has two digits.
            if (i < 9) {
                months.add("0" + (i + 1) + "月");
            } else {
                months.add((i + 1) + "月");
            }
        }
        days = new ArrayList<>();
        for (int i = 0; i < 31; i++) {
            if (i < 9) {
                days.add("0" + (i + 1) + "日");
            } else {
                days.add((i + 1) + "日");
            }
        }
        hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hours.add("0" + i + "时");
            } else {
                hours.add(i + "时");
            }
        }
        minutes = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minutes.add("0" + i + "分");
            } else {
                minutes.add(i + "分");
            }
        }
    }
}
