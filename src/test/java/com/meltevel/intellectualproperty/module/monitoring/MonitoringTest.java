/*
 * Drives the video-monitoring screens with the same manual start-up as the meter tests. setUp also
 * sets the "videocloud.url" system property to ApiServer.cloudUrl(). next waits until the given
 * activity or the application has recorded a start, then builds the screen of the expected class
 * from that Intent. serverVideo opens the list and returns the first camera's MonitoringVideo for
 * tests that open a player directly. Some tests use EZOpenSDK.setDeviceOffline and setRecordFiles
 * on camera "C12345678", and tearDown resets both. The camera "东门监控", its two channels and the
 * "cloudApps" token row come from ApiServer's starting data.
 */
package com.meltevel.intellectualproperty.module.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.core.AppBootstrap;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringListActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringLivePlayActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringPlayBackActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringSearchActivity;
import com.meltevel.intellectualproperty.module.monitoring.activity.MonitoringWebPlayActivity;
import com.meltevel.intellectualproperty.route.MonitoringRoutes;
import com.meltevel.monitoring.ezui.EZUIPlayer;
import com.meltevel.testsupport.Tap;
import com.parkingwang.keyboard.view.InputView;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZRecordFile;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Collections;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import lib.router.core.api.Router;
import server.ApiServer;

