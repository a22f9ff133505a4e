/*
 * Starts the needed parts of the app by hand, then drives the meter-reading screens through their
 * routes. setUp runs AppBootstrap and AppConfig, starts ApiServer and points ApiConfig.baseUrl at
 * it, creates a fresh database holding one user (pmuid "102"), and registers the meter and common
 * routes. openRoute opens a route, takes the Intent recorded on the application and builds that
 * activity. waitUntil runs the main looper until a condition holds. Tests check both screen text
 * and the rows ApiServer keeps in "meterData". They rely on ApiServer's starting data: one row
 * holding 120.5 for room "101", and the meter names "厨房水表" and "入户电表". tearDown stops the server
 * and closes the database after each test.
 */
package com.meltevel.intellectualproperty.module.meterRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.core.AppBootstrap;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordDetailActivity;
import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordEditActivity;
import com.meltevel.intellectualproperty.module.meterRecord.activity.MeterRecordHistoryActivity;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.MeterRecordRoutes;
import com.meltevel.testsupport.Tap;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import lib.router.core.api.Router;
import server.ApiServer;

/**
 * Meter reading as the work bench opens it (activity://MeterRecordEditActivity): the first room's reading entered and
 * saved reaches the server's table, a missing, non-numeric or lower one is refused; the history button leads to the room chooser, and a room's history and a month's
 * details show the server's readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeterRecordTest {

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
        // Read only after start, so the app's requests go to where ApiServer listens.
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // A null database name gives an in-memory SQLite database, so each test starts with an
        // empty user table.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("102");
        user.setMobile("13800000002");
        user.setRealName("李师傅");
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        // Only the meter and common route sets are registered, so only routes from those sets
        // resolve in these tests.
        Router.init(app, routes -> {
            new MeterRecordRoutes().registerRoutes(routes);
            new CommonActivityRoutes().registerRoutes(routes);
        }, "activity");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
        // Closing here lets the next setUp open a new, empty database.
        App.getInstance().getDaoSession().getDatabase().close();
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // Polls every 10 ms for up to 10 s, running main-looper work each time.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more idle after the condition holds, so work posted alongside it has also run before
        // the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        // Fails with "timed out" if the condition is still false at the deadline.
        assertTrue("timed out", done.getAsBoolean());
    }

    private <T extends Activity> T openRoute(String key, Class<T> type, Object... extras) {
        lib.router.core.api.request.RouteRequest request = Router.build(key);
        // extras are name/value pairs: ("burId", "101", "title", "1栋101室") gives two withObject
        // calls, at i = 0 and i = 2; an odd count would index past the end.
        for (int i = 0; i < extras.length; i += 2) {
            request.withObject((String) extras[i], extras[i + 1]);
        }
        request.open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void readingEnteredAndSavedReachesTheServer() throws Exception {
        MeterRecordEditActivity screen = openRoute("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        // Waits for both the meter name and a non-empty previous reading, so the entry below is
        // made on a fully loaded screen.
        waitUntil(() -> "厨房水表".equals(text(screen, R.id.meterDevice)) && !text(screen, R.id.preMonthReadings).isEmpty());
        assertEquals("120.5", text(screen, R.id.preMonthReadings));

        ((EditText) screen.findViewById(R.id.currentReadings)).setText("130.5");
        // The first "保存" opens a confirmation dialog that repeats the entered value; the second
        // tap, inside the dialog, sends it.
        Tap.text("保存");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("130.5", ((TextView) confirm.findViewById(R.id.currentReadings)).getText().toString());
        Tap.text("保存");

        // Rows are keyed by year and month in the same "yyyy-MM" form, so the saved row is found
        // by the current month.
        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        // Exactly one row must exist for the current month once the save has reached the server.
        waitUntil(() -> ApiServer.tables().where("meterData", m -> month.equals(m.getString("date"))).size() == 1);
        JSONObject row = ApiServer.tables().where("meterData", m -> month.equals(m.getString("date"))).get(0);
        assertEquals(130.5, row.getDoubleValue("meterData"), 0);
        assertEquals("101", row.getString("burId"));
        // The saved row carries the type and device of the meter shown first (2 and "1"), room
        // "101", and the pmuid "102" of the user stored in setUp.
        assertEquals(2, row.getIntValue("meterType"));
        assertEquals("1", row.getString("did"));
        assertEquals("102", row.getString("pmuid"));
    }

    @Test
    public void aReadingAfterTheTypeChangesIsSavedOnThatTypesMeter() throws Exception {
        // the electric meter's earlier reading shows once the screen has loaded that meter's readings
        ApiServer.tables().insert("meterData", JSON.parseObject(
                "{\"punitId\":\"1\",\"burId\":\"101\",\"meterType\":3,\"date\":\"2024-05\",\"did\":\"2\",\"meterData\":50}"));
        MeterRecordEditActivity screen = openRoute("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        waitUntil(() -> "厨房水表".equals(text(screen, R.id.meterDevice)));
        // Tapping the current type "水表" opens the choice, and "电表" switches the screen to the
        // electric meter and its readings.
        Tap.text("水表");
        Tap.text("电表");
        waitUntil(() -> "入户电表".equals(text(screen, R.id.meterDevice)) && !text(screen, R.id.preMonthReadings).isEmpty());
        ((EditText) screen.findViewById(R.id.currentReadings)).setText("88");
        Tap.text("保存");
        Tap.text("保存");

        String month = new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date());
        waitUntil(() -> ApiServer.tables().where("meterData", m -> month.equals(m.getString("date"))).size() == 1);
        JSONObject row = ApiServer.tables().where("meterData", m -> month.equals(m.getString("date"))).get(0);
        // The row must take the type and device of the meter switched to (3 and "2"), not those of
        // the water meter shown first.
        assertEquals(3, row.getIntValue("meterType"));
        assertEquals("2", row.getString("did"));
    }

    @Test
    public void aMissingOrLowerReadingIsRefusedAndNothingIsSaved() throws Exception {
        MeterRecordEditActivity screen = openRoute("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        waitUntil(() -> !text(screen, R.id.preMonthReadings).isEmpty());
        // Remembers the latest dialog, so the checks below can tell whether a confirmation opened.
        Dialog before = ShadowDialog.getLatestDialog();

        // With the field empty, a toast appears and no new dialog opens: the refusal comes before
        // any confirmation.
        Tap.text("保存");
        assertEquals("请输入本次读数", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);

        ((EditText) screen.findViewById(R.id.currentReadings)).setText("100");
        // "100" is below the previous 120.5 but passes the first check, so both taps are needed;
        // the refusal then comes back as a toast naming 120.5.
        Tap.text("保存");
        Tap.text("保存");
        waitUntil(() -> "本次读数不能小于上次读数120.5".equals(ShadowToast.getTextOfLatestToast()));
        // The table still holds only its single starting row, so the lower reading was not stored.
        assertEquals(1, ApiServer.tables().rows("meterData").size());
    }

    @Test
    public void aDecimalPointAloneIsRefusedLikeAMissingReading() throws Exception {
        MeterRecordEditActivity screen = openRoute("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        waitUntil(() -> !text(screen, R.id.preMonthReadings).isEmpty());
        Dialog before = ShadowDialog.getLatestDialog();

        ((EditText) screen.findViewById(R.id.currentReadings)).setText(".");
        Tap.text("保存");
        assertEquals("请输入本次读数", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == before);
    }

    @Test
    public void historyButtonOpensTheRoomChooserForHistory() throws Exception {
        MeterRecordEditActivity screen = openRoute("activity://MeterRecordEditActivity", MeterRecordEditActivity.class);
        waitUntil(() -> !text(screen, R.id.meterDevice).isEmpty());

        Tap.text("抄表记录");

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("history opened nothing", intent);
        assertEquals(ChooseHouseActivity.class.getName(), intent.getComponent().getClassName());
        // The "source" extra tells the room chooser that it was opened for history.
        assertEquals("meterRecordHistory", intent.getStringExtra("source"));
    }

    @Test
    public void historyListsTheRoomsReadingsAndARowOpensThatMonthsDetails() throws Exception {
        // A second water reading for room "101" at 131.5, so together with the 120.5 row the
        // history has two rows.
        JSONObject june = new JSONObject();
        june.put("punitId", "1");
        june.put("burId", "101");
        june.put("meterType", 2);
        june.put("date", "2024-06");
        june.put("did", "1");
        june.put("meterData", 131.5);
        june.put("pmuid", "102");
        june.put("createDate", "2024-06-28 10:00:00");
        ApiServer.tables().insert("meterData", june);

        MeterRecordHistoryActivity history = openRoute("activity://MeterRecordHistoryActivity", MeterRecordHistoryActivity.class,
                "burId", "101", "title", "1栋101室");
        RecyclerView list = history.findViewById(R.id.recyclerView);
        // Waits for two adapter items and two laid-out children, because getChildAt below needs
        // the rows bound to views.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        // The first child is the newest month, the row inserted above.
        View newest = list.getChildAt(0);
        assertEquals("2024-06  厨房水表", ((TextView) newest.findViewById(R.id.title)).getText().toString());
        // Usage is the difference between the two readings: 131.5 − 120.5 = 11.0.
        assertEquals("用量：11.0", ((TextView) newest.findViewById(R.id.usage)).getText().toString());
        // The recorder shown is "李师傅", the user stored in setUp with the pmuid "102" that the
        // inserted row carries.
        assertEquals("抄表人：李师傅", ((TextView) newest.findViewById(R.id.recorder)).getText().toString());

        Tap.text("2024-06  厨房水表");
        MeterRecordDetailActivity detail = (MeterRecordDetailActivity) Robolectric.buildActivity(MeterRecordDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        RecyclerView rows = detail.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 1);
        // The title joins the room title passed to history, the row's month and the meter type.
        assertEquals("1栋101室  2024-06  水表", text(detail, R.id.date));
        // The detail shows the two readings behind the 11.0 usage.
        assertEquals("上次读数：120.5", ((TextView) rows.getChildAt(0).findViewById(R.id.lastReading)).getText().toString());
        assertEquals("本次读数：131.5", ((TextView) rows.getChildAt(0).findViewById(R.id.reading)).getText().toString());
    }
}
