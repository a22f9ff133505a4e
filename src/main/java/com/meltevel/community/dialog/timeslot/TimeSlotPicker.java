/*
 * Bottom-sheet dialog with two wheels, one to pick a day within a seven-day window and one to pick
 * a one-hour slot in that day; the chosen start and end millis go to a listener. The Builder's
 * build runs the constructor, which prepares everything at once: buildDays fills days, a
 * ViewDialogHolder becomes the content, the dialog is created, and the ready listener is then
 * called directly to wire up both wheels. selectedDayIndex and selectedHourIndex are shared by the
 * wheel callbacks, updateHours and the OK handler. hourRanges always holds the slots of the
 * currently shown day.
 */
package com.meltevel.community.dialog.timeslot;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.meltevel.community.R;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.weiget.numberpicker.NumberPicker;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.ui.listener.OnViewClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimeSlotPicker {
    private Dialog2 dialog;
    private Context context;
    /**
     * Always seven entries after buildDays; each index equals a value on the day wheel.
     */
    private List<DaySlot> days;
    /**
     * Replaced by updateHours whenever the day changes; the OK handler indexes it with
     * selectedHourIndex.
     */
    private List<HourRange> hourRanges;
    private int selectedDayIndex;
    private int selectedHourIndex;
    private OnTimeSlotSelectedListener listener;
    /**
     * 0 means no preset; any other value preselects the matching day and hour on first display.
     */
    private long initialTime;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;

    private void showDialog() {
        buildDays();

        ViewDialogHolder viewHolder = new ViewDialogHolder(R.layout.dialog_sheet_double);
        OnReadyListener readyListener = new OnReadyListener() {
            @Override
            public void onReady(DialogHolder holder) {
                // These lookups work only because onReady runs after the dialog was created, once
                // the holder's content view exists.
                dayPicker = holder.getView().findViewById(R.id.numberPicker1);
                hourPicker = holder.getView().findViewById(R.id.numberPicker2);

                List<String> dayLabels = DaySlot.formatDayLabels(days);
                dayPicker.setVisibility(View.VISIBLE);
                dayPicker.setMinValue(0);
                // days always has seven entries, so the day wheel spans 0 to 6.
                dayPicker.setMaxValue(days.size() - 1);
                dayPicker.setDisplayedValues(dayLabels.toArray(new String[0]));
                // The initial time is cut to midnight so it can equal a day's timestamp. Days
                // after the first are stamped at midnight. Day 0 is stamped at its first hour, so
                // unless that hour is 0 there is no match, and the index keeps its default 0,
                // which is still day 0.
                if (initialTime != 0L) {
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTimeInMillis(initialTime);
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);

                    for (int i = 0; i < days.size(); i++) {
                        DaySlot daySlot = days.get(i);
                        if (daySlot.getTimeMillis() == calendar.getTimeInMillis()) {
                            selectedDayIndex = i;
                            break;
                        }
                    }
                }
                dayPicker.setValue(selectedDayIndex);
                dayPicker.setWrapSelectorWheel(false);
                // Switching the day reloads the hour wheel but keeps the hour index, which
                // updateHours clamps to the new day's last slot.
                dayPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selectedDayIndex = newVal;
                        updateHours(selectedDayIndex, false);
                    }
                });
                // The first load passes true so the initial time's hour can preselect a slot.
                updateHours(selectedDayIndex, true);

                hourPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        selectedHourIndex = newVal;
                    }
                });
            }
        };

        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(viewHolder);
        builder.setHeader(R.layout.dialog_sheet_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setOnClickListener(new OnViewClickListener() {
            @Override
            public void onViewClick(Dialog2 dialog, View view) {
                int i = view.getId();
                if (i == R.id.ok) {
                    if (listener != null) {
                        // hourRanges belongs to the selected day, so selectedHourIndex addresses
                        // the slot actually shown.
                        HourRange hourRange = hourRanges.get(selectedHourIndex);
                        Calendar calendar = Calendar.getInstance();
                        long day = days.get(selectedDayIndex).getTimeMillis();
                        calendar.setTimeInMillis(day);
                        calendar.set(Calendar.HOUR_OF_DAY, hourRange.getStartHour());
                        calendar.set(Calendar.MINUTE, 0);
                        calendar.set(Calendar.SECOND, 0);
                        calendar.set(Calendar.MILLISECOND, 0);

                        long start = calendar.getTimeInMillis();
                        calendar.set(Calendar.HOUR_OF_DAY, hourRange.getEndHour());
                        // An end hour of 0 only occurs for the 23 slot, so the end moves to the
                        // next day's midnight. For day d, slot 23 gives start d 23:00 and end d+1
                        // 00:00.
                        if (hourRange.getEndHour() == 0) {
                            calendar.add(Calendar.DAY_OF_MONTH, 1);
                        }
                        long end = calendar.getTimeInMillis();
                        listener.onSelected(start, end, selectedDayIndex, selectedHourIndex);
                    }
                    // OK closes the dialog even when no listener is set.
                    dialog.dismiss();
                } else if (i == R.id.cancel) {
                    dialog.dismiss();
                }
            }
        });
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog is created before onReady, because onReady reads holder.getView(), which
        // ViewDialogHolder fills only in createView.
        dialog = builder.create();
        readyListener.onReady(viewHolder);
    }

    /**
     * Builds seven days, the first starting at the next whole hour (now plus 1h, minutes cut) and
     * the rest at midnight with all 24 slots. Example: at 14:20, day 0 is today 15:00 with slots
     * 15 to 23 (nine slots), and days 1 to 6 have 24 slots each. At 22:30 the start would be
     * 23:00, so day 0 becomes tomorrow at 0:00 instead.
     */
    private void buildDays() {
        // 起始时间为当前时间+1h
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.HOUR_OF_DAY, 1);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Each later day steps one day from the previous one and resets to midnight; minutes,
            // seconds and millis are already zero.
            if (days.size() > 0) {
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
            }
            int startFrom = calendar.get(Calendar.HOUR_OF_DAY);
            if (days.isEmpty() && startFrom == 23) {
                // 如果起始小时为23点，则日期顺延一天
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                startFrom = 0;
            }

            DaySlot daySlot = new DaySlot(calendar.getTimeInMillis());
            List<HourRange> hourRanges = new ArrayList<>();

            for (int hour = startFrom; hour < 24; hour++) {
                HourRange hourRange = new HourRange();
                hourRange.setStartHour(hour);
                // The last slot ends at hour 0, read as midnight of the following day.
                hourRange.setEndHour(hour == 23 ? 0 : hour + 1);
                hourRanges.add(hourRange);
            }

            daySlot.setHourRanges(hourRanges);
            days.add(daySlot);
        }
    }

    /**
     * Loads a day's slots into the hour wheel. If the kept index exceeds the new count, it is
     * clamped to the last slot; for example, index 20 on a day with nine slots becomes 8. On the
     * first call with an initial time, the slot starting at that time's hour wins; if none
     * matches, the clamped index stays.
     */
    private void updateHours(int dayIndex, boolean isFirstTime) {
        this.hourRanges = days.get(dayIndex).getHourRanges();
        List<String> hourLabels = HourRange.formatRangeLabels(hourRanges);
        if (selectedHourIndex >= hourLabels.size()) {
            selectedHourIndex = hourLabels.size() - 1;
        }
        if (initialTime != 0 && isFirstTime) {
            int startHour = Integer.parseInt(DateUtils.format(new Date(initialTime), "HH"));
            for (int k = 0; k < hourRanges.size(); k++) {
                HourRange hourRange = this.hourRanges.get(k);
                if (hourRange.getStartHour() == startHour) {
                    selectedHourIndex = k;
                    break;
                }
            }
        }
        hourPicker.setDisplayedValues(hourLabels.toArray(new String[0]));
        hourPicker.updateMinValue(0, true);
        hourPicker.updateMaxValue(hourLabels.size() - 1, true);
        hourPicker.setValue(selectedHourIndex);
        hourPicker.setWrapSelectorWheel(false);
    }

    /**
     * The dialog and its days were built in the constructor, so this only shows them and does not
     * recompute the seven-day window.
     */
    public void show() {
        if (this.dialog != null) {
            this.dialog.show();
        }
    }

    /**
     * Private: instances come only from Builder, and the dialog is prepared immediately here, not
     * in show.
     */
    private TimeSlotPicker(Context context, long initialTime, OnTimeSlotSelectedListener listener) {
        this.context = context;
        this.initialTime = initialTime;
        this.listener = listener;
        this.showDialog();
    }

    /**
     * initialTime defaults to 0, meaning no preset. listener may stay null, in which case OK just
     * closes the dialog.
     */
    public static class Builder {
        private Context context;
        private OnTimeSlotSelectedListener listener;
        private long initialTime;

        public Builder(Context context) {
            this.context = context;
        }

        public TimeSlotPicker build() {
            return new TimeSlotPicker(this.context, this.initialTime, this.listener);
        }

        public Builder setInitialTime(long initialTime) {
            this.initialTime = initialTime;
            return this;
        }

        public Builder setListener(OnTimeSlotSelectedListener listener) {
            this.listener = listener;
            return this;
        }
    }

    /**
     * Receives the chosen slot's start and end millis, where the 23:00 slot ends at the next
     * midnight, plus the wheel indexes at the time of the OK tap.
     */
    public interface OnTimeSlotSelectedListener {
        void onSelected(long startMillis, long endMillis, int dayIndex, int hourIndex);
    }
}
