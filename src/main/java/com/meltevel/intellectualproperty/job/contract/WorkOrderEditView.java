/*
 * One view for the work-order screen: it reports upload success or failure, and loaded edit
 * options or a load failure.
 */
package com.meltevel.intellectualproperty.job.contract;

import com.meltevel.intellectualproperty.bean.WorkOrderEditData;
import com.meltevel.intellectualproperty.base.BaseView;

public interface WorkOrderEditView extends BaseView {
    void showUploadError(String error);
    void showLoadError(String error);
    void onUploadComplete();
    void showEditData(WorkOrderEditData data);
}
