/*
 * Presenter contract that queries jobs by page and several filters and can be destroyed.
 */
package com.meltevel.intellectualproperty.job.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface JobListPresenter extends Destroyable {
    void queryJobs(boolean loading, int page, String businessType, String roomId, String jobState, String keyword, String channelId);
}
