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
        WorkTestEnv.stop();
    }

    @Test
    public void workOrderRegisteredFromTheResidentsPageIsWrittenForThatResident() throws Exception {
        Application app = WorkTestEnv.start("13800000001");
        JSONObject resident = WorkTestEnv.row("residents", "id", 1);
        ManagerMemberBean member = JSON.parseObject(resident.toJSONString(), ManagerMemberBean.class);
        Router.build("activity://RoomMemberDetailActivity").withSerializable("data", member).open();
        RoomMemberDetailActivity page = Robolectric.buildActivity(RoomMemberDetailActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        Tap.text("登记工单");
        JobBusiTypeActivity types = Robolectric.buildActivity(JobBusiTypeActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        WorkTestEnv.waitUntil("the types", () -> Tap.find("报修") != null);
        Tap.text("报修");
        Intent formIntent = shadowOf(types).getNextStartedActivity();
        assertEquals(AddjobOwerActivity.class.getName(), formIntent.getComponent().getClassName());
        AddjobOwerActivity form = Robolectric.buildActivity(AddjobOwerActivity.class, formIntent).setup().get();
        assertEquals("张三", ((TextView) form.findViewById(R.id.name_tv)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.catoryservice_ll).getVisibility());

        Tap.text("服务分类");
        Intent pick = shadowOf(form).getNextStartedActivity();
        JobBusiSubActivity services = Robolectric.buildActivity(JobBusiSubActivity.class, pick).setup().get();
        WorkTestEnv.waitUntil("the services", () -> Tap.find("水电维修") != null);
        Tap.text("水电维修");
        Tap.text("确定");
        shadowOf(form).receiveResult(pick, shadowOf(services).getResultCode(), shadowOf(services).getResultIntent());
        assertEquals("水电维修", ((TextView) form.findViewById(R.id.catoryservice_tv)).getText().toString());

        ((EditText) form.findViewById(R.id.et_desc)).setText("厨房插座没电");
        Tap.text("提交");

        WorkTestEnv.waitUntil("the upload", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());
        JSONObject job = WorkTestEnv.row("jobs", "content", "厨房插座没电");
        assertEquals("1", job.getString("peopleId"));
        assertEquals("张三", job.getString("submitName"));
        assertEquals("代客录单", job.getString("recordChannel"));
        assertEquals("1", job.getString("resubId"));
    }
}
