/*
 * Sends account requests for a property staff app: password login, reporting the installed app
 * version with device details and push token, and reading or uploading a staff member's face
 * picture. Each method fills a HashMap of form fields and hands it, with an endpoint name and the
 * caller's callback, to a RequestSender helper, so results arrive only through that callback.
 * Callers reach it through the lazily built shared instance from getInstance.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;
import android.os.Build;

import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.device.DeviceInfo;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HMSConfigManager;

/**
 * Description: 账户
 */
public class AccountApi extends RequestSender {

    private static AccountApi instance;

    /**
     * Checks again inside the class lock so that threads passing the first null test together do
     * not each construct an instance.
     */
    public static AccountApi getInstance() {
        if (instance == null) {
            synchronized (AccountApi.class) {
                if (instance == null) {
                    instance = new AccountApi();
                }
            }
        }
        return instance;
    }

    /**
     * 物业账号密码登录
     */
    public void loginWithPassword(Context context, String mobile, String password, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        // platform is fixed at 1, as it is in uploadAppVersion.
        params.put("platform", 1);
        postMap(context, "loginNew", params, requestCallback);
    }

    /**
     * 上传APP版本信息
     */
    public void uploadAppVersion(Context context, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        params.put("version", VersionUtil.getVersionName());
        params.put("platform", 1);

        DeviceInfo deviceInfo = DeviceInfo.create();
        // The HMS push token is stored as the DeviceInfo channel and read back below to fill
        // hmsToken.
        deviceInfo.setChannel(HMSConfigManager.getInstance().getToken());
        params.put("version", deviceInfo.getAppVersion());
        params.put("brand", deviceInfo.getBrand());
        params.put("model", Build.MODEL);
        params.put("buildSdkVersion", deviceInfo.getDeviceType());
        params.put("hmsToken", deviceInfo.getChannel());
        postMap(context, "uploadAppVer", params, requestCallback);
    }

    /**
     * 获取人脸信息
     */
    public void getPmFaceInfo(Context context, String pmuid, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);
        postMap(context, "getPmFaceInfo", params, requestCallback);
    }

    /**
     * 上传巡更人脸
     */
    public void uploadPmFacePic(Context context, String pmuid, File file, RequestCallback requestCallback) {
        Map<String, Object> params = new HashMap<>();
        params.put("pmuid", pmuid);

        // The picture is sent under the form field face with content type image/png, along with
        // two false option flags for postFileWithOptions.
        postFileWithOptions(context, "uploadPmFacePic", params, file, "face", "image/png", false, false, requestCallback);
    }


}
