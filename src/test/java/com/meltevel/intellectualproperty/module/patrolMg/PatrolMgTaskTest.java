/*
 * Exercises the patrol task screens against the local API server, with account 101 signed in. Each
 * test opens a screen by its route key through PatrolTestSupport.open and polls with waitUntil
 * until the screen's data has arrived. It then checks rows or taps labels, and a screen started by
 * a tap is picked up with started. Starting a task is verified by reading the patrolRecords table
 * directly. The records-to-check path is seeded by inserting a patrolLogs row before any screen
 * loads.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.row;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgRecordDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.task.PatrolMgTaskRecordActivity;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.ApiServer;

/**
 * Patrol tasks as the patrol menu opens them (activity://PatrolMgTaskActivity): the list shows the
 * server's tasks, and starting a pending one changes it on the server; a task's records lead to the
 * detail of a check.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgTaskTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
    }

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        ApiServer.stop();
    }

    @Test
    public void taskListShowsTheServersTasksAndStartsOne() throws Exception {
        PatrolMgTaskActivity screen = open(app, "activity://PatrolMgTaskActivity", PatrolMgTaskActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // The adapter is checked for null before its count is read, and the wait ends only when
        // both tasks are listed.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // newest first
        assertEquals("车库设备巡检", text(row(list, 0), R.id.planName));
        assertEquals("1栋日常巡更", text(row(list, 1), R.id.planName));
        assertEquals("待处理", text(row(list, 1), R.id.taskState));

        // Scrolling to the second row puts its 开始任务 button on screen before the tap; the task
        // started must be record 1, whose state on the server must become 2.
        list.scrollToPosition(1);
        Tap.text("开始任务");
        waitUntil(() -> ApiServer.tables().find("patrolRecords", "id", "1").getIntValue("state") == 2);
    }

    @Test
    public void taskRecordLeadsToTheCheckDetail() throws Exception {
        // The JSONObject(true) form keeps keys in insertion order. The log is inserted before the
        // detail opens, so the records screen loaded later can list it. Its recordId of 2 matches
        // the id the detail is opened with, and its remark is the text the check detail must
        // finally show.
        JSONObject log = new JSONObject(true);
        log.put("recordId", 2);
        log.put("pointId", 3);
        log.put("pointName", "车库水泵房");
        log.put("pmuid", "102");
        log.put("signType", 2);
        log.put("state", 2);
        log.put("remark", "水泵漏水");
        log.put("logDate", System.currentTimeMillis());
        ApiServer.tables().insert("patrolLogs", "logId", log);

        // The type extra is the Facility code, so task 2 opens as a facility check; its plan name
        // is the one the list shows first.
        PatrolMgTaskDetailActivity detail = open(app, "activity://PatrolMgTaskDetailActivity", PatrolMgTaskDetailActivity.class,
                "id", 2, "type", PatrolMgTypeEm.Facility.code);
        waitUntil(() -> "车库设备巡检".equals(text(detail, R.id.planName)));
        Tap.text("巡检记录");

        PatrolMgTaskRecordActivity records = started(app, PatrolMgTaskRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("车库水泵房", text(row(list, 0), R.id.pointName));
        Tap.text("车库水泵房");

        PatrolMgRecordDetailActivity check = started(app, PatrolMgRecordDetailActivity.class);
        waitUntil(() -> "水泵漏水".equals(text(check, R.id.remark)));
    }

    @Test
    public void typeFilterShowsOnlyTasksOfThatType() throws Exception {
        PatrolMgTaskActivity screen = open(app, "activity://PatrolMgTaskActivity", PatrolMgTaskActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        list.scrollToPosition(1);
        // A task is started before filtering, exactly as in the list test, so the filter is then
        // applied to the same two tasks.
        Tap.text("开始任务");
        waitUntil(() -> ApiServer.tables().find("patrolRecords", "id", "1").getIntValue("state") == 2);

        Tap.text("选择类型");
        // The latest dialog is polled until it is a PickerItem that is showing, and only then is
        // its NumberPicker looked up.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PickerItem && ShadowDialog.getLatestDialog().isShowing());
        NumberPicker types = ((PickerItem) ShadowDialog.getLatestDialog()).getContentView().findViewById(R.id.numberPicker);
        // After OK, the list must narrow from two rows to the one task of the chosen type.
        types.setValue(1); // 巡检
        Tap.text(app.getString(R.string.ok));
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("车库设备巡检", text(row(list, 0), R.id.planName));
    }

    @Test
    public void taskDetailShowsOrderAndSignInAsText() throws Exception {
        // Task 1 opened as a Patrol task must render its sort and sign settings as the texts 不限顺序
        // and 需要打卡.
        PatrolMgTaskDetailActivity detail = open(app, "activity://PatrolMgTaskDetailActivity", PatrolMgTaskDetailActivity.class,
                "id", 1, "type", PatrolMgTypeEm.Patrol.code);
        waitUntil(() -> "1栋日常巡更".equals(text(detail, R.id.planName)));
        assertEquals("不限顺序", text(detail, R.id.sortType));
        assertEquals("需要打卡", text(detail, R.id.signFlag));
    }
}
