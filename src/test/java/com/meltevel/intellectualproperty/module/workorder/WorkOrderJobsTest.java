/*
 * Walks the work order screens (the pending list, the query of all orders, internal and valet
 * recording, and the resident, staff and photo pickers) against the server that WorkTestEnv starts
 * for a mobile number. Screens are routed or started by intent and built with Robolectric. Where
 * one screen returns a result to another, the test reads the result code and intent off the
 * child's shadow and hands them to the parent with receiveResult. Several checks wait on the
 * screen and then read what the server stored in its "jobs" table, so they cover the request each
 * screen sent.
 */
package com.meltevel.intellectualproperty.module.workorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.module.job.jobaddowner.RoomMemberActivity;
import com.meltevel.intellectualproperty.module.job.jobaddproperty.PMListActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.job.jobquery.JobStateActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderAllListActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderCustomerEditActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderEditActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderListActivity;
import com.meltevel.intellectualproperty.module.workorder.activity.WorkOrderResultActivity;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import lib.router.core.api.Router;

import server.ApiServer;

/** The work order jobs: my pending list, the query of all work orders, recording internal and valet orders. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WorkOrderJobsTest {

    /**
     * Set by login; open and shadowOf(app) rely on it, so login must run first.
     */
    private Application app;

    private void login(String mobile) throws Exception {
        app = WorkTestEnv.start(mobile);
    }

    @After
    public void tearDown() {
        WorkTestEnv.stop();
    }

    /**
     * Checks that the router started the expected class before building it, so a route that leads
     * elsewhere fails here.
     */
    private <T extends android.app.Activity> T open(String route, Class<T> type) {
        Router.build(route).open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void myPendingListShowsMyWorkOrdersAndOpensOne() throws Exception {
        login("13800000002");
        WorkOrderListActivity list = open("activity://WorkOrderListActivity", WorkOrderListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        WorkTestEnv.waitUntil("the list", () -> rows.getAdapter().getItemCount() > 0);
        // The expected count is the server's own answer to getMyJobList, page 1, for pmuid 102 in
        // punit 1, so it follows the seeded data.
        int mine = JSON.parseArray(WorkTestEnv.post("getMyJobList", "{\"punitId\":\"1\",\"pmuid\":\"102\",\"page\":\"1\"}")).size();
        assertEquals(mine, rows.getAdapter().getItemCount());

        Tap.text("卧室灯不亮");
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the job id as a string extra under "Id".
        assertEquals("2", detail.getStringExtra("Id"));
    }

    private JSONObject jobWithContent(String content) {
        return WorkTestEnv.row("jobs", "content", content);
    }

    @Test
    public void internalWorkOrderIsRecordedAndTheResultShown() throws Exception {
        login("13800000001");
        WorkOrderEditActivity edit = open("activity://WorkOrderEditActivity", WorkOrderEditActivity.class);
        RecyclerView types = edit.findViewById(R.id.typeRecyclerView);
        // The null check guards the time before the types' adapter is set.
        WorkTestEnv.waitUntil("the service types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() > 0);

        ((EditText) edit.findViewById(R.id.content)).setText("电梯异响");
        Tap.text("提交");

        // peek leaves the intent in place for the get on the next line.
        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WorkOrderResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        JSONObject job = jobWithContent("电梯异响");
        assertEquals("内部录单", job.getString("recordChannel"));
        assertEquals("报修", job.getString("busiName"));
        // Filed from 内部录单 with only content typed, the job is stored with channel 内部录单, business
        // 报修 and state 11.
        assertEquals(11, job.getIntValue("state"));
    }

    /** 王经理 opens 代客录单 from 内部录单 and types in the resident 周五. */
    private WorkOrderEditActivity valetOrderForAResident() throws Exception {
        login("13800000001");
        WorkOrderEditActivity internal = open("activity://WorkOrderEditActivity", WorkOrderEditActivity.class);
        RecyclerView types = internal.findViewById(R.id.typeRecyclerView);
        WorkTestEnv.waitUntil("the service types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() > 0);
        Tap.text("代客录单");
        Intent valetIntent = shadowOf(app).getNextStartedActivity();
        // The valet entry is the same activity started with type 2; 0 is only the default used if
        // the extra is missing.
        assertEquals(2, valetIntent.getIntExtra("type", 0));
        WorkOrderEditActivity valet = Robolectric.buildActivity(WorkOrderEditActivity.class, valetIntent).setup().get();
        assertEquals("代客录单", ((TextView) valet.findViewById(R.id.title_center_tv)).getText().toString());

        Tap.text("住户信息");
        Intent customerIntent = shadowOf(valet).getNextStartedActivity();
        WorkOrderCustomerEditActivity customer = Robolectric.buildActivity(WorkOrderCustomerEditActivity.class, customerIntent).setup().get();
        ((EditText) customer.findViewById(R.id.name)).setText("周五");
        ((EditText) customer.findViewById(R.id.tel)).setText("13900000009");
        ((EditText) customer.findViewById(R.id.address)).setText("3栋502室");
        Tap.text("确定");
        // Robolectric does not pass results between activities that were built on their own, so
        // the customer screen's result code and intent are delivered to the valet form by hand.
        shadowOf(valet).receiveResult(customerIntent, shadowOf(customer).getResultCode(), shadowOf(customer).getResultIntent());
        assertEquals("周五", ((TextView) valet.findViewById(R.id.customer)).getText().toString());
        return valet;
    }

    @Test
    public void valetWorkOrderCarriesTheResidentTypedIn() throws Exception {
        WorkOrderEditActivity valet = valetOrderForAResident();
        ((EditText) valet.findViewById(R.id.content)).setText("阳台漏水");
        Tap.text("提交");

        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WorkOrderResultActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The resident typed on the customer screen, not the logged-in user, is stored as
        // submitter, along with the typed mobile and address.
        JSONObject job = jobWithContent("阳台漏水");
        assertEquals("代客录单", job.getString("recordChannel"));
        assertEquals("周五", job.getString("submitName"));
        assertEquals("13900000009", job.getString("submitMobile"));
        assertEquals("3栋502室", job.getString("addr"));
    }

    /** 王经理's resident picker on room 101, showing 张三. */
    private ActivityController<RoomMemberActivity> residentPickerOfRoom101() throws Exception {
        login("13800000001");
        // The extras give room 101 as burId and set selectMemberMode.
        Intent pick = new Intent(app, RoomMemberActivity.class).putExtra("burId", "101").putExtra("selectMemberMode", true);
        ActivityController<RoomMemberActivity> members = Robolectric.buildActivity(RoomMemberActivity.class, pick).setup();
        WorkTestEnv.waitUntil("the members", () -> Tap.find("张三") != null);
        return members;
    }

    @Test
    public void residentPickerEmptiesWhenTheRoomAnswersNoData() throws Exception {
        RoomMemberActivity members = residentPickerOfRoom101().get();

        // a refresh that the server answers with ecode 9 (no data) reaches the screen as no list
        members.onSuccess(null);
        WorkTestEnv.waitUntil("the empty list", () -> Tap.find("暂无数据") != null);
    }

    @Test
    public void residentPickerOpenedAgainListsTheNewRoom() throws Exception {
        ActivityController<RoomMemberActivity> members = residentPickerOfRoom101();

        // newIntent reuses the open picker with room 301, and its list must reload rather than
        // keep room 101's members.
        members.newIntent(new Intent(app, RoomMemberActivity.class).putExtra("burId", "301").putExtra("selectMemberMode", true));
        WorkTestEnv.waitUntil("the new room's members", () -> Tap.find("孙四") != null);
        assertNull(Tap.find("张三"));
    }

    @Test
    public void aPhotoDroppedInThePickerLeavesTheForm() throws Exception {
        login("13800000001");
        WorkOrderEditActivity edit = open("activity://WorkOrderEditActivity", WorkOrderEditActivity.class);
        Tap.view(edit.findViewById(R.id.addImage));
        Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker answers with its whole selection under SELECTED_PHOTOS; two paths give a
        // badge of 2.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList("/photos/a.jpg", "/photos/b.jpg"))));
        assertEquals("2", ((TextView) edit.findViewById(R.id.badge)).getText().toString());

        // the picker opens with both chosen, a is tapped off and 完成 hands back b alone
        Tap.view(edit.findViewById(R.id.addImage));
        picker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The second answer lists only b and the badge drops to 1, so the form takes the returned
        // list as the full selection instead of adding to it.
        shadowOf(edit).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList("/photos/b.jpg"))));

        assertEquals("1", ((TextView) edit.findViewById(R.id.badge)).getText().toString());
    }

    @Test
    public void valetVisitInTheLastSlotOfTheDayEndsAnHourAfterItBegins() throws Exception {
        WorkOrderEditActivity valet = valetOrderForAResident();
        Tap.text("投诉");
        Tap.text("上门时间");
        // two flicks take the slot wheel to its last slot, 23:00-00:00, however many slots today has
        View slots = Tap.find("确定").getRootView().findViewById(R.id.numberPicker2);
        Tap.drag(slots, 0, -3000);
        Tap.drag(slots, 0, -3000);
        Tap.text("确定");
        // Only the slot text at the end of the label is compared; its start is left unchecked.
        assertTrue(((TextView) valet.findViewById(R.id.time)).getText().toString().endsWith("23:00-00:00"));
        ((EditText) valet.findViewById(R.id.content)).setText("楼上噪音");
        Tap.text("提交");

        WorkTestEnv.waitUntil("the result screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        JSONObject job = jobWithContent("楼上噪音");
        // With begin at 23:00, an end at the same day's 00:00 would be 23 hours earlier, giving
        // -82,800; 3600 shows the end was set at the next midnight.
        assertEquals(3600, job.getLongValue("visitDateEnd") - job.getLongValue("visitDateBegin"));
    }

    @Test
    public void staffPickerFiltersByNameWhenAMemberHasNoMobile() throws Exception {
        login("13800000001");
        // The added account 104 has no mobile field, and the name filter below must still work
        // with it in the list.
        ApiServer.tables().insert("accounts", "pmuid", JSON.parseObject(
                "{\"pmuid\":\"104\",\"realName\":\"孙保洁\",\"depName\":\"保洁部\",\"punitIds\":[\"1\"]}"));
        WorkOrderEditActivity internal = open("activity://WorkOrderEditActivity", WorkOrderEditActivity.class);
        RecyclerView types = internal.findViewById(R.id.typeRecyclerView);
        WorkTestEnv.waitUntil("the service types", () -> types.getAdapter() != null && types.getAdapter().getItemCount() > 0);
        Tap.text("内部派工");
        Tap.text("任务处理人");
        PMListActivity staff = Robolectric.buildActivity(PMListActivity.class, shadowOf(internal).getNextStartedActivity()).setup().get();
        RecyclerView rows = staff.findViewById(R.id.joblist_rcv);
        // Four staff rows, including the added 孙保洁, are listed before filtering.
        WorkTestEnv.waitUntil("the staff", () -> rows.getAdapter().getItemCount() == 4);

        ((EditText) staff.findViewById(R.id.filter_edit)).setText("李");
        // Typing 李 narrows the list to the single 李师傅 row with no search tap.
        WorkTestEnv.waitUntil("the filtered staff", () -> rows.getAdapter().getItemCount() == 1);
        Tap.text("李师傅");
        // Tapping a row sets the result with the picked PropertyMember under "pm", here pmuid 102.
        assertEquals("102", ((PropertyMember) shadowOf(staff).getResultIntent().getSerializableExtra("pm")).getPmuid());
    }

    @Test
    public void queryOfAllWorkOrdersNarrowsToThePickedState() throws Exception {
        login("13800000001");
        WorkOrderAllListActivity all = open("activity://WorkOrderAllListActivity", WorkOrderAllListActivity.class);
        RecyclerView rows = all.findViewById(R.id.recyclerView);
        // Four work orders are listed before narrowing.
        WorkTestEnv.waitUntil("the list", () -> rows.getAdapter().getItemCount() == 4);

        Tap.text("工单状态");
        Intent pick = shadowOf(all).getNextStartedActivity();
        JobStateActivity states = Robolectric.buildActivity(JobStateActivity.class, pick).setup().get();
        WorkTestEnv.waitUntil("the states", () -> states.findViewById(R.id.ll_state).isShown());
        Tap.text("处理中");
        Tap.text("确定");
        // As with the customer screen, the state picker's result is handed back by hand.
        shadowOf(all).receiveResult(pick, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());

        WorkTestEnv.waitUntil("the narrowed list", () -> rows.getAdapter().getItemCount() == 1);
        Tap.text("卫生间门锁坏了");
        // After narrowing to 处理中, the one remaining order, 卫生间门锁坏了, opens with id 3.
        assertEquals("3", shadowOf(all).getNextStartedActivity().getStringExtra("Id"));
    }
}
