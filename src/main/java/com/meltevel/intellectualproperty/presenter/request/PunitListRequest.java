/*
 * Posts one request for a list of Punit records and hands the decoded list to a PunitView. The
 * loading dialog appears in start and is dismissed on the UI thread in both reply paths. When
 * offline only a toast is shown.
 */
package com.meltevel.intellectualproperty.presenter.request;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.main.contract.PunitView;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PunitListRequest implements HttpUtils.HttpCallback {

    private FragmentActivity activity;

    private LoadingDialog loadingDialog;

    private PunitView view;


    public PunitListRequest(Context context, PunitView view) {
        activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {

        loadingDialog = new LoadingDialog(activity);
        loadingDialog.setMessage(activity.getString(R.string.geting));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    public void request(String params, String query) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, query, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void onSuccess(final String s) {
        hideLoadingOnUiThread();
        if (view != null) {
            try {
                List<Punit> punits = new ArrayList<>();
                // The body must be a JSON array, and each element is decoded separately by Gson
                // into a Punit; e.g. an array of two objects yields a list of two.
                JsonArray array = new Gson().fromJson(s, JsonArray.class);
                // A null or empty array, such as "[]", skips showPunits, so the view is told
                // nothing rather than being shown an empty list.
                if (array != null && array.size() > 0) {
                    for (JsonElement element : array) {
                        punits.add(new Gson().fromJson(element, Punit.class));
                    }
                    view.showPunits(punits);
                }
            } catch (Exception e) {
                // Malformed JSON, or an element Gson cannot map, lands here and is only printed,
                // and the view gets no callback.
                e.printStackTrace();
            }
        }
    }

    private void hideLoadingOnUiThread() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onError(final String s) {
        hideLoadingOnUiThread();
        if (view != null) {
            // The error text from HttpUtils is passed on unchanged.
            view.onError(s);
        }
    }
}
