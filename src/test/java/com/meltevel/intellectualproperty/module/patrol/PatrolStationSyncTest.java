/*
 * Drives the older patrol screen through Robolectric against the local ApiServer. Each test signs
 * a staff member in with StaffSession, opens the screen from its route key into the shared screen
 * field, then taps and drags through Tap and polls until the server tables, the greenDAO store or
 * the views show the expected result. The Bluetooth tests put a beacon on the shadow adapter and
 * scanner, either before the screen opens or after a search is already running. tearDown destroys
 * whichever screen the test opened and then stops the server.
 */
package com.meltevel.intellectualproperty.module.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleMapActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleMapDetailActivity;
import com.meltevel.intellectualproperty.module.patrol.blemap.PatrolBleTrajectoryMapActivity;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import lib.router.core.api.Router;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/** The older patrol screen (activity://PatrolManagerActivity): 同步 stores the unit's patrol stations on the phone. */
@RunWith(RobolectricTestRunner.class)
public class PatrolStationSyncTest {

    /**
     * The class is resolved from a route key at run time, so only its Activity bound is known
     * here. Every test sets this field through openPatrolScreen, directly or through
     * openTrajectoryStartTime, so tearDown finds it set.
     */
    private ActivityController<? extends Activity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        ApiServer.stop();
    }

    @Test
    public void syncStoresTheStations() throws Exception {
        StaffSession.start();
        openPatrolScreen();

        syncStations();
        // The stored MAC has no colons. It belongs to the station the manual-patrol test
        // advertises as D4:36:39:10:00:01.
        assertEquals("D43639100001", App.getInstance().getDaoSession().getPatrolStationBeanDao().loadAll().get(0).getBleMac());
    }

    @Test
    public void trajectoryTimeFilterWheelsTakeADrag() throws Exception {
        Activity map = openTrajectoryStartTime();

        // a finger drags the year wheel down one row: a year back
        View years = Tap.find("确定").getRootView().findViewById(R.id.yearwheel);
        // The hour and minute wheels must have a height above zero, which means they are laid out.
        // Only then is the drag checked.
        assertTrue("the hour and minute wheels show too", years.getRootView().findViewById(R.id.hourwheel).getHeight() > 0
                && years.getRootView().findViewById(R.id.minutewheel).getHeight() > 0);
        // One row is taken as a seventh of the wheel's height. A downward drag of one row steps
        // the year back by one.
        Tap.drag(years, 0, years.getHeight() / 7f);
        Tap.text("确定");

        String start = ((TextView) map.findViewById(R.id.choice_start_time_tv)).getText().toString();
        // In year N, the start text must begin with N-1 followed by a dash.
        assertTrue(start, start.startsWith((Calendar.getInstance().get(Calendar.YEAR) - 1) + "-"));
    }

    @Test
    public void trajectoryTimeFilterKeepsFebruaryInFebruary() throws Exception {
        Activity map = openTrajectoryStartTime();

        // the wheels start on today: turn them to 02月 and 31日
        Calendar today = Calendar.getInstance();
        View wheels = Tap.find("确定").getRootView();
        // Calendar.MONTH is zero-based and 02月 is index 1. Today in June (index 5) gives a
        // downward drag of 4 rows. A date of 10 gives (10 - 31) rows, so the day wheel is dragged
        // 21 rows up to 31.
        float row = wheels.findViewById(R.id.monthwheel).getHeight() / 7f;
        Tap.drag(wheels.findViewById(R.id.monthwheel), 0, (today.get(Calendar.MONTH) - 1) * row);
        Tap.drag(wheels.findViewById(R.id.daywheel), 0, (today.get(Calendar.DATE) - 31) * row);
        Tap.text("确定");

        // The expected text uses this year's February. Its day must be February's last day,
        // because the chosen 31日 does not exist in that month.
        today.set(Calendar.MONTH, Calendar.FEBRUARY);
        String start = ((TextView) map.findViewById(R.id.choice_start_time_tv)).getText().toString();
        assertTrue(start, start.startsWith(today.get(Calendar.YEAR) + "-02-" + today.getActualMaximum(Calendar.DAY_OF_MONTH) + " "));
    }

    @Test
    public void bleMapFilterAndZoomOutTakeTaps() throws Exception {
        StaffSession.start();
        StaffSession.mayDoEverything();
        openPatrolScreen();
        Tap.text("巡更地图");
        // The map screen is built from the intent the patrol screen started. Without setup() none
        // of the taps below would find its views.
        Robolectric.buildActivity(PatrolBleMapActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();

        Tap.text("筛选");
        Tap.text("近一周");
        Tap.text("确定");
        // After 确定, no 重置 label can be found on screen. The tap on 说明 that follows is itself the
        // last check, because no assertion comes after it.
        assertNull(Tap.find("重置"));
        Tap.text("说明");
    }

    @Test
    public void bleMapListFindsThePatrollerByName() throws Exception {
        StaffSession.start();
        StaffSession.mayDoEverything();
        // 101 and 102 are the ids the patrolMg tests start as 王经理 and 李师傅. Both log a patrol at
        // the same station, so both names reach the list.
        for (String pmuid : new String[]{"101", "102"}) {
            // fastjson's ordered JSONObject keeps the keys in insertion order.
            JSONObject log = new JSONObject(true);
            log.put("punitId", "1");
            log.put("pmuid", pmuid);
            log.put("dpId", "1");
            log.put("dname", "1栋巡更点");
            log.put("pDate", String.valueOf(System.currentTimeMillis()));
            ApiServer.tables().insert("stationLogs", log);
        }
        openPatrolScreen();
        Tap.text("巡更地图");
        Activity map = Robolectric.buildActivity(PatrolBleMapActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.view(map.findViewById(R.id.title_right_iv));
        Activity list = Robolectric.buildActivity(PatrolBleMapDetailActivity.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        View rows = list.findViewById(R.id.manager_rv);
        // The filter runs only after 王经理's row is loaded and the list is on screen. Without this
        // wait, the vanishing of that row could not be told apart from it never having arrived.
        waitFor(() -> Tap.find("员工姓名：王经理") != null && rows.isShown());

        ((EditText) list.findViewById(R.id.filter_edit)).setText("李");
        Tap.text("搜索");
        // The search for 李 must remove 王经理's row. 李师傅's row must stay.
        waitFor(() -> Tap.find("员工姓名：王经理") == null);
        assertNotNull(Tap.find("员工姓名：李师傅"));
    }

    @Test
    public void manualPatrolRecordsTheStationInRange() throws Exception {
        StaffSession.start();
        // station 1 (1栋巡更点) advertises as a patrol beacon next to the phone
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice station = adapter.getRemoteDevice("D4:36:39:10:00:01");
        shadowOf(station).setName("TBLE-04");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(station, null, -60, 0));
        openPatrolScreen();
        // Syncing first stores the station with this beacon's MAC on the phone before 手动巡更 runs.
        syncStations();

        Tap.text("手动巡更");
        waitFor(() -> {
            // Each poll moves the main looper 100 ms forward. Work the screen has posted with a
            // delay runs this way, because waitFor itself only sleeps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ApiServer.tables().find("stationLogs", "type", "1") != null;
        });
        // A stationLogs row with type "1" is the log this manual patrol wrote.
        JSONObject log = ApiServer.tables().find("stationLogs", "type", "1");
        assertEquals("1", log.getString("punitId"));
        assertEquals("1栋巡更点", log.getString("dname"));
        assertEquals("巡更成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyPullReloadsTheRecords() throws Exception {
        StaffSession.start();
        ApiServer.tables().insert("stationLogs", stationLog("1栋巡更点"));
        openPatrolScreen();
        View list = screen.get().findViewById(R.id.patrol_rv);
        Tap.waitFor(() -> Tap.find("1栋巡更点") != null);

        // A 300 px drag down on the list is a pull that reloads it.
        Tap.drag(list, 0, 300);
        // the first pull's reload ends
        Tap.waitFor(() -> Tap.find("正在刷新...") == null);
        // The record is inserted after the first reload. Only the second pull can bring it to the
        // screen.
        ApiServer.tables().insert("stationLogs", stationLog("2栋巡更点"));
        Tap.drag(list, 0, 300);
        Tap.waitFor(() -> Tap.find("2栋巡更点") != null);
        assertNotNull("the second pull loads the new record", Tap.find("2栋巡更点"));
    }

    @Test
    public void stationAddingListsBeaconsFoundAfterTheFirstSecond() throws Exception {
        StaffSession.start();
        StaffSession.mayDoEverything();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        openPatrolScreen();
        Tap.text("添加巡更");
        Activity stations = Robolectric.buildActivity(PatrolDeviceManagerActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.view(stations.findViewById(R.id.title_right_iv));
        Activity add = Robolectric.buildActivity(PatrolAddOrEditActivity.class,
                shadowOf(stations).getNextStartedActivity()).setup().get();
        // The device list's intent is read from the application's record of started activities,
        // not from the add screen's own record.
        Tap.view(add.findViewById(R.id.device_mac_et));
        Robolectric.buildActivity(PatrolDeviceListActivity.class,
                shadowOf(add.getApplication()).getNextStartedActivity()).setup();

        // a second after the search began, the radio reports a station to the scans still running
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        BluetoothDevice station = adapter.getRemoteDevice("D4:36:39:10:00:02");
        shadowOf(station).setName("TBLE-04");
        for (ScanCallback scan : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            scan.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(station, null, -60, 0));
        }
        Tap.waitFor(() -> Tap.find("蓝牙地址：D4:36:39:10:00:02") != null);
        assertNotNull("the station found later is listed", Tap.find("蓝牙地址：D4:36:39:10:00:02"));
    }

    /** A building user's 巡更地图 (the own trajectory), 筛选, and the start time's wheels. */
    private Activity openTrajectoryStartTime() throws Exception {
        // isAdmin "0" is saved through the DAO, so the screen reads a non-admin user. For that
        // user, 巡更地图 opens PatrolBleTrajectoryMapActivity rather than PatrolBleMapActivity.
        StaffSession.start();
        StaffSession.mayDoEverything();
        UserBean user = App.getInstance().getCurrentUser();
        user.setIsAdmin("0");
        App.getInstance().getDaoSession().getUserBeanDao().update(user);
        openPatrolScreen();
        Tap.text("巡更地图");
        Activity map = Robolectric.buildActivity(PatrolBleTrajectoryMapActivity.class,
                shadowOf(screen.get()).getNextStartedActivity()).setup().get();
        Tap.text("筛选");
        Tap.view(map.findViewById(R.id.choice_start_time_tv));
        return map;
    }

    /** The patrol screen, opened from its route key as the work bench opens it. */
    private void openPatrolScreen() {
        // The same Bundle goes to Router.resolve and into the launch Intent, so any extras resolve
        // puts there reach the activity.
        Bundle extras = new Bundle();
        screen = Robolectric.buildActivity(Router.resolve("activity://PatrolManagerActivity", extras),
                new Intent().putExtras(extras)).setup();
    }

    /** 同步, then the unit's stations are stored on the phone. */
    private static void syncStations() throws InterruptedException {
        // The condition idles the main looper on each poll, because waitFor runs nothing queued.
        // It holds once at least one station is stored.
        Tap.text("同步");
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return App.getInstance().getDaoSession().getPatrolStationBeanDao().count() > 0;
        });
    }

    /** 102's patrol at a station of unit 1, now. */
    private static JSONObject stationLog(String dname) {
        // The log has no dpId, unlike the map test's logs. Only dname and the current time tell
        // the rows apart on screen.
        JSONObject log = new JSONObject(true);
        log.put("punitId", "1");
        log.put("pmuid", "102");
        log.put("dname", dname);
        log.put("pDate", String.valueOf(System.currentTimeMillis()));
        return log;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The condition is polled every 20 ms for up to 10 s. One last evaluation after the loop
        // decides the result, so a condition met right at the deadline still passes.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
