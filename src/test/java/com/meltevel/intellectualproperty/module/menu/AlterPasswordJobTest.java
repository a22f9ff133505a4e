/*
 * Changes the password only through the UI and then reads the "accounts" row with pmuid "101" from
 * ApiServer to see what the server kept. Each test opens the screen with openFromMineMenu, then
 * fills the three fields and taps "确定" through submit, and finally checks the latest toast and the
 * stored password. The tests expect that account to hold "123456" after StaffSession.start, and a
 * refused change must leave it at that value.
 */
package com.meltevel.intellectualproperty.module.menu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/**
 * Changing the password from the Mine menu's "修改密码" row, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AlterPasswordJobTest {

    @Before
    public void setUp() throws Exception {
        StaffSession.start();
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The screen the change-password row of the main screen's Mine tab opens. */
    private Activity openFromMineMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Tap.view(main.findViewById(R.id.llTabMine));
        while (shadowOf(main).getNextStartedActivity() != null) ;
        Tap.text("修改密码");
        Intent next = shadowOf(main).getNextStartedActivity();
        // Fails here if the row led to another screen, before anything is built from the Intent.
        assertEquals(AlterPasswordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AlterPasswordActivity.class, next).setup().get();
    }

    private static void submit(Activity activity, String old, String fresh, String again) throws InterruptedException {
        // Clears earlier toasts, so the loop below waits for the toast of this submission and not
        // for a leftover one.
        ShadowToast.reset();
        ((EditText) activity.findViewById(R.id.oldPassword)).setText(old);
        ((EditText) activity.findViewById(R.id.newPassword)).setText(fresh);
        ((EditText) activity.findViewById(R.id.confirmPassword)).setText(again);
        Tap.text("确定");
        // Polls for up to 10 s, running pending main-looper work and then sleeping 20 ms on each
        // pass. On timeout it returns without failing, and the caller's toast assertion reports
        // the problem instead.
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void newPasswordIsKeptByTheServer() throws Exception {
        Activity activity = openFromMineMenu();
        submit(activity, "123456", "abc12345", "abc12345");

        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("abc12345", ApiServer.tables().find("accounts", "pmuid", "101").getString("password"));
    }

    @Test
    public void wrongOldPasswordShowsServerMessage() throws Exception {
        Activity activity = openFromMineMenu();
        // A wrong old password gets the server's message as the toast, and the stored password
        // stays "123456".
        submit(activity, "000000", "abc12345", "abc12345");

        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", ApiServer.tables().find("accounts", "pmuid", "101").getString("password"));
    }

    @Test
    public void differentConfirmationSendsNothing() throws Exception {
        Activity activity = openFromMineMenu();
        // When the two new entries differ, the screen's own message appears and the stored
        // password is still "123456", so no change took effect on the server.
        submit(activity, "123456", "abc12345", "abc99999");

        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());
        assertEquals("123456", ApiServer.tables().find("accounts", "pmuid", "101").getString("password"));
    }
}
