/*
 * Runs one patrol-station operation (add, delete, update or list) and reports it to a
 * StationListCallback. send records the operation type and posts only if the network is up;
 * offline it shows a toast and makes no callback. start shows a non-cancelable dialog whose text
 * depends on that type. On either outcome the dialog is dismissed on the UI thread. Success passes
 * null for the three change operations and a parsed list of PatrolStationBean for the list
 * operation.
 */
package com.meltevel.intellectualproperty.module.patrol;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;

public class PatrolStationRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private StationListCallback callback;
    private LoadingDialog loadingDialog;
    // 1 add, 2 delete, 3 update, 4 load
    private int type;

    public PatrolStationRequest(FragmentActivity activity, StationListCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The dismiss is posted through runOnUiThread, so it runs on the activity's UI thread
     * whichever thread calls hideLoading. The null check covers a response that arrives when start
     * never created a dialog.
     */
    private void hideLoading() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }
        });

    }

    @Override
    public void onError(String error) {
        hideLoading();
        if (callback != null) callback.onError(error);
    }

    /**
     * Only the list operation (type 4) parses the response. Add, delete and update all report
     * onSuccess(null), so the callback must tell them apart by the operation it started.
     */
    @Override
    public void onSuccess(String response) {
        hideLoading();
        if (callback != null) {
            switch (type) {
                case 1: {
                    callback.onSuccess(null);
                    break;
                }

                case 2: {
                    callback.onSuccess(null);
                    break;
                }
                case 3: {
                    callback.onSuccess(null);
                    break;
                }
                // If parsing fails, the exception is only printed and the callback receives no
                // call for this response.
                case 4: {
                    try {
                        ArrayList<PatrolStationBean> stationList = JsonUtils.jsonToList(response, PatrolStationBean.class);
                        callback.onSuccess(stationList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    }

    /**
     * The type is kept in a field that start and onSuccess read later, so each instance expects
     * one request at a time; a second send before the first completes would change how the first
     * is shown and reported.
     */
    public void send(String params, String url, int type) {
        this.type = type;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, url, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {
        // For a type outside 1 to 4, no case matches and the dialog is shown with no message set.
        loadingDialog = new LoadingDialog(activity);
        switch (type) {
            case 1: {
                loadingDialog.setMessage(activity.getString(R.string.uping));
                break;
            }
            case 2: {
                loadingDialog.setMessage(activity.getString(R.string.delete));
                break;
            }
            case 3: {
                loadingDialog.setMessage(activity.getString(R.string.alter));
                break;
            }
            case 4: {
                loadingDialog.setMessage(activity.getString(R.string.geting));
                break;
            }
        }

        // The dialog cannot be dismissed by the user, so it stays up until hideLoading runs from
        // onSuccess or onError.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
}
