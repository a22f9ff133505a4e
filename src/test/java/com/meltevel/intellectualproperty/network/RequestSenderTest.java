/*
 * Checks that RequestSender.postMap posts its map as JSON in the form field data and signs that
 * same JSON. The sign query field must be the MD5 of the data with the key, timestamp, version and
 * secret. The server answers ecode 0 to every request, and the test polls as the other network
 * tests do, reusing ApiClientTest.Result as the callback.
 */
package com.meltevel.intellectualproperty.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

/** RequestSender posts the JSON of its fields and signs exactly that JSON with the timestamp it sends. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestSenderTest {
    private TinyServer server;

    @Before
    public void setUp() throws Exception {
        AppConfig.init();
        server = new TinyServer();
        server.answer = "{\"ecode\":\"0\",\"msg\":\"成功\",\"data\":null}";
        ApiConfig.baseUrl = server.baseUrl();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void signsWhatItPosts() throws Exception {
        // page is an int, and the JSON parsed back must hold the same number type for the maps to
        // compare equal.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("mobile", "13800000001");
        params.put("page", 2);
        ApiClientTest.Result result = new ApiClientTest.Result();
        new RequestSender().postMap(RuntimeEnvironment.getApplication(), "getMyJobList", params, result);
        long end = System.currentTimeMillis() + 10000;
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(result.done);

        assertEquals("/pmanage/getMyJobList", server.lastPath);
        Map<String, String> query = TinyServer.fields(server.lastQuery);
        // The body is read back as sent and decoded, so the data string is exactly the text the
        // sign must cover.
        String data = TinyServer.fields(server.lastBody).get("data");
        assertEquals(params, JSON.parseObject(data, LinkedHashMap.class));
        assertEquals("2016-12-01", query.get("version"));
        assertNotNull(query.get("timestamp"));
        // Rebuilds the signed text in a fixed order: data, key, timestamp, version, then the
        // secret. Any change in that order, or in a single character of the posted JSON, gives a
        // different hash.
        String signed = "&data=" + data + "&key=" + query.get("key") + "&timestamp=" + query.get("timestamp")
                + "&version=2016-12-01&secret=YOUR_APP_SECRET";
        assertEquals(md5(signed), query.get("sign"));
    }

    private static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        // BigInteger drops leading zero bytes and %032x pads them back: a digest starting with
        // 0x0f formats as "0f…", not "f…". Signum 1 keeps the value positive.
        return String.format("%032x", new BigInteger(1, digest));
    }
}
