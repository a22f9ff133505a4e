/*
 * Drives one registration application from the routed list to its result screen, then checks what
 * the server stored. Robolectric only records each started Intent, so every screen is built by
 * hand from the Intent its predecessor started: first the list, then the detail for the "周五" row.
 * In the detail, "通过" is tapped, a remark is typed into the dialog, and "确定" sends it. The row
 * with id 1 in "regApplications" is then read back.
 */
package com.meltevel.intellectualproperty.module.memberReg;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.househr.CheckMemberResultActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegItemDetailActivity;
import com.meltevel.intellectualproperty.module.memberReg.activity.MemberRegListActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import lib.router.core.api.Router;

/** Registration applications (activity://MemberRegApplyListActivity): one is opened and passed with a remark. */
@RunWith(RobolectricTestRunner.class)
public class MemberRegTest {

    @After
    public void tearDown() {
        // Runs after every test, passed or failed, so each test begins from its own
        // WorkTestEnv.start.
        WorkTestEnv.stop();
    }

    @Test
    public void applicationPassedFromItsDetailIsPassedOnTheServer() throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        Router.build("activity://MemberRegApplyListActivity").open();
        // The route call only records a start on the application; that Intent is taken here and
        // built into a live list screen.
        MemberRegListActivity list = Robolectric.buildActivity(MemberRegListActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The list fills after the screen is set up, so the row is tapped only once its text can
        // be found.
        WorkTestEnv.waitUntil("the applications", () -> Tap.find("周五") != null);
        Tap.text("周五");
        Intent open = shadowOf(list).getNextStartedActivity();
        MemberRegItemDetailActivity detail = Robolectric.buildActivity(MemberRegItemDetailActivity.class, open).setup().get();
        WorkTestEnv.waitUntil("the application", () -> detail.findViewById(R.id.btnAccept).isShown());
        // The remark field is found through the root view of the dialog's "确定" button, because it
        // lives in the dialog's window rather than in the detail activity.
        Tap.text("通过");
        ((EditText) Tap.find("确定").getRootView().findViewById(R.id.editText)).setText("资料齐全");
        Tap.text("确定");

        // The result screen is started only once the server has answered, so its pending Intent
        // marks the end of the review; peek leaves it queued for the last assertion.
        WorkTestEnv.waitUntil("the review's answer", () -> shadowOf(detail).peekNextStartedActivity() != null);
        JSONObject application = WorkTestEnv.row("regApplications", "id", 1);
        // The server must record status 1 and exactly the remark typed in the dialog.
        assertEquals(1, application.getIntValue("status"));
        assertEquals("资料齐全", application.getString("remark"));
        assertEquals(CheckMemberResultActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }
}
