/*
 * Opens the check-answer screen by route with a task record built from point 1's items in the
 * ApiServer tables, signed in as 102. The tests answer on the option rows through Tap, move on
 * with 下一题 and 完成, then pick up the confirm screen that was started and submit. waitUntil polls
 * the patrolLogs table until a row with signType 2 appears, which is then checked for point,
 * state, remark and result. box finds an option row's CheckBox from the text view a word sits in.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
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

import java.util.List;

import server.ApiServer;

/**
 * Checking a point as the patrol menu opens it after a scan (activity://PatrolMgCheckAnswerActivity
 * with the task's record): each item is answered on its page, and the confirm screen submits the
 * check, with a note, to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgCheckTest {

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

    /** Task 1's record for point 1, in the shape the scan answer carries it. */
    private static PatrolMgClock.Record record() {
        // The items come from point 1 in the server's patrolPoints table, so the answer pages
        // match what the server holds for that point.
        JSONObject r = new JSONObject();
        r.put("recordId", 1);
        r.put("planName", "1栋日常巡更");
        r.put("itemList", ApiServer.tables().find("patrolPoints", "id", "1").getJSONArray("items"));
        return r.toJavaObject(PatrolMgClock.Record.class);
    }

    @Test
    public void answeredCheckIsSubmittedToTheServer() throws Exception {
        // The arguments are key and value pairs. photoNeed false lets the check go through without
        // a photo.
        PatrolMgCheckAnswerActivity answers = open(app, "activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class,
                "pointId", 1, "type", PatrolMgTypeEm.Patrol.code, "record", record(), "name", "1栋大堂", "photoNeed", false);
        waitUntil(() -> answers.findViewById(R.id.optionRecyclerView) != null);
        // 正常 starts ticked. A tap on it must not untick it.
        Tap.text("正常"); // the ticked default: a tap keeps it ticked
        assertTrue(box("正常").isChecked());
        Tap.text("下一题");
        Tap.text("完成");

        // The confirm screen is the activity that 完成 started.
        PatrolMgCheckAnswerConfirmActivity confirm = started(app, PatrolMgCheckAnswerConfirmActivity.class);
        ((EditText) confirm.findViewById(R.id.content)).setText("灭火器压力不足");
        Tap.text("提交");

        // Rows with signType 2 are the submitted checks. The submission is asynchronous, so the
        // test polls for one.
        waitUntil(() -> !ApiServer.tables().where("patrolLogs", l -> l.getIntValue("signType") == 2).isEmpty());
        List<JSONObject> checks = ApiServer.tables().where("patrolLogs", l -> l.getIntValue("signType") == 2);
        JSONObject check = checks.get(0);
        assertEquals(1, check.getIntValue("pointId"));
        assertEquals(1, check.getIntValue("state")); // normal: 正常/异常 show only for a point without items
        assertEquals("灭火器压力不足", check.getString("remark"));
        // The result text must carry the chosen option.
        assertTrue(check.getString("result"), check.getString("result").contains("正常"));
    }

    @Test
    public void itemAnsweredAbnormalLogsTheCheckAbnormal() throws Exception {
        open(app, "activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class,
                "pointId", 1, "type", PatrolMgTypeEm.Patrol.code, "record", record(), "name", "1栋大堂", "photoNeed", false);
        Tap.text("异常");
        Tap.text("下一题");
        Tap.text("完成");
        started(app, PatrolMgCheckAnswerConfirmActivity.class);
        Tap.text("提交");

        waitUntil(() -> !ApiServer.tables().where("patrolLogs", l -> l.getIntValue("signType") == 2).isEmpty());
        // The 异常 answer makes the check's state 2, where the ticked default gave 1.
        assertEquals(2, ApiServer.tables().where("patrolLogs", l -> l.getIntValue("signType") == 2).get(0).getIntValue("state"));
    }

    @Test
    public void tapOnTheOptionWordPicksIt() throws Exception {
        PatrolMgCheckAnswerActivity answers = open(app, "activity://PatrolMgCheckAnswerActivity", PatrolMgCheckAnswerActivity.class,
                "pointId", 1, "type", PatrolMgTypeEm.Patrol.code, "record", record(), "name", "1栋大堂", "photoNeed", false);
        RecyclerView options = answers.findViewById(R.id.optionRecyclerView);
        Tap.text("异常");
        // 异常 is the second option, so its position is 1. Tapping its word, not its box, moves the
        // single selection from 正常.
        assertEquals(1, ((PatrolMgAnswerOptionAdapter) options.getAdapter()).getSelectedPosition());
        assertTrue(box("异常").isChecked());
        assertFalse(box("正常").isChecked());
    }

    /** The box of the option row that shows the word. */
    private static CheckBox box(String option) {
        // The word's parent is the option row, and the row holds the CheckBox.
        return ((View) Tap.find(option).getParent()).findViewById(R.id.checkBox);
    }
}
