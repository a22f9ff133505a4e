/*
 * Loads one page of the signed-in user's jobs through WorkOrderApi.listMyJobs and delivers it to a
 * JobPageView. The request is built from the user's punitId and pmuid, a fixed 0 and the page
 * number. When loading is true, onStart passes the R.string.geting text to showError and each
 * outcome is followed by showLoading. When loading is false, the view gets only showJobs or
 * showJobPageError. onDestroy clears the view, so callbacks that arrive afterwards return without
 * touching it.
 */
package com.meltevel.intellectualproperty.job.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.WorkOrderApi;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.job.contract.JobPagePresenter;
import com.meltevel.intellectualproperty.job.contract.JobPageView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class JobPagePresenterImpl implements JobPagePresenter {
    private JobPageView view;
    private WorkOrderApi jobData;

    public JobPagePresenterImpl(JobPageView view) {
        this.view = view;
        this.jobData = WorkOrderApi.getInstance();
    }

    /**
     * loading is final because the anonymous callback reads it, while page is used only to build
     * the request.
     */
    @Override
    public void loadJobPage(final boolean loading, int page) {
        // No view or no current user means no request is sent and no callback ever reaches the
        // view.
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The fourth argument is always 0 here. Only page changes between pages.
        jobData.listMyJobs(view.getContext(), user.getPunitId(), user.getPmuid(), 0, page, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                if (loading) {
                    view.showLoading();
                }
                view.showJobPageError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                // Each element of the JSON array becomes a JobBean, and showJobs runs before
                // showLoading.
                List<JobBean> result = JSON.parseArray(response, JobBean.class);
                view.showJobs(result);
                if (loading) {
                    view.showLoading();
                }
            }

            @Override
            public void onStart() {
                if (view != null && loading) {
                    view.showError(view.getContext().getString(R.string.geting));
                }
            }
        });
    }

    /**
     * After this, any later onStart, onError or onComplete finds view null and does nothing.
     */
    @Override
    public void onDestroy() {
        view = null;
    }
}
