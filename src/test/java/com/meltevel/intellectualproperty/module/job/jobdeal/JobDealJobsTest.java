/*
 * Robolectric tests that act on a work order from its detail screen against the test server that
 * WorkTestEnv starts for the signed-in mobile number. Each test opens JobDetailActivity with the
 * work order id as the string extra "Id" and waits for its action button. It then taps an action
 * through pick, and builds and drives any screen that action starts from the captured intent.
 * assertResult polls until a screen is started, then checks that it is JobResultActivity with the
 * expected label and message. The work order's row in the server's "jobs" table is then read to
 * check its new state.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.job.jobresult.JobResultActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Acting on a work order from its detail screen: receive, dispatch, review, finish, evaluate. Each is reached
 * as the lists reach the detail (extra "Id"), the action picked from the detail's button, and the result read
 * from the result screen and the server's work order table.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JobDealJobsTest {

    /**
     * Set by WorkTestEnv.start and used as the intent's context, so openDetail(int) works only
     * after a start call in the same test.
     */
    private Application app;

    @After
    public void tearDown() {
        // Runs after every test, so each test starts its own environment and the next one sees
        // fresh server tables.
        WorkTestEnv.stop();
    }

    /**
     * Signs in as the given mobile number, then opens the detail of that work order.
     */
    private JobDetailActivity openDetail(String mobile, int jobId) throws Exception {
        app = WorkTestEnv.start(mobile);
        return openDetail(jobId);
    }

    private JobDetailActivity openDetail(int jobId) {
        Intent intent = new Intent(app, JobDetailActivity.class);
        intent.putExtra("Id", String.valueOf(jobId));
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        TextView op = detail.findViewById(R.id.bt_op);
        // Every caller taps based on this button's text, so the wait keeps pick from reading a
        // button that is not yet shown.
        WorkTestEnv.waitUntil("the detail", () -> op.getVisibility() == View.VISIBLE);
        return detail;
    }

    /** Clicks the detail's action button and, when it offers several, the named one in the list that opens. */
    private void pick(JobDetailActivity detail, String action) {
        // The button's own text decides the path: when it reads "操作", tapping it opens a list and
        // the named action is tapped there; any other text is the single action itself, and action
        // is then ignored.
        String op = ((TextView) detail.findViewById(R.id.bt_op)).getText().toString();
        Tap.text(op);
        if (op.equals("操作")) {
            Tap.text(action);
        }
    }

    private Intent next(Activity from) {
        // Takes the intent off the activity's queue, so a second call returns the screen started
        // after it, or null.
        return shadowOf(from).getNextStartedActivity();
    }

    private void assertResult(Activity from, String label) {
        assertResult(from, label, "操作成功");
    }

    private void assertResult(Activity from, String label, String message) {
        // Peeking leaves the intent on the queue, so the next() below still receives it.
        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent result = next(from);
        assertEquals(JobResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(label, result.getStringExtra("label"));
        assertEquals(message, result.getStringExtra("message"));
    }

    private JSONObject job(int id) {
        // Reads the row again on every call, so each assertion sees the server's state after the
        // action.
        return WorkTestEnv.row("jobs", "id", id);
    }

    @Test
    public void receiveTakesTheWorkOrderWaitingForMe() throws Exception {
        JobDetailActivity detail = openDetail("13800000002", 2);
        assertEquals("卧室灯不亮", ((TextView) detail.findViewById(R.id.content_tv)).getText().toString());

        pick(detail, "接单");

        assertResult(detail, "接单");
        // Receiving moves work order 2 to state 2 and records "102" as its dealPmuid.
        assertEquals(2, job(2).getIntValue("state"));
        assertEquals("102", job(2).getString("dealPmuid"));
    }

    @Test
    public void dispatchSendsTheWorkOrderToThePickedStaff() throws Exception {
        JobDetailActivity detail = openDetail("13800000001", 1);
        pick(detail, "派单");
        // Dispatching does not finish at once; it first starts the staff picker.
        Intent pickStaff = next(detail);
        assertEquals(WorkGroupActivity.class.getName(), pickStaff.getComponent().getClassName());

        WorkGroupActivity staff = Robolectric.buildActivity(WorkGroupActivity.class, pickStaff).setup().get();
        WorkTestEnv.waitUntil("the staff", () -> Tap.find("李师傅") != null);
        Tap.text("李师傅");
        // The title bar's right text confirms the staff picked above.
        Tap.view(staff.mTitleRightTv);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result is handed to the detail here, which then completes the dispatch.
        shadowOf(detail).receiveResult(pickStaff, shadowOf(staff).getResultCode(), shadowOf(staff).getResultIntent());

        assertResult(detail, "派单");
        assertEquals(1, job(1).getIntValue("state"));
        // The picked staff's id "102" is added to waitPmuids, while the state stays 1.
        assertTrue(job(1).getJSONArray("waitPmuids").contains("102"));
    }

    @Test
    public void reviewPassesAFinishedWorkOrderOnToEvaluation() throws Exception {
        JobDetailActivity detail = openDetail("13800000001", 4);
        pick(detail, "审核");
        Intent check = next(detail);
        CheckJobActivity review = Robolectric.buildActivity(CheckJobActivity.class, check).setup().get();
        Tap.text("通过");
        ((TextView) review.findViewById(R.id.et_desc)).setText("处理到位");
        Tap.text("提交");

        // The result comes from the review screen, not the detail, and carries an empty message.
        assertResult(review, "提交成功", "");
        assertEquals(6, job(4).getIntValue("state"));
    }

    @Test
    public void finishingWithoutChargeSendsTheWorkOrderToReview() throws Exception {
        JobDetailActivity detail = openDetail("13800000002", 3);
        pick(detail, "处理");
        Intent deal = next(detail);
        assertEquals(CompleteJobActivity.class.getName(), deal.getComponent().getClassName());

        CompleteJobActivity complete = Robolectric.buildActivity(CompleteJobActivity.class, deal).setup().get();
        ((EditText) complete.findViewById(R.id.et_desc)).setText("已更换门锁");
        Tap.text("提交");
        // Submitting opens a choice between charging and not charging; 不收费 finishes without the
        // fee sheet.
        Tap.text("不收费");

        assertResult(complete, "提交成功", "");
        // The note typed in the completion form is stored under the row's "finish" object.
        assertEquals(5, job(3).getIntValue("state"));
        assertEquals("已更换门锁", job(3).getJSONObject("finish").getString("note"));
    }

    @Test
    public void evaluationRecordsTheStarsAndFinishesTheWorkOrder() throws Exception {
        app = WorkTestEnv.start("13800000002");
        // Posts a checkJob call for work order 4 before the detail is opened, so the detail shows
        // that work order after the call.
        WorkTestEnv.post("checkJob", "{\"punitId\":\"1\",\"pmuid\":\"101\",\"jobId\":\"4\",\"type\":\"0\",\"checkResult\":\"0\"}");
        JobDetailActivity detail = openDetail(4);
        pick(detail, "评价");
        // The evaluation form opens as a dialog, so its fields are found in the latest dialog's
        // window rather than in the activity.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) dialog.findViewById(R.id.repair_edit)).setText("很满意");
        Tap.text("提交");

        assertResult(detail, "评价");
        assertEquals(7, job(4).getIntValue("state"));
        // Level 5 is recorded although the test touches no star control.
        assertEquals(5, job(4).getIntValue("level"));
    }

}
