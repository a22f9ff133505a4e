/*
 * Submits work orders, and loads the options for editing them, through WorkOrderApi, reporting
 * everything to one WorkOrderEditView. uploadWorkOrder goes to submitValet with customer details
 * and a repair start and end time. uploadWorkOrderFiles goes to submitPmanage with a dealPmId
 * instead. Both uploads report through showUploadError or onUploadComplete. loadEditData calls
 * listPmJobOpens with only the unit id and reports through showEditData or showLoadError. Each
 * method first sends a text through showError, and each outcome calls showLoading; the view is
 * never cleared in this class.
 */
package com.meltevel.intellectualproperty.job.presenter;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.WorkOrderApi;
import com.meltevel.intellectualproperty.bean.WorkOrderEditData;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.job.contract.WorkOrderEditView;
import com.meltevel.intellectualproperty.job.contract.WorkOrderUploadPresenter;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.io.File;
import java.util.List;

public class WorkOrderUploadPresenterImpl implements WorkOrderUploadPresenter {
    private WorkOrderEditView view;
    private WorkOrderApi jobData;

    public WorkOrderUploadPresenterImpl(WorkOrderEditView view) {
        this.view = view;
        this.jobData = WorkOrderApi.getInstance();
    }

    /**
     * Takes punitId and pmuid from the current user and forwards every argument unchanged to
     * submitValet, including images, audio and voiceTime as given.
     */
    @Override
    public void uploadWorkOrder(int busiId, String content, String peopleId, String guestName, String guestPor, String guestAddr,
                                long repairStartDate, long repairEndDate, List<File> images, File audio, int voiceTime) {
        // Returns with no message and no request when there is no view or no current user.
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        jobData.submitValet(view.getContext(), punitId, pmuid, busiId, content, peopleId, guestName, guestPor, guestAddr,
                repairStartDate, repairEndDate, images, audio, voiceTime, new ApiClient.RequestCallback() {
                    @Override
                    public void onError(String code, String error) {
                        if (view == null) {
                            return;
                        }
                        // Failure calls showLoading and then showUploadError, while success calls
                        // onUploadComplete and then showLoading.
                        view.showLoading();
                        view.showUploadError(error);
                    }

                    @Override
                    public void onComplete(String response) {
                        if (view == null) {
                            return;
                        }
                        view.onUploadComplete();
                        view.showLoading();
                    }

                    @Override
                    public void onStart() {

                    }
                });
    }

    /**
     * Unlike uploadWorkOrder, this sends no customer or repair-time fields; dealPmId goes to
     * submitPmanage between busiId and content.
     */
    @Override
    public void uploadWorkOrderFiles(int busiId, String dealPmId, String content, List<File> images, File audio, int voiceTime) {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        // The same R.string.uping text is shown as in uploadWorkOrder, and the callback reports in
        // the same order.
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        jobData.submitPmanage(view.getContext(), punitId, pmuid, busiId, dealPmId, content, images, audio, voiceTime, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                view.showLoading();
                view.showUploadError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                view.onUploadComplete();
                view.showLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Only punitId is sent and pmuid is not read for this request. It shows the R.string.geting
     * text rather than the uping text used by the two uploads.
     */
    @Override
    public void loadEditData() {
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.geting));
        String punitId = user.getPunitId();
        jobData.listPmJobOpens(view.getContext(), punitId, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                view.showLoading();
                view.showLoadError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                // JsonUtils.fromJsonToClass builds a single WorkOrderEditData from the response,
                // and a null result is treated as a failure.
                WorkOrderEditData data = JsonUtils.fromJsonToClass(response, WorkOrderEditData.class);
                if (data != null) {
                    view.showEditData(data);
                    view.showLoading();
                } else {
                    // Reusing onError means the view gets showLoading and then showLoadError with
                    // a null message.
                    onError(null, null);
                }
            }

            // onStart is empty in all three callbacks, because the progress text is sent before
            // each request instead.
            @Override
            public void onStart() {

            }
        });
    }
}
