/*
 * Drives three server calls for a view held through ValueHolder: a signed account configuration
 * request handed to AccountConfigRequest, a patrol point fetch whose reply is handled by
 * PatrolSyncCallback, and a face info fetch whose reply is stored in app data before the view is
 * told. The view reaches AccountConfigRequest only once, in the constructor, while loadUserFace
 * reads the current value on each call.
 */
package com.meltevel.intellectualproperty.backlog.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.AccountApi;
import com.meltevel.intellectualproperty.api.PatrolApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.user.UserFace;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.main.contract.AuthConfigView;
import com.meltevel.intellectualproperty.presenter.request.AccountConfigRequest;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class UserInfoPresenter extends ValueHolder<AuthConfigView> {

    private AccountConfigRequest accountConfigRequest;
    private Context context;
    private AccountApi dataRepository;
    private PatrolApi userRepository;


    public UserInfoPresenter(Context ctx, AuthConfigView view) {
        context = ctx;
        setValue(view);
        // setValue must run first. The request keeps the value passed here and never sees a view
        // attached later.
        accountConfigRequest = new AccountConfigRequest(context, value);
        userRepository = PatrolApi.getInstance();
        dataRepository = AccountApi.getInstance();
    }

    public void requestAccountConfig(boolean showLoading, Map<String, String> params) {
        // The signature covers this JSON body and the same timestamp that goes into the query, so
        // both must come from this one call.
        String p = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(p);
        String timestamp = DateUtils.currentTimestampString();
        LogUtil.error("时间:" + timestamp);
        String sign = SystemUtils.buildSignParams(p, timestamp).toLowerCase();
        LogUtil.error("sign:" + sign);
        // The timestamp is appended directly after ApiConfig.queryParams, followed by the
        // lowercase signature as the sign parameter.
        String query = "getAccountConfig" + ApiConfig.queryParams + timestamp + "&sign=" + sign;
        accountConfigRequest.request(showLoading, p, query);
    }

    public void loadPunitInfo() {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        String pmuid = App.getInstance().getCurrentUser().getPmuid();
        // Both ids go into the callback so that each stored patrol point can be stamped with them.
        userRepository.getPatrolPointSns(context, punitId, new PatrolSyncCallback(this, punitId, pmuid));

    }

    public void loadUserFace() {
        if (value == null) return;
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) return;
        String pmuid = user.getPmuid();

        dataRepository.getPmFaceInfo(context, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String errorMsg, String code) {
                // value is read again when the reply arrives, so a view that has been set to null
                // since the call is not touched.
                if (value == null) return;

                value.showAuthError(code);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                UserFace userFace = JSON.parseObject(result, UserFace.class);
                // The face info is stored before the view is notified, so showAuthSuccess can read
                // it from app data.
                App.getInstance().getAppData().setUserFace(userFace);
                value.showAuthSuccess();
            }
        });
    }

}
