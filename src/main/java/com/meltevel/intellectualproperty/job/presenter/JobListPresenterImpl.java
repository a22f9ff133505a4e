/*
 * Queries jobs through WorkOrderApi.listAllJobs for the signed-in user and delivers them to a
 * JobListView. queryJobs passes page and the filter strings through unchanged, together with the
 * user's punitId and pmuid. The loading flag decides two things: whether onStart passes the
 * R.string.geting text to showError, and whether each result is followed by showLoading. onDestroy
 * clears the view, and every callback checks for that, so replies that arrive after destruction
 * are dropped.
 */
package com.meltevel.intellectualproperty.job.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.WorkOrderApi;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.job.contract.JobListPresenter;
import com.meltevel.intellectualproperty.job.contract.JobListView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class JobListPresenterImpl implements JobListPresenter {
    private JobListView view;
    private WorkOrderApi jobData;

    public JobListPresenterImpl(JobListView view) {
        this.view = view;
        this.jobData = WorkOrderApi.getInstance();
    }

    /**
     * loading and page are final so the anonymous callback can read them, though only loading is
     * used inside it.
     */
    @Override
    public void queryJobs(final boolean loading, final int page, String businessType, String roomId, String jobState,
                          String keyword, String channelId) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        jobData.listAllJobs(view.getContext(), user.getPunitId(), user.getPmuid(), businessType, page, roomId, jobState, keyword, channelId, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                // With loading false, the view gets only showJobListError or showJobs and never a
                // showLoading call.
                if (loading) {
                    view.showLoading();
                }
                view.showJobListError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                // Each element of the JSON array becomes a JobBean, and the list goes straight to
                // showJobs before any showLoading call.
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
     * Setting view to null is what makes the callbacks' null checks skip late responses; requests
     * already sent are not cancelled here.
     */
    @Override
    public void onDestroy() {
        view = null;
    }
}
