/*
 * Handles the login HTTP reply. login posts through HttpUtils with this object as the callback.
 * onSuccess runs on the UI thread, treats the literal "9" as an error code, and otherwise parses
 * the JSON. It replaces the stored Punit rows when a punitList field is present, replaces the
 * single stored UserBean with one parsed from the whole result, sets the push alias and reports
 * the list. Parse or database failures reach onError as the exception text. start is empty;
 * LoginActivity shows its own dialog.
 */
package com.meltevel.intellectualproperty.module.login;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonSyntaxException;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.push.PushManager;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.util.List;

import org.json.JSONObject;

public class LoginCallback implements HttpUtils.HttpCallback {
    private LoginView listener;
    private FragmentActivity activity;


    public LoginCallback(Context context, LoginView listener) {
        // The cast throws ClassCastException if the context is not a FragmentActivity.
        this.activity = (FragmentActivity) context;
        this.listener = listener;
    }


    @Override
    public void onSuccess(final String result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Routing "9" through onError lets LoginActivity open the activation screen.
                if ("9".equals(result)) {
                    if (listener != null) {
                        listener.onError(result);
                    }
                } else {
                        if (listener != null) {
                            try {
                                Log.e("登录返回数据 --------- ", "---> result:" + result);
                                JSONObject jsonObject = new JSONObject(result);
                                // Stays null when the reply has no punitList, so
                                // listener.onSuccess then receives null.
                                List<Punit> punits = null;
                                if (jsonObject.has("punitList")) {
                                    punits = JsonUtils.jsonToList(jsonObject.getString("punitList"), Punit.class);
                                    // deleteAll runs before insertInTx, so the table holds only
                                    // the latest list.
                                    App.getInstance().getDaoSession().getPunitDao().deleteAll();
                                    App.getInstance().getDaoSession().getPunitDao().insertInTx(punits);
                                }
                                // The whole result, not a nested object, is mapped to UserBean.
                                UserBean userBean = (UserBean) JsonUtils.fromJsonToObject(UserBean.class, result);
                                App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
                                App.getInstance().getDaoSession().getUserBeanDao().insert(userBean);
                                PushManager.setAlias(activity,userBean.getAlias(),userBean.getAliasType());
                                listener.onSuccess(punits);
                            } catch (JsonSyntaxException e) {
                                e.printStackTrace();
                                listener.onError(e.toString());
                            } catch (Exception e) {
                                listener.onError(e.toString());
                            }
                        }
                    }
            }
        });
    }

    @Override
    public void onError(String error) {
        // Unlike onSuccess, errors are forwarded on the calling thread; LoginActivity posts them
        // through its handler.
        if (listener != null) {
            listener.onError(error);
        }


    }

    public void login(String params, String url) {
        HttpUtils.postData(params, url, this);
    }

    @Override
    public void start() {

    }
}
