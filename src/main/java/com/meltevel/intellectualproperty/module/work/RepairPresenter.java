/*
 * Handles upload results for a RepairView. uploadImage checks connectivity, then either starts an
 * HttpUtils file upload with this presenter as callback or shows a no-network toast.
 */
package com.meltevel.intellectualproperty.module.work;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;

public class RepairPresenter implements HttpUtils.HttpCallback {
    private RepairView view;
    private FragmentActivity activity;

    public RepairPresenter(Context context, RepairView view) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void onError(String error) {
        // Both callbacks skip the view when it is null.
        if (view != null) {
            view.onError(error);
        }
    }

    @Override
    public void onSuccess(String result) {
        if (view != null) {
            // Exceptions from the view's success handler are printed instead of propagating back
            // into the HTTP callback path.
            try {
                view.onCommitSuccess();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void uploadImage(String params, String route, File file) {
        boolean isConnected = NetworkUtils.isNetworkAvailable(activity);
        if (isConnected) {
            HttpUtils.uploadFile(activity, params, route, file, true, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {

    }
}
