/*
 * Binds work items into rows showing a grade badge, the title, the stage, the dates and the
 * receiver. Each row also has three action buttons that change the item's stage through
 * WorkListPresenter or open the edit screen. The static tables map a stage number to its text, its
 * colour and its first-button label, and MyWorkInfoAdapter reuses the text and colour tables.
 * setPresenter must be called before any stage button is tapped, because the click handlers use
 * the presenter field and it starts null.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.utils.DateUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.List;

public class OtherWorkInfoAdapter extends RecyclerAdapter<WorkBean> {
    private Context context;
    /**
     * Null until setPresenter is called; it is read only inside the click handlers, at tap time.
     */
    private WorkListPresenter presenter;

    public OtherWorkInfoAdapter(Context context, List<WorkBean> data, int layoutId) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, final WorkBean item, int position) {
        if (item.getGrade() == 0) {
            holder.setBackgroundRes(R.id.item_other_rank, R.drawable.shape_green_on);
            holder.setText2(R.id.item_other_rank, "一般");
        } else {
            holder.setBackgroundRes(R.id.item_other_rank, R.drawable.shape_red_on);
            holder.setText2(R.id.item_other_rank, "重要");
        }
        holder.setText2(R.id.item_other_title, item.getTitle());
        holder.setText2(R.id.item_other_state, getStageText(item.getStage()));
        holder.setTextColor2(R.id.item_other_state, context.getResources().getColor(getStageColor(item.getStage())));
        holder.setText2(R.id.item_other_inputTime, "录入时间：" + DateUtils.formatTimestamp(item.getCreateDate()));
        holder.setText2(R.id.item_other_deadlineTime, "完成期限：" + DateUtils.formatTimestamp(item.getPlanDate()));
        holder.setText2(R.id.item_name, "接收人：" + item.getRecPmName());
        // Final so that the click handler below compares against the label chosen at bind time.
        final String buttonText = getButton1Text(item.getStage());
        if (buttonText.isEmpty()) {
            // INVISIBLE keeps the button's space in the row, so rows line up whether or not it
            // shows.
            holder.setVisibility2(R.id.other_but1, View.INVISIBLE);
        } else {
            holder.setVisibility2(R.id.other_but1, View.VISIBLE);
            holder.setText2(R.id.other_but1, buttonText);
        }
        // Listeners are set on every bind because holders are reused; otherwise a recycled row
        // would act on the item it showed before.
        holder.setOnClick(R.id.other_but1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "提醒" asks for stage -2; the only other label that is shown, "合格", asks for stage
                // 3. For stage 2 the button reads "合格", and a tap moves the item to 3.
                if (buttonText.equals("提醒")) {
                    presenter.updateWorkStage(item.getId(), -2);

                } else {
                    presenter.updateWorkStage(item.getId(), 3);
                }
            }
        });
        holder.setOnClick(R.id.other_but2, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteRequest request = Router.build("activity://RedactWorkInfoActivity");
                request.withObject("data", item);
                request.open();
            }
        });
        // Stage 4 offers "恢复", which sets stage 1; every other stage offers "暂停", which sets stage
        // 4.
        if (item.getStage() == 4) {
            holder.setText2(R.id.other_but3, "恢复");
            holder.setOnClick(R.id.other_but3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.updateWorkStage(item.getId(), 1);
                }
            });
        } else {
            holder.setText2(R.id.other_but3, "暂停");
            holder.setOnClick(R.id.other_but3, new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    presenter.updateWorkStage(item.getId(), 4);
                }
            });
        }
    }

    public void setPresenter(WorkListPresenter presenter) {
        this.presenter = presenter;

    }


    /**
     * 状态 -1红、0黄、2浅蓝、3绿、4深绿，其余为默认颜色。返回状态颜色
     */
    public static int getStageColor(int stage) {
        // Stage 1 has no case and keeps uinit_press, while stage 0 is yellow and stage 3 is green.
        int result = R.color.uinit_press;
        switch (stage) {
            case -1:
                result = R.color.red;
                break;
            case 0:
                result = R.color.yellow;
                break;
            case 2:
                result = R.color.blue_thin;
                break;
            case 3:
                result = R.color.green;
                break;
            case 4:
                result = R.color.green_deep;
                break;
        }
        return result;
    }

    /**
     * 按钮1文本：状态2为合格，-1、3、4不显示（空串），其余为提醒
     */
    public static String getButton1Text(int stage) {
        // Example: stages 0 and 1 keep "提醒", and stage 2 gives "合格". Stages -1, 3 and 4 give the
        // empty string, which convert treats as "hide the button".
        String result = "提醒";
        switch (stage) {
            case -1:
                result = "";
                break;
            case 2:
                result = "合格";
                break;
            case 3:
            case 4:
                result = "";
                break;
        }
        return result;
    }

    /**
     * 状态 -1驳回、1进行中、2验收中、3已完成、4暂停，其余为新建。返回状态文本
     */
    public static String getStageText(int stage) {
        // Stage 0, and any number outside -1 to 4, falls through to "新建".
        String result = "新建";
        switch (stage) {
            case -1:
                result = "驳回";
                break;
            case 1:
                result = "进行中";
                break;
            case 2:
                result = "验收中";
                break;
            case 3:
                result = "已完成";
                break;
            case 4:
                result = "暂停";
                break;
        }
        return result;
    }


}
