/*
 * Sends new patrol label text for the current user and reports progress to a PatrolLabelEditView.
 * On start it shows an "uploading" message, then calls showLoading followed by either onError or
 * showEditSuccess.
 */
package com.meltevel.intellectualproperty.module.patrol.presenter.label;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.patrol.view.label.PatrolLabelEditView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class PatrolLabelUploadPresenter extends ValueHolder<PatrolLabelEditView> {

    private Context context;
    private PatrolApi patrolApi;

    public PatrolLabelUploadPresenter(Context context, PatrolLabelEditView value) {
        this.context = context;
        setValue(value);
        patrolApi = PatrolApi.getInstance();
    }

    /**
     * There is no connectivity check, so the request is always attempted; label is forwarded
     * unchanged, and a current user must be set.
     */
    public void uploadLabel(String label) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        patrolApi.addPatrolLabel(context, punitId, pmuid, label, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                // Unlike the other two callbacks, this one uses value without a null check, so a
                // view must be set when the request starts.
                value.showMessage(context.getString(R.string.uping));
            }

            @Override
            public void onError(String error, String message) {
                if (value == null) return;
                value.showLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String data) {
                if (value == null) return;
                value.showLoading();
                // The response data is not read; success is signalled only by onComplete being
                // reached.
                value.showEditSuccess();
            }
        });
    }
}
