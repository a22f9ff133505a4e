/*
 * Presenter contract for two kinds of work-order submission, both taking images, an audio file and
 * a voice time, and for loading edit data.
 */
package com.meltevel.intellectualproperty.job.contract;

import java.io.File;
import java.util.List;

public interface WorkOrderUploadPresenter {
    void uploadWorkOrder(int busiId, String content, String peopleId, String guestName, String guestPor, String guestAddr, long repairStartDate, long repairEndDate, List<File> images, File audio, int voiceTime);
    void uploadWorkOrderFiles(int busiId, String dealPmId, String content, List<File> images, File audio, int voiceTime);
    void loadEditData();
}
