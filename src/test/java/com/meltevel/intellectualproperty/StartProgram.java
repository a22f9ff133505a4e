package com.meltevel.intellectualproperty;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import server.ApiServer;

/**
 * The start command (README, "Start the program"): starts the API server stand-in on 127.0.0.1, points the app at
 * it (system properties read at start), then runs the app under Robolectric: the application from the manifest, its
 * launcher activity, and each screen it opens after that, printing every screen with its visible texts.
 * With -Dstart.login=mobile/password it signs in on the login screen when it gets there.
 */
@RunWith(RobolectricTestRunner.class)
public class StartProgram {

    /** Held so that the level set on it stays: the app logs every request and answer through OkHttp. */
    private static final java.util.logging.Logger HTTP_LOG = java.util.logging.Logger.getLogger("okhttp3.OkHttpClient");

    @BeforeClass
    public static void startServer() throws Exception {
        HTTP_LOG.setLevel(java.util.logging.Level.WARNING);
        ApiServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("api.baseUrl", ApiServer.baseUrl());
        System.setProperty("videocloud.url", ApiServer.cloudUrl());
        System.out.println("API server stand-in: " + ApiServer.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String login = System.getProperty("start.login");
        for (int screens = 0; next != null && screens < 10; screens++) {
            Activity screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            settle();
            print(screen);
            if (login != null && screen.getClass().getSimpleName().equals("LoginActivity")) {
                ((EditText) screen.findViewById(R.id.account)).setText(login.split("/")[0]);
                ((EditText) screen.findViewById(R.id.password)).setText(login.split("/")[1]);
                System.out.println("-- signing in as " + login.split("/")[0]);
                screen.findViewById(R.id.login).performClick();
                login = null;
                settle();
            }
            next = shadowOf(app).getNextStartedActivity();
        }
        System.out.println("== no further screen");
    }

    /** Runs the main looper, in step with the clock, until nothing new has happened for 3 s (at most 20 s). */
    private static void settle() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 20000, quiet = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end && System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (shadowOf(app).peekNextStartedActivity() != null) {
                return;
            }
            Thread.sleep(50);
        }
    }

    private static void print(Activity screen) {
        System.out.println("== screen: " + screen.getClass().getName());
        printTexts(screen.getWindow().getDecorView(), "   ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            System.out.println("   [dialog]");
            printTexts(dialog.getWindow().getDecorView(), "     ");
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("   [toast] " + ShadowToast.getTextOfLatestToast());
            ShadowToast.reset();
        }
    }

    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println(indent + text.getText());
            } else if (text.getHint() != null && text.getHint().length() > 0) {
                System.out.println(indent + "[" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
