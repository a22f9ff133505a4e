/*
 * Exercises the repair, complaint and report screens against the in-process ApiServer that
 * WorkTestEnv starts for a mobile number and stops after every test. Tests route to
 * RepairInfoActivity1, build the started intent with Robolectric and tap visible texts with Tap.
 * They then poll with waitUntil until the screen or a row of the server's "repairs" table shows
 * the change. Mobile 13800000001 assigns repair 1, and 13800000002 accepts and finishes the
 * complaint repair 2. Most assertions read the server rows, so they check what the screens
 * actually sent.
 */
package com.meltevel.intellectualproperty.module.work;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.repair.RepairDetailsActivity;
import com.meltevel.intellectualproperty.module.work.staff.AssignActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import lib.router.core.api.Router;

import server.ApiServer;

/** Repairs, complaints and reports: the list and accepting a record, assigning one, the message thread, filing a report. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RepairJobsTest {

    /**
     * Set by openRepairs or directly by a test; shadowOf(app) reads the activities the router
     * started through it.
     */
    private Application app;

    @After
    public void tearDown() {
        WorkTestEnv.stop();
    }

    /**
     * Logs in as the given mobile, routes to the repairs list and builds the activity from the
     * router's started intent; setup runs it through create, start and resume.
     */
    private RepairInfoActivity1 openRepairs(String mobile) throws Exception {
        app = WorkTestEnv.start(mobile);
        Router.build("activity://RepairInfoActivity1").open();
        return Robolectric.buildActivity(RepairInfoActivity1.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /**
     * Callers poll this server row inside waitUntil, because the screens' writes are only seen
     * after their requests complete.
     */
    private JSONObject repair(int id) {
        return WorkTestEnv.row("repairs", "id", id);
    }

    @Test
    public void leavingTheRepairsBeforeTheListArrivesDoesNotCrash() throws Exception {
        // The test makes no assertion; it passes as long as no exception escapes when the reply
        // reaches a destroyed activity.
        app = WorkTestEnv.start("13800000001");
        Router.build("activity://RepairInfoActivity1").open();
        ActivityController<RepairInfoActivity1> repairs = Robolectric.buildActivity(RepairInfoActivity1.class, shadowOf(app).getNextStartedActivity()).setup();
        // the server is held while the complaints are asked for and the screen is left
        synchronized (ApiServer.tables()) {
            Tap.text("投诉");
            repairs.pause().stop().destroy();
        }
        // the answer lands on the closed screen
        WorkTestEnv.stop();
    }

    @Test
    public void complaintAssignedToMeIsAcceptedFromTheList() throws Exception {
        openRepairs("13800000002");
        Tap.text("投诉");
        WorkTestEnv.waitUntil("the complaint", () -> Tap.find("描述: 电梯经常停运") != null);
        // 受理 is tapped on the list row itself, without opening the detail.
        Tap.text("受理");

        // Accepting repair 2 is read back from the server as state 2, with isHandle 1.
        WorkTestEnv.waitUntil("the record accepted", () -> repair(2).getIntValue("state") == 2);
        assertEquals(1, repair(2).getIntValue("isHandle"));
        WorkTestEnv.waitUntil("the toast", () -> "接收工作成功，可以开始处理了...".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void adminAssignsANewRepairToAStaffMember() throws Exception {
        openRepairs("13800000001");
        // the new repair's detail opens with no staff shown
        WorkTestEnv.waitUntil("the repair", () -> Tap.find("描述: 阳台地漏堵塞") != null);
        Tap.text("描述: 阳台地漏堵塞");
        RepairDetailsActivity detail = Robolectric.buildActivity(RepairDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.repair_hint).getVisibility());
        Tap.text("派单");
        // The intent's target is checked before it is built, so a 派单 tap that leads elsewhere
        // fails here.
        Intent assign = shadowOf(app).getNextStartedActivity();
        assertEquals(AssignActivity.class.getName(), assign.getComponent().getClassName());

        AssignActivity staff = Robolectric.buildActivity(AssignActivity.class, assign).setup().get();
        WorkTestEnv.waitUntil("the staff", () -> Tap.find("李师傅") != null);
        Tap.text("李师傅");
        Tap.text("提交");

        // Assignment sets state 1 and stores the picked staff member's pmuid 102 and name in
        // dealPmuid and pmName.
        WorkTestEnv.waitUntil("the record assigned", () -> repair(1).getIntValue("state") == 1);
        assertEquals("102", repair(1).getString("dealPmuid"));
        assertEquals("李师傅", repair(1).getString("pmName"));
    }

    @Test
    public void newRepairWithAnEmptyThreadShowsItsDetailAtTheTop() throws Exception {
        openRepairs("13800000001");
        WorkTestEnv.waitUntil("the repair", () -> Tap.find("描述: 阳台地漏堵塞") != null);
        Tap.text("描述: 阳台地漏堵塞");
        // The controller is not kept; building it is enough to load the thread into views that Tap
        // can find.
        Robolectric.buildActivity(RepairDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // no message yet: the thread shows the repair itself
        WorkTestEnv.waitUntil("the repair's detail", () -> Tap.find("【类型】居家报修\n【电话】13900000001\n【描述】阳台地漏堵塞") != null);
    }

    @Test
    public void dealerRepliesInTheThreadAndFinishesTheRepair() throws Exception {
        openRepairs("13800000002");
        // Accepts repair 2 for pmuid 102 in punit 1 directly through the server, so the detail
        // opens on a record that is already accepted.
        WorkTestEnv.post("acceptRepairWork", "{\"punitId\":\"1\",\"pmuid\":\"102\",\"repairId\":\"2\"}");
        Tap.text("投诉");
        WorkTestEnv.waitUntil("the complaint", () -> Tap.find("描述: 电梯经常停运") != null);
        Tap.text("描述: 电梯经常停运");
        Intent open = shadowOf(app).getNextStartedActivity();
        RepairDetailsActivity detail = Robolectric.buildActivity(RepairDetailsActivity.class, open).setup().get();
        RecyclerView thread = detail.findViewById(R.id.repair_record_rv);
        // Waiting for more than one item makes sure the thread has loaded before the reply is
        // typed.
        WorkTestEnv.waitUntil("the thread", () -> thread.getAdapter().getItemCount() > 1);

        ((EditText) detail.findViewById(R.id.msg_edit)).setText("明天上午上门维修");
        Tap.text("发送");
        // The thread held one message before, so a size of 2 means the reply was stored, and it
        // sits at index 1.
        WorkTestEnv.waitUntil("the reply sent", () -> repair(2).getJSONArray("msgs").size() == 2);
        assertEquals("明天上午上门维修", repair(2).getJSONArray("msgs").getJSONObject(1).getString("msgContent"));

        Tap.text("完成");
        // 确定 answers the confirmation that follows 完成.
        Tap.text("确定");
        // Finishing sets state 3, and the reloaded detail then hides tv_finish_repair.
        WorkTestEnv.waitUntil("the repair finished", () -> repair(2).getIntValue("state") == 3);
        WorkTestEnv.waitUntil("the detail reloaded", () -> detail.findViewById(R.id.tv_finish_repair).getVisibility() == View.GONE);
    }

    @Test
    public void reportFromTheMenuIsFiledWithTheTakenPhoto() throws Exception {
        RepairInfoActivity1 repairs = openRepairs("13800000002");
        Tap.view(repairs.findViewById(R.id.title_right_iv));
        Tap.text("新增报事");
        // The form is started from the list activity itself, so its intent is read from that
        // activity's shadow, not the application's.
        Intent form = shadowOf(repairs).getNextStartedActivity();
        assertEquals(PropertyNewsPActivity.class.getName(), form.getComponent().getClassName());

        PropertyNewsPActivity report = Robolectric.buildActivity(PropertyNewsPActivity.class, form).setup().get();
        Tap.view(report.findViewById(R.id.repair_img));
        // Item 1 of the picture dialog leads to the camera, as the IMAGE_CAPTURE check below
        // confirms.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        WorkTestEnv.waitUntil("the camera", () -> shadowOf(report).peekNextStartedActivityForResult() != null);
        Intent camera = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Plays the camera's part by writing a 64x48 red JPEG at quality 90 as complain_photo.jpg
        // in the image cache dir, the file that the upload is compared against below.
        File taken = new File(CacheDirs.getImageDirAt(report, true), "complain_photo.jpg");
        Bitmap picture = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(taken)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent; only the file written above holds the picture.
        shadowOf(report).receiveResult(camera, Activity.RESULT_OK, null);

        ((EditText) report.findViewById(R.id.et_home_addr)).setText("3栋大堂");
        ((EditText) report.findViewById(R.id.et_home_phone)).setText("13800000002");
        ((EditText) report.findViewById(R.id.et_home_case)).setText("大堂灯坏了");
        Tap.text("提交");

        WorkTestEnv.waitUntil("the report filed", () -> WorkTestEnv.row("repairs", "content", "大堂灯坏了") != null);
        JSONObject filed = WorkTestEnv.row("repairs", "content", "大堂灯坏了");
        // A report filed from the menu is stored in the repairs table with type 2 and the typed
        // address.
        assertEquals(2, filed.getIntValue("type"));
        assertEquals("3栋大堂", filed.getString("addr"));
        // Fetches the first stored image from its URL and decodes it; a 64 by 48 bitmap means the
        // file written above is what was uploaded.
        try (InputStream in = new URL(filed.getJSONArray("imgs").getJSONObject(0).getString("url")).openStream()) {
            Bitmap uploaded = BitmapFactory.decodeStream(in);
            assertEquals(64, uploaded.getWidth());
            assertEquals(48, uploaded.getHeight());
        }
    }

    /** Files a repair like 阳台地漏堵塞 (filed in 2024) half a year ago, with this description. */
    private void fileHalfAYearAgo(String content) {
        // Clones repair 1 so the new row keeps all its fields, then drops id so the copy does not
        // carry repair 1's id into the insert.
        JSONObject recent = (JSONObject) repair(1).clone();
        recent.remove("id");
        recent.put("content", content);
        // createDate is in seconds: 180 × 24 × 3600 = 15,552,000 s before now, inside a range that
        // starts a year back.
        recent.put("createDate", System.currentTimeMillis() / 1000 - 180L * 24 * 3600);
        ApiServer.tables().insert("repairs", "id", recent);
    }

    /** 日期筛选 from a year back to today. */
    private void filterFromAYearBack(RepairInfoActivity1 repairs) {
        // Opens the title menu and picks 日期筛选, then sets the start date on the wheels and accepts
        // the end date as offered.
        Tap.view(repairs.findViewById(R.id.title_right_iv));
        Tap.text("日期筛选");
        Tap.text("开始日期");
        // a finger drags the year wheel down one row: a year back
        View years = Tap.find("确定").getRootView().findViewById(R.id.yearwheel);
        Tap.drag(years, 0, years.getHeight() / 7f);
        Tap.text("确定");
        Tap.text("结束日期");
        Tap.text("确定");
        // The picked start is shown as last year's number followed by today's month and day in
        // "-MM-dd" form; finding that text locates the filter dialog whose search_rl runs the
        // search.
        String start = (Calendar.getInstance().get(Calendar.YEAR) - 1) + new SimpleDateFormat("-MM-dd").format(new Date());
        Tap.view(Tap.find(start).getRootView().findViewById(R.id.search_rl));
    }

    @Test
    public void dateFilterListsFromTheStartDayPickedOnTheWheels() throws Exception {
        RepairInfoActivity1 repairs = openRepairs("13800000001");
        // The copy is dated inside the range, and the assert below expects the original repair 1
        // to fall outside it.
        fileHalfAYearAgo("楼道灯不亮");
        filterFromAYearBack(repairs);

        WorkTestEnv.waitUntil("the filtered list", () -> Tap.find("描述: 楼道灯不亮") != null);
        assertNull(Tap.find("描述: 阳台地漏堵塞"));
    }

    @Test
    public void dateFilterHoldsForTheNextPage() throws Exception {
        RepairInfoActivity1 repairs = openRepairs("13800000001");
        // a whole first page of repairs in the filter's days
        for (int i = 1; i <= 10; i++) {
            fileHalfAYearAgo("楼道灯不亮" + i);
        }
        filterFromAYearBack(repairs);
        // A one-element array lets the lambda record which row it found, because a lambda can only
        // capture effectively final locals.
        View[] shownRow = new View[1];
        WorkTestEnv.waitUntil("the filtered list", () -> {
            for (int i = 1; i <= 10 && shownRow[0] == null; i++) {
                shownRow[0] = Tap.find("描述: 楼道灯不亮" + i);
            }
            return shownRow[0] != null;
        });

        View row = shownRow[0];
        // Climbs from the found row's view up through its parents to the RecyclerView that holds
        // it.
        while (!(row instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView list = (RecyclerView) row;
        // Count of loaded rows before scrolling; a next page could only add to it.
        int shown = list.getAdapter().getItemCount();
        // the finger pushes the list up until its end, where the next page is asked for
        for (int i = 0; i < 10 && list.canScrollVertically(1); i++) {
            Tap.drag(list, 0, -list.getHeight() * 0.8f);
        }
        // One more drag at the bottom is what asks for the next page.
        Tap.drag(list, 0, -list.getHeight() * 0.8f);
        // The wait ends on either outcome, so the asserts below can tell a held filter (the toast,
        // same count) from more rows arriving.
        Tap.waitFor(() -> "没有更多数据...".equals(ShadowToast.getTextOfLatestToast()) || list.getAdapter().getItemCount() > shown);

        assertEquals("没有更多数据...", ShadowToast.getTextOfLatestToast());
        assertEquals(shown, list.getAdapter().getItemCount());
    }
}
