/*
 * Builds a bottom-sheet dialog of up to five wheels from a Builder's settings. onCreateDialog sets
 * up the window, the bounds and the wheels, then refresh clamps selected into min..max and narrows
 * each wheel's range; each wheel change reads all wheels back into selected through readWheels and
 * runs refresh again. OK dismisses and passes selected's millis to the callback, Cancel only
 * dismisses. Hidden wheels keep their values, so the result still carries the day, hour and minute
 * they hold.
 */
package com.meltevel.community.common.weiget.date;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.NumberPicker.Formatter;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.meltevel.community.R;
import com.meltevel.community.common.weiget.date.data.Type;
import com.meltevel.community.common.weiget.date.listener.TimeSetCallback;
import com.meltevel.community.common.weiget.numberpicker.NumberPicker;

import java.util.Calendar;

/**
 * Bottom sheet of wheels (year, month, day, hour, minute as the Type says) between a minimum and a
 * maximum time; OK hands the chosen time to the callback. Built with Builder.
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Set only by Builder.build and not kept in the fragment's saved state, so a dialog recreated
     * by the system has none.
     */
    private Builder config;
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    /** The time on the wheels, always within min and max. */
    private final Calendar selected = Calendar.getInstance();
    private NumberPicker yearPicker, monthPicker, dayPicker, hourPicker, minutePicker;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(requireContext(), R.layout.dialog_time_picker, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        }
        if (config == null) {
            // Recreated by the system without its builder: nothing to pick for.
            dismissAllowingStateLoss();
            return dialog;
        }
        // Bounds and start time come first, and refresh waits until all five pickers are assigned,
        // since it sets each of them.
        initTimes();
        yearPicker = initPicker(view, R.id.year, config.yearText, true);
        monthPicker = initPicker(view, R.id.month, config.monthText, true);
        // The day wheel shows unless the type is YEAR_MONTH; hour and minute show only for ALL.
        dayPicker = initPicker(view, R.id.day, config.dayText, config.type != Type.YEAR_MONTH);
        hourPicker = initPicker(view, R.id.hour, config.hourText, config.type == Type.ALL);
        minutePicker = initPicker(view, R.id.minute, config.minuteText, config.type == Type.ALL);
        refresh();

        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback gets this dialog and selected, which every refresh has clamped to
                // min and max.
                dismiss();
                if (config.callback != null) {
                    config.callback.onTimeSet(TimePickerDialog.this, selected.getTimeInMillis());
                }
            }
        });
        return dialog;
    }

    /**
     * Without bounds the wheels run from 100 years back to 100 years ahead.
     */
    private void initTimes() {
        // A millis value of 0 or less counts as unset, here and for max and the start time.
        if (config.minMillis > 0) {
            min.setTimeInMillis(config.minMillis);
        } else {
            // The year comes from the current time: in year Y the lower bound is January 1 of Y
            // minus 100 at 00:00.
            min.set(min.get(Calendar.YEAR) - 100, Calendar.JANUARY, 1, 0, 0);
        }
        if (config.maxMillis > 0) {
            max.setTimeInMillis(config.maxMillis);
        } else {
            max.set(max.get(Calendar.YEAR) + 100, Calendar.DECEMBER, 31, 23, 59);
        }
        selected.setTimeInMillis(config.currentMillis > 0 ? config.currentMillis : System.currentTimeMillis());
    }

    private NumberPicker initPicker(View root, int id, final String unit, boolean shown) {
        NumberPicker picker = root.findViewById(id);
        picker.setVisibility(shown ? View.VISIBLE : View.GONE);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setFormatter(new Formatter() {
            @Override
            public String format(int value) {
                // Values below 10 get a leading zero, then the unit if one is set: 5 with unit "h"
                // shows "05h".
                return (value < 10 ? "0" + value : String.valueOf(value)) + (unit == null ? "" : unit);
            }
        });
        // The normal colour is applied only on Android 10 (Q) and later, and 0 means none was set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && config.normalColor != 0) {
            picker.setTextColor(config.normalColor);
        }
        // The middle value is the picker's text field while the wheel rests.
        for (int i = 0; i < picker.getChildCount(); i++) {
            // A selected colour of 0 counts as unset and leaves the field's own colour.
            if (picker.getChildAt(i) instanceof EditText && config.selectedColor != 0) {
                ((EditText) picker.getChildAt(i)).setTextColor(config.selectedColor);
            }
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                // Rebuilding from all wheels, then re-ranging them, lets a change of year or month
                // narrow the later wheels and move their values.
                readWheels();
                refresh();
            }
        });
        return picker;
    }

    private void readWheels() {
        int year = yearPicker.getValue();
        // Wheel months run 1 to 12, Calendar months 0 to 11.
        int month = monthPicker.getValue() - 1;
        Calendar first = Calendar.getInstance();
        // A cleared calendar on day 1 of the new month serves only to read that month's length.
        first.clear();
        first.set(year, month, 1);
        // A day past the end of the new month moves back to its last day.
        int day = Math.min(dayPicker.getValue(), first.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Day 31 after switching to February of a non-leap year becomes 28; seconds are zeroed
        // here and milliseconds in refresh.
        selected.set(year, month, day, hourPicker.getValue(), minutePicker.getValue(), 0);
    }

    /**
     * Narrows each wheel to what min and max allow for the wheels before it, and moves the
     * selection into range.
     */
    private void refresh() {
        // Clamping first means every range below is built around a value inside min..max.
        if (selected.before(min)) {
            selected.setTimeInMillis(min.getTimeInMillis());
        } else if (selected.after(max)) {
            selected.setTimeInMillis(max.getTimeInMillis());
        }
        selected.set(Calendar.SECOND, 0);
        selected.set(Calendar.MILLISECOND, 0);
        int year = selected.get(Calendar.YEAR);
        setRange(yearPicker, min.get(Calendar.YEAR), max.get(Calendar.YEAR), year);
        // atMin and atMax stay true only while every wheel so far equals that bound's field; only
        // then is the next wheel limited by it, otherwise it gets its full range.
        boolean atMin = year == min.get(Calendar.YEAR);
        boolean atMax = year == max.get(Calendar.YEAR);
        int month = selected.get(Calendar.MONTH);
        // With min in March of the shown year, months run 3 to 12; in a year that is neither
        // bound's, 1 to 12.
        setRange(monthPicker, (atMin ? min.get(Calendar.MONTH) : 0) + 1, (atMax ? max.get(Calendar.MONTH) : 11) + 1, month + 1);
        atMin &= month == min.get(Calendar.MONTH);
        atMax &= month == max.get(Calendar.MONTH);
        int day = selected.get(Calendar.DAY_OF_MONTH);
        // Off the max path the top day is the month's own length, e.g. 29 for February in a leap
        // year.
        setRange(dayPicker, atMin ? min.get(Calendar.DAY_OF_MONTH) : 1,
                atMax ? max.get(Calendar.DAY_OF_MONTH) : selected.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        atMin &= day == min.get(Calendar.DAY_OF_MONTH);
        atMax &= day == max.get(Calendar.DAY_OF_MONTH);
        int hour = selected.get(Calendar.HOUR_OF_DAY);
        setRange(hourPicker, atMin ? min.get(Calendar.HOUR_OF_DAY) : 0, atMax ? max.get(Calendar.HOUR_OF_DAY) : 23, hour);
        atMin &= hour == min.get(Calendar.HOUR_OF_DAY);
        atMax &= hour == max.get(Calendar.HOUR_OF_DAY);
        // With min at 09:30 on the selected day, hours run 9 to 23 and, at hour 9, minutes 30 to
        // 59.
        setRange(minutePicker, atMin ? min.get(Calendar.MINUTE) : 0, atMax ? max.get(Calendar.MINUTE) : 59,
                selected.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int low, int high, int value) {
        // The platform picker needs min <= max at every step.
        if (low > picker.getMaxValue()) {
            // Moving up past the old max sets max first, so min never exceeds it: going from 1..12
            // to 20..30 sets 30, then 20.
            picker.setMaxValue(high);
            picker.setMinValue(low);
        } else {
            // Otherwise min goes first; from 20..30 to 1..12 this sets 1, then 12, and low never
            // passes the old max.
            picker.setMinValue(low);
            picker.setMaxValue(high);
        }
        picker.setValue(value);
        picker.setWrapSelectorWheel(config.cyclic);
    }

    /**
     * The time on the wheels now.
     */
    public long getCurrentMillis() {
        // Clamped, with zero seconds and milliseconds, once the dialog has run refresh; before
        // that it is the time the fragment was made.
        return selected.getTimeInMillis();
    }

    /**
     * build hands this Builder itself to the dialog, so setters called on it afterwards still
     * change that dialog's settings.
     */
    public static class Builder {
        private TimeSetCallback callback;
        private String yearText, monthText, dayText, hourText, minuteText;
        private boolean cyclic = true;
        private long currentMillis, minMillis, maxMillis;
        private int normalColor, selectedColor;
        private Type type = Type.ALL;

        public Builder setCallback(TimeSetCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder setYearText(String text) {
            this.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            this.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            this.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            this.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            this.minuteText = text;
            return this;
        }

        /**
         * Whether a wheel runs on from its last value to its first.
         */
        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setCurrentMillis(long millis) {
            this.currentMillis = millis;
            return this;
        }

        public Builder setMinMillis(long millis) {
            this.minMillis = millis;
            return this;
        }

        public Builder setMaxMillis(long millis) {
            this.maxMillis = millis;
            return this;
        }

        public Builder setWheelTextNormalColor(int color) {
            this.normalColor = color;
            return this;
        }

        /**
         * Colour of the value in the middle of a wheel; the others get the normal colour (Android 10
         * and later).
         */
        public Builder setWheelTextSelectedColor(int color) {
            this.selectedColor = color;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }
}
