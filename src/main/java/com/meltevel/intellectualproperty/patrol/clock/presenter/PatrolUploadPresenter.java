/*
 * Uploads a patrol check log for a point, with files and a remark, and reports the outcome to the
 * clock list view. upload shows the uploading message once, then either sends the data directly or
 * first asks checkPatrolCheckLog whether it may go ahead. A check value of 1 stops with
 * showClockEmpty, and any other value falls through to uploadData. Errors from either request go
 * to showClockTime, and success goes to showClockStatus with the next point name.
 */
package com.meltevel.intellectualproperty.patrol.clock.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockListView;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PatrolUploadPresenter extends ValueHolder<PatrolClockListView> {

    /**
     * Context for the network check, string lookups and each repository request.
     */
    private Context context;
    private PatrolApi repository;

    public PatrolUploadPresenter(Context context, PatrolClockListView view) {
        this.context = context;
        setValue(view);
        this.repository = PatrolApi.getInstance();
    }

    /**
     * 上传巡更记录，needCheck 时先验证
     */
    public void upload(int pointId, int logId, String remark, String sn, List<File> files, int signType,boolean needCheck) {
        if (value == null) return;
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        // Neither callback's onStart does anything, so this is the only progress message on both
        // paths.
        value.showMessage(context.getString(R.string.uping));
        if(!needCheck) {
            uploadData(punitId,pmuid,pointId,logId,remark,sn,files , signType);
        }else {
            //验证
            repository.checkPatrolCheckLog(context, punitId, pmuid, pointId, logId, new ApiClient.RequestCallback() {
                @Override
                public void onStart() {
                }

                @Override
                public void onError(String code, String reason) {
                    if (value == null) {
                        return;
                    }
                    value.showLoading();
                    value.showClockTime(reason);
                }

                @Override
                public void onComplete(String response) {
                    if (value == null) {
                        return;
                    }
                    com.alibaba.fastjson.JSONObject object = JSON.parseObject(response);
                    // A null parse result and a missing check key both give 0. For {"check":1} the
                    // upload stops. For {"check":0} or {}, uploadData runs with the same arguments
                    // upload received.
                    int check = object == null ? 0 : object.getIntValue("check");
                    if (check == 1) {
                        value.showLoading();
                        value.showClockEmpty();
                    } else {
                        uploadData(punitId, pmuid, pointId, logId, remark,sn, files,signType);
                    }
                }
            });
        }
    }

    /**
     * 上传数据
     */
    private void uploadData(String punitId,String pmuid,int pointId, int logId,String remark,String sn, List<File> files ,int signType) {
        // punitId and pmuid come from upload, so the user is read once per upload, even when the
        // check request runs first.
        repository.addPatrolCheckLogV2(context, punitId, pmuid, pointId, logId, remark, sn, files,signType, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String code, String reason) {
                if (value == null) {
                    return;
                }
                value.showLoading();
                value.showClockTime(reason);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) {
                    return;
                }
                String taskName = "";
                try {
                    JSONObject object = new JSONObject(response);
                    // getString throws when nextPoint is absent, which leaves taskName as "". For
                    // {"nextPoint":"Gate 2"} the view gets showClockStatus("Gate 2").
                    taskName = object.getString("nextPoint");
                } catch (JSONException e) {
                    // 解析失败时按空处理
                } finally {
                    // The finally block runs after both a good and a failed parse, so on
                    // completion the view gets showClockStatus followed by showLoading.
                    value.showClockStatus(taskName);
                    value.showLoading();
                }
            }
        });
    }
}
