/*
 * A Robolectric test of the activation path from the login screen, against the ApiServer test
 * server. Signing in with account 13800000003 starts FindPasswordActivity for a result. The test
 * fills in the code the server stored, submits, and checks that the page finishes with result code
 * 2 without starting anything. It then hands that result back to the login screen by hand and
 * expects MainActivity next. Each opened screen is kept in screens so tearDown can end it before
 * the server stops.
 */
package com.meltevel.intellectualproperty.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.router.ActivityRouteTable;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Activating a not yet activated account: the login screen opens the activation page for a result, the page
 * answers 2 and the login screen goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationJobTest {

    /**
     * Every controller opened through open, so tearDown can run its remaining lifecycle steps.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // baseUrl is read only after the server has started, so the app's requests reach this
        // running server.
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // Registers the route keys so Router.resolve can find the login screen.
        new ActivityRouteTable().registerRoutes();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /**
     * Runs main-looper work every 20 ms until done holds or 10 s pass; a timeout returns quietly,
     * so callers assert afterwards.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void activatedAccountReturnsToLoginWhichOpensMainScreen() throws Exception {
        Bundle extras = new Bundle();
        // The router fills extras while resolving, and they are passed on as the intent's extras.
        Activity login = open(Router.resolve("activity://LoginActivity", extras), new Intent().putExtras(extras));
        ((EditText) login.findViewById(R.id.account)).setText("13800000003");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        login.findViewById(R.id.login).performClick();
        // Peeking leaves the request queued for getNextStartedActivityForResult below.
        waitFor(() -> shadowOf(login).peekNextStartedActivityForResult() != null);

        ShadowActivity.IntentForResult activation = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(activation);
        assertEquals(FindPasswordActivity.class.getName(), activation.intent.getComponent().getClassName());
        FindPasswordActivity page = open(FindPasswordActivity.class, activation.intent);
        ((EditText) page.findViewById(R.id.phone)).setText("13800000003");
        page.findViewById(R.id.getCode).performClick();
        // The code is read from the server's vcodes table once the send request has stored it.
        waitFor(() -> ApiServer.tables().find("vcodes", "mobile", "13800000003") != null);
        String code = ApiServer.tables().find("vcodes", "mobile", "13800000003").getString("code");
        ((EditText) page.findViewById(R.id.code)).setText(code);
        ((EditText) page.findViewById(R.id.password)).setText("abc12345");
        // Empties the queue of started screens, so the later assertNull only sees what the commit
        // starts.
        while (shadowOf(page).getNextStartedActivity() != null) {
            // the screens started so far (shared by all activities)
        }
        page.findViewById(R.id.commit).performClick();
        waitFor(page::isFinishing);

        assertTrue(page.isFinishing());
        // Result code 2 is what the login screen acts on once the result is handed back below.
        assertEquals(2, shadowOf(page).getResultCode());
        assertNull(shadowOf(page).getNextStartedActivity());

        // Robolectric does not deliver results between separately built activities, so the page's
        // result is passed in here; idling then lets the login screen act on it.
        shadowOf(login).receiveResult(activation.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}
