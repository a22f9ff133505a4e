/*
 * Drives the add-guard screen: it fetches door channels through a DoorChannelCallback, looks up
 * one person through the PeopleModel singleton, and uploads a person's record with the chosen door
 * authorisations. The view is stored with setValue and read back as value by every request, so
 * results and loading states all go to the same AddGuardView. Channel loading builds a signed URL
 * and hands the HTTP round trip to the callback. The two repository calls check connectivity first
 * and report progress through onStart, onComplete and onError.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.List;
import java.util.Map;

/**
 * 增加门禁Presenter
 */
public class AddGuardPresenter extends ValueHolder<AddGuardView> {
    /**
     * Shared people repository that runs the lookup and update requests; it is obtained once in
     * the constructor.
     */
    private PeopleModel repository;
    private Context context;
    private DoorChannelCallback channelCallback;

    public AddGuardPresenter(Context context, AddGuardView listener) {
        // setValue must run first because the channel callback below is built from value, which
        // would otherwise still be unset.
        setValue(listener);
        this.context = context;
        //门控制器
        channelCallback = new DoorChannelCallback(context, value);
        repository = PeopleModel.getInstance();
    }

    /**
     * 加载设备列表
     */
    public void loadDoorChannels(Map<String, String> param) {
        // The body and the signature both come from this one JSON string, so the map must already
        // hold every request parameter; the timestamp is read once so the value that is signed and
        // the value placed in the URL are the same.
        String jsonBody = JsonUtils.mapToJson(param);
        UrlUtils.urlEncode(jsonBody);
        String timeStr = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timeStr);
        String sign = SystemUtils.buildSignParams(jsonBody, timeStr).toLowerCase();
        LogUtil.error("sign:" + sign);
        // The URL is the endpoint name, then the shared query string from ApiConfig, the timestamp
        // and the lowercase signature, e.g. getDoorChannelList + queryParams + timeStr + "&sign="
        // + sign.
        String url = "getDoorChannelList" + ApiConfig.queryParams + timeStr + "&sign=" + sign;
        // The callback shows its own loading dialog and hands the parsed channel list to the
        // view's onSuccess(ArrayList).
        channelCallback.requestChannels(jsonBody, url);
    }

    /**
     * 查询门户人信息
     */
    public void loadManagerMember(String id, Integer type) {
        // Without a connection the view only gets a toast; no loading state is shown and no
        // request is made.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        repository.getPeopleById(context, id, type, new ApiClient.RequestCallback() {

            @Override
            public void onError(String errorCode, String errorMessage) {
                // value is checked again in each callback because the response arrives later and
                // the view may have been cleared by then.
                if (value == null) return;
                value.hideLoading();
                value.showFetchError(errorMessage);
            }

            @Override
            public void onComplete(String json) {
                if (value == null) return;
                // The whole response body is parsed into one ManagerMemberBean before it reaches
                // the view, and the loading indicator is hidden only afterwards.
                ManagerMemberBean results = JsonUtils.fromJsonToClass(json, ManagerMemberBean.class);
                value.showManagerMember(results);
                value.hideLoading();
            }

            @Override
            public void onStart() {
                if (value != null)
                    value.showLoading(context.getString(R.string.geting));
            }

        });
    }

    /**
     * 上传门禁
     */
    public void uploadGuard(String punitId, Integer peopleId, String buId, String burId, String name, int type, String mobile, boolean openDoorPush, String idCard, int cardType, int gender, String nationCode, String nationalityCode, String birthPlace, String dateOfBirth, int houseType, String checkInTime, int pcategory, String houseSepState, String comeTime, String engLastName, String engName, String visaValidPeriod, int isAdmin, List<AuthBean> dchList) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        // The current user's pmuid is placed in the update right after punitId.
        String pmuid = App.getInstance().getCurrentUser().getPmuid();

        // Form fields pass straight through in the order updatePeople takes them.
        repository.updatePeople(context, peopleId, punitId, pmuid, buId, burId, name, type, mobile,
                openDoorPush, idCard, cardType, gender, nationCode, nationalityCode, birthPlace, dateOfBirth,
                houseType, checkInTime, pcategory, houseSepState, comeTime, engLastName, engName, visaValidPeriod,
                isAdmin, dchList, new ApiClient.RequestCallback() {
                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        if (value == null) return;
                        value.hideLoading();
                        // Upload failures go to showUploadError, kept apart from the lookup's
                        // showFetchError so the view can tell which call failed.
                        value.showUploadError(errorMessage);
                    }

                    @Override
                    public void onComplete(String result) {
                        if (value == null) return;
                        // The response body is not read; reaching onComplete alone counts as
                        // success.
                        value.showUploadSuccess();
                        value.hideLoading();
                    }

                    @Override
                    public void onStart() {
                        if (value != null)
                            value.showLoading(context.getString(R.string.uping));
                    }

                });
    }

}
