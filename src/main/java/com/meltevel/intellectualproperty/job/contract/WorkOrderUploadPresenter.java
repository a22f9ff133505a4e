package com.meltevel.intellectualproperty.job.contract;

import java.io.File;
import java.util.List;

/**
 * Uploads a work order with its images and audio, or loads the data for the edit form.
 */
public interface WorkOrderUploadPresenter {
    void uploadWorkOrder(int orderType, String orderStatus, String projectName, String buildName, String houseNum1, String houseNum2, long estimateDate, long remindDate, List<File> images, File audio, int isWarning);
    void uploadWorkOrderFiles(int orderType, String projectName, String buildName, List<File> images, File audio, int isWarning);
    void loadEditData();
}
