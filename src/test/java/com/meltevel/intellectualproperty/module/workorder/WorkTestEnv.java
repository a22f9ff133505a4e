package com.meltevel.intellectualproperty.module.workorder;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.startup.CommunityInitTask;
import com.meltevel.intellectualproperty.startup.ComponentInitTask;
import com.meltevel.intellectualproperty.startup.ConfigInitTask;
import com.meltevel.intellectualproperty.startup.DatabaseInitTask;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.SpUtils;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The app as the work order tests need it: the start-up tasks that set up preferences, the database and the routes,
 * the API server stand-in on this machine, and a staff member logged in through it (user row and account
 * permissions stored as the login and work bench screens store them).
 */
public final class WorkTestEnv {

    private WorkTestEnv() {
    }

    public static Application start(String mobile) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the staff member has allowed the microphone, storage and camera
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // FileProvider keeps the paths of the first test's sandbox; each test has its own cache folders
        Field paths = FileProvider.class.getDeclaredField("sCache");
        paths.setAccessible(true);
        ((Map<?, ?>) paths.get(null)).clear();
        new ConfigInitTask(app).run();
        new CommunityInitTask(app).run();
        app.deleteDatabase("property_db");
        new DatabaseInitTask(app).run();
        new ComponentInitTask().run();
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();

        String password = ApiServer.tables().find("accounts", "mobile", mobile).getString("password");
        String user = post("loginNew", "{\"mobile\":\"" + mobile + "\",\"password\":\"" + password + "\",\"platform\":\"1\"}");
        UserBean bean = (UserBean) JsonUtils.fromJsonToObject(UserBean.class, user);
        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
        App.getInstance().getDaoSession().getUserBeanDao().insert(bean);
        String config = post("getAccountConfig", "{\"punitId\":\"" + bean.getPunitId() + "\",\"pmuid\":\"" + bean.getPmuid() + "\"}");
        SpUtils.put("accountConfig", config);
        App.getInstance().loadAuthConfig();
        return app;
    }

    public static void stop() {
        // answers still on their way land in this test, not in the next one
        long end = System.currentTimeMillis() + 300;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        ApiServer.stop();
    }

    /** Runs the main looper (where the screens' replies land) until the condition holds. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** A row of the server's table. */
    public static JSONObject row(String table, String field, Object value) {
        return ApiServer.tables().find(table, field, String.valueOf(value));
    }

    /** Posts as the app's requests do (JSON as form field data, signed with a timestamp) and returns "data". */
    public static String post(String path, String json) throws InterruptedException {
        final String[] answer = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        String timestamp = DateUtils.currentTimestampString();
        String sign = DelayedTaskManager.buildSignParams(json, timestamp).toLowerCase();
        HttpUtils.postData(json, path + ApiConfig.queryParams + timestamp + "&sign=" + sign, new HttpUtils.HttpCallback() {
            @Override
            public void start() {
            }

            @Override
            public void onSuccess(String value) {
                answer[0] = value;
                done.countDown();
            }

            @Override
            public void onError(String msg) {
                answer[1] = msg;
                done.countDown();
            }
        });
        waitUntil("the answer to " + path, () -> done.getCount() == 0);
        if (answer[1] != null) {
            throw new AssertionError(path + ": " + answer[1]);
        }
        return answer[0];
    }

    /** Clicks as a user does: one click, then the main looper runs (ButterKnife drops a click that follows at once). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lays a list out (as a screen shows it) and clicks view clickId of the row whose view textId shows text. */
    public static void clickRow(RecyclerView list, int textId, String text, int clickId) {
        waitUntil("a row " + text, () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, 1080, Math.max(list.getMeasuredHeight(), 1));
            return rowShowing(list, textId, text) != null;
        });
        View row = rowShowing(list, textId, text);
        (row.getId() == clickId ? row : row.findViewById(clickId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View rowShowing(RecyclerView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView shown = row.getId() == textId ? (TextView) row : (TextView) row.findViewById(textId);
            if (shown != null && text.equals(shown.getText().toString())) {
                return row;
            }
        }
        return null;
    }

    public static JSONObject json(String text) {
        return JSON.parseObject(text);
    }
}
