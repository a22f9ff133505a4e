/*
 * Runs ApiClient.postData against a TinyServer that returns a fixed JSON answer, and records which
 * callback fires and on which thread. setUp initialises AppConfig, starts a new server and points
 * ApiConfig.baseUrl at it. Each post sets the answer, sends one request and idles the main looper
 * until a callback arrives or 10 seconds pass.
 */
package com.meltevel.intellectualproperty.network;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.annotation.Config;

/**
 * What ApiClient hands to its callback for each server answer: data for ecode 0 and 88, the literal
 * "9" for 9, the server's ecode and message for any other code; always on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiClientTest {
    /**
     * A new server for each test; tearDown stops it, and the unreachable test stops it early.
     */
    private TinyServer server;

    /** Records the one callback that arrives, and on which thread. */
    static class Result implements ApiClient.RequestCallback {
        String complete;
        String code;
        String message;
        boolean started;
        boolean onMainThread;
        boolean done;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onComplete(String json) {
            complete = json;
            finish();
        }

        @Override
        public void onError(String errcode, String errmsg) {
            code = errcode;
            message = errmsg;
            finish();
        }

        private void finish() {
            // A callback posted to the main looper runs inside idle() on the test thread, where
            // myLooper is the main looper. A plain background thread would get null here and fail
            // the check in post.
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

    /**
     * Sets the answer before sending, since the server replies with whatever answer holds when the
     * request arrives.
     */
    private Result post(String answer) throws InterruptedException {
        server.answer = answer;
        Result result = new Result();
        // The path carries its own version query. Because baseUrl ends in /pmanage/, the server
        // records /pmanage/getPMList.
        ApiClient.getInstance().postData("{\"punitId\":\"1\"}", "getPMList?version=2016-12-01", result);
        long end = System.currentTimeMillis() + 10000;
        // Polls done every 10 ms, idling the main looper each time so a reply posted there runs;
        // if 10 seconds pass, the asserts below fail.
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no callback", result.done);
        assertTrue("callback off the main thread", result.onMainThread);
        return result;
    }

    @Test
    public void successCodesHandOnTheData() throws Exception {
        Result ok = post("{\"ecode\":\"0\",\"msg\":\"成功\",\"data\":[{\"id\":3}]}");
        assertTrue(ok.started);
        assertEquals("[{\"id\":3}]", ok.complete);
        assertEquals("/pmanage/getPMList", server.lastPath);
        // The request JSON arrives as the form field data, URL-decoded by TinyServer.fields.
        assertEquals("{\"punitId\":\"1\"}", TinyServer.fields(server.lastBody).get("data"));

        // ecode 88 is treated like 0: the data object is handed to onComplete.
        assertEquals("{\"n\":1}", post("{\"ecode\":\"88\",\"msg\":\"x\",\"data\":{\"n\":1}}").complete);
    }

    @Test
    public void noDataCodeHandsOnTheLiteralNine() throws Exception {
        Result none = post("{\"ecode\":\"9\",\"msg\":\"暂无数据\",\"data\":null}");
        assertEquals("9", none.complete);
    }

    @Test
    public void otherCodesHandOnTheServersCodeAndMessage() throws Exception {
        Result error = post("{\"ecode\":\"3\",\"msg\":\"密码错误\",\"data\":null}");
        assertEquals("3", error.code);
        assertEquals("密码错误", error.message);
        // An error answer goes only to onError, so complete stays null.
        assertEquals(null, error.complete);
    }

    @Test
    public void unreachableServerReportsANetworkError() throws Exception {
        // With the server stopped the connection fails; ApiClient then reports an empty code and
        // its own message instead of a server one.
        server.stop();
        Result error = post("{}");
        assertEquals("", error.code);
        assertEquals("网络请求错误", error.message);
    }
}
