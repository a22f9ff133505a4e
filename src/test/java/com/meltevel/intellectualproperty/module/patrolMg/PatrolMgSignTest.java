/*
 * Drives a patrol sign-in from end to end. A scan result naming point code QR0002 is fed to
 * ScanActivity, which must finish and start PatrolMgActivity. Once that screen shows the point's
 * location, tapping 签到 must leave a patrolLogs row on the server for point 2, with record 1, sign
 * type 1 and the signed-in pmuid. setUp signs in account 102 through PatrolTestSupport.start.
 * tearDown closes every screen the test opened and then stops the server, so each test begins with
 * a fresh server and user.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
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
 * Signing in at a patrol point as the work bench's scanner reaches it (activity://ScanActivity):
 * the point's code opens the sign dialog of its running task, and "sign" records it on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgSignTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = PatrolTestSupport.start("102", "李师傅");
    }

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        ApiServer.stop();
    }

    @Test
    public void scannedPointIsSignedOnTheServer() throws Exception {
        ScanActivity scan = open(app, "activity://ScanActivity", ScanActivity.class);
        // The scan result is a JSON string carrying the point's code and the type Patrol, and the
        // scanner must finish itself once it has handled it.
        scan.onScanResult("{\"sn\":\"QR0002\",\"type\":\"Patrol\"}");
        waitUntil(scan::isFinishing);

        PatrolMgActivity patrol = started(app, PatrolMgActivity.class);
        // The view is checked for null first because text() casts and reads it straight away and
        // would throw on a missing view.
        waitUntil(() -> {
            View location = patrol.findViewById(R.id.location);
            return location != null && "1栋天台".equals(text(patrol, R.id.location));
        });
        Tap.text("签到");

        // The row is waited for and then fetched again, because the sign request reaches the
        // server only after the tap has returned; only the first matching row is checked.
        waitUntil(() -> !ApiServer.tables().where("patrolLogs", l -> l.getIntValue("pointId") == 2).isEmpty());
        List<JSONObject> logs = ApiServer.tables().where("patrolLogs", l -> l.getIntValue("pointId") == 2);
        assertEquals(1, logs.get(0).getIntValue("recordId"));
        assertEquals(1, logs.get(0).getIntValue("signType"));
        assertEquals("102", logs.get(0).getString("pmuid"));
    }
}
