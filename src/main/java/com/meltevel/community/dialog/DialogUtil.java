/*
 * Static helpers that build and show bottom-anchored dialogs and date-time pickers. The bottom
 * dialogs share one sequence: a ViewDialogHolder wraps the content layout, and a DialogBuilder
 * from Dialog2.newDialog sets the header or footer, gravity, height and a click listener. create()
 * then makes the Dialog2, an OnReadyListener is called by hand on the holder to wire its views,
 * and show() runs last. The pickers instead configure a TimePickerDialog.Builder and show the
 * built fragment through a FragmentManager. Item and button callbacks receive the Dialog2, and
 * each selection dismisses it after its callback returns.
 */
package com.meltevel.community.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.R;
import com.meltevel.community.common.dialog.adapter.BottomItemAdapter;
import com.meltevel.community.common.dialog.edit.BottomEditDialogFragment;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.community.common.weiget.date.TimePickerDialog;
import com.meltevel.community.common.weiget.date.data.Type;
import com.meltevel.community.common.weiget.date.listener.TimeSetCallback;
import com.meltevel.community.common.weiget.numberpicker.NumberPicker;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnChildLongClickListener;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.ui.listener.OnDialogCancelListener;
import com.meltevel.community.ui.listener.OnItemClickListener;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.ui.listener.OnResultListener;
import com.meltevel.community.ui.listener.OnViewClickListener;
import com.meltevel.community.core.dialog.model.ItemModel;

import java.util.Date;
import java.util.List;

/**
 * 对话框工具类
 */
public class DialogUtil
{
    /**
     * 底部显示列表
     */
    public static void showBottomAdapterDialog(final Context context,
            String title, final BaseQuickAdapter adapter, final int viewId, final OnItemClickListener itemListener)
    {
        // The caller owns adapter and its data; this method only attaches it and replaces its
        // item-child click listener.
        final DialogHolder contentHolder = new ViewDialogHolder(R.layout.dialog_bottom_adapter_content);
        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(contentHolder);
        builder.setHeader(R.layout.dialog_bottom_adapter_header);
        builder.setExpanded(true);
        builder.setGravity(Gravity.BOTTOM);
        // Not cancelable, so closing goes through the cancel view or an item click on viewId.
        builder.setCancelable(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(Dialog2 dialog, View view)
            {
                // Cancel only dismisses; this dialog has no cancel callback.
                if (view.getId() == R.id.cancel)
                {
                    dialog.dismiss();
                }
            }
        });

