/*
 * Robolectric tests for the point and facility screens. Each test logs in through
 * PatrolTestSupport.start with a user id and name, then seeds or changes rows in the ApiServer
 * tables. It opens a screen by route or builds it directly, waits with waitUntil for the
 * asynchronous loads, and taps through with Tap. It then checks the views, the intents read from
 * the application's shadow, or the server rows. Screens, beacons in range and the server are reset
 * after every test.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.beaconInRange;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.row;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.backlog.presenter.UserInfoPresenter;
import com.meltevel.intellectualproperty.module.inspection.equipment.EquipmentActivity;
import com.meltevel.intellectualproperty.module.inspection.find.FindEquipmentActivity;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgRecordDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.point.PatrolMgPointInfoActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPickerActivity;
import com.meltevel.testsupport.Tap;
import com.minew.beacon.MinewBeaconManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * Points and facilities: the facility list (activity://PatrolMgFacilityActivity) leads to a
 * facility's check records and from a record to its detail; a scanned point that none of the
 * user's tasks needs opens the point's information.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgFacilityTest {

    /**
     * Set at the start of each test by PatrolTestSupport.start, because this class has no setup
     * method and the tests log in as different users.
     */
    private Application app;

    /**
     * Runs after every test, so screens, beacon state and server rows don't reach the next test.
     */
    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        // The beacons in range are set through a static call, so they are cleared here; otherwise
        // the beacon from the sign-in test would still be in range for a later test.
        MinewBeaconManager.setBeaconsInRange(null);
        ApiServer.stop();
    }

    @Test
    public void facilityListLeadsToItsCheckRecords() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
        // fastjson's ordered constructor keeps the keys in insertion order.
        JSONObject log = new JSONObject(true);
        log.put("recordId", 2);
        log.put("pointId", 3);
        log.put("pointName", "车库水泵房");
        log.put("pmuid", "102");
        log.put("signType", 2);
        // State 2 is what the record row later shows as 异常, as the state assertion below checks.
        log.put("state", 2);
        log.put("remark", "水泵漏水");
        log.put("logDate", System.currentTimeMillis());
        // The insert returns the stored row with its generated logId, which is kept to compare
        // with the id the record tap passes on.
        long logId = ApiServer.tables().insert("patrolLogs", "logId", log).getLongValue("logId");

        PatrolMgFacilityActivity facilities = open(app, "activity://PatrolMgFacilityActivity", PatrolMgFacilityActivity.class);
        RecyclerView list = facilities.findViewById(R.id.recyclerView);
        // The adapter is set only once the list has loaded, so it is checked for null before its
        // count is read.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        View facility = row(list, 0);
        assertEquals("车库水泵房", text(facility, R.id.title));
        Tap.text("车库水泵房");

        // The facility tap starts the record screen, and started fetches that new activity from
        // the application.
        PatrolMgFacilityDetailActivity records = started(app, PatrolMgFacilityDetailActivity.class);
        RecyclerView recordList = records.findViewById(R.id.recyclerView);
        waitUntil(() -> recordList.getAdapter().getItemCount() == 2);
        View record = row(recordList, 0);
        assertEquals("车库设备巡检", text(record, R.id.planName));
        assertEquals("异常", text(record, R.id.state));
        assertEquals("水泵漏水", text(record, R.id.remark));
        Tap.text("水泵漏水");

        // The record tap only starts an intent; the detail screen is not built, so the test checks
        // the intent's target class and its id extra.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(PatrolMgRecordDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The extra is read as an int, which widens to long for the comparison with the generated
        // logId.
        assertEquals(logId, detail.getIntExtra("id", 0));
    }

    /** The facility check records (activity://FindEquipmentActivity, as the scan screen's title opens it) show when each was entered. */
    @Test
    public void facilityCheckRecordsShowWhenEachWasEntered() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
        // Built directly with id 0 and type 1 as extras, the way the scan screen's title opens it,
        // rather than through a route.
        FindEquipmentActivity records = Robolectric.buildActivity(FindEquipmentActivity.class,
                new Intent(app, FindEquipmentActivity.class).putExtra("id", 0).putExtra("type", 1)).setup().get();
        RecyclerView list = records.findViewById(R.id.equipment_rv);
        waitUntil(() -> list.getAdapter().getItemCount() > 2);
        assertEquals("巡检人：王经理", text(row(list, 1), R.id.item_patrol_name));
        // Only the label and the year prefix are checked, so the rest of the entry time's format
        // may vary.
        assertTrue(text(row(list, 1), R.id.item_equipment_time).startsWith("录入时间：2024-"));
    }

    /** The facility check (activity://EquipmentActivity): the photo picker finished with no photo picked adds none. */
    @Test
    public void photoPickerFinishedWithoutAPhotoLeavesTheCheckAsItWas() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
        EquipmentActivity check = Robolectric.buildActivity(EquipmentActivity.class,
                new Intent(app, EquipmentActivity.class).putExtra("id", 1L).putExtra("punitId", "1")).setup().get();
        // The first check item's text appearing shows that the check content has loaded before the
        // add-image button is used.
        waitUntil(() -> Tap.find("1. 指示灯正常") != null);
        Tap.view(check.findViewById(R.id.addImage));
        // The picker intent is taken from the check screen's started-for-result intents and reused
        // below, so receiveResult can match it to that request.
        Intent pick = shadowOf(check).getNextStartedActivityForResult().intent;
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup().get();
        // The done button shows 0 of 10 photos picked, so the picker finishes without a selection.
        Tap.text("完成(0/10)");
        // The picker's own result code and intent are handed back to the check screen, as Android
        // would on return.
        shadowOf(check).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // The screen shows a dialog while it handles the result, so the preview is checked only
        // once that dialog has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, check.findViewById(R.id.imagePreviewLayout).getVisibility());
    }

    @Test
    public void scannedPointWithoutTaskShowsThePoint() throws Exception {
        // User 103 is the one for whom none of the tasks needs the scanned point.
        app = PatrolTestSupport.start("103", "赵新人");
        ScanActivity scan = open(app, "activity://ScanActivity", ScanActivity.class);
        // The scan result is fed as the JSON a code would carry, with sn and type, so no camera is
        // needed.
        scan.onScanResult("{\"sn\":\"QR0002\",\"type\":\"Patrol\"}");
        // The scan screen finishes once it has routed the result, and only then is the started
        // screen read.
        waitUntil(scan::isFinishing);

        PatrolMgPointInfoActivity point = started(app, PatrolMgPointInfoActivity.class);
        // The point's fields arrive asynchronously, so the name is awaited before the other fields
        // are asserted.
        waitUntil(() -> "1栋天台".equals(text(point, R.id.name)));
        assertEquals("QR0002", text(point, R.id.sn));
        assertEquals("二维码巡更点", text(point, R.id.type));
        assertEquals("1栋顶楼", text(point, R.id.addr));
        Tap.text(app.getString(R.string.patrol_mg_sign_records));
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(PatrolMgFacilityDetailActivity.class.getName(), records.getComponent().getClassName());
        // The sign-records link opens the facility record screen with id 2 for this point.
        assertEquals(2, records.getIntExtra("id", 0));
    }

    /** A scanned facility whose task asks for a sign-in first is signed in where its beacon is. */
    @Test
    public void scannedFacilityIsSignedInAtItsBeacon() throws Exception {
        // User 102 is the user whose task, record 2, covers the facility scanned below.
        app = PatrolTestSupport.start("102", "李师傅");
        // the task asks for a sign-in first (a plan with 打卡)
        ApiServer.tables().find("patrolRecords", "id", "2").put("signFlag", 1);
        // The beacon's MAC is given with colons; the sn map awaited below holds the same address
        // without them, AC233F000003.
        beaconInRange("AC:23:3F:00:00:03", 80);
        ScanActivity scan = open(app, "activity://ScanActivity", ScanActivity.class);
        // the points the work bench keeps from the start
        new UserInfoPresenter(scan, null).loadPunitInfo();
        waitUntil(() -> App.getInstance().getAppData().getPatrolMgSnMap() != null
                && App.getInstance().getAppData().getPatrolMgSnMap().containsKey("AC233F000003"));
        scan.onScanResult("{\"sn\":\"QR0003\",\"type\":\"Fac\"}");
        waitUntil(scan::isFinishing);

        PatrolMgActivity patrol = started(app, PatrolMgActivity.class);
        // The first 签到 tap follows the tip that names the point to sign in at.
        waitUntil(() -> patrol.findViewById(R.id.tip) != null && "请到车库水泵房签到".equals(text(patrol, R.id.tip)));
        Tap.text("签到");
        // The second 签到 tap signs in once the screen shows the beacon's point as the location.
        waitUntil(() -> patrol.findViewById(R.id.location) != null && "车库水泵房".equals(text(patrol, R.id.location)));
        Tap.text("签到");

        // The sign-in is sent asynchronously, so the test waits for a log at point 3 and then
        // checks that it belongs to record 2.
        waitUntil(() -> !ApiServer.tables().where("patrolLogs", l -> l.getIntValue("pointId") == 3).isEmpty());
        assertEquals(2, ApiServer.tables().where("patrolLogs", l -> l.getIntValue("pointId") == 3).get(0).getIntValue("recordId"));
        assertTrue(Tap.find(app.getString(R.string.sign_success)) != null);
    }
}
