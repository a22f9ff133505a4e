/*
 * Shows each locally stored sign-in with its name, its code and its sign time, formatted as
 * year-month-day and 24-hour time.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.offline;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * Sign-ins stored on the phone while offline; signTime is in seconds.
 */
public class PatrolMgOfflineListAdapter extends BaseQuickAdapter<PatrolSignRecordDB, BaseViewHolder> {

    public PatrolMgOfflineListAdapter(@Nullable List<PatrolSignRecordDB> data) {
        super(R.layout.item_patrol_mg_offline, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolSignRecordDB item) {
        helper.setText(R.id.name, StringUtils.nullToEmpty(item.getName()));
        helper.setText(R.id.sn, StringUtils.nullToEmpty(item.getSn()));
        // Multiplying by 1000 turns seconds into the milliseconds that Date expects. For example,
        // a signTime of 90 gives 90000 ms, one and a half minutes after the epoch.
        helper.setText(R.id.time, DateUtils.formatDate(new Date(item.getSignTime() * 1000), "yyyy-MM-dd HH:mm:ss"));
    }
}
