/*
 * Fetches the most recent inspection record of a facility and hands it to the FacilityView.
 * requestCheckLog posts the signed request only when a network is available; otherwise it shows a
 * toast and nothing else happens. start builds a blocking loading dialog. onSuccess and onError
 * each close that dialog first, then forward the result on the UI thread. onSuccess parses a list
 * and passes on only its first entry, or null.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.List;

/**
 * 获取设施巡检记录
 */
public class CheckLogPresenter implements HttpUtils.HttpCallback {
    private Activity activity;
    private FacilityView view;
    private LoadingDialog loadingDialog;

    public CheckLogPresenter(Activity activity, FacilityView view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Expects start to have created loadingDialog already; posting to the UI thread lets either
     * callback close it whichever thread the callback arrives on.
     */
    private void dismissLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String errMessage) {
        dismissLoading();
        // The error text is forwarded unchanged to the view, again on the UI thread.
        if (view != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    view.onError(errMessage);
                }
            });
        }
    }

    @Override
    public void onSuccess(final String json) {
        dismissLoading();
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FacilitiesLog> logs =
                            JsonUtils.jsonToList(json, FacilitiesLog.class);
                    // A missing or empty list is reported as null, so the view must treat null as
                    // no previous record; with three logs in the reply, only logs.get(0) reaches
                    // the view.
                    if (logs != null && logs.size() != 0) {
                        FacilitiesLog log = logs.get(0);
                        view.onGetCheckLog(log);
                    } else {
                        view.onGetCheckLog(null);
                    }

                } catch (JsonSyntaxException e) {
                    // A malformed payload is only logged here, so the view receives no callback at
                    // all for it.
                    e.printStackTrace();
                } catch (Exception e) {
                    // Any other failure is reported as null, the same as an empty result.
                    view.onGetCheckLog(null);
                }
            }
        });
    }

    public void requestCheckLog(String paramJson, String parameters) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(paramJson, parameters, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        // Not cancelable by the back key or an outside touch, so the dialog stays until
        // dismissLoading runs.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.listview_loading));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
