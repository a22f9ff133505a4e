/*
 * Fills one history row per reading from R.layout.meter_item_history with date, meter name,
 * coloured type, reading, usage, recorder and time. Taps on the row container go to the adapter's
 * item-child click listener. typeColor maps a meter type code to a colour resource, and
 * MeterRecordDetailAdapter uses the same method.
 */
package com.meltevel.intellectualproperty.module.meterRecord.adapter;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterRecordHistory;
import com.meltevel.intellectualproperty.em.meterRecord.data.MeterRecordTypeEm;
import com.meltevel.intellectualproperty.utils.DoubleFormatter;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * A room's readings, one row a month and meter; a tap opens that month's details.
 */
public class MeterRecordHistoryAdapter extends BaseQuickAdapter<MeterRecordHistory, BaseViewHolder> {

    public MeterRecordHistoryAdapter(@Nullable List<MeterRecordHistory> data) {
        super(R.layout.meter_item_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MeterRecordHistory item) {
        // The title is the date alone when the name is empty; otherwise the name follows the date
        // after two spaces.
        helper.setText(R.id.title, item.getDate() + (StringUtils.isEmpty(item.getDname()) ? "" : "  " + item.getDname()));
        helper.setText(R.id.type, StringUtils.format(item.getMeterTypeStr()));
        helper.setTextColor(R.id.type, ContextCompat.getColor(mContext, typeColor(item.getMeterType())));
        helper.setText(R.id.reading, mContext.getString(R.string.meter_record_reading, DoubleFormatter.toStringOrZero(item.getMeterData())));
        helper.setText(R.id.usage, mContext.getString(R.string.meter_record_usage, DoubleFormatter.toStringOrZero(item.getUsage())));
        helper.setText(R.id.recorder, mContext.getString(R.string.meter_record_recorder, StringUtils.format(item.getRealName())));
        helper.setText(R.id.time, mContext.getString(R.string.meter_record_time, StringUtils.format(item.getCreateDate())));
        // Registering the container sends its clicks to whatever OnItemChildClickListener the
        // adapter's owner sets; without this line the row does not react to taps.
        helper.addOnClickListener(R.id.container);
    }

    /**
     * The colour of a meter type, as on the reading screen.
     */
    static int typeColor(int meterType) {
        // Only the electricity and gas codes are matched. Water and every other code, unknown ones
        // included, fall through to the water colour. The result is a colour resource id, so
        // callers resolve it with ContextCompat.getColor.
        if (meterType == MeterRecordTypeEm.Electricity.code) {
            return R.color.meter_record_electricity;
        } else if (meterType == MeterRecordTypeEm.Gas.code) {
            return R.color.meter_record_gas;
        }
        return R.color.meter_record_water;
    }
}
