/*
 * Posts a JSON string to a URL through HttpUtils and passes the raw reply to a PatrolMessageView:
 * showMessage on success, onError on failure. PatrolUploader passes itself as that view.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

/**
 * 巡更相关请求
 */

public class PatrolDataRequest implements HttpUtils.HttpCallback {
    private Context context;
    private PatrolMessageView listener;

    public PatrolDataRequest(Context context, PatrolMessageView listener) {
        this.context = context;
        App.getInstance().getDaoSession().getPatrolStaticonDao();
        this.listener = listener;
    }

    @Override
    public void start() {

    }

    @Override
    public void onSuccess(String json) {
        if (listener != null) listener.showMessage(json);
    }

    @Override
    public void onError(String error) {
        if (listener != null) listener.onError(error);
    }

    /**
     * 上传至服务器
     *
     * @param requestString 参数 json字符串
     * @param url           上传路径
     */
    public void sendRequest(String requestString, String url) {
        // When offline only a toast is shown and the listener gets neither showMessage nor
        // onError.
        if (NetworkUtils.isNetworkAvailable(context)) {
            HttpUtils.postData(requestString, url, this);
        } else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
