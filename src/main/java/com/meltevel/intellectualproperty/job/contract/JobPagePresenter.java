package com.meltevel.intellectualproperty.job.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

/**
 * Loads one page of jobs. page is passed straight to the request.
 */
public interface JobPagePresenter extends Destroyable {
    void loadJobPage(boolean loading, int page);
}
