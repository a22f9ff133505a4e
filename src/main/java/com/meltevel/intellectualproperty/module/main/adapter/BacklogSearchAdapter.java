/*
 * Adapts a flat list of BacklogSearchItem into a mixed list. Each item's own getItemType chooses
 * both its layout, through the delegate, and its branch in convert. The bind helpers fill a row
 * from the wrapped record and register clickable child ids. Taps on those ids go to the adapter's
 * child click listener, so the owning screen does the actual work. The divider type has a layout
 * but no branch, so it is shown as inflated.
 */
package com.meltevel.intellectualproperty.module.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogSearchItem;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.util.List;

/**
 * The combined backlog search result: per backlog type a header, its rows, a "查看更多" footer
 * (opens that type's own page) and a divider. Rows use the layouts of each type's own list.
 */
public class BacklogSearchAdapter extends BaseQuickAdapter<BacklogSearchItem, BaseViewHolder> {

    public BacklogSearchAdapter(@Nullable List<BacklogSearchItem> data) {
        super(data);
        // The type is read from the item itself, so the same constant picks the layout here and
        // the branch in convert.
        MultiTypeDelegate<BacklogSearchItem> delegate = new MultiTypeDelegate<BacklogSearchItem>() {
            @Override
            protected int getItemType(BacklogSearchItem item) {
                return item.getItemType();
            }
        };
        // A new backlog type needs both a registration here and a case in convert. With only the
        // registration, its rows would appear with their layout but no data.
        delegate.registerItemType(BacklogSearchItem.TYPE_HEADER, R.layout.backlog_item_search_header)
                .registerItemType(BacklogSearchItem.TYPE_FOOTER, R.layout.backlog_item_search_footer)
                .registerItemType(BacklogSearchItem.TYPE_DIVIDER, R.layout.backlog_item_search_divider)
                .registerItemType(BacklogSearchItem.TYPE_WORK_ORDER, R.layout.workorder_item_list)
                .registerItemType(BacklogSearchItem.TYPE_ARTICLE, R.layout.article_item_list)
                .registerItemType(BacklogSearchItem.TYPE_MEMBER_REG, R.layout.memberreg_item_list)
                .registerItemType(BacklogSearchItem.TYPE_PATROL_TASK, R.layout.backlog_item_search_patrol)
                .registerItemType(BacklogSearchItem.TYPE_VISITOR_RESERVATION, R.layout.visitor_item_reservation_list);
        // The delegate must be set before rows are created, so it is installed in the constructor.
        setMultiTypeDelegate(delegate);
    }

    @Override
    protected void convert(BaseViewHolder holder, BacklogSearchItem item) {
        // TYPE_DIVIDER has no case: its layout needs no data or clicks.
        switch (item.getItemType()) {
            case BacklogSearchItem.TYPE_HEADER:
                holder.setText(R.id.tvTitle, item.getTitle());
                break;
            case BacklogSearchItem.TYPE_FOOTER:
                holder.setText(R.id.tvTitle, item.getTitle());
                // The footer reports a child click on llContainer. The listener can use the
                // clicked position to tell which type's 查看更多 was tapped.
                holder.addOnClickListener(R.id.llContainer);
                break;
            case BacklogSearchItem.TYPE_WORK_ORDER:
                bindJob(holder, item.getJob());
                break;
            case BacklogSearchItem.TYPE_ARTICLE:
                bindArticle(holder, item.getArticle());
                break;
            case BacklogSearchItem.TYPE_MEMBER_REG:
                bindMemberApply(holder, item.getMemberApply());
                break;
            case BacklogSearchItem.TYPE_PATROL_TASK:
                bindPatrolTask(holder, item.getPatrolTask());
                break;
            case BacklogSearchItem.TYPE_VISITOR_RESERVATION:
                bindVisitorReservation(holder, item.getVisitorReservation());
                break;
        }
    }

