/*
 * Tests ask the local API server for an upgrade with the same signed post the screens send, then
 * show the AppUpdater dialog built from the answer and drive its buttons. The setup order matters:
 * Utils and AppConfig are initialised, the server is started, and ApiConfig.baseUrl is pointed at
 * it before any request is made. Answers and downloads arrive off the main thread, so the tests
 * poll in short sleeps, idling the main looper between them until a result, an install intent or a
 * button state appears or the bound runs out.
 */
package com.meltevel.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.R;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.bean.VerUpgradeBean;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.testsupport.Tap;
import com.meltevel.update.widget.AnimButtonLayout;
import com.meltevel.update.widget.AnimDownloadProgressButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import server.ApiServer;

/**
 * The update check: the server offers a download only to an older version, and the updater shows
 * it with its version and notes; a forced update cannot be closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppUpdaterTest {

    /**
     * A plain FragmentActivity, brought up to resumed in setUp, is the host the updater's builder
     * shows its dialog on.
     */
    private FragmentActivity activity;

    @Before
    public void setUp() throws Exception {
        Utils.init(RuntimeEnvironment.getApplication());
        AppConfig.init();
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The server is stopped after each test so that the next setUp starts a fresh one.
        ApiServer.stop();
    }

    /**
     * What the screens' upgrade check (UpgradePresenter / VersionUpgradeRequest) receives for the
     * installed version: the same signed post to verUpgrade, parsed into a VerUpgradeBean.
     */
    private VerUpgradeBean check(String currentVer) throws InterruptedException {
        // Synchronized because the callback may run on another thread while the loop below reads
        // the list.
        final List<String> answer = Collections.synchronizedList(new ArrayList<String>());
        String json = JsonUtils.mapToJson(Collections.singletonMap("currentVer", currentVer));
        String time = DateUtils.currentTimestampString();
        // The signature is built from the JSON body and the timestamp and lowercased; the URL is
        // verUpgrade, then the fixed query params, the timestamp and the sign.
        String sign = DelayedTaskManager.buildSignParams(json, time).toLowerCase();
        HttpUtils.postData(json, "verUpgrade" + ApiConfig.queryParams + time + "&sign=" + sign, new HttpUtils.HttpCallback() {
            @Override
            public void start() {
            }

            @Override
            public void onSuccess(String value) {
                answer.add(value);
            }

            @Override
            public void onError(String msg) {
                // A failure is recorded too, so the loop ends on an error as well as on an answer.
                answer.add("error: " + msg);
            }
        });
        // Polls up to 1000 times at 10 ms, about 10 s, idling the main looper each time in case
        // the callback was posted there.
        for (int i = 0; i < 1000 && answer.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("no answer", answer.isEmpty());
        return JsonUtils.fromJsonToObject(VerUpgradeBean.class, answer.get(0));
    }

    @Test
    public void anUpdateIsOfferedOnlyToAnOlderVersion() throws Exception {
        // An old version gets a download URL; asking again with the offered version gets
        // upgradeMethod 3 and an empty URL.
        VerUpgradeBean older = check("0.0.1");
        assertFalse(older.getUrl().isEmpty());
        VerUpgradeBean same = check(older.getVer());
        assertEquals(3, same.getUpgradeMethod());
        assertTrue(same.getUrl().isEmpty());

        // With forced false the dialog must show the close button and hide the forced-update tip;
        // build shows the dialog, which is then taken from ShadowDialog.
        new AppUpdater.Builder(activity)
                .setUpdateInfo(new UpdateInfo(older.getVer(), older.getContent(), older.getUrl(), false))
                .build();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The version is shown with a "v" in front of it.
        assertEquals("v" + older.getVer(), ((TextView) dialog.findViewById(R.id.versionName)).getText().toString());
        assertEquals(older.getContent(), ((TextView) dialog.findViewById(R.id.note)).getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.forceUpdateTip).getVisibility());

        dialog.findViewById(R.id.close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void theDownloadedUpdateIsHandedToTheInstaller() throws Exception {
        VerUpgradeBean older = check("0.0.1");
        new AppUpdater.Builder(activity)
                .setUpdateInfo(new UpdateInfo(older.getVer(), older.getContent(), older.getUrl(), false))
                .build();
        // A real touch in the middle of the update button, so it reaches whichever child view lies
        // there.
        Tap.view(ShadowDialog.getLatestDialog().findViewById(R.id.update));

        Intent install = null;
        // Polls up to 500 times at 10 ms while the download runs, idling the main looper and
        // taking the first activity started.
        for (int i = 0; i < 500 && install == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("no install request", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The download is saved as update-<version>.apk in the app's external Downloads directory
        // and must not be empty.
        assertTrue(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "update-" + older.getVer() + ".apk").length() > 0);
    }

    @Test
    public void aMissingUpdateFileIsNotHandedToTheInstaller() throws Exception {
        new AppUpdater.Builder(activity)
                .setUpdateInfo(new UpdateInfo("9.0.0", "", ApiServer.host() + "/files/missing.apk", false))
                .build();
        AnimButtonLayout update = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        Tap.view(update);
        // The progress button is the layout's first child; the loop waits up to about 5 s for its
        // state to reach 0.
        AnimDownloadProgressButton button = (AnimDownloadProgressButton) update.getChildAt(0);
        for (int i = 0; i < 500 && button.getState() != 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, button.getState());
        // No activity was started, so no install was requested.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void aForcedUpdateCannotBeClosed() {
        new AppUpdater.Builder(activity)
                .setUpdateInfo(new UpdateInfo("9.0.0", "必须更新", "http://127.0.0.1/app.apk", true))
                .build();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.forceUpdateTip).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.close).getVisibility());
        // Back is pressed on the dialog itself, and a forced update keeps the dialog showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
