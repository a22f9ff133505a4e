package com.meltevel.intellectualproperty.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.ApiServer;

/**
 * The answers the login screen rests on, as HttpUtils hands them to LoginCallback and PasswordCallback: a wrong
 * password is an error with the server's message; an account not yet activated is the literal "9", which the screen
 * turns into activation; activation with the code the server sent sets the password that then logs in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginServerRulesTest {

    /** The one answer HttpUtils gives: onSuccess's value or onError's message. */
    static class Answer implements HttpUtils.HttpCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String success;
        String error;

        @Override
        public void start() {
        }

        @Override
        public void onSuccess(String value) {
            success = value;
            done.countDown();
        }

        @Override
        public void onError(String msg) {
            error = msg;
            done.countDown();
        }
    }

    @Before
    public void setUp() throws Exception {
        AppConfig.init();
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** Posts as the login presenters do: the JSON as form field data, signed with a timestamp in the query. */
    private Answer post(String path, String json) throws InterruptedException {
        String timestamp = DateUtils.currentTimestampString();
        String sign = DelayedTaskManager.buildSignParams(json, timestamp).toLowerCase();
        Answer answer = new Answer();
        HttpUtils.postData(json, path + ApiConfig.queryParams + timestamp + "&sign=" + sign, answer);
        long end = System.currentTimeMillis() + 10000;
        while (answer.done.getCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            answer.done.await(10, TimeUnit.MILLISECONDS);
        }
        assertTrue("no answer", answer.done.getCount() == 0);
        return answer;
    }

    @Test
    public void wrongPasswordIsAnErrorWithTheServersMessage() throws Exception {
        Answer answer = post("loginNew", "{\"mobile\":\"13800000002\",\"password\":\"wrong\",\"platform\":\"1\"}");

        assertEquals("账号或密码错误", answer.error);
    }

    @Test
    public void notActivatedAccountAnswersNineThenActivationSetsThePassword() throws Exception {
        Answer login = post("loginNew", "{\"mobile\":\"13800000003\",\"password\":\"new-pass\",\"platform\":\"1\"}");
        assertEquals("9", login.success);

        post("sendVCode", "{\"mobile\":\"13800000003\",\"type\":\"3\"}");
        String code = ApiServer.tables().find("vcodes", "mobile", "13800000003").getString("code");
        Answer wrongCode = post("resetPassword",
                "{\"mobile\":\"13800000003\",\"vcode\":\"x" + code + "\",\"newPass\":\"new-pass\",\"punitId\":\"1\"}");
        assertEquals("验证码错误", wrongCode.error);
        Answer activated = post("resetPassword",
                "{\"mobile\":\"13800000003\",\"vcode\":\"" + code + "\",\"newPass\":\"new-pass\",\"punitId\":\"1\"}");
        assertEquals("103", JSON.parseObject(activated.success).getString("pmuid"));

        JSONObject user = JSON.parseObject(post("loginNew",
                "{\"mobile\":\"13800000003\",\"password\":\"new-pass\",\"platform\":\"1\"}").success);
        assertEquals("赵新人", user.getString("realName"));
    }
}
