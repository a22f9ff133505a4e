/*
 * Uploads patrol punches and acts on the server reply. uploadPatrolData turns a parameter map into
 * signed JSON and sends it through PatrolDataRequest, which calls back showMessage or onError
 * here. On success the device set by setDevice is marked uploaded, queued PatrolStaticon rows are
 * deleted, UploadCallback.next runs, then patrolTime is saved to the current user and any remarks
 * are posted as STATION_CONTENT.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Context;
import android.text.TextUtils;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStaticon;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 巡更数据上传
 */

public class PatrolUploader extends ValueHolder<PatrolMessageView> implements PatrolMessageView {
    public static String TAG = "com.meltevel.intellectualproperty.module.patrol.l";
    private List<PatrolStaticon> staticons;
    private PatrolDevice device;
    private PatrolDataRequest request;
    public PatrolUploader.UploadCallback callback;

    /**
     * Optional listener: next after a successful upload, onUploadFail after an error.
     */
    public interface UploadCallback {
        void next();
        void onUploadFail();
    }

    public PatrolUploader(Context context) {
        request = new PatrolDataRequest(context, this);
    }

    /**
     * Device marked uploaded on the next success; it stays set for later uploads until replaced.
     */
    public void setDevice(PatrolDevice device) {
        this.device = device;
    }

    /**
     * 上传巡更数据
     */
    public void uploadPatrolData(Map<String, String> params, int type) {
        String data = JsonUtils.mapToJson(params);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        // The sign covers the JSON body and the same timestamp that goes into the URL.
        String sign = SystemUtils.buildSignParams(data, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        String url = "";
        // Type 1 uses the single-log endpoint and type 2 the plural one; any other type leaves the
        // URL empty.
        switch (type) {
            case 1:
                url = "uploadDDevicePatrolLog" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
                break;
            case 2:
                url = "uploadDDevicePatrolLogs" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
                break;
        }
        request.sendRequest(data, url);
    }

    @Override
    public void onError(String error) {
        try {
            LogUtil.error("上传巡更数据失败");
            if (callback != null) {
                // Only the callback hears of the failure; the device stays marked as not uploaded.
                callback.onUploadFail();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showMessage(String message) {
        LogUtil.error(TAG + "suc:" + message);
        try {
            // These local updates and next() run before the reply is parsed, so they happen even
            // when the body is not valid JSON.
            if (device != null) {
                device.setIsUp(true);
                device.setTime(DateUtils.currentTimestampString());
                App.getInstance().getDaoSession().getPatrolDeviceDao().update(device);
            }
            if (staticons != null && staticons.size() > 0) {
                for (PatrolStaticon staticon : staticons) {
                    App.getInstance().getDaoSession().getPatrolStaticonDao().delete(staticon);
                }
                staticons.clear();
            }
            if (callback != null) {
                callback.next();
            }

            JSONObject object = new JSONObject(message);
            // org.json's getString throws when patrolTime is absent, and the catch below then also
            // skips the remarks step.
            String time = object.getString("patrolTime");
            if (!StringUtils.isEmpty(time)) {
                UserBean user = App.getInstance().getCurrentUser();
                LogUtil.error(TAG + "patrolTime:" + user.getPatrolTime());
                user.setPatrolTime(time);
                App.getInstance().getDaoSession().getUserBeanDao().update(user);
            }

            // remarks is optional and posted only when it is non-empty.
            if (object.has("remarks")) {
                String remarks = object.getString("remarks");
                if (!TextUtils.isEmpty(remarks)) {
                    EventBus.getDefault().post(new BaseEvent(Event.STATION_CONTENT, remarks));
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
