/*
 * Fills one BaseQuickAdapter row per meter reading record from R.layout.meter_item_detail: a
 * title, a coloured meter type, the current and previous readings, usage, recorder and time. The
 * type colour comes from MeterRecordHistoryAdapter.typeColor, so the history and detail lists
 * colour each type the same way.
 */
package com.meltevel.intellectualproperty.module.meterRecord.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordDetail;
import com.meltevel.intellectualproperty.utils.DoubleFormatter;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * One month's readings of one meter type: each meter with its previous and current reading.
 */
public class MeterRecordDetailAdapter extends BaseQuickAdapter<MeterRecordDetail, BaseViewHolder> {

    public MeterRecordDetailAdapter(@Nullable List<MeterRecordDetail> data) {
        super(R.layout.meter_item_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterRecordDetail item) {
        // A meter whose name is empty, as StringUtils.isEmpty judges it, is titled by its address
        // instead.
        helper.setText(R.id.title, StringUtils.isEmpty(item.getDname()) ? StringUtils.format(item.getAddress()) : item.getDname());
        helper.setText(R.id.type, StringUtils.format(item.getMeterTypeStr()));
        helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, MeterRecordHistoryAdapter.typeColor(item.getMeterType())));
        // Each of the three numbers goes through DoubleFormatter.toStringOrZero and is then placed
        // into its own format string, so the label text for each line comes from the string
        // resources.
        helper.setText(R.id.reading, mContext.getString(R.string.meter_record_reading, DoubleFormatter.toStringOrZero(item.getMeterData())));
        helper.setText(R.id.lastReading, mContext.getString(R.string.meter_record_last_reading, DoubleFormatter.toStringOrZero(item.getLastData())));
        helper.setText(R.id.usage, mContext.getString(R.string.meter_record_usage, DoubleFormatter.toStringOrZero(item.getUsage())));
        helper.setText(R.id.recorder, mContext.getString(R.string.meter_record_recorder, StringUtils.format(item.getRealName())));
        helper.setText(R.id.time, mContext.getString(R.string.meter_record_time, StringUtils.format(item.getCreateDate())));
    }
}
