/*
 * Binds each MemberApplyBean to one row of memberreg_item_list. A row shows the applicant name, an
 * optional type tag, a house line joined from getUnitName, getBuName and getBurName, the formatted
 * application time, and a state label coloured by status. It registers click listeners on the
 * container and on the accept, refuse and call buttons, and the list screen tells these apart by
 * view id.
 */
package com.meltevel.intellectualproperty.module.memberReg.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.util.List;

/**
 * Rows of member registration applications: applicant, house, member type, application time and
 * state; pending ones (status 0) show accept and refuse buttons.
 */
public class MemberRegListAdapter extends BaseQuickAdapter<MemberApplyBean, BaseViewHolder> {

    public MemberRegListAdapter(@Nullable List<MemberApplyBean> data) {
        super(R.layout.memberreg_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MemberApplyBean item) {
        holder.setText(R.id.tvTitle, item.getName());
        // setGone shows the view when the flag is true and removes it from layout when false, so
        // the type tag appears only when getTypeStr has text.
        holder.setGone(R.id.tvType, !StringUtils.isEmpty(item.getTypeStr()));
        holder.setText(R.id.tvType, item.getTypeStr());
        StringBuilder unitInfo = new StringBuilder();
        // Empty parts are skipped and the rest are joined with no separator; when all three are
        // empty the house line is blank.
        unitInfo.append(StringUtils.isEmpty(item.getUnitName()) ? "" : item.getUnitName())
                .append(StringUtils.isEmpty(item.getBuName()) ? "" : item.getBuName())
                .append(StringUtils.isEmpty(item.getBurName()) ? "" : item.getBurName());
        holder.setText(R.id.tvPunitName, unitInfo.toString());
        holder.setText(R.id.tvTime, "申请时间：" + TimeUtils.formatTime(item.getCreateDate()));
        holder.setText(R.id.tvState, item.getStatusStr());
        // The accept/refuse bar appears only for status 0.
        holder.setGone(R.id.llOperation, item.getStatus() == 0);

        // Status 1 gets green text and label, status 2 red, and every other value the normal
        // colour and label.
        if (item.getStatus() == 1) {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_green));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_green);
        } else if (item.getStatus() == 2) {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_red));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_red);
        } else {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_normal);
        }

        // Both branches set visibility and text, because holders are reused between rows.
        if (!StringUtils.isEmpty(item.getRemark())) {
            holder.setGone(R.id.llRemark, true);
            holder.setText(R.id.tvRemark, "备注信息：" + item.getRemark());
        } else {
            holder.setGone(R.id.llRemark, false);
            holder.setText(R.id.tvRemark, "");
        }
        // setVisible hides with INVISIBLE rather than GONE, so the call button keeps its space
        // when there is no mobile.
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(item.getMobile()));

        ViewUtils.applyClickEffect(holder.getView(R.id.btnAccept));
        ViewUtils.applyClickEffect(holder.getView(R.id.btnRefuse));
        // A child click reaches MemberRegListActivity's OnItemChildClickListener only for the
        // views registered here.
        holder.addOnClickListener(R.id.llContainer);
        holder.addOnClickListener(R.id.btnAccept);
        holder.addOnClickListener(R.id.btnRefuse);
        holder.addOnClickListener(R.id.btnCall);
    }
}
