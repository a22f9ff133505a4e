/*
 * Fills each visitor-record row with name, optional type, headcount, unit, optional plate,
 * formatted apply time and source label, and wires its buttons. Clicks on the face-image link, the
 * call button and the whole row are registered as child clicks, so the adapter's item-child click
 * listener in the hosting screen decides what each one does. The image link is underlined by
 * replacing its paint flags with the underline flag alone, and then anti-aliasing is switched back
 * on because that replacement cleared it.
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
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.util.List;

public class VisitorRecordListAdapter extends BaseQuickAdapter<VisitorRecord, BaseViewHolder> {

    public VisitorRecordListAdapter(@Nullable List<VisitorRecord> data) {
        super(R.layout.visitor_item_record_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, VisitorRecord item) {
        holder.setText(R.id.tvTitle, item.getVname());
        // In this library setGone shows the view when the flag is true, so the type tag appears
        // only for a non-empty type.
        holder.setGone(R.id.tvType, !StringUtils.isEmpty(item.getVtype()));
        holder.setText(R.id.tvType, item.getVtype());
        holder.setText(R.id.tvPersonCount, item.getPeopleNum() + "人");
        holder.setText(R.id.tvPunitName, item.getUnitName());
        holder.setGone(R.id.llCarPlate,  !StringUtils.isEmpty(item.getVplateNum()));
        holder.setText(R.id.tvCarPlate, item.getVplateNum());
        holder.setText(R.id.tvTime, "申请时间：" + TimeUtils.formatTime(item.getCreateDate()));
        holder.setText(R.id.tvState, item.getFromTypeStr());
        // Records always use the normal state colour and label, whatever their source, unlike
        // reservations.
        holder.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
        holder.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_normal);

        holder.setGone(R.id.btnSelectImage, !StringUtils.isEmpty(item.getFaceImg()));
        // setVisible hides with INVISIBLE rather than GONE, so the call button keeps its space in
        // the row.
        holder.setVisible(R.id.btnCall, !StringUtils.isEmpty(item.getVmobile()));

        ((TextView)holder.getView(R.id.btnSelectImage)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        ((TextView)holder.getView(R.id.btnSelectImage)).getPaint().setAntiAlias(true);
        ViewUtils.applyClickEffect(holder.getView(R.id.llContainer));
        holder.addOnClickListener(R.id.btnSelectImage);
        holder.addOnClickListener(R.id.btnCall);
        holder.addOnClickListener(R.id.llContainer);
    }
}
