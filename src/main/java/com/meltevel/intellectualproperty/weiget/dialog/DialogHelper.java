/*
 * Static entry points that build and show modal dialogs: list pickers at the bottom, center or top
 * of the screen backed by a caller's adapter, a text input sheet on a plain AlertDialog, date,
 * time and number pickers, and a message box. The PickerItem-based ones follow one order: make a
 * LayoutDialogContent, configure a DialogBuilder with it, create the PickerItem, run a
 * ContentInitializer on that same holder, then show. Header buttons with ids ok and cancel reach a
 * DialogClickListener set on the builder. Results go back only through the listener arguments; no
 * state is kept between calls, and each call builds a new dialog.
 */
package com.meltevel.intellectualproperty.weiget.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.IdRes;
import androidx.core.content.ContextCompat;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.DatePickerUtils;
import com.meltevel.intellectualproperty.utils.KeyboardUtils;
import com.meltevel.intellectualproperty.utils.ScreenUtils;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.TimePickerUtils;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DateSelectListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DialogClickListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnDismissListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnTimeSelectedListener;
import com.meltevel.intellectualproperty.weiget.numberpicker.NumberPicker;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DialogHelper {
    /**
     * 底部框，自定义Adapter弹出显示
     *
     * @param context       上下文
     * @param title         标题
     * @param adapter       适配器
     * @param itemId        item的ID
     * @param itemSelected item被选择的监听
     */
    public static void showBottomAdapterDialog(Context context, String title, final BaseAdapter adapter,
                                               @IdRes final int itemId,
                                               final OnPickerItemSelectedListener itemSelected) {
        // The same holder goes to setContent and to initContent below, so the initializer works on
        // the views this dialog shows.
        DialogHolder holder = new LayoutDialogContent(R.layout.layout_dialog_bottom_adapter_content);
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(holder);
        builder.setHeader(R.layout.layout_dialog_bottom_adapter_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Only the header's cancel view is handled here; list item clicks go through
        // BottomItemClickListener instead.
        builder.setOnClickListener(new DialogClickListener() {
            @Override
            public void onClick(final PickerItem dialog, View v) {
                if (v.getId() == R.id.cancel) {
                    dialog.dismiss();
                }
            }
        });
        // The dialog is created before the initializer, because the item click listener stored in
        // it has to dismiss this dialog.
        final PickerItem dialog = builder.create();
        final BottomAdapterInit init = new BottomAdapterInit(context, adapter, itemId, itemSelected, dialog);
        init.initContent(holder);
        // The header layout must contain a TextView with id title.
        TextView tvTitle = holder.getHeaderView().findViewById(R.id.title);
        tvTitle.setText(title);
        dialog.show();
    }

    /**
     * 弹出框，获取输入内容
     *
     * @param activity 当前Activity
     * @param callback 选择后回调
     */
    public static void showInputDialog(final Activity activity
            , final InputCallback callback) {
        // Uses a fixed hint and turns the empty-input check on.
        showInputDialogWithHint(activity, "输入内容", true, callback);
    }

    /**
     * 弹出框，获取输入内容
     *
     * @param activity 当前Activity
     * @param hint     提示信息
     * @param callback 选择后回调
     */
    public static void showInputDialogWithHint(final Activity activity
            , final String hint, final boolean checkEmpty, final InputCallback callback) {
        AlertDialog.Builder adb = new AlertDialog.Builder(activity);
        // show() runs before the window setup below, so the view set on the window replaces the
        // content AlertDialog installs when first shown.
        final AlertDialog dialog = adb.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View v = View.inflate(activity, R.layout.dialog_up_writedown, null);
        final EditText editText = v.findViewById(R.id.et_input);
        editText.setHint(hint);
        final TextView okTextView = v.findViewById(R.id.ok_tv);
        // With the check on, the OK view keeps its layout text until the first edit; after that,
        // text that trims to empty, such as three spaces, shows cancel in red, and anything else
        // shows ok in blue.
        if (checkEmpty) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        okTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorRedBg));
                        okTextView.setText(R.string.cancel);
                    } else {
                        okTextView.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                        okTextView.setText(R.string.ok);
                    }
                }
            });
        } else {
            // Without the check the view is set to ok once and never changes.
            okTextView.setTextColor(ContextCompat.getColor(activity, R.color.blue));
            okTextView.setText(R.string.ok);
        }
        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before the text is read and the dialog is dismissed.
                KeyboardUtils.hideKeyboard(editText);
                final String input = editText.getText().toString();
                // Like the watcher, this test trims, so input made only of spaces goes
                // to onCancel.
                if (checkEmpty) {
                    if (TextUtils.isEmpty(input.trim())) {
                        callback.onCancel();
                    } else {
                        callback.onInput(input);
                    }
                } else {
                    // With the check off even an empty string reaches onInput.
                    callback.onInput(input);
                }
                // This dismissal also fires the dismiss listener set below, so onCancel follows
                // whichever callback ran above.
                dialog.dismiss();
            }
        });
        // 允许弹窗中的输入框获取焦点并弹出软键盘
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard stays hidden when the window opens; the delayed task below opens it, and
        // ADJUST_PAN shifts the window rather than resizing it.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setContentView(v);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The sheet is full width, as tall as its content, and anchored at the bottom with the
        // AnimBottom style.
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);

        // new Handler() binds to the calling thread's looper, so this method must run on a thread
        // that has one, normally the main thread; the 200 ms delay runs after the window setup
        // above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showKeyboard(editText);
            }
        }, 200);

        // Every dismissal calls onCancel: after OK, after the back key, or from code; touches
        // outside cannot close it because that was turned off above.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                callback.onCancel();
            }
        });
    }

    /**
     * Receives the result of the input dialog; onCancel can arrive after onInput for the same
     * dialog.
     */
    public interface InputCallback {
        void onCancel();

        void onInput(String input);
    }

    /**
     * 弹出框，自定义Adapter弹出显示
     *
     * @param context       上下文
     * @param title         标题
     * @param adapter       适配器
     * @param itemId        item的ID
     * @param itemSelected item被选择的监听
     */
    public static void showCenterAdapterDialog(Context context, String title, final BaseAdapter adapter,
                                               @IdRes final int itemId,
                                               final OnPickerItemSelectedListener itemSelected) {
        // Same steps as the bottom dialog, but centered, with no header click listener, so it
        // closes only by cancel or by an item click.
        DialogHolder holder = new LayoutDialogContent(R.layout.layout_dialog_center_item_content);
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(holder);
        builder.setHeader(R.layout.layout_dialog_center_item_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.CENTER);
        builder.setExpanded(false);
        // Width is 70 percent of the screen width, truncated to int; for a 1080 px screen that is
        // 756 px.
        builder.setContentWidth((int) (0.7 * ScreenUtils.getScreenWidth(context)));
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final PickerItem dialog = builder.create();
        // Created after the dialog so that item clicks can dismiss it.
        final CenterItemInit init = new CenterItemInit(context, adapter, itemId, itemSelected, dialog);
        init.initContent(holder);
        TextView tvTitle = holder.getHeaderView().findViewById(R.id.title);
        tvTitle.setText(title);
        dialog.show();
    }

    /**
     * 弹出框，自定义Adapter弹出显示
     *
     * @param context       上下文
     * @param title         标题
     * @param items         选择内容
     * @param itemSelected  item被选择的监听
     */
    public static void showCenterChooseDialog(Context context, String title, List<String> items,
                                               final OnPickerItemSelectedListener itemSelected) {
        // Each row uses item_choose, and only clicks on its container view count as a selection;
        // the index passed back is the row position in items.
        ChooseAdapter adapter = new ChooseAdapter(context, items, R.layout.item_choose);
        showCenterAdapterDialog(context, title, adapter, R.id.container, itemSelected);
    }

    public static void showDatePicker(Context context, Date dateInit, final DateSelectListener selectListener) {
        // Month and year only, with no upper limit on the date.
        showDatePickerDialog(context, dateInit, false, null, selectListener);
    }

    public static void showFullDatePicker(Context context, Date dateInit, final DateSelectListener selectListener) {
        // Full date with day, with no upper limit.
        showDatePickerDialog(context, dateInit, true, null, selectListener);
    }

    /**
     * dateInit may be null, which starts the picker on today; dateMax, when given, caps the
     * selectable date.
     */
    public static void showDatePickerDialog(Context context, final Date dateInit, final boolean full, final Date dateMax, final DateSelectListener selectListener) {
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_dialog_date_picker_content);
        ContentInitializer initializer = new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                // Starts from the current instant so a null dateInit falls back to today.
                Calendar c = Calendar.getInstance();
                if (dateInit != null) {
                    c.setTime(dateInit);
                }
                DatePicker datePicker = holder.getContentView().findViewById(R.id.datePicker);
                // When full is false, DatePickerUtils.hideDayPicker is applied to the picker.
                if (!full) {
                    DatePickerUtils.hideDayPicker(datePicker);
                }
                if (dateMax != null) {
                    // The max date is set before init so the starting date is checked against it.
                    datePicker.setMaxDate(dateMax.getTime());
                }
                // Calendar and DatePicker both count months from 0, January being 0, so the month
                // passes through unchanged; the change listener is empty because the value is read
                // only when OK is pressed.
                datePicker.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            }
                        });
            }
        };
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(content);
        builder.setHeader(R.layout.layout_sheet_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setOnClickListener(new DialogClickListener() {
            @Override
            public void onClick(final PickerItem dialog, View v) {
                int i = v.getId();
                // OK builds the result from the picker; with the day column hidden the day still
                // comes from the picker, which starts at the initial date's day.
                if (i == R.id.ok) {
                    if (selectListener == null) return;
                    DatePicker datePicker = dialog.getContentView().findViewById(R.id.datePicker);
                    Calendar c = Calendar.getInstance();
                    // c starts as the current instant; the date fields and hour, minute, second
                    // and millisecond are overwritten.
                    c.set(Calendar.YEAR, datePicker.getYear());
                    c.set(Calendar.MONTH, datePicker.getMonth());
                    c.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
                    // The result is midnight in the default time zone on the picked day.
                    c.set(Calendar.HOUR_OF_DAY, 0);
                    c.set(Calendar.MINUTE, 0);
                    c.set(Calendar.SECOND, 0);
                    c.set(Calendar.MILLISECOND, 0);
                    selectListener.onDateSelected(c.getTime());
                    dialog.dismiss();
                } else if (i == R.id.cancel) {
                    dialog.dismiss();
                }
            }
        });
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final PickerItem dialog = builder.create();
        // Runs after create on the holder passed to setContent, so it finds the picker that this
        // dialog shows.
        initializer.initContent(content);
        dialog.show();
    }


    /**
     * 显示消息提示框
     *
     * @param context 上下文
     * @param title   标题
     * @param message 内容
     */
    public static void showMessageDialog(Context context, String title, String message) {
        // One button that only dismisses; nothing is reported back.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 显示数值型选择器
     *
     * @param context       上下文
     * @param items         显示内容
     * @param selectedIndex 默认选中index
     * @param itemSelected  item被选择的监听
     */
    public static void showNumberPickerDialog(Context context, List<String> items, final int selectedIndex, final OnItemClickListener itemSelected) {
        // items is read inside both anonymous classes, so it must not be reassigned in this
        // method.
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_sheet);
        ContentInitializer initializer = new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                NumberPicker mPicker = holder.getContentView().findViewById(R.id.numberPicker);
                // A null or empty list leaves the picker invisible but still taking space, and OK
                // then closes without a callback.
                if (items != null && items.size() > 0) {
                    mPicker.setVisibility(View.VISIBLE);
                    mPicker.setMinValue(0);
                    // Values are indexes into items; with three items the range is 0 to 2 and each
                    // index shows its string.
                    mPicker.setMaxValue(items.size() - 1);
                    mPicker.setDisplayedValues(items.toArray(new String[0]));
                    // selectedIndex is expected to lie between 0 and items.size() - 1.
                    mPicker.setValue(selectedIndex);
                    // Turning wrap off stops the wheel from going from the last item back to the
                    // first.
                    mPicker.setWrapSelectorWheel(false);
                } else {
                    mPicker.setVisibility(View.INVISIBLE);
                }
            }
        };
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(content);
        builder.setHeader(R.layout.layout_sheet_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setOnClickListener(new DialogClickListener() {
            @Override
            public void onClick(final PickerItem dialog, View v) {
                int i = v.getId();
                if (i == R.id.ok) {
                    if (items != null && items.size() > 0) {
                        NumberPicker mPicker = dialog.getContentView().findViewById(R.id.numberPicker);
                        if (itemSelected != null) {
                            // The value passed back is the index of the chosen string in items,
                            // not the string itself.
                            itemSelected.onItemClick(dialog, v, mPicker.getValue());
                        }
                    }
                    dialog.dismiss();
                } else if (i == R.id.cancel) {
                    dialog.dismiss();
                }
            }
        });
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final PickerItem dialog = builder.create();
        initializer.initContent(content);
        dialog.show();
    }

    public static void showTimePickerDialog(Context context, final String time, final OnTimeSelectedListener selectListener) {
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_dialog_time_picker_content);
        ContentInitializer initializer = new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                TimePicker timePicker = holder.getContentView().findViewById(R.id.timePicker);
                // The time string is passed unchanged to TimePickerUtils.setTime, which decides
                // how it is read.
                TimePickerUtils.setTime(timePicker, time);
            }
        };
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(content);
        builder.setHeader(R.layout.layout_sheet_header);
        builder.setCancelable(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setOnClickListener(new DialogClickListener() {
            @Override
            public void onClick(final PickerItem dialog, View v) {
                int i = v.getId();
                if (i == R.id.ok) {
                    if (selectListener == null) return;
                    TimePicker timePicker = dialog.getContentView().findViewById(R.id.timePicker);
                    // The result string comes from TimePickerUtils.getTime, read only at the
                    // moment OK is pressed.
                    selectListener.onTimeSelected(TimePickerUtils.getTime(timePicker));
                    dialog.dismiss();
                } else if (i == R.id.cancel) {
                    dialog.dismiss();
                }
            }
        });
        builder.setExpanded(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        final PickerItem dialog = builder.create();
        initializer.initContent(content);
        dialog.show();
    }

    public static void showTopItemDialog(Context context, final BaseAdapter adapter,
                                         @IdRes final int itemId,
                                         final OnPickerItemSelectedListener itemSelected,
                                         OnDismissListener dismissListener) {
        // This layout has no header, so there is no title or ok and cancel button here; the dialog
        // closes by an item click or by cancel.
        LayoutDialogContent holder = new LayoutDialogContent(R.layout.layout_dialog_top_item_content);
        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(holder);
        builder.setCancelable(true);
        builder.setGravity(Gravity.TOP);
        // Fades in and out instead of using the builder's default animations.
        builder.setInAnimation(R.anim.fade_in);
        builder.setOutAnimation(R.anim.fade_out);
        builder.setExpanded(false);
        // 显示在标题栏下方
        builder.setMargin(0, (int) context.getResources().getDimension(R.dimen.title_bar_height) + StatusBarUtils.getStatusBarHeight(context), 0, 0);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Passed through to the builder, so the caller learns of every dismissal, including the
        // one after an item click.
        builder.setOnDismissListener(dismissListener);
        final PickerItem dialog = builder.create();
        // Created after the dialog because item clicks dismiss it.
        final TopItemInit init = new TopItemInit(context, adapter, itemId, itemSelected, dialog);
        init.initContent(holder);
        dialog.show();
    }
}
