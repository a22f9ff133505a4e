/*
 * Callbacks that the add-guard presenter and its channel callback call into: loading state,
 * toasts, the person lookup, the upload outcome and the door channel list.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

import java.util.ArrayList;

/**
 * 增加门禁View
 */

public interface AddGuardView extends ErrorListener{
    void showLoading(String message);

    void showToast(String message);

    void hideLoading();

    /**
     * 查询门户人成功
     */
    void showManagerMember(ManagerMemberBean results);

    /**
     * 查询门户人失败
     */
    void showFetchError(String errorMessage);

    /**
     * 上传门禁成功
     */
    void showUploadSuccess();

    /**
     * 上传门禁失败
     */
    void showUploadError(String errorMessage);

    /**
     * 查询门禁成功
     */
    void onSuccess(ArrayList<com.google.gson.JsonObject> elements);

}
