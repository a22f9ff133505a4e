/*
 * Robolectric tests for signing in without a network, logged in as user 102 with one point stored
 * in the phone's database. Network state is switched through PatrolTestSupport.network, and
 * sign-ins land in the PatrolSignRecordDB table through its DAO. The offline list screen uploads
 * those rows and removes them, which is checked against the server's patrolLogs table. Teardown
 * turns the network back on before the server stops.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.beaconInRange;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.network;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.gen.PatrolSignRecordDBDao;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.offline.PatrolMgOfflineListActivity;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.testsupport.StaffSession;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.ApiServer;

/**
 * Signing in without network: the scanned point is signed on the phone (PATROL_SIGN_RECORD), and
 * the offline list (activity://PatrolMgOfflineListActivity) uploads it once the network is back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgOfflineSignTest {

    private Application app;
    /**
     * DAO for the phone's offline sign-in table; tests read it to see what was stored and what the
     * upload left.
     */
    private PatrolSignRecordDBDao signs;

    @Before
    public void setUp() throws Exception {
        app = PatrolTestSupport.start("102", "李师傅");
        signs = App.getInstance().getDaoSession().getPatrolSignRecordDBDao();
        // the points kept on the phone for offline sign-in
        PatrolPointDB point = new PatrolPointDB();
        point.setName("1栋大堂");
        point.setSn("AC233F000001");
        point.setPunitId(1);
        point.setPmuid(102);
        App.getInstance().getDaoSession().getPatrolPointDBDao().insert(point);
    }

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        // The network is turned back on so a test that turned it off leaves no offline state
        // behind.
        network(app, true);
        ApiServer.stop();
    }

    /**
     * Builds a stored sign-in whose name is its sn and whose unit is 1. The time is in seconds:
     * the upload test checks that the server's logDate is the sign time times 1000, for example
     * 1700000000 becoming 1700000000000.
     */
    private static PatrolSignRecordDB sign(int pmuid, String sn, long time) {
        PatrolSignRecordDB db = new PatrolSignRecordDB();
        db.setPunitId(1);
        db.setPmuid(pmuid);
        db.setSn(sn);
        db.setName(sn);
        db.setSignTime(time);
        return db;
    }

    @Test
    public void pointSignedOfflineIsUploadedLater() throws Exception {
        // With the network off, the sign-in below has to be written to the phone instead of the
        // server.
        network(app, false);
        beaconInRange("AC:23:3F:00:00:01", 80);
        ScanActivity scan = open(app, "activity://ScanActivity", ScanActivity.class);
        scan.onScanResult("{\"sn\":\"AC233F000001\",\"type\":\"Patrol\"}");
        PatrolMgActivity patrol = started(app, PatrolMgActivity.class);
        waitUntil(() -> {
            View location = patrol.findViewById(R.id.location);
            return location != null && "1栋大堂".equals(text(patrol, R.id.location));
        });
        // Nothing is sent here; the sign-in is stored locally, so the table is read straight after
        // the tap.
        Tap.text("签到");
        List<PatrolSignRecordDB> stored = signs.loadAll();
        assertEquals(1, stored.size());
        assertEquals("AC233F000001", stored.get(0).getSn());
        assertEquals(102, stored.get(0).getPmuid());

        network(app, true);
        PatrolMgOfflineListActivity list = open(app, "activity://PatrolMgOfflineListActivity", PatrolMgOfflineListActivity.class);
        // The summary counts the one stored sign-in.
        assertEquals("总计：签到1次", text(list, R.id.tipMessage));
        Tap.text("上传");
        // A successful upload deletes the stored rows, so an empty table means the upload has
        // finished.
        waitUntil(() -> signs.count() == 0);
        List<JSONObject> logs = ApiServer.tables().where("patrolLogs", l -> l.getIntValue("pointId") == 1);
        assertEquals(1, logs.size());
        // The stored time is in seconds and the server log is in milliseconds.
        assertEquals(stored.get(0).getSignTime() * 1000, logs.get(0).getLongValue("logDate"));
    }

    @Test
    public void offlineSignAfterTheClosedSignDialogShowsThePoint() throws Exception {
        // the account may sign offline: the menu shows 离线打卡
        Utils.init(app);
        // Preferences are set up under their own name before the session grants every permission.
        SpUtils.init(app, "patrol_test");
        StaffSession.mayDoEverything();
        beaconInRange("AC:23:3F:00:00:01", 80);
        ScanActivity scan = open(app, "activity://ScanActivity", ScanActivity.class);
        scan.onScanResult("{\"sn\":\"QR0002\",\"type\":\"Patrol\"}");
        waitUntil(scan::isFinishing);
        started(app, PatrolMgActivity.class);
        waitUntil(() -> Tap.find("1栋天台") != null);
        // the sign dialog is closed with its ✕, then 离线打卡 is chosen in the menu
        Tap.view(Tap.find("1栋天台").getRootView().findViewById(R.id.close));

        Tap.text("离线打卡");
        // After 去授权 the test waits for the point stored in setUp, which shows that offline sign-in
        // has opened.
        Tap.text("去授权");
        waitUntil(() -> Tap.find("1栋大堂") != null);
    }

    @Test
    public void uploadRemovesOnlyTheSignInsItSent() throws Exception {
        // Two sign-ins from different users; only user 102 is logged in.
        signs.insert(sign(102, "AC233F000001", 1700000000L));
        signs.insert(sign(103, "QR0002", 1700000100L));
        PatrolMgOfflineListActivity list = open(app, "activity://PatrolMgOfflineListActivity", PatrolMgOfflineListActivity.class);
        Tap.text("上传");
        // The list screen finishes once its upload is done, and the table is read only after that.
        waitUntil(list::isFinishing);
        // another user's sign-in stays for that user to send
        List<PatrolSignRecordDB> left = signs.loadAll();
        assertEquals(1, left.size());
        assertEquals(103, left.get(0).getPmuid());
    }
}
