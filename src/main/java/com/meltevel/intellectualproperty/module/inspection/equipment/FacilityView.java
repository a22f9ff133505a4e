/*
 * Callbacks the three request presenters use to hand results to the screen: details, the latest
 * check log (which may be null) and a finished upload, with onError coming from ErrorListener.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;

public interface FacilityView extends ErrorListener {

    /**
     * 获取设施信息成功
     */
    void onGetFacilities(Facilities data);

    /**
     * 获取设施巡检历史记录成功
     */
    void onGetCheckLog(FacilitiesLog data);


    /**
     * 上传数据成功
     */
    void onUploadSuccess();
}
