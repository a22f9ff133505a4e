/*
 * Walks three paths from the Mine tab of MainActivity: common settings to logout, About to its two
 * pages, and the avatar through face capture to upload. Robolectric does not launch started
 * screens, so started reads the application's queue of started Intents until one of the wanted
 * class appears. Each test then builds that screen from the Intent before tapping in it. Both
 * started and waitFor run the main looper in 20 ms steps for up to 10 s, so work posted by taps
 * and server replies gets delivered. setUp stores a logged-in flag and account "13800000001" in
 * MMKV, which the logout test expects to come back.
 */
package com.meltevel.intellectualproperty.module.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceCameraActivity;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.module.menu.activity.AboutActivity;
import com.meltevel.intellectualproperty.module.menu.activity.CommonActivity;
import com.meltevel.intellectualproperty.module.web.WebViewExActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * Logging out from the common settings that the Mine tab's "more" image opens: the login screen comes back. And the
 * staff face that the Mine tab's avatar opens: a picture taken with the camera is uploaded for the account. And the
 * About row: its user agreement and privacy policy rows open their own pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LogoutJobTest {

    @Before
    public void setUp() throws Exception {
        StaffSession.start();
        // Stored before any screen is built, so screens that read these values see a logged-in
        // session with that account.
        AppUtils.getMmkv().putBoolean("Logged", true);
        AppUtils.getMmkv().putString("Account", "13800000001");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The next screen started of the given class (others started on the way are passed over), waiting up to 10 s. */
    private static Intent started(Class<?> screen) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // Idles first, so work posted by the last tap can start its screen before the queue is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // Intents for other classes are taken off the queue and dropped: if the main screen
            // started something first, the loop reads past it to the wanted screen.
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) return next;
            // Sleeps only when the queue is empty; after a dropped Intent it checks again at once.
            if (next == null) Thread.sleep(20);
        }
        // Reached only after the full 10 s has passed without a matching start.
        throw new AssertionError(screen.getSimpleName() + " not started");
    }

    @Test
    public void logoutFromCommonSettingsOpensLogin() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.text("我的");
        Tap.view(main.findViewById(R.id.iv_more));
        // The screen is built only so that its rows exist for the next tap; Tap finds them by
        // text, so the activity is not kept.
        Robolectric.buildActivity(CommonActivity.class, started(CommonActivity.class)).setup();
        Tap.text("退出登录");
        Tap.text("确定");

        // The login screen must receive the account stored in setUp as "loginAccount", and the
        // current user must be cleared.
        assertEquals("13800000001", started(LoginActivity.class).getStringExtra("loginAccount"));
        assertNull(App.getInstance().getCurrentUser());
    }

    @Test
    public void aboutRowsOpenTheAgreementAndThePrivacyPolicy() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.text("我的");
        // Dragging by -2000 px scrolls the menu list so that the "关于我们" row is laid out and can be
        // found by its text.
        Tap.drag(main.findViewById(R.id.menu_rv), 0, -2000);
        Tap.text("关于我们");
        Robolectric.buildActivity(AboutActivity.class, started(AboutActivity.class)).setup();
        Tap.text("用户协议");
        // Each row's started Intent must carry the matching AppConfig URL in its "url" extra.
        assertEquals(AppConfig.protocolUrl, started(WebViewExActivity.class).getStringExtra("url"));
        Tap.text("隐私政策");
        assertEquals(AppConfig.policyUrl, started(WebViewExActivity.class).getStringExtra("url"));
    }

    /** Runs main-looper work until done (or 10 s pass). */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checks once more after the loop, so a timeout fails here with "timed out" instead of
        // letting the test continue.
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void staffFaceTakenFromTheAvatarIsUploaded() throws Exception {
        // The permissions are granted up front, so the camera screen does not stop to ask for
        // them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.text("我的");
        // Waits for the user's face data to be loaded before the avatar is tapped.
        waitFor(() -> App.getInstance().getAppData().getUserFace() != null);
        Tap.view(main.findViewById(R.id.face));
        IntoFaceResultActivity face = Robolectric.buildActivity(IntoFaceResultActivity.class, started(IntoFaceResultActivity.class)).setup().get();
        Tap.text("重新采集");
        // The face screen starts the camera for a result; this Intent is reused below to hand the
        // result back.
        Intent camera = shadowOf(face).getNextStartedActivityForResult().intent;
        IntoFaceCameraActivity shot = Robolectric.buildActivity(IntoFaceCameraActivity.class, camera).setup().get();
        Tap.text("拍照");
        waitFor(() -> shot.findViewById(R.id.okLayout).isShown());
        Tap.text("确定");
        // Robolectric does not pass results between hand-built activities, so the camera's result
        // code and Intent are delivered to the face screen here.
        shadowOf(face).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());

        TextView status = face.findViewById(R.id.status);
        waitFor(() -> "人脸信息合格".equals(status.getText().toString()));
        // The account's stored faceImg must now be a path containing "/files/", that is, an
        // uploaded file.
        assertTrue(ApiServer.tables().find("accounts", "pmuid", "101").getString("faceImg").contains("/files/"));
    }
}
