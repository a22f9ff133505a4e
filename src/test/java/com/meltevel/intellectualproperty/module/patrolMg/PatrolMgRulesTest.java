/*
 * Robolectric tests for single rules behind the patrol screens, run as user 102 with screens
 * closed and ApiServer stopped after each. The screens are opened by route with extras, some
 * carrying a record built from a server point's items. The tests check a loading dialog, the link
 * from a facility check's confirm screen, single selection among answer options, and the default
 * value of the time picker popup.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.row;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrol.TimePickerPopup;
import com.meltevel.intellectualproperty.module.patrolMg.activity.facility.PatrolMgFacilityDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.PatrolMgCheckAnswerActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.PatrolMgCheckAnswerConfirmActivity;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.workbench.PatrolMgAnswerOptionAdapter;

import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import server.ApiServer;

/** Rules the patrol screens rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgRulesTest {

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

    /**
     * Builds the record a check screen receives: the given recordId plus the items array of the
     * server point with that id, converted with fastjson's toJavaObject.
     */
    private static PatrolMgClock.Record record(int recordId, String pointId) {
        JSONObject r = new JSONObject();
        r.put("recordId", recordId);
        r.put("itemList", ApiServer.tables().find("patrolPoints", "id", pointId).getJSONArray("items"));
        return r.toJavaObject(PatrolMgClock.Record.class);
    }

    @Test
    public void loadingDialogClosesWhenTheReplyArrives() throws Exception {
        PatrolMgTaskDetailActivity detail = open(app, "activity://PatrolMgTaskDetailActivity",
                PatrolMgTaskDetailActivity.class, "id", 2, "type", PatrolMgTypeEm.Facility.code);
        waitUntil(() -> "车库设备巡检".equals(text(detail, R.id.planName)));
        // Once the plan name has arrived, the loading dialog must no longer show.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void facilityCheckConfirmLinksToFacilityRecords() throws Exception {
        PatrolMgCheckAnswerActivity answers = open(app, "activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class,
                "pointId", 3, "type", PatrolMgTypeEm.Facility.code, "record", record(2, "3"), "name", "车库水泵房", "photoNeed", true);
        // The check has one question, so 下一题 leads to 完成, which opens the confirm screen.
        Tap.text("下一题");
        Tap.text("完成");
        started(app, PatrolMgCheckAnswerConfirmActivity.class);
        Tap.text("检查记录");
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(PatrolMgFacilityDetailActivity.class.getName(), records.getComponent().getClassName());
        // The link passes the facility type code on, so the record screen lists facility records.
        assertEquals(PatrolMgTypeEm.Facility.code, records.getIntExtra("type", 0));
    }

    @Test
    public void checkingAnotherOptionMovesTheSelection() throws Exception {
        PatrolMgCheckAnswerActivity answers = open(app, "activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class,
                "pointId", 1, "type", PatrolMgTypeEm.Patrol.code, "record", record(1, "1"), "name", "1栋大堂", "photoNeed", false);
        RecyclerView options = answers.findViewById(R.id.optionRecyclerView);
        PatrolMgAnswerOptionAdapter adapter = (PatrolMgAnswerOptionAdapter) options.getAdapter();
        assertEquals(0, adapter.getSelectedPosition()); // the default-checked "正常"
        ((CheckBox) row(options, 1).findViewById(R.id.checkBox)).setChecked(true);
        // The adapter updates the rows through the main looper, so it is idled before the
        // checkboxes are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, adapter.getSelectedPosition());
        assertTrue(((CheckBox) row(options, 1).findViewById(R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) row(options, 0).findViewById(R.id.checkBox)).isChecked());
    }

    @Test
    public void timePickerOffersThisYearAndMidnight() throws Exception {
        // A one-element array holds the callback's value, because a lambda can only capture
        // effectively final locals.
        String[] picked = new String[1];
        TimePickerPopup popup = new TimePickerPopup(app, time -> picked[0] = time, true);
        // Confirming without scrolling the wheels returns the popup's starting value.
        popup.getContentView().findViewById(R.id.popsure_tv).performClick();
        Calendar now = Calendar.getInstance();
        // The picked text is also the failure message, so a wrong year shows the whole value.
        assertTrue(picked[0], picked[0].startsWith(now.get(Calendar.YEAR) + "-"));
        // The part after the space must be the current hour and minute with zero seconds; 09:05
        // gives 09:05:00.
        assertEquals(String.format("%02d:%02d:00", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
                picked[0].substring(picked[0].indexOf(' ') + 1));
    }
}
