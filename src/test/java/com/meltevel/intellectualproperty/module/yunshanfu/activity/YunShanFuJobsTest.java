/*
 * Drives the YunShanFu edit screen in Robolectric against the local API server that WorkTestEnv
 * starts, logged in as the account with mobile 13800000002. Each test opens screens by route and
 * fills photo slots by writing a JPEG where the screen looks for it and then faking the camera's
 * result. It then submits and checks the server's acceptImages table. tearDown lets pending
 * answers land and then stops the server, so each test must call WorkTestEnv.start first. app
 * holds the application that start returns, and open reads started intents from it.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import lib.router.core.api.Router;
import server.ApiServer;

/** Uploading on-site photos for the YunShanFu promotion, and the list of past uploads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class YunShanFuJobsTest {

    /**
     * Set by each test from WorkTestEnv.start and read by open, so it must be assigned before the
     * first open call.
     */
    private Application app;

    @After
    public void tearDown() {
        // JUnit runs this after every test, failed ones included, so a server and looper work left
        // from one test do not reach the next.
        WorkTestEnv.stop();
    }

    private <T extends Activity> T open(String route, Class<T> type) {
        Router.build(route).open();
        // Opening a route starts the activity through the application, so the intent is taken from
        // the shadow's queue. The test checks that it names the expected class, then Robolectric
        // builds the activity from it and setup runs it through create, start and resume.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void takenPhotoIsUploadedAndListedInTheRecord() throws Exception {
        app = WorkTestEnv.start("13800000002");
        YunShanFuEditActivity edit = open("activity://YunShanFuEditActivity", YunShanFuEditActivity.class);
        RecyclerView slots = edit.findViewById(R.id.article_footer_rv);
        // The slot list may have no children until the main looper has run; waitUntil idles it
        // until the first slot exists to be tapped.
        WorkTestEnv.waitUntil("the add slot", () -> slots.getChildCount() > 0);
        takePhoto(edit, slots, 0, 40);

        Tap.text("提交");

        // The next started activity is taken as the sign that the submit has finished; the line
        // after checks that it is the result screen.
        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(YunShanFuResultActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
        // Looks up the stored image by the pmuid "102" that the logged-in account is expected to
        // send; a missing row makes this null.
        JSONObject uploaded = WorkTestEnv.row("acceptImages", "pmuid", "102");
        assertNotNull(uploaded);

        YunShanFuRecordActivity record = open("activity://YunShanFuRecordActivity", YunShanFuRecordActivity.class);
        RecyclerView list = record.findViewById(R.id.recyclerView);
        // Exactly one item is expected: the single photo uploaded above.
        WorkTestEnv.waitUntil("the record", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // the "loading" dialog shows while the request runs and is gone once the list is in
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Takes a photo of the given width into the slot, from the camera the slot's dialog opens. */
    private static void takePhoto(YunShanFuEditActivity edit, RecyclerView slots, int slot, int width) throws Exception {
        Tap.view(slots.getChildAt(slot).findViewById(R.id.item_article_img));
        // Picks the dialog's item at index 1, which the test relies on to start the camera for a
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        WorkTestEnv.waitUntil("the camera", () -> shadowOf(edit).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The photo is written as suggest_owner.jpg in the image cache folder before the result is
        // delivered, so the screen finds it there. Only the width varies (height is always 30), so
        // uploads can be told apart later.
        try (OutputStream out = new FileOutputStream(new File(CacheDirs.getImageDirAt(edit, true), "suggest_owner.jpg"))) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // RESULT_OK with no data makes the screen take up the file. Clearing the queue afterwards
        // keeps this camera intent from being mistaken for the result screen in later peeks.
        shadowOf(edit).receiveResult(camera, Activity.RESULT_OK, null);
        shadowOf(edit).clearNextStartedActivities();
        Tap.frames();
    }

    @Test
    public void removedPhotoIsLeftOutOfTheUpload() throws Exception {
        app = WorkTestEnv.start("13800000002");
        YunShanFuEditActivity edit = open("activity://YunShanFuEditActivity", YunShanFuEditActivity.class);
        RecyclerView slots = edit.findViewById(R.id.article_footer_rv);
        WorkTestEnv.waitUntil("the add slot", () -> slots.getChildCount() > 0);
        takePhoto(edit, slots, 0, 40);
        // Taking the second photo needs a child at index 1, which the test expects once the first
        // photo is in.
        takePhoto(edit, slots, 1, 60);

        // Deletes the 40-pixel photo in slot 0, so only the 60-pixel one should be uploaded.
        Tap.view(slots.getChildAt(0).findViewById(R.id.item_article_img_delete));
        Tap.text("提交");

        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(edit).peekNextStartedActivity() != null);
        assertEquals(1, ApiServer.tables().rows("acceptImages").size());
        String url = ApiServer.tables().rows("acceptImages").get(0).getString("url");
        // The stored url is fetched and decoded; a width of 60 shows the surviving photo was sent,
        // not the deleted one.
        assertEquals(60, ImageIO.read(new URL(url)).getWidth());
    }
}
