/*
 * Robolectric tests for patrol plans, each logged in as user 101 and ending with the screens
 * closed and ApiServer stopped. One test opens the single plan from the list, suspends it and
 * checks both the screen and the server row. Two tests drive the new-plan screen through the
 * member and period pickers; each picker's result is handed back with receiveResult, since
 * Robolectric does not deliver it on its own. The last test fills the native date and time dialogs
 * and checks the saved plan on the server.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.row;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.started;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.text;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.common.activity.PropertyMemberActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanAddActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanDetailActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.plan.PatrolMgPlanPeriodActivity;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.Shadows;

import java.util.Calendar;

import server.ApiServer;

/**
 * Patrol plans as the patrol menu opens them (activity://PatrolMgPlanActivity): the list shows the
 * server's plans, a row opens the plan, and suspending it there changes it on the server; a new
 * plan is saved with the dates and times picked in its dialogs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolMgPlanTest {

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
    public void planFromTheListIsSuspended() throws Exception {
        PatrolMgPlanActivity plans = open(app, "activity://PatrolMgPlanActivity", PatrolMgPlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.recyclerView);
        // The list is filled asynchronously, so the adapter is checked for null before its count;
        // the server holds one plan.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        View plan = row(list, 0);
        assertEquals("1栋日常巡更", text(plan, R.id.planName));
        Tap.text("1栋日常巡更");

        PatrolMgPlanDetailActivity detail = started(app, PatrolMgPlanDetailActivity.class);
        waitUntil(() -> "进行中".equals(text(detail, R.id.planState)));
        assertEquals("王经理", text(detail, R.id.headName));
        // The enable button is hidden while the plan is running and appears once it has been
        // suspended.
        assertEquals(View.GONE, detail.findViewById(R.id.btnPlanEnable).getVisibility());
        // 挂起 asks for confirmation, and 确定 sends the suspend to the server.
        Tap.text("挂起");
        Tap.text("确定");

        waitUntil(() -> "已挂起".equals(text(detail, R.id.planState)));
        // State 3 on the server is what the screen shows as 已挂起.
        assertEquals(3, ApiServer.tables().find("patrolPlans", "id", "1").getIntValue("state"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btnPlanEnable).getVisibility());
    }

    @Test
    public void oneForemanPickedReturnsToTheNewPlan() throws Exception {
        open(app, "activity://PatrolMgPlanActivity", PatrolMgPlanActivity.class);
        Tap.text("新增计划");
        PatrolMgPlanAddActivity add = started(app, PatrolMgPlanAddActivity.class);
        Tap.text("领班");
        PropertyMemberActivity members = started(app, PropertyMemberActivity.class);
        waitUntil(() -> Tap.find("李师傅") != null);
        Tap.text("李师傅");
        Tap.text("确定");

        // The members screen's own intent is passed as the request, so the shadow matches it to
        // the call the new-plan screen started.
        Shadows.shadowOf(add).receiveResult(members.getIntent(), Shadows.shadowOf(members).getResultCode(),
                Shadows.shadowOf(members).getResultIntent());
        assertEquals("李师傅", text(add, R.id.headName));
    }

    @Test
    public void planSavedWithAnEveningWorkTimeAndNextMonthsEnd() throws Exception {
        open(app, "activity://PatrolMgPlanActivity", PatrolMgPlanActivity.class);
        Tap.text("新增计划");
        PatrolMgPlanAddActivity add = started(app, PatrolMgPlanAddActivity.class);
        ((EditText) add.findViewById(R.id.name)).setText("夜间巡更");
        Tap.text("执行周期");
        PatrolMgPlanPeriodActivity periods = started(app, PatrolMgPlanPeriodActivity.class);
        // The period screen loads its choices asynchronously; the option labelled 1 is awaited and
        // then picked.
        waitUntil(() -> Tap.find("1") != null);
        Tap.text("1");
        // RESULT_OK is passed explicitly with the period screen's result intent.
        Shadows.shadowOf(add).receiveResult(periods.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(periods).getResultIntent());
        Tap.view(add.findViewById(R.id.startTime));
        // The start date is confirmed as the dialog first shows it.
        Tap.text("确定");
        // the calendar's arrow to next month, then a day in the middle of that month
        Tap.view(add.findViewById(R.id.endTime));
        // The dialog is reached through the root view of its 确定 button, because it is not part of
        // the activity's view tree.
        View calendar = Tap.find("确定").getRootView();
        // The platform DatePicker's ids are looked up by name in the android package, since they
        // are not in R.
        Tap.view(calendar.findViewById(app.getResources().getIdentifier("next", "id", "android")));
        ViewGroup months = calendar.findViewById(app.getResources().getIdentifier("day_picker_view_pager", "id", "android"));
        // Only the month page that is actually visible gets the tap; the pager also keeps
        // off-screen pages as children.
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getGlobalVisibleRect(new Rect())) Tap.view(months.getChildAt(i));
        }
        Tap.text("确定");
        // 21:00: the hour typed on the clock's keyboard, then PM
        Tap.view(add.findViewById(R.id.workStartTime));
        View clock = Tap.find("确定").getRootView();
        View toggle = clock.findViewById(app.getResources().getIdentifier("toggle_mode", "id", "android"));
        // The first toggle switches the clock to keyboard entry so the hour and minute can be
        // typed; the second switches back.
        Tap.view(toggle);
        ((EditText) clock.findViewById(app.getResources().getIdentifier("input_hour", "id", "android"))).setText("9");
        ((EditText) clock.findViewById(app.getResources().getIdentifier("input_minute", "id", "android"))).setText("00");
        Tap.view(toggle);
        // Tapping AM and then PM leaves PM chosen whatever the dialog started with, so 9:00
        // becomes 21:00.
        Tap.text("AM");
        Tap.text("PM");
        Tap.text("确定");
        Tap.view(add.findViewById(R.id.workEndTime));
        // The work end time is confirmed as first shown.
        Tap.text("确定");
        Tap.text("领班");
        PropertyMemberActivity members = started(app, PropertyMemberActivity.class);
        waitUntil(() -> Tap.find("李师傅") != null);
        Tap.text("李师傅");
        Tap.text("确定");
        Shadows.shadowOf(add).receiveResult(members.getIntent(), Activity.RESULT_OK, Shadows.shadowOf(members).getResultIntent());
        Tap.text("保存");

        // The add screen finishes after the server accepts the plan, so the row is looked up only
        // then.
        waitUntil(() -> add.isFinishing());
        JSONObject plan = ApiServer.tables().find("patrolPlans", "name", "夜间巡更");
        assertEquals("21:00", plan.getString("beginTime"));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // The format yields year and month, such as 2025-03, compared with the first seven
        // characters of the expiry date; adding one month to a December calendar rolls into
        // January of the next year.
        assertEquals(String.format("%tY-%<tm", next), plan.getString("scheduleExpDate").substring(0, 7));
    }
}
