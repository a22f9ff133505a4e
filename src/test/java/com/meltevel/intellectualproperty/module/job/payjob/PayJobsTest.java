/*
 * Robolectric tests of charging for a work order, all on work order 3 signed in as 13800000002.
 * openFeeSheet finishes the work order and picks 收费, which starts the fee sheet instead of
 * finishing directly. chargeFees fills in the fees, checks the live total and follows the button
 * to the QR code screen. The tests then check the server's "jobFees" and "jobs" rows, the success
 * and fee-detail screens, and whether the QR screen leaves main-looper tasks scheduled.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.job.jobdeal.CompleteJobActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.workorder.WorkTestEnv;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** Charging for a work order: the fee sheet, collecting by QR code or by hand, and the fee details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayJobsTest {

    /**
     * Set by WorkTestEnv.start in openFeeSheet; the detail intent needs it as its context.
     */
    private Application app;

    @After
    public void tearDown() {
        // Stops the environment after each test, so each openFeeSheet call begins with fresh
        // tables.
        WorkTestEnv.stop();
    }

    /** The dealer (李师傅) finishes work order 3 and picks 收费 in the chooser: the fee sheet opens. */
    private PaySheetActivity openFeeSheet() throws Exception {
        app = WorkTestEnv.start("13800000002");
        Intent intent = new Intent(app, JobDetailActivity.class);
        intent.putExtra("Id", "3");
        JobDetailActivity detail = Robolectric.buildActivity(JobDetailActivity.class, intent).setup().get();
        TextView op = detail.findViewById(R.id.bt_op);
        WorkTestEnv.waitUntil("the detail", () -> op.getVisibility() == View.VISIBLE);
        // Taps whatever the action button shows, then 处理 in the list it opens, so this path only
        // works when the button offers several actions.
        Tap.text(op.getText().toString());
        Tap.text("处理");
        CompleteJobActivity complete = Robolectric.buildActivity(CompleteJobActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) complete.findViewById(R.id.et_desc)).setText("更换锁芯");
        Tap.text("提交");
        // In the chooser shown after submitting, 收费 leads on to the fee sheet instead of finishing
        // the work order.
        Tap.text("收费");
        Intent sheet = shadowOf(complete).getNextStartedActivity();
        assertEquals(PaySheetActivity.class.getName(), sheet.getComponent().getClassName());
        return Robolectric.buildActivity(PaySheetActivity.class, sheet).setup().get();
    }

    private PayQRCodeActivity chargeFees(PaySheetActivity sheet) {
        ((EditText) sheet.findViewById(R.id.material_cost)).setText("30.5");
        ((EditText) sheet.findViewById(R.id.labor_cost)).setText("50");
        // The total updates as the fields change: 30.5 + 50 gives "80.5", shown without padding to
        // two decimals.
        assertEquals("80.5", ((TextView) sheet.findViewById(R.id.total_cost)).getText().toString());
        ((EditText) sheet.findViewById(R.id.et_desc)).setText("锁芯一个");
        Tap.text("生成收款码");
        // The screen starts only after a server round trip, so the test polls before taking the
        // intent.
        WorkTestEnv.waitUntil("the QR code screen", () -> shadowOf(sheet).peekNextStartedActivity() != null);
        Intent qr = shadowOf(sheet).getNextStartedActivity();
        assertEquals(PayQRCodeActivity.class.getName(), qr.getComponent().getClassName());
        return Robolectric.buildActivity(PayQRCodeActivity.class, qr).setup().get();
    }

    @Test
    public void feeSheetAddsTheFeeAndItsQrCodeIsShown() throws Exception {
        PayQRCodeActivity qr = chargeFees(openFeeSheet());

        // The QR screen and the stored fee both show the same 80.5 padded to two decimals,
        // "80.50".
        assertEquals("收费：￥80.50", ((TextView) qr.findViewById(R.id.pay_money)).getText().toString());
        JSONObject fee = WorkTestEnv.row("jobFees", "jobId", "3");
        assertEquals("80.50", fee.getString("money"));
        assertEquals("50", fee.getString("laborFee"));
        assertEquals("锁芯一个", fee.getString("materials"));
        // The fee starts unpaid, with payState "0", until collection is confirmed.
        assertEquals("0", fee.getString("payState"));
    }

    @Test
    public void aLoneDotTypedInAFeeCountsAsNothingInTheTotal() throws Exception {
        PaySheetActivity sheet = openFeeSheet();
        ((EditText) sheet.findViewById(R.id.labor_cost)).setText("50");
        ((EditText) sheet.findViewById(R.id.material_cost)).setText(".");
        // "." alone counts as 0, so 50 + nothing shows "50" rather than failing to parse.
        assertEquals("50", ((TextView) sheet.findViewById(R.id.total_cost)).getText().toString());
    }

    @Test
    public void confirmedCollectionMarksTheFeePaidFinishesTheWorkOrderAndShowsSuccess() throws Exception {
        PayQRCodeActivity qr = chargeFees(openFeeSheet());
        // Collection by hand: 已线下收款 first, then 确认收款 to confirm it.
        Tap.text("已线下收款");
        Tap.text("确认收款");

        WorkTestEnv.waitUntil("the success screen", () -> shadowOf(qr).peekNextStartedActivity() != null);
        Intent success = shadowOf(qr).getNextStartedActivity();
        assertEquals(PayFeeSucActivity.class.getName(), success.getComponent().getClassName());
        // Confirming marks the fee paid ("1") and finishes the work order with state 5, as
        // finishing without charge does.
        assertEquals("1", WorkTestEnv.row("jobFees", "jobId", "3").getString("payState"));
        assertEquals(5, WorkTestEnv.row("jobs", "id", "3").getIntValue("state"));
        // The note typed before charging is still stored with the finish.
        assertEquals("更换锁芯", WorkTestEnv.row("jobs", "id", "3").getJSONObject("finish").getString("note"));

        PayFeeSucActivity done = Robolectric.buildActivity(PayFeeSucActivity.class, success).setup().get();
        Tap.text("查看收费明细");
        JobFeeDetailsActivity details = Robolectric.buildActivity(JobFeeDetailsActivity.class,
                shadowOf(done).getNextStartedActivity()).setup().get();
        LinearLayout fees = details.findViewById(R.id.fee_list);
        // The list is filled after a server answer, so the test waits for exactly the one fee row.
        WorkTestEnv.waitUntil("the fee list", () -> fees.getChildCount() == 1);
        assertEquals("￥80.50", ((TextView) fees.getChildAt(0).findViewById(R.id.fee_money)).getText().toString());
        assertEquals("已支付", ((TextView) fees.getChildAt(0).findViewById(R.id.fee_state)).getText().toString());
        // The labor fee stored as "50" is shown with two decimals.
        assertEquals("人工费：￥50.00", ((TextView) fees.getChildAt(0).findViewById(R.id.fee_labor)).getText().toString());
    }

    @Test
    public void closingTheQrCodeScreenStopsAskingTheServerWhetherThePayerPaid() throws Exception {
        PayQRCodeActivity qr = chargeFees(openFeeSheet());
        // After 3 s on the QR screen a main-looper task is still scheduled, which shows the screen
        // keeps polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);

        qr.finish();
        // Ten seconds covers several polling intervals; a next task time of 0 means nothing is
        // left scheduled after finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(0, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis());
    }
}
