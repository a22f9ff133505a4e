/*
 * Full-screen picker for a date and 24-hour time that returns the choice as a "yyyy-MM-dd HH:mm"
 * string. initView injects the xUtils-annotated widgets and hides base_relative; initData uses
 * those fields to attach the button handlers, set up the pickers and record the incoming "date"
 * extra. OK accepts only a time strictly after now and returns it with result code 88. Cancel and
 * back finish without calling setResult, and the other button simply finishes.
 */
package com.meltevel.intellectualproperty.module.job;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.BindView;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.weiget.UiUtils;

import com.lidroid.xutils.ViewUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DatePickActivity extends AppActivity{
    @ViewInject(R.id.date_picker)
    private DatePicker datePicker;
    @ViewInject(R.id.time_picker)
    private TimePicker timePicker;
    @ViewInject(R.id.repair_date_sel_ok)
    private Button okButton;
    @ViewInject(R.id.repair_date_sel_cancel)
    private Button cancelButton;
    @ViewInject(R.id.repair_date_other)
    private View otherButton;

    /**
     * Overwritten with the picker's formatted value each time OK is pressed.
     */
    private String selectedDate;
    private String originalDate;

    @BindView(R.id.base_relative)
    RelativeLayout base_relative;

    /**
     * For OK, a time that is not in the future returns early without finish(), so the screen stays
     * open after the message. A parse failure is only logged, and the screen then finishes with no
     * result set.
     */
    private void finishWithResult(boolean isOtherCliked) {
        Intent data = new Intent();
        if (isOtherCliked) {
            data.putExtra("date", originalDate);
        }else{
            selectedDate = formatSelectedDateTime();
            // This pattern matches the zero-padded output of formatSelectedDateTime, so parsing
            // succeeds for any value the pickers can produce.
            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date pickTime= null;
            try {
                pickTime = sdf.parse(selectedDate);
                if(!checkFutureTime(pickTime)){
                    return;
                }
                data.putExtra("date", selectedDate);
                setResult(88, data);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        finish();
    }

    /**
     * Only a strictly later time passes; an earlier time shows a message, and an exactly equal
     * time fails silently.
     */
    private boolean checkFutureTime(Date dateTime){
        Date curDateTime = new Date(System.currentTimeMillis());
        if(dateTime.getTime() > curDateTime.getTime()){
            System.out.println("选的时间大于现在的时间");
            return true;
        }else if(dateTime.getTime() < curDateTime.getTime()){
            UiUtils.showMessage(DatePickActivity.this, "上门时间必须大于当前时间");
            return false;
        }else{
            System.out.println("相等");
            return false;
        }
    }

    /**
     * Depth-first search that collects NumberPicker children and descends only into LinearLayout
     * children. The first nested LinearLayout yielding pickers is returned at once, dropping any
     * found at this level. A null group gives an empty list.
     */
    private List<NumberPicker> findNumberPickers(ViewGroup viewGroup) {
        List<NumberPicker> npList = new ArrayList<NumberPicker>();

        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof NumberPicker) {
                    npList.add((NumberPicker) child);
                } else if (child instanceof LinearLayout) {
                    List<NumberPicker> result = findNumberPickers((ViewGroup) child);
                    if (result.size() > 0) {
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    private String formatSelectedDateTime() {
        StringBuilder selectedDateTime = new StringBuilder();
        // getMonth is zero-based, hence the +1, and each part under 10 gets a leading "0". For
        // example, month index 2 becomes "03", and hour 9 with minute 5 becomes "09:05".
        selectedDateTime.append(datePicker.getYear()).append("-")
                .append(datePicker.getMonth() + 1 < 10 ? "0" + (datePicker.getMonth() + 1) : datePicker.getMonth() + 1)
                .append("-")
                .append(datePicker.getDayOfMonth() < 10 ? "0" + datePicker.getDayOfMonth() : datePicker.getDayOfMonth())
                .append(" ")
                .append(timePicker.getCurrentHour() < 10 ? "0" + timePicker.getCurrentHour() : timePicker.getCurrentHour())
                .append(":")
                .append(timePicker.getCurrentMinute() < 10 ? "0" + timePicker.getCurrentMinute() : timePicker.getCurrentMinute());
        return selectedDateTime.toString();
    }

    private void styleNumberPicker(NumberPicker numberPicker) {
        // Each spinner is fixed at 45dp wide with 5dp margins on both sides, converted to pixels
        // for this screen's density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                UiUtils.dip2px(this,45),
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(UiUtils.dip2px(this,5), 0, UiUtils.dip2px(this,5), 0);
        numberPicker.setLayoutParams(params);
    }

    private void styleNumberPickers(FrameLayout parentLayout) {
        List<NumberPicker> npList = findNumberPickers(parentLayout);
        for (NumberPicker np : npList) {
            styleNumberPicker(np);
        }
    }

    @Override
    public void initData() {
        okButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResult(false);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finishWithResult(true);
            }
        });

        otherButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Hiding the calendar view leaves only the spinner columns, which styleNumberPickers then
        // resizes.
        datePicker.setCalendarViewShown(false);
        timePicker.setIs24HourView(true);
        styleNumberPickers(datePicker);
        styleNumberPickers(timePicker);

        final String date = getIntent().getStringExtra("date");
        // A missing or empty extra leaves both values as "", so cancel passes back an empty
        // string.
        if (TextUtils.isEmpty(date)) {
            System.out.println("isempty");
            originalDate = selectedDate = "";
        }else {
            selectedDate = date;
            originalDate = date;
        }
    }

    @Override
    public void initView() {
        ViewUtils.inject(this);
        base_relative.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // finishWithResult(true) already calls finish(); super.onBackPressed() then runs the
        // default back handling on the finishing activity.
        finishWithResult(true);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_date_pick;
    }

    @Override
    public void initListener() {

    }
}