        final Dialog2 dialog = builder.create();
        // The listener is not registered with the builder; it is called once, right after create()
        // and before show(), so the list is wired before the dialog appears.
        new OnReadyListener()
        {
            @Override
            public void onReady(DialogHolder dialogHolder)
            {
                RecyclerView recyclerView = dialogHolder.getView().findViewById(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL,
                        R.drawable.divider));
                recyclerView.setAdapter(adapter);
                // 列表点击事件
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
                {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
                    {
                        // 按钮点击校验
                        int id = view.getId();
                        // Only child views the adapter registers for clicks reach this listener,
                        // and the id check narrows them to viewId.
                        if (id == viewId)
                        {
                            if (null != itemListener)
                            {
                                // The adapter position is passed for both index arguments of
                                // onItemClick.
                                itemListener.onItemClick(dialog, position, view, position);
                            }
                            // Dismissed after the listener returns, so the listener still sees an
                            // open dialog; a null listener still dismisses.
                            dialog.dismiss();
                        }
                    }
                });
            }
        }.onReady(contentHolder);

        // The title view is looked up in the holder's header after create(), so the text is set
        // before show().
        TextView titleView = contentHolder.getHeader().findViewById(R.id.title);
        titleView.setText(title);

        dialog.show();
    }

    /**
     * 底部编辑对话框
     */
    public static void showBottomEditDialog(FragmentManager fragmentManager, boolean required, String hint,
            OnResultListener resultListener)
    {
        // required and hint go to the fragment, resultListener receives its result, and the fixed
        // tag names the fragment in fragmentManager.
        BottomEditDialogFragment dialogFragment = BottomEditDialogFragment.newInstance(required, hint);
        dialogFragment.setCallback(resultListener);
        dialogFragment.show(fragmentManager, "BottomEditDialogFragment");
    }

    /**
     * 底部列表对话框
     */
    public static void showBottomItemDialog(final Context context, final List<ItemModel> items, final OnItemClickListener
            itemListener, final OnDialogCancelListener cancelListener)
    {
        // Same flow as showBottomAdapterDialog, except that the list adapter is a new
        // BottomItemAdapter over items, the cancel button sits in a footer, and there is no title.
        final ViewDialogHolder contentHolder = new ViewDialogHolder(R.layout.dialog_bottom_item_content);
        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(contentHolder);
        builder.setFooter(R.layout.dialog_bottom_item_bottom);
        builder.setExpanded(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setCancelable(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(Dialog2 dialog, View view)
            {
                if (view.getId() == R.id.cancel)
                {
                    // Dismisses first, then reports the cancel; cancelListener may be null.
                    dialog.dismiss();
                    if (null != cancelListener)
                    {
                        cancelListener.onCancel(dialog);
                    }
                }
            }
        });
        // The same cancelListener also goes to the builder's cancel hook.
        builder.setOnCancelListener(cancelListener);

        final Dialog2 dialog = builder.create();
        new OnReadyListener()
        {
            @Override
            public void onReady(DialogHolder dialogHolder)
            {
                RecyclerView recyclerView = dialogHolder.getView().findViewById(R.id.recyclerView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.addItemDecoration(new RecyclerViewDivider(context, LinearLayoutManager.VERTICAL,
                        R.drawable.divider));
                BaseQuickAdapter<ItemModel, BaseViewHolder> adapter = new BottomItemAdapter(items);
                recyclerView.setAdapter(adapter);
                // 列表点击事件
                adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
                {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
                    {
                        // 按钮点击校验
                        int id = view.getId();
                        // Only clicks on a row's container view count as a choice; other child
                        // views are ignored.
                        if (id == R.id.container)
                        {
                            if (null != itemListener)
                            {
                                itemListener.onItemClick(dialog, position, view, position);
                            }
                            dialog.dismiss();
                        }
                    }
                });
            }
        }.onReady(contentHolder);

        dialog.show();
    }

    /**
     * 显示日期选择器
     */
    public static void showDatePicker(Context context, FragmentManager fragmentManager, Date initDate, Date disabledFutureDate,
                                      OnDateSetListener listener)
    {
        // Passes withDay false and no minimum, so showDateTimePicker uses Type.YEAR_MONTH with
        // only a maximum, and that maximum applies only when disabledFutureDate is non-null.
        showDateTimePicker(context, fragmentManager, initDate, false, null, disabledFutureDate, listener);
    }

    /**
     * 年月（日）选择器
     *
     * @param initDate    初始值
     * @param withDay     是否选择天
     * @param disabledPastDate    	能选最小值
     * @param disabledFutureDate    能选最大值
     * @param listener    回调
     */
    public static void showDateTimePicker(Context context, FragmentManager fragmentManager, Date initDate,
                                          boolean withDay, Date disabledPastDate, Date disabledFutureDate,
                                          final OnDateSetListener listener)
    {
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
        builder.setCallback(new TimeSetCallback()
        {
            @Override
            public void onTimeSet(TimePickerDialog timePickerView, long millseconds)
            {
                // The chosen time arrives as epoch milliseconds and is wrapped in a Date; listener
                // is not null-checked.
                listener.onDateSet(new Date(millseconds));
            }
        });
        // Labels are set for all five wheels; the type chosen below decides which wheels appear.
        builder.setYearText("年");
        builder.setMonthText("月");
        builder.setDayText("日");
        builder.setHourText("时");
        builder.setMinuteText("分");
        builder.setCyclic(false);
        // initDate must be non-null; its epoch milliseconds set the starting position.
        builder.setCurrentMillis(initDate.getTime());
        builder.setWheelTextNormalColor(context.getResources().getColor(R.color.label_selector_blue_normal));
        builder.setWheelTextSelectedColor(context.getResources().getColor(R.color.label_selector_blue_pressd));
        // Each bound is applied only when given, so null leaves that side open.
        if (null != disabledPastDate)
        {
            builder.setMinMillis(disabledPastDate.getTime());
        }
        if (null != disabledFutureDate)
        {
            builder.setMaxMillis(disabledFutureDate.getTime());
        }
        // withDay true gives year, month and day wheels; false gives only year and month.
        if (withDay)
        {
            builder.setType(Type.YEAR_MONTH_DAY);
        }
        else
        {
            builder.setType(Type.YEAR_MONTH);
        }

        // The fixed tag names the fragment in fragmentManager.
        builder.build().show(fragmentManager, "TimePickerDialog");
    }

    /**
     * 日期时间选择器
     */
    public static void showDateRangePicker(Context context, FragmentManager fragmentManager, Date initDate, Date disabledPastDate,
                                           Date disabledFutureDate, final OnDateSetListener listener)
    {
        // Same setup as showDateTimePicker but with Type.ALL instead of a year-month type;
        // initDate and listener must be non-null, and null bounds stay open.
        TimePickerDialog.Builder builder = new TimePickerDialog.Builder();
        builder.setCallback(new TimeSetCallback()
        {
            @Override
            public void onTimeSet(TimePickerDialog timePickerView, long millseconds)
            {
                listener.onDateSet(new Date(millseconds));
            }
        });
        builder.setYearText("年");
        builder.setMonthText("月");
        builder.setDayText("日");
        builder.setHourText("时");
        builder.setMinuteText("分");
        builder.setCyclic(false);
        builder.setType(Type.ALL);
        builder.setCurrentMillis(initDate.getTime());
        builder.setWheelTextNormalColor(context.getResources().getColor(R.color.label_selector_blue_normal));
        builder.setWheelTextSelectedColor(context.getResources().getColor(R.color.label_selector_blue_pressd));
        if (null != disabledPastDate)
        {
            builder.setMinMillis(disabledPastDate.getTime());
        }
        if (null != disabledFutureDate)
        {
            builder.setMaxMillis(disabledFutureDate.getTime());
        }
        builder.build().show(fragmentManager, "TimePickerDialog");
    }

    /**
     * 底部滚轮选择对话框
     *
     * @param items    显示内容
     * @param selectedIndex   选中
     * @param callback 回调事件
     */
    public static void showNumberPickerSheet(Context context, final List<String> items, final int selectedIndex, final
    OnChildLongClickListener callback)
    {
        // items fills the wheel as display text, and selectedIndex must lie from 0 to items.size()
        // - 1: with three items the range is 0 to 2, and selectedIndex 1 starts on the second
        // item.
        final ViewDialogHolder contentHolder = new ViewDialogHolder(R.layout.dialog_sheet);
        OnReadyListener readyListener = new OnReadyListener()
        {
            @Override
            public void onReady(DialogHolder dialogHolder)
            {
                NumberPicker numberPicker = dialogHolder.getView().findViewById(R.id.numberPicker);
                // A null or empty list hides the wheel with INVISIBLE, which keeps its space, and
                // leaves its range unset.
                if (null != items && items.size() > 0)
                {
                    numberPicker.setVisibility(View.VISIBLE);
                    numberPicker.setMinValue(0);
                    numberPicker.setMaxValue(items.size() - 1);
                    numberPicker.setDisplayedValues(items.toArray(new String[0]));
                    numberPicker.setValue(selectedIndex);
                    // Wrapping is off, so scrolling stops at the first and last item.
                    numberPicker.setWrapSelectorWheel(false);
                }
                else
                {
                    numberPicker.setVisibility(View.INVISIBLE);
                }
            }
        };
        DialogBuilder builder = Dialog2.newDialog(context);
        builder.setContentHolder(contentHolder);
        builder.setHeader(R.layout.dialog_sheet_header);
        builder.setExpanded(true);
        builder.setGravity(Gravity.BOTTOM);
        builder.setOnClickListener(new OnViewClickListener()
        {
            @Override
            public void onViewClick(Dialog2 dialog, View view)
            {
                int id = view.getId();
                // OK reads the wheel's value at click time from the dialog's holder view and hands
                // it to callback as the third argument; with no items the callback is skipped, but
                // the dialog still closes.
                if (id == R.id.ok)
                {
                    if (null != items && items.size() > 0)
                    {
                        NumberPicker numberPicker = dialog.getHolderView().findViewById(R.id.numberPicker);
                        if (null != callback)
                        {
                            callback.onChildLongClick(dialog, view, numberPicker.getValue());
                        }
                    }
                    dialog.dismiss();
                }
                else if (id == R.id.cancel)
                {
                    dialog.dismiss();
                }
            }
        });
        // Not cancelable, so the ok or cancel button closes it.
        builder.setCancelable(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        Dialog2 dialog = builder.create();
        // Called by hand after create() and before show(), as in the other bottom dialogs.
        readyListener.onReady(contentHolder);
        dialog.show();
    }
}
