/*
 * Robolectric tests of the login screen, which is resolved through its route key and run against
 * ApiServer. Each test starts the server, points ApiConfig at it and registers routes. It then
 * opens the screen, types an account and password and taps 登录. waitFor then runs main-looper work
 * until a screen is started or a toast appears. The screen's controller is kept so tearDown can
 * end its lifecycle before stopping the server.
 */
package com.meltevel.intellectualproperty.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.router.ActivityRouteTable;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.testsupport.Tap;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Logging in on the login screen, reached by its route key, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    /**
     * Set by openLogin; tearDown uses it, so every test must open the login screen first.
     */
    private ActivityController<? extends Activity> screen;

    @Before
    public void setUp() throws Exception {
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        new ActivityRouteTable().registerRoutes();
    }

    @After
    public void tearDown() {
        // Ends the screen as the app does (its loading dialog is held in a static field until then).
        screen.pause().stop().destroy();
        ApiServer.stop();
    }

    private Activity openLogin() {
        Bundle extras = new Bundle();
        Class<? extends Activity> screen = Router.resolve("activity://LoginActivity", extras);
        // Fails here, rather than at the build, if the route table has no entry for the key.
        assertNotNull(screen);
        this.screen = Robolectric.buildActivity(screen, new Intent().putExtras(extras)).setup();
        return this.screen.get();
    }

    /** Runs main-looper work until the answer has come back (or 10 s pass). */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Gives up after 10 s without failing; the assertions that follow report the outcome.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static void login(Activity activity, String mobile, String password) {
        // Clears earlier toasts, so a wait for the latest toast only ends on one raised by this
        // attempt.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.account)).setText(mobile);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        Tap.text("登录");
    }

    @Test
    public void goodPasswordOpensMainScreenAndKeepsAccount() throws Exception {
        Activity activity = openLogin();
        login(activity, "13800000001", "123456");
        // Waits for a started screen, which only happens once the server has accepted the login.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.meltevel.intellectualproperty.module.main.activity.MainActivity", next.getComponent().getClassName());
        // A successful login stores the account in MMKV under "Account".
        assertEquals("13800000001", AppUtils.getMmkv().getString("Account", ""));
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        Activity activity = openLogin();
        login(activity, "13800000001", "654321");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // The failed attempt starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
