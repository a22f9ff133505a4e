package com.meltevel.intellectualproperty.route;

import android.app.Activity;

import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordDetailActivity;
import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordEditActivity;
import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordHistoryActivity;

import java.util.Map;

/**
 * 说明: 抄表记录路由表
 */
public class MeterRecordRoutes {
    /**
     * Meter record edit, history and detail screens. These keys differ from the DeviceMeter keys
     * in DeviceRoutes, so both tables can be registered together.
     */
    public void registerRoutes(Map<String, Class<? extends Activity>> routes) {
        routes.put("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        routes.put("activity://MeterRecordHistoryActivity", MeterRecordHistoryActivity.class);
        routes.put("activity://MeterRecordDetailActivity", MeterRecordDetailActivity.class);
    }
}
