/*
 * Restores a session from saved credentials. autoLogin reads the account and password from MMKV,
 * marks the state as Logging and calls the password login API. On a completed response, a
 * background task replaces the stored Punit and UserBean rows with the parsed ones and then
 * reports Logged; errors report Offline or LoginFailure. Each state is set on the
 * InitLoginCompatible singleton before an InitEvent is posted on the default EventBus, so
 * subscribers read the new state when they handle the event.
 */
package com.meltevel.intellectualproperty.login.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.ThreadUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.AccountApi;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.event.InitEvent;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.login.view.AutoLoginView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenter implements AutoLoginView {
    private AccountApi loginManager;
    private Context context;
    public LoginPresenter(Context context) {
        this.context = context;
        loginManager = AccountApi.getInstance();
    }



    @Override
    public void autoLogin() {
        MMKV mmkv = AppUtils.getMmkv();
        String account = mmkv.getString("Account", "");
        String pwd = mmkv.getString("Password", "");
        // If either credential is missing, no network call is made and the login fails at once,
        // because handleLoginResult gets an empty message rather than the network-error text.
        if (StringUtils.isEmpty(account) || StringUtils.isEmpty(pwd)) {
            handleLoginResult("");
            return;
        }
        // The state is set before the event is posted so that subscribers handling it already see
        // Logging.
        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logging);
        EventBus.getDefault().post(new InitEvent(InitEvent.Opt.InitLoginStatusChange));
        loginManager.loginWithPassword(context, account, pwd, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String code,String response) {
                // The response text passed here is what handleLoginResult matches to choose
                // between Offline and LoginFailure.
                handleLoginResult(response);
            }

            @Override
            public void onComplete(String response) {
                // Parsing and database writes run in a background task; its onSuccess or onError
                // then reports the outcome.
                ThreadUtils.execute(new ThreadUtils.BackgroundTask<String>() {
                    @Override
                    public String call() throws Throwable {
                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject.containsKey("punitList")) {
                            ArrayList<Punit> punitList = JsonUtils.jsonToList(jsonObject.getString("punitList"), Punit.class);
                            // The old rows are deleted before the insert, so only the newest list
                            // remains; when the response has no punitList key, the stored rows are
                            // kept.
                            App.getInstance().getDaoSession().getPunitDao().deleteAll();
                            App.getInstance().getDaoSession().getPunitDao().insertInTx(punitList);
                        }
                        UserBean userBean = (UserBean) JsonUtils.fromJsonToObject(UserBean.class, response);
                        // The stored user row is replaced by the one parsed from this response.
                        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                        App.getInstance().getDaoSession().getUserBeanDao().insert(userBean);
                        return null;
                    }

                    @Override
                    public void onSuccess(String result) {
                        handleLoginSuccess();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Any parse or database exception reports failure with an empty message,
                        // so this path never leads to Offline.
                        handleLoginResult("");
                    }
                });

            }
        });
    }


    /**
     * 处理登录结果
     */
    private void handleLoginResult(String msg) {
        // Offline is chosen only when the message exactly equals the network-error text and a
        // current user is already cached. For example, a network error with no cached user still
        // ends in LoginFailure.
        if (msg.equals("网络请求错误") && App.getInstance().getCurrentUser() != null) {
            InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Offline);
            EventBus.getDefault().post(new InitEvent(InitEvent.Opt.InitLoginStatusChange));
        } else {
            InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.LoginFailure);
            EventBus.getDefault().post(new InitEvent(InitEvent.Opt.InitLoginStatusChange));
        }
    }

    @Override
    public void onDestroy() {

    }

    /**
     * 登录成功后的消息通知
     */
    private void handleLoginSuccess() {
        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Logged);
        EventBus.getDefault().post(new InitEvent(InitEvent.Opt.InitLoginStatusChange));
    }
}
