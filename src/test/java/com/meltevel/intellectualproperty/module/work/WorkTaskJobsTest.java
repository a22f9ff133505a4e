package com.meltevel.intellectualproperty.module.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.work.detail.WorkDetailActivity;
import com.meltevel.intellectualproperty.module.work.filtrate.FiltrateActivity;
import com.meltevel.intellectualproperty.module.work.redact.RedactWorkInfoActivity;
import com.meltevel.intellectualproperty.module.work.staff.StaffActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import lib.router.core.api.Router;
import server.ApiServer;

/** Work tasks (route key activity://WorkInfoActivity; no menu opens it): 我的工作, the tasks sent to me, and a task's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkTaskJobsTest {

    @After
    public void tearDown() {
        WorkTestEnv.stop();
    }

    @Test
    public void myWorkListsTheTasksAndOpensOne() throws Exception {
        Application app = WorkTestEnv.start("13800000002");
        Router.build("activity://WorkInfoActivity").open();
        Robolectric.buildActivity(WorkInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        WorkTestEnv.waitUntil("the task", () -> Tap.find("消防通道检查") != null);
        Tap.text("消防通道检查");

        // Only the target class is checked; the detail activity itself is never built.
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(WorkDetailActivity.class.getName(), detail.getComponent().getClassName());
    }

    /** 王经理 opens 派出工作 and taps 修改 on 消防通道检查. */
    private static RedactWorkInfoActivity editTheSentTask() throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        open(app);
        Tap.text("派出工作");
        WorkTestEnv.waitUntil("the task", () -> Tap.find("消防通道检查") != null);
        // 修改 on the listed task starts the edit screen, which is built from that intent and
        // returned.
        Tap.text("修改");
        return Robolectric.buildActivity(RedactWorkInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void editingASentTaskKeepsItsFollowers() throws Exception {
        RedactWorkInfoActivity edit = editTheSentTask();
        // submitted as it is, no follower picked
        Tap.text("提交");

        // The edit screen finishing is taken as the sign that the save came back.
        WorkTestEnv.waitUntil("the task saved", edit::isFinishing);
        // No follower was picked, so task 1 still lists follower 101.
        assertEquals("101", WorkTestEnv.row("workTasks", "id", 1).getString("followerIds"));
    }

    @Test
    public void followerBoxShowsThePickAfterANewSearch() throws Exception {
        RedactWorkInfoActivity edit = editTheSentTask();
        Tap.text("关注人");
        // The staff picker is started from the edit screen, so its intent is read from that
        // activity's shadow.
        StaffActivity staff = Robolectric.buildActivity(StaffActivity.class, shadowOf(edit).getNextStartedActivity()).setup().get();
        Tap.waitFor(() -> Tap.find("李师傅") != null);
        // First pick, made on the full list before any search.
        Tap.view(followerBox("王经理"));
        ((EditText) staff.findViewById(R.id.filter_edit)).setText("王");
        Tap.text("搜索");
        // Waiting for 李师傅 to vanish makes sure the search results have replaced the rows before
        // the second tap.
        Tap.waitFor(() -> Tap.find("李师傅") == null);
        Tap.view(followerBox("王经理"));

        // the rows are new after the search: the tap picks 王经理, and his box shows it
        assertTrue(followerBox("王经理").isChecked());
    }

    private static CheckBox followerBox(String name) {
        // The name's view and the checkbox must share a parent row; if Tap.find finds nothing,
        // this call throws.
        return ((View) Tap.find(name).getParent()).findViewById(R.id.cb_follower);
    }

    @Test
    public void sentWorkKeepsTheFilterAfterComingBackFromIt() throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        // The JSON round trip makes a separate copy of task 1, so the edits below leave the stored
        // task unchanged.
        JSONObject paused = JSONObject.parseObject(ApiServer.tables().find("workTasks", "id", "1").toJSONString());
        paused.remove("id");
        paused.put("title", "电梯年检");
        // With stage 4, the copy is the task that the 暂停 filter is expected to keep.
        paused.put("stage", 4);
        ApiServer.tables().insert("workTasks", paused);
        ActivityController<WorkInfoActivity> work = open(app);
        Tap.text("派出工作");
        WorkTestEnv.waitUntil("the sent tasks", () -> Tap.find("消防通道检查") != null);

        Tap.view(work.get().findViewById(R.id.filtrate_but));
        ActivityController<FiltrateActivity> filter = Robolectric.buildActivity(FiltrateActivity.class,
                shadowOf(app).getNextStartedActivity());
        // The controllers follow the order Android uses when one screen covers another and then
        // closes: the list stops before the filter starts, the filter pauses before the list
        // resumes, and the filter is destroyed last.
        work.pause().stop();
        filter.setup();
        Tap.text("暂停");
        Tap.view(filter.get().findViewById(R.id.filter_confirm));
        filter.pause();
        work.restart().start().resume();
        filter.stop().destroy();

        WorkTestEnv.waitUntil("the paused task", () -> Tap.find("电梯年检") != null);
        // Polls until half a second has passed, so a late reload of the unfiltered list would have
        // time to bring 消防通道检查 back before the assert.
        long settled = System.currentTimeMillis() + 500;
        Tap.waitFor(() -> System.currentTimeMillis() > settled);
        assertNull(Tap.find("消防通道检查"));
    }

    @Test
    public void resumedWorkOffersPauseAgain() throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        // Putting task 1 at stage 4 before the list opens makes its row offer 恢复.
        ApiServer.tables().find("workTasks", "id", "1").put("stage", 4);
        ActivityController<WorkInfoActivity> work = open(app);
        Tap.text("派出工作");
        WorkTestEnv.waitUntil("the paused task", () -> Tap.find("恢复") != null);
        Tap.text("恢复");
        // 恢复 moves the task back to stage 1 on the server.
        WorkTestEnv.waitUntil("the stage change", () -> WorkTestEnv.row("workTasks", "id", 1).getIntValue("stage") == 1);

        // A full leave-and-return cycle makes the list reload, after which the row shows 进行中 and
        // 恢复 is gone.
        work.pause().stop().restart().start().resume();
        WorkTestEnv.waitUntil("the running task", () -> Tap.find("进行中") != null);
        assertNull(Tap.find("恢复"));
    }

    /**
     * Returns the controller rather than the activity, so callers can drive its lifecycle.
     */
    private static ActivityController<WorkInfoActivity> open(Application app) {
        Router.build("activity://WorkInfoActivity").open();
        return Robolectric.buildActivity(WorkInfoActivity.class, shadowOf(app).getNextStartedActivity()).setup();
    }
}
