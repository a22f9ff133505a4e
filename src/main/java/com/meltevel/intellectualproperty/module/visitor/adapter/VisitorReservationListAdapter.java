/*
 * Fills each reservation row with visitor name, optional type, headcount, booking time, unit text,
 * optional plate, apply time, a state label coloured by state code and an optional remark. Child
 * clicks on the face-image link and the accept, refuse and call buttons go to the adapter's
 * item-child click listener, which leaves their actions to the hosting screen. The image link is
 * underlined by replacing its paint flags with the underline flag, after which anti-aliasing is
 * switched back on because the replacement cleared it.
 */
package com.meltevel.intellectualproperty.module.visitor.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.util.List;

public class VisitorReservationListAdapter extends BaseQuickAdapter<VisitorReservation, BaseViewHolder> {

    public VisitorReservationListAdapter(@Nullable List<VisitorReservation> data) {
        super(R.layout.visitor_item_reservation_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorReservation item) {
        holder.setText(R.id.tvTitle, item.getName());
        holder.setGone(R.id.tvType, !StringUtils.isEmpty(item.getType()));
        holder.setText(R.id.tvType, item.getType());
        holder.setText(R.id.tvPersonCount, item.getPeopleNum() + "人");

        // A time of 0 means there is no booking time, so a dash is shown instead of a formatted
        // value.
        if (item.getTime() != 0) {
            holder.setText(R.id.tvSubscribeTime, "预约时间：" + TimeUtils.formatTime(item.getTime()));
        } else {
            holder.setText(R.id.tvSubscribeTime, "预约时间：-");
        }

        // Unit name and info are joined with no separator, and an empty part counts as nothing;
        // for example "B2" and "301" give "B2301".
        StringBuffer unitInfo = new StringBuffer();
        unitInfo.append(StringUtils.isEmpty(item.getUnitName()) ? "" : item.getUnitName())
                .append(StringUtils.isEmpty(item.getInfo()) ? "" : item.getInfo());

        holder.setText(R.id.tvPunitName, unitInfo.toString());
        holder.setGone(R.id.llCarPlate,  !StringUtils.isEmpty(item.getPlateNum()));
        holder.setText(R.id.tvCarPlate, item.getPlateNum());
        holder.setText(R.id.tvTime, "申请时间：" + TimeUtils.formatTime(item.getCreateDate()));
        // The accept and refuse row shows only for state 0, so those buttons can be tapped only in
        // that state.
        holder.setGone(R.id.llOperation, item.getState() == 0);
        holder.setText(R.id.tvState, item.getStateStr());

        // State 1 maps to green and 2 to red, while 0 or any other code gets the normal colour and
        // label.
        if (item.getState() == 0) {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_normal);
        } else if (item.getState() == 1) {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_green));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_green);
        } else if (item.getState() == 2) {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_red));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_red);
        } else {
            holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
            holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_normal);
        }

        if (!StringUtils.isEmpty(item.getNote())) {
            holder.setGone(R.id.llRemark, true);
            holder.setText(R.id.tvRemark, "备注信息：" + item.getNote());
        } else {
            // The text is cleared as well as hidden so that a recycled row keeps no old remark.
            holder.setGone(R.id.llRemark, false);
            holder.setText(R.id.tvRemark, "");
        }

        holder.setGone(R.id.btnSelectImage, !StringUtils.isEmpty(item.getFaceImg()));
        // INVISIBLE rather than GONE keeps the call button's space in the row.
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(item.getMobile()));

        ViewUtils.applyClickEffect(holder.getView(R.id.btnAccept));
        ViewUtils.applyClickEffect(holder.getView(R.id.btnRefuse));

        ((TextView)holder.getView(R.id.btnSelectImage)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)holder.getView(R.id.btnSelectImage)).getPaint().setAntiAlias(true);
        // Accept and refuse are registered on every row, but they fire only where the operation
        // row is visible.
        holder.addOnClickListener(R.id.btnSelectImage);
        holder.addOnClickListener(R.id.btnAccept);
        holder.addOnClickListener(R.id.btnRefuse);
        holder.addOnClickListener(R.id.btnCall);
    }
}