/**
 * Video monitoring as the work bench opens it (activity://MonitoringListActivity): the server's cameras are listed;
 * play fetches the video account's token from the video cloud and opens the live player, which plays with it; the
 * camera page opens a barrier and records a plate; the player shows why a play failed; playback plays the day's recordings; search finds
 * cameras by name; a web-played camera shows its page; leaving the live player stops the stream, returning plays it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MonitoringTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // With a plain Application configured on the class, none of the app's own start-up runs,
        // so each piece it needs is started below by hand.
        app = RuntimeEnvironment.getApplication();
        // ButterKnife drops clicks until the main looper runs the re-enable it posted; a test that ended first
        // leaves clicks dropped.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The flag is static and not public, so it is set through reflection with a null target.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        AppBootstrap.init(app);
        AppConfig.init();
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // Set before any screen opens, so the property is in place when the screens run.
        System.setProperty("videocloud.url", ApiServer.cloudUrl());
        // A null database name gives an in-memory SQLite database, so each test starts empty.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("102");
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        Router.init(app, routes -> new MonitoringRoutes().registerRoutes(routes), "activity");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        App.getInstance().getDaoSession().getDatabase().close();
        // Resetting both camera settings keeps an offline flag or a list of recordings set by one
        // test from carrying into the next.
        EZOpenSDK.setDeviceOffline("C12345678", false);
        EZOpenSDK.setRecordFiles("C12345678", 1, null);
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms for up to 10 s, running main-looper work each time; a final idle
        // follows before the assertion.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private <T extends Activity> T next(Activity from, Class<T> type) throws InterruptedException {
        // A start may be recorded on the given activity or on the application, so both are
        // checked; from is null when the route was opened outside any screen.
        waitUntil(() -> (from != null && shadowOf(from).peekNextStartedActivity() != null)
                || shadowOf(app).peekNextStartedActivity() != null);
        // Prefers the activity's own queue when it holds a start, and otherwise takes the
        // application's.
        Intent intent = from != null && shadowOf(from).peekNextStartedActivity() != null
                ? shadowOf(from).getNextStartedActivity() : shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private MonitoringVideo serverVideo() throws InterruptedException {
        Router.open("activity://MonitoringListActivity");
        MonitoringListActivity list = next(null, MonitoringListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list is considered loaded once exactly one row, the server's camera, has been laid
        // out.
        waitUntil(() -> rows.getChildCount() == 1);
        // The list uses a BaseQuickAdapter, whose item 0 is that camera's data object.
        return (MonitoringVideo) ((com.chad.library.adapter.base.BaseQuickAdapter) rows.getAdapter()).getItem(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void listShowsTheServersCamerasAndPlayOpensTheLivePlayerWithAFreshToken() throws Exception {
        Router.open("activity://MonitoringListActivity");
        MonitoringListActivity list = next(null, MonitoringListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 1);
        assertEquals("东门监控", ((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString());

        Tap.view(rows.getChildAt(0).findViewById(R.id.play));
        MonitoringLivePlayActivity live = next(list, MonitoringLivePlayActivity.class);
        // The token fetched by the play tap is read from the "cloudApps" row with ysId 1; the
        // player must have received that same token in its "data" extra.
        String token = ApiServer.tables().find("cloudApps", "ysId", 1).getString("accessToken");
        assertNotNull("no token fetched", token);
        assertEquals(token, ((MonitoringVideo) live.getIntent().getSerializableExtra("data")).getAccessToken());

        EZUIPlayer player = live.findViewById(R.id.ezuiPlayer);
        // STATUS_PLAY means playback started with that token, and the error layout must stay
        // hidden.
        waitUntil(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
        assertEquals(View.GONE, live.findViewById(R.id.videoErrorLayout).getVisibility());
        assertEquals("东门监控", text(live, R.id.title));
        // The stored token must still be the one handed to the player once playback runs.
        waitUntil(() -> token.equals(ApiServer.tables().find("cloudApps", "ysId", 1).getString("accessToken")));
    }

    @Test
    public void aFailedPlayShowsTheReasonOfItsErrorCode() throws Exception {
        MonitoringVideo video = serverVideo();
        // The video is opened straight by route with a preset token, bypassing the list's play
        // tap.
        video.setAccessToken("at.stored");
        // With the camera marked offline, playback ends in STATUS_STOP and the error layout shows
        // the message for that failure.
        EZOpenSDK.setDeviceOffline("C12345678", true);

        Router.build("activity://MonitoringLivePlayActivity").withSerializable("data", video).open();
        MonitoringLivePlayActivity live = next(null, MonitoringLivePlayActivity.class);
        EZUIPlayer player = live.findViewById(R.id.ezuiPlayer);
        waitUntil(() -> player.getStatus() == EZUIPlayer.STATUS_STOP);
        assertEquals(View.VISIBLE, live.findViewById(R.id.videoErrorLayout).getVisibility());
        assertEquals("设备不在线", text(live, R.id.videoErrorMessage));
    }

    @Test
    public void cameraPageOpensTheBarrierAndRecordsAPlateAtAParkingChannel() throws Exception {
        MonitoringVideo video = serverVideo();
        video.setAccessToken("at.stored");
        Router.build("activity://MonitoringLivePlayActivity").withSerializable("data", video).open();
        MonitoringLivePlayActivity live = next(null, MonitoringLivePlayActivity.class);
        // The channel list is inside the live player's first fragment; its two rows are the
        // camera's parking channels.
        RecyclerView channels = (RecyclerView) live.getSupportFragmentManager().getFragments().get(0).getView()
                .findViewById(R.id.recyclerView);
        waitUntil(() -> channels.getChildCount() == 2);
        assertEquals("东门入口", ((TextView) channels.getChildAt(0).findViewById(R.id.title)).getText().toString());

        Tap.view(channels.getChildAt(0).findViewById(R.id.openBrake));
        waitUntil(() -> "开闸指令发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The open-gate tap must leave an "openGate" command for channel "1" in "deviceCommands".
        JSONObject command = ApiServer.tables().where("deviceCommands", c -> "openGate".equals(c.getString("action"))).get(0);
        assertEquals("1", command.getString("channelId"));

        Tap.view(channels.getChildAt(0).findViewById(R.id.recordPlate));
        Dialog plateDialog = ShadowDialog.getLatestDialog();
        ((InputView) plateDialog.findViewById(R.id.inputView)).updateNumber("粤B12345");
        Tap.text("确认");
        waitUntil(() -> "录入成功".equals(ShadowToast.getTextOfLatestToast()));
        // The recorded park entry takes the tapped channel's name as its inChannel.
        JSONObject car = ApiServer.tables().find("parkRecords", "plateNum", "粤B12345");
        assertEquals("东门入口", car.getString("inChannel"));
    }

    @Test
    public void playbackPlaysTheDaysRecordingsAndSaysWhenThereAreNone() throws Exception {
        MonitoringVideo video = serverVideo();
        video.setAccessToken("at.stored");
        // Hours and minutes are set to zero (seconds and milliseconds are kept), so the one
        // recording spans from the start of today until now.
        Calendar start = Calendar.getInstance();
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        EZRecordFile today = new EZRecordFile();
        today.setStartTime(start.getTimeInMillis());
        today.setEndTime(System.currentTimeMillis());
        EZOpenSDK.setRecordFiles("C12345678", 1, Collections.singletonList(today));

        Router.build("activity://MonitoringLivePlayActivity").withSerializable("data", video).open();
        MonitoringLivePlayActivity live = next(null, MonitoringLivePlayActivity.class);
        Tap.view(live.findViewById(R.id.playBack));
        MonitoringPlayBackActivity playback = next(live, MonitoringPlayBackActivity.class);
        EZUIPlayer player = playback.findViewById(R.id.ezuiPlayer);
        waitUntil(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
        assertEquals(View.GONE, playback.findViewById(R.id.videoErrorLayout).getVisibility());

        // The recordings are cleared, and a new playback screen is built from the same Intent, so
        // its query comes back empty.
        EZOpenSDK.setRecordFiles("C12345678", 1, null);
        MonitoringPlayBackActivity empty = Robolectric.buildActivity(MonitoringPlayBackActivity.class, playback.getIntent()).setup().get();
        waitUntil(() -> empty.findViewById(R.id.videoErrorLayout).getVisibility() == View.VISIBLE);
        assertEquals("没有查询到录像", text(empty, R.id.videoErrorMessage));
    }

    @Test
    public void searchFindsCamerasByNameAndOpensTheChosenOne() throws Exception {
        Router.open("activity://MonitoringListActivity");
        MonitoringListActivity list = next(null, MonitoringListActivity.class);
        SystemClock.sleep(600);
        Tap.view(list.findViewById(R.id.title_right_iv));
        MonitoringSearchActivity search = next(list, MonitoringSearchActivity.class);

        RecyclerView rows = search.findViewById(R.id.recyclerView);
        ((EditText) search.findViewById(R.id.etKeyword)).setText("东门");
        waitUntil(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.title) != null
                && "东门监控".equals(((TextView) rows.getChildAt(0).findViewById(R.id.title)).getText().toString()));

        Tap.text("东门监控");
        MonitoringLivePlayActivity live = next(search, MonitoringLivePlayActivity.class);
        assertEquals("东门监控", text(live, R.id.title));
    }

    @Test
    public void aWebPlayedCameraShowsItsPageInTheWebPlayer() throws Exception {
        // Switches the server's camera with id 1 to web play, giving it a page URL and turning
        // replay off, before the list loads.
        JSONObject row = ApiServer.tables().find("videos", "id", 1);
        row.put("webPlay", true);
        row.put("replay", false);
        row.put("liveUrl", "https://live.example/east.html");
        Router.open("activity://MonitoringListActivity");
        MonitoringListActivity list = next(null, MonitoringListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 1);

        Tap.view(rows.getChildAt(0).findViewById(R.id.play));
        MonitoringWebPlayActivity web = next(list, MonitoringWebPlayActivity.class);
        WebView page = web.findViewById(R.id.webView);
        // The web player must load exactly the camera's page URL.
        assertEquals("https://live.example/east.html", shadowOf(page).getLastLoadedUrl());
        assertEquals("东门监控", text(web, R.id.title));
    }

    @Test
    public void leavingThePlayerStopsALiveStreamAndReturningPlaysItAgain() throws Exception {
        MonitoringVideo video = serverVideo();
        video.setAccessToken("at.stored");
        // Built through a controller rather than the router, so the test can move the player
        // through its lifecycle itself.
        ActivityController<MonitoringLivePlayActivity> controller = Robolectric.buildActivity(MonitoringLivePlayActivity.class,
                new Intent(app, MonitoringLivePlayActivity.class).putExtra("data", video)).setup();
        EZUIPlayer player = controller.get().findViewById(R.id.ezuiPlayer);
        waitUntil(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);

        controller.pause().stop();
        // Pausing and stopping must leave the player stopped at once, with no looper run in
        // between.
        assertEquals(EZUIPlayer.STATUS_STOP, player.getStatus());
        // Restarting, starting and resuming must bring the stream back to STATUS_PLAY.
        controller.restart().start().resume();
        waitUntil(() -> player.getStatus() == EZUIPlayer.STATUS_PLAY);
    }
}