    private void bindJob(BaseViewHolder holder, JobBean job) {
        holder.setText(R.id.tvTitle, job.getBusiName());
        // The holder's setGone(id, visible) shows the view when the flag is true and removes it
        // otherwise, so tvContent appears only when the job has content.
        holder.setGone(R.id.tvContent, !StringUtils.isEmpty(job.getContent()));
        holder.setText(R.id.tvContent, job.getContent());
        holder.setText(R.id.tvName, job.getSubmitName());
        // An empty or null address shows 暂无详细地址信息 instead of a blank line.
        holder.setText(R.id.tvHouseName, StringUtils.isEmpty(job.getAddr()) ? "暂无详细地址信息" : job.getAddr());
        holder.setText(R.id.tvPunitName, job.getUnitName());
        holder.setText(R.id.tvState, job.getCurrentState());
        // setVisible uses INVISIBLE, not GONE, so a row without a mobile keeps the call button's
        // space and the row keeps its shape.
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(job.getSubmitMobile()));
        // Both the call button and the whole row report clicks, and the listener tells them apart
        // by view id.
        holder.addOnClickListener(R.id.btnCall, R.id.llContainer);
    }

    private void bindArticle(BaseViewHolder holder, Article article) {
        holder.setText(R.id.tvTitle, article.getRegName());
        holder.setText(R.id.tvPunitName, article.getUnitName());
        holder.setText(R.id.tvHouseName, article.getBurName());
        // The prefix is joined to TimeUtils' formatting of the handling date, giving 搬运时间：
        // followed by the formatted time.
        holder.setText(R.id.tvTime, "搬运时间：" + TimeUtils.formatTime(article.getHandlingDate()));
        holder.setText(R.id.tvType, article.getPtypeStr());
        holder.setText(R.id.tvState, article.getCheckResultStr());
        // Unlike the other rows, btnCall is registered here without hiding it for a missing
        // number.
        holder.addOnClickListener(R.id.btnCall, R.id.llContainer);
    }

    private void bindMemberApply(BaseViewHolder holder, MemberApplyBean apply) {
        holder.setText(R.id.tvTitle, apply.getName());
        holder.setText(R.id.tvType, apply.getTypeStr());
        // Unit, building and room names are joined with no separator. A null part would appear as
        // the text "null".
        holder.setText(R.id.tvPunitName, apply.getUnitName() + apply.getBuName() + apply.getBurName());
        holder.setText(R.id.tvTime, "申请时间：" + TimeUtils.formatTime(apply.getCreateDate()));
        holder.setText(R.id.tvState, apply.getStatusStr());
        // Accept and refuse are shown only while status is 0. Every other status hides them.
        holder.setGone(R.id.llOperation, apply.getStatus() == 0);
        // The remark block is always hidden in search results.
        holder.setGone(R.id.llRemark, false);
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(apply.getMobile()));
        // Accept and refuse are registered even when hidden. A hidden view cannot be tapped, so
        // they fire only for status 0.
        holder.addOnClickListener(R.id.llContainer, R.id.btnCall, R.id.btnAccept, R.id.btnRefuse);
    }

    /**
     * State 1 (not started) offers start, 2 (running) offers finish; both may be closed, deleted or
     * handed to another leader.
     */
    private void bindPatrolTask(BaseViewHolder holder, PatrolMgTask task) {
        // The state chooses the label, whether the operation row shows, and the operation button's
        // text.
        holder.setText(R.id.tvTitle, task.getPlanName());
        // A null leader name gives "领班：" rather than "领班：null". The same applies to the plan time
        // on the next line.
        holder.setText(R.id.tvHeadName, "领班：" + (task.getHeadName() == null ? "" : task.getHeadName()));
        holder.setText(R.id.tvTime, "计划时间：" + (task.getPlanTimeStr() == null ? "" : task.getPlanTimeStr()));
        // Any state other than 1 or 2, such as 0 or 3, is labelled 已结束.
        holder.setText(R.id.tvState, task.getState() == 1 ? "待开始" : task.getState() == 2 ? "进行中" : "已结束");
        // The operation row shows only for states 1 and 2, so the 完成 text is seen only for state
        // 2.
        holder.setGone(R.id.llOperation, task.getState() == 1 || task.getState() == 2);
        // State 1 reads 开始. Any other state reads 完成, but the row is visible only for state 2.
        holder.setText(R.id.btnTaskOperation, task.getState() == 1 ? "开始" : "完成");
        holder.addOnClickListener(R.id.llContainer, R.id.btnTaskOperation, R.id.btnTaskDelete,
                R.id.btnTaskClose, R.id.btnModifyTaskHead);
    }

    /**
     * The operation row and face-image button depend on the reservation's state and photo.
     */
    private void bindVisitorReservation(BaseViewHolder holder, VisitorReservation reservation) {
        holder.setText(R.id.tvTitle, reservation.getName());
        // The people count is joined with 人, so 3 shows as "3人".
        holder.setText(R.id.tvPersonCount, reservation.getPeopleNum() + "人");
        // A null or empty unit name shows as blank rather than "null".
        holder.setText(R.id.tvPunitName, StringUtils.isEmpty(reservation.getUnitName()) ? "" : reservation.getUnitName());
        holder.setText(R.id.tvTime, "申请时间：" + TimeUtils.formatTime(reservation.getCreateDate()));
        holder.setText(R.id.tvState, reservation.getStateStr());
        // Accept and refuse appear only while state is 0.
        holder.setGone(R.id.llOperation, reservation.getState() == 0);
        // The select-image button shows only when a face image is already present, and is removed
        // when faceImg is empty.
        holder.setGone(R.id.btnSelectImage, !StringUtils.isEmpty(reservation.getFaceImg()));
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(reservation.getMobile()));
        holder.addOnClickListener(R.id.llContainer, R.id.btnSelectImage, R.id.btnAccept, R.id.btnRefuse, R.id.btnCall);
    }
}
