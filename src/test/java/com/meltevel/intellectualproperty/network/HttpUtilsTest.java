/*
 * Exercises HttpUtils.postData and uploadImages against a TinyServer. The callback counts start
 * calls and records the value or error and the thread. Like ApiClientTest, each post sets the
 * answer, sends one request and idles the main looper until done or 10 seconds pass, and it also
 * asserts that start ran exactly once. Here ecode 88 goes to onError with the server's msg, unlike
 * in ApiClient.
 */
package com.meltevel.intellectualproperty.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * HttpUtils, the older request path: data for ecode 0, "9" for 9, the server's message for any
 * other code (88 included), and the result delivered on the main thread, where screens touch views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HttpUtilsTest {
    private TinyServer server;

    static class Result implements HttpUtils.HttpCallback {
        /**
         * A counter rather than a flag, so post can assert start fired exactly once for one
         * request.
         */
        int starts;
        String value;
        String error;
        boolean onMainThread;
        boolean done;

        @Override
        public void start() {
            starts++;
        }

        @Override
        public void onSuccess(String value) {
            this.value = value;
            finish();
        }

        @Override
        public void onError(String msg) {
            error = msg;
            finish();
        }

        private void finish() {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            done = true;
        }
    }

    @Before
    public void setUp() throws Exception {
        AppConfig.init();
        server = new TinyServer();
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Result post(String answer) throws InterruptedException {
        server.answer = answer;
        Result result = new Result();
        HttpUtils.postData("{\"mobile\":\"13800000001\"}", "loginNew?version=2016-12-01", result);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        assertTrue("callback off the main thread", result.onMainThread);
        // Checks that start was called exactly once for this single request.
        assertEquals(1, result.starts);
        return result;
    }

    @Test
    public void successAndNoDataCodes() throws Exception {
        assertEquals("{\"pmuid\":\"7\"}", post("{\"ecode\":\"0\",\"msg\":\"成功\",\"data\":{\"pmuid\":\"7\"}}").value);
        // Each post makes a fresh Result, so the two requests' counts and values do not mix.
        assertEquals("9", post("{\"ecode\":\"9\",\"msg\":\"无数据\",\"data\":null}").value);
    }

    @Test
    public void otherCodesIncluding88ReportTheServersMessage() throws Exception {
        Result wrong = post("{\"ecode\":\"2\",\"msg\":\"账号或密码错误\",\"data\":null}");
        assertEquals("账号或密码错误", wrong.error);
        assertNull(wrong.value);
        // 88 is an error here: its msg "x" arrives through onError.
        assertEquals("x", post("{\"ecode\":\"88\",\"msg\":\"x\",\"data\":{}}").error);
    }

    @Test
    public void uploadCarriesTypedTextInTheQueryUnchanged() throws Exception {
        // Uploads send data only in the URL, so '&', '+' and '#' typed in a text must survive it.
        String data = "{\"content\":\"门&窗 1+1 #3楼\"}";
        Result result = new Result();
        // The fourth argument is null here, so the check rests on the data carried in the query.
        HttpUtils.uploadImages(RuntimeEnvironment.getApplication(), data, "feedback?version=2016-12-01", null, result);
        long end = System.currentTimeMillis() + 10000;
        // This wait checks only done; the thread and start count are not asserted for uploads.
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        // fields splits on '&' and '=' before decoding. An unencoded '&' would cut the value at
        // "门", '#' would end the query, and a raw '+' would decode to a space. Equality shows the
        // client encoded each of them.
        assertEquals(data, TinyServer.fields(server.lastQuery).get("data"));
    }
}
