/*
 * Runs DoorController against the local ApiServer and a fresh in-memory greenDAO session holding
 * one staff user. A typical test caches permitted doors through GuardDoorPresenter and adds BLE
 * scan results to the shadow scanner. It then advances the main looper by SCAN_SECONDS and
 * inspects the server's deviceCommands and openLogs tables or the loading dialog's tip. setUp
 * starts the server before copying its baseUrl into ApiConfig, and tearDown releases the
 * controller before stopping the server. The last two tests call GuardDoorPresenter and DoorOpener
 * directly, without the controller.
 */
package com.meltevel.door;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanResult;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.Utils;
import com.meltevel.door.bean.GuardMac;
import com.meltevel.door.bean.OpenDoorMessage;
import com.meltevel.door.control.DoorOpener;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.guarddoor.GuardDoorPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The rules of door opening: which door is opened, what happens with no door in range, with Bluetooth off, with a
 * door that does not answer, with no cached door list, and which pushes open nothing; and the single-door step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorControllerTest {

    private Application app;
    private Activity activity;
    private DoorController controller;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        AppConfig.init();
        // The server must be running before baseUrl() is read into ApiConfig.
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // DevOpenHelper is given no database name, so SQLite opens an in-memory database and every
        // test starts with empty tables.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("101");
        user.setMobile("13800000001");
        // The stored user's mobile matches the one handed to the controller, so pushes addressed
        // to that number count as this user's.
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        // Bluetooth is on by default; the second test switches it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        controller = new DoorController(activity, new GuardDoorPresenter(), "13800000001");
    }

    @After
    public void tearDown() {
        controller.release();
        ApiServer.stop();
    }

    /**
     * Polls for up to 10 s of wall time while server work happens on other threads, draining the
     * main looper and sleeping 10 ms per round. One more idle after the loop runs main-thread work
     * queued by the last change before the assertion.
     */
    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private static GuardMac door(String sn, String name) {
        GuardMac mac = new GuardMac();
        mac.setSn(sn);
        mac.setDcName(name);
        return mac;
    }

    /** The doors this staff member may open, as the main screen caches them. */
    private static void cacheDoors() {
        GuardDoorPresenter doors = new GuardDoorPresenter();
        // The serials are the MAC digits without colons, as the last test shows: D43639000001 is
        // advertised as D4:36:39:00:00:01. ...02 is not cached, so it is not a permitted door.
        doors.saveGuardMac(door("D43639000001", "1栋1单元门"));
        doors.saveGuardMac(door("D43639000003", "2栋大门"));
    }

    private static void advertise(String mac, int rssi) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Adds a result to the shadow LE scanner with the given RSSI, a null scan record and
        // timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(adapter.getRemoteDevice(mac), null, rssi, 0));
    }

    private static void scanTimePasses() {
        // Advances the looper by the controller's scan duration so the scan window ends and a door
        // is chosen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(DoorController.SCAN_SECONDS));
    }

    private static String tip() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.loading_tip)).getText().toString();
    }

    private static List<JSONObject> openCommands() {
        // Keeps only the recorded deviceCommands rows whose action is openDoor.
        return ApiServer.tables().where("deviceCommands", c -> "openDoor".equals(c.getString("action")));
    }

    @Test
    public void noPermittedDoorInRangeOpensNothing() throws Exception {
        cacheDoors();
        // Only the uncached ...02 is in range. The tip reports that no door can be opened, and 300
        // ms later no command has reached the server.
        advertise("D4:36:39:00:00:02", -40);
        controller.open();
        scanTimePasses();
        assertEquals("附近没有可开的门禁", tip());
        Thread.sleep(300);
        assertEquals(0, openCommands().size());
    }

    @Test
    public void bluetoothOffIsTurnedOnFirstThenTheDoorOpens() throws Exception {
        cacheDoors();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        controller.open();
        // With Bluetooth off, open asks for it through startActivityForResult with
        // ACTION_REQUEST_ENABLE. The scan runs only after handleActivityResult receives
        // REQUEST_ENABLE_BT with RESULT_OK. Door ...01 is opened at RSSI -70 because it is the
        // only permitted door in range.
        Intent ask = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());

        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        advertise("D4:36:39:00:00:01", -70);
        controller.handleActivityResult(DoorController.REQUEST_ENABLE_BT, Activity.RESULT_OK, null);
        scanTimePasses();
        waitUntil(() -> openCommands().size() == 1);
        assertEquals("D43639000001", openCommands().get(0).getString("sn"));
    }

    @Test
    public void doorThatDoesNotAnswerIsReportedAsFailed() throws Exception {
        cacheDoors();
        // With door ...03 in range, the test expects one openLogs row for its serial with
        // openStatus 2, and the failure tip.
        advertise("D4:36:39:00:00:03", -50);
        controller.open();
        scanTimePasses();
        waitUntil(() -> ApiServer.tables().rows("openLogs").size() == 1);
        JSONObject log = ApiServer.tables().rows("openLogs").get(0);
        assertEquals("D43639000003", log.getString("bleMac"));
        assertEquals(2, log.getIntValue("openStatus"));
        assertEquals("开门失败", tip());
    }

    @Test
    public void withoutACachedListTheDoorsAreFetchedFirst() throws Exception {
        // No door is cached, so open first fetches the list from the server and stores three
        // GuardBean rows. After that, ...02 counts as permitted and is the one opened.
        advertise("D4:36:39:00:00:02", -50);
        controller.open();
        waitUntil(() -> App.getInstance().getDaoSession().getGuardBeanDao().count() == 3);
        scanTimePasses();
        waitUntil(() -> openCommands().size() == 1);
        assertEquals("D43639000002", openCommands().get(0).getString("sn"));
    }

    @Test
    public void pushesForOthersOrOtherCommandsOpenNothing() throws Exception {
        cacheDoors();
        OpenDoorMessage other = new OpenDoorMessage();
        other.setCmd(DoorController.CMD_OPEN_DOOR);
        other.setSn("D43639000001");
        other.setMobile("13800000002");
        // openDoor is static and takes pushes directly. This one is for another mobile, the next
        // has a different cmd, and the third names a serial that is not cached; 500 ms later none
        // of them has produced a command.
        DoorController.openDoor(other);
        OpenDoorMessage menu = new OpenDoorMessage();
        menu.setCmd("menuChange");
        menu.setSn("D43639000001");
        DoorController.openDoor(menu);
        OpenDoorMessage unknownDoor = new OpenDoorMessage();
        unknownDoor.setCmd(DoorController.CMD_OPEN_DOOR);
        unknownDoor.setSn("D43639000002");
        DoorController.openDoor(unknownDoor);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, openCommands().size());
    }

    /** A serial inside a stored one used to count as already stored. */
    @Test
    public void eachDoorIsCachedOnceBySerial() {
        GuardDoorPresenter doors = new GuardDoorPresenter();
        // DELY-8801 is a prefix of DELY-88010, yet both are stored; the repeated DELY-8801 is not
        // stored again, which gives 2.
        doors.saveGuardMac(door("DELY-88010", "东门"));
        doors.saveGuardMac(door("DELY-8801", "西门"));
        doors.saveGuardMac(door("DELY-8801", "西门"));
        assertEquals(2, doors.loadGuardMacs().size());
    }

    @Test
    public void singleDoorStepGivesTheBluetoothMacAndTheSerial() {
        List<String> calls = new ArrayList<>();
        // Records "mac|sn" for each callback and ignores the third argument.
        DoorOpener.OpenCallback record = (mac, sn, normal) -> calls.add(mac + "|" + sn);
        GuardMac plain = door("A1B2C3D4E5F6", "门");
        DoorOpener.open(plain, record);
        plain.setDeviceName("TBLE-03-001");
        DoorOpener.open(plain, record);
        plain.setDeviceName("DELY-8801");
        DoorOpener.open(plain, record);
        DoorOpener.open(null, record);
        // A1B2C3D4E5F6 yields the colon-separated MAC with the same serial, and the TBLE-03-001
        // device name changes neither. DELY-8801 turns the serial into 8801 while the MAC still
        // comes from sn. The null door produces no call, so only three entries remain.
        assertEquals("[A1:B2:C3:D4:E5:F6|A1B2C3D4E5F6, A1:B2:C3:D4:E5:F6|A1B2C3D4E5F6, A1:B2:C3:D4:E5:F6|8801]", calls.toString());
    }
}
