/*
 * Drives the resident work-order flow under Robolectric, with WorkTestEnv providing the app and
 * the server tables. openForm starts the environment, opens resident 1's page through the router,
 * and taps the register button and the chosen business type. It then builds the form from the
 * Intent the type list starts. pick opens a form row's option screen, chooses and confirms, then
 * passes that screen's result back to the form by hand, since separately built screens do not
 * return results on their own. Each test submits the form and reads the job row it wrote.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiSubActivity;
import com.meltevel.intellectualproperty.module.job.jobcommon.JobBusiTypeActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import lib.router.core.api.Router;

/**
 * Registering a work order for a resident ("登记工单" on the resident's page): the business type, the form the type
 * configures, its service category picked from the server's list, and the work order written for that resident.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResidentWorkOrderTest {

    @After
    public void tearDown() {
        // Stops the environment each test starts inside openForm.
        WorkTestEnv.stop();
    }

    /** Opens the form of the business type from resident 1's page ("登记工单"). */
    private AddjobOwerActivity openForm(String type) throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        JSONObject resident = WorkTestEnv.row("residents", "id", 1);
        // The resident row is turned into a ManagerMemberBean by a JSON round trip, the form the
        // detail page takes as its data extra.
        ManagerMemberBean member = JSON.parseObject(resident.toJSONString(), ManagerMemberBean.class);
        Router.build("activity://RoomMemberDetailActivity").withSerializable("data", member).open();
        // The router starts the page through the application, while later screens are started by
        // the page and by the type list, so each Intent is read from the shadow of whichever
        // opened it.
        RoomMemberDetailActivity page = Robolectric.buildActivity(RoomMemberDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        Tap.text("登记工单");
        JobBusiTypeActivity types = Robolectric.buildActivity(JobBusiTypeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        // The type list loads from the server, so the test waits until the type's text is on
        // screen before tapping it.
        WorkTestEnv.waitUntil("the types", () -> Tap.find(type) != null);
        Tap.text(type);
        Intent formIntent = shadowOf(types).getNextStartedActivity();
        // The chosen type must lead to AddjobOwerActivity, the form the tests fill.
        assertEquals(AddjobOwerActivity.class.getName(), formIntent.getComponent().getClassName());
        return Robolectric.buildActivity(AddjobOwerActivity.class, formIntent).setup().get();
    }

    /** Picks the option shown as choice in the picker the form row opens. */
    private static void pick(AddjobOwerActivity form, String row, String choice) {
        Tap.text(row);
        Intent pick = shadowOf(form).getNextStartedActivity();
        JobBusiSubActivity picker = Robolectric.buildActivity(JobBusiSubActivity.class, pick).setup().get();
        // The options container is shown once the choices have loaded.
        WorkTestEnv.waitUntil("the options", () -> picker.findViewById(R.id.ll_busisub).isShown());
        Tap.text(choice);
        Tap.text("确定");
        // The picker's result code and Intent are handed to the form against the same request
        // Intent the form sent.
        shadowOf(form).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void workOrderRegisteredFromTheResidentsPageIsWrittenForThatResident() throws Exception {
        AddjobOwerActivity form = openForm("报修");
        assertEquals("张三", ((TextView) form.findViewById(R.id.name_tv)).getText().toString());
        // For this type the form shows the service category row that pick uses below.
        assertEquals(View.VISIBLE, form.findViewById(R.id.catoryservice_ll).getVisibility());

        pick(form, "服务分类", "水电维修");
        assertEquals("水电维修", ((TextView) form.findViewById(R.id.catoryservice_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房插座没电");
        Tap.text("提交");

        // The success toast marks the end of the upload, after which the form has finished.
        WorkTestEnv.waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JSONObject job = WorkTestEnv.row("jobs", "content", "厨房插座没电");
        assertEquals("1", job.getString("peopleId"));
        assertEquals("张三", job.getString("submitName"));
        assertEquals("代客录单", job.getString("recordChannel"));
        // The job names resident 1 as peopleId and submitter, records the entered-for-the-resident
        // channel, and stores the picked category's id, 1 here, as resubId.
        assertEquals("1", job.getString("resubId"));
    }

    @Test
    public void emergencyLevelPickedIsSavedOnTheWorkOrder() throws Exception {
        AddjobOwerActivity form = openForm("投诉");
        pick(form, "服务分类", "噪音扰民");
        pick(form, "紧急程度", "紧急");
        assertEquals("紧急", ((TextView) form.findViewById(R.id.emergencydegree_tv)).getText().toString());
        ((EditText) form.findViewById(R.id.et_desc)).setText("楼上深夜装修");
        Tap.text("提交");

        WorkTestEnv.waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The emergency level shown as text is stored as a code, "2" for the level picked.
        assertEquals("2", WorkTestEnv.row("jobs", "content", "楼上深夜装修").getString("emergencyLevel"));
    }
}
