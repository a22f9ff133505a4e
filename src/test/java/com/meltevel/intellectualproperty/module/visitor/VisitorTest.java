/*
 * Runs the visitor screens against the local API server, with user 101 of unit 1 signed in through
 * an in-memory greenDAO session and the common, face and visitor routes registered. Tests open a
 * screen by route key, fill its fields, tap labels or views, and then check both the screen and
 * server tables such as visitors and visitorReservations. A screen that a tap starts plainly is
 * picked up with started. A screen started for a result is found with requested or startedFor, and
 * its answer is fed back by hand with receiveResult. Screens built here are not closed after each
 * test; tearDown only stops the server.
 */
package com.meltevel.intellectualproperty.module.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.common.activity.CheckItemActivity;
import com.meltevel.intellectualproperty.module.househr.ChannelListActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPickerActivity;
import com.meltevel.intellectualproperty.module.visitor.VisitorRecordActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.AddVisitorActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorEditInfoActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordDetailActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordListActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorRecordResultActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationCheckActivity;
import com.meltevel.intellectualproperty.module.visitor.activity.VisitorReservationItemDetailActivity;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.IntoFaceRoutes;
import com.meltevel.intellectualproperty.route.VisitorRoutes;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.router.core.api.Router;
import server.ApiServer;

/**
 * Visitors as the app reaches them: registering a visitor (activity://AddVisitorActivity, the
 * shortcut's key), approving or refusing a visitor reservation (activity://VisitorReservationItemDetailActivity,
 * the key push messages and the backlog open), the visitor records with voiding a pass
 * (activity://VisitorRecordListActivity) and the visitor cars (activity://VisitorCarActivity).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisitorTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Utils and SpUtils are set up before any screen reads them, and the preferences go to a
        // file named visitor_test.
        Utils.init(app);
        SpUtils.init(app, "visitor_test");
        AppConfig.init();
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // A null name makes the database in-memory, so the user inserted below is the only one in
        // a fresh table.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("101");
        user.setMobile("13800000001");
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        // Besides the three route tables, four keys are added by hand so that those screens
        // resolve by key as well.
        Router.init(app, routes -> {
            new CommonActivityRoutes().registerRoutes(routes);
            new IntoFaceRoutes().registerRoutes(routes);
            new VisitorRoutes().registerRoutes(routes);
            // as router/ActivityRouteTable registers them
            routes.put("activity://ChannelListActivity", ChannelListActivity.class);
            routes.put("activity://VisitorCarActivity", VisitorCarActivity.class);
            routes.put("activity://VisitorInforRegisterActivity", VisitorInforRegisterActivity.class);
            routes.put("activity://VisitorRecordActivity", VisitorRecordActivity.class);
        }, "activity");
    }

    @After
    public void tearDown() {
        ApiServer.stop();
    }

    /** The request the screen made for a result to the given screen (earlier plain starts are skipped). */
    static Intent requested(Activity from, Class<?> type) {
        // Drains the activity's queue of for-result starts, discarding entries with no component
        // or for other screens, and returns the first intent aimed at type. Reading consumes
        // entries, so a later call cannot find the same request again.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
        }
        // Reaching the end of the queue without a match fails the test.
        throw new AssertionError("no request for " + type.getSimpleName());
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds. Unlike the patrol helper, it only runs tasks already due on
        // the main looper and never advances the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Extras come as key and value pairs, as in the patrol helper, and the resulting screen is
     * taken from the application's recorded starts.
     */
    private <T extends Activity> T openRoute(String key, Class<T> type, Object... extras) {
        lib.router.core.api.request.RouteRequest request = Router.build(key);
        for (int i = 0; i < extras.length; i += 2) {
            request.withObject((String) extras[i], extras[i + 1]);
        }
        request.open();
        return started(type);
    }

    /**
     * Builds the screen from the next start recorded on the application through setup, and fails
     * if that start is for a different class.
     */
    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The matched request is handed back through the one-element array so that the caller can
     * later pass it to receiveResult, which ties the result to that request.
     */
    private static <T extends Activity> T startedFor(Activity from, Class<T> type, Intent[] request) {
        Intent intent = requested(from, type);
        request[0] = intent;
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Only children that are currently laid out are scanned, and a child is kept only if it
     * contains the id, so headers and footers without that view are skipped.
     */
    static List<View> rows(RecyclerView list, int id) {
        // the rows as the screen lays them out
        list.requestLayout();
        // Requesting a layout and then idling the main looper lets the list lay out rows for data
        // that arrived since its last pass.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) out.add(list.getChildAt(i));
        }
        return out;
    }

    /**
     * Returns the id's texts in child order; an empty list means no laid-out row carries the id.
     */
    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list, id)) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Confirms the date picker the screen just opened, at the time it offers. */
    private static void confirmDatePicker() {
        Tap.text("确定");
    }

    /**
     * The default of -1 keeps fragments without a type argument from matching tab 0. A tab that
     * has not yet created its view is passed over, and finding none fails the test.
     */
    private static Fragment registerTab(AddVisitorActivity add, int type) {
        for (Fragment f : add.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("type", -1) == type && f.getView() != null) return f;
        }
        throw new AssertionError("no tab of type " + type);
    }

    /**
     * Opens reservation 1 of unit 1 and waits until its title shows the visitor name held on the
     * server.
     */
    private VisitorReservationItemDetailActivity openReservation() throws InterruptedException {
        VisitorReservationItemDetailActivity detail = openRoute("activity://VisitorReservationItemDetailActivity",
                VisitorReservationItemDetailActivity.class, "id", 1, "punitId", "1");
        waitUntil(() -> "郑八".equals(text(detail, R.id.tvTitle)));
        return detail;
    }

    /** Opens the approval form from the reservation and waits for the visitor settings. */
    private VisitorReservationCheckActivity openApproval() throws InterruptedException {
        VisitorReservationItemDetailActivity detail = openReservation();
        Tap.text("同意");
        VisitorReservationCheckActivity check = started(VisitorReservationCheckActivity.class);
        // The approval form counts as loaded once its refreshLayout turns visible.
        waitUntil(() -> check.findViewById(R.id.refreshLayout).getVisibility() == View.VISIBLE);
        return check;
    }

    private static void chooseHouse(VisitorReservationCheckActivity check) {
        Tap.text("目的地");
        // The house picker is started for a result, and its answer is supplied by hand with burId
        // 101, the value the approval later stores on the pass.
        Intent house = requested(check, com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity.class);
        shadowOf(check).receiveResult(house, Activity.RESULT_OK, new Intent().putExtra("name", "1栋101室").putExtra("burId", 101));
    }

    @Test
    public void visitorRegisteredReachesTheServerAndShowsItsPass() throws Exception {
        AddVisitorActivity add = openRoute("activity://AddVisitorActivity", AddVisitorActivity.class, "showRecord", Boolean.TRUE);
        // llContainer turning visible marks that the register form has finished loading.
        waitUntil(() -> add.findViewById(R.id.llContainer).getVisibility() == View.VISIBLE);
        // the second tab registers without a destination
        ((androidx.viewpager.widget.ViewPager) add.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The form is read from the fragment of type 1, the tab the pager shows after
        // setCurrentItem.
        View form = registerTab(add, 1).getView();

        Tap.view(form.findViewById(R.id.llVisitorInfo));
        Intent[] infoRequest = new Intent[1];
        // The info screen is started for a result, and its request is kept so that its answer can
        // be routed back below.
        VisitorEditInfoActivity info = startedFor(add, VisitorEditInfoActivity.class, infoRequest);
        // Waiting for 亲友 ensures the info screen has loaded its default visitor type, which later
        // shows up as vtype in the server row.
        waitUntil(() -> "亲友".equals(text(info, R.id.tvVisitorType)));
        ((EditText) info.findViewById(R.id.etName)).setText("冯九");
        ((EditText) info.findViewById(R.id.etMobile)).setText("13700000009");
        Tap.text("确定");
        assertTrue(info.isFinishing());
        // The finished screen's result code and data are delivered by hand, which is how the typed
        // name reaches tvVisitorInfo on the form.
        shadowOf(add).receiveResult(infoRequest[0], shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals("冯九", ((TextView) form.findViewById(R.id.tvVisitorInfo)).getText().toString());

        ((EditText) form.findViewById(R.id.etPersonCount)).setText("2");
        Tap.view(form.findViewById(R.id.llExpireTime));
        confirmDatePicker();
        Tap.view(form.findViewById(R.id.commit));

        waitUntil(add::isFinishing);
        // The row is found by the mobile typed above, and peopleNum 2 comes from etPersonCount.
        JSONObject row = ApiServer.tables().find("visitors", "vmobile", "13700000009");
        assertEquals("冯九", row.getString("vname"));
        assertEquals(2, row.getIntValue("peopleNum"));
        assertEquals("亲友", row.getString("vtype"));
        VisitorRecordResultActivity pass = started(VisitorRecordResultActivity.class);
        // The pass screen shows the server's code wrapped as *code#.
        assertEquals("*" + row.getString("code") + "#", text(pass, R.id.tvCode));
    }

    /** The desk form (activity://VisitorInforRegisterActivity, opened for the chosen room) with a photo from the gallery. */
    @Test
    public void deskRegistrationWithAPickedPhotoLeavesThePhotoInTheGallery() throws Exception {
        // A 40 by 40 JPEG is written into the public DCIM folder first, so it exists as a gallery
        // file before the form picks it.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "IMG_0001.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        VisitorInforRegisterActivity form = openRoute("activity://VisitorInforRegisterActivity", VisitorInforRegisterActivity.class,
                "buId", "1", "burId", "101", "name", "1栋101室");
        Tap.view(form.findViewById(R.id.photo_tv));
        // The picker's answer, the file's path under SELECTED_PHOTOS, is delivered by hand as a
        // RESULT_OK result to the request the form made.
        shadowOf(form).receiveResult(requested(form, PhotoPickerActivity.class), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath()))));
        ((EditText) form.findViewById(R.id.name_et)).setText("冯九");
        ((EditText) form.findViewById(R.id.phone)).setText("13700000009");
        ((EditText) form.findViewById(R.id.visitor_num_et)).setText("1");
        // Submitting takes two taps, 提交 and then 确定, before the form sends the registration.
        Tap.text("提交");
        Tap.text("确定");

        waitUntil(form::isFinishing);
        assertEquals("冯九", ApiServer.tables().find("visitors", "vmobile", "13700000009").getString("vname"));
        // After the form has finished, the original file must still exist at its path.
        assertTrue("the picked photo is still in the gallery", photo.exists());
    }

    @Test
    public void visitorViewRecreatedKeepsOneRegistration() throws Exception {
        AddVisitorActivity add = openRoute("activity://AddVisitorActivity", AddVisitorActivity.class, "showRecord", Boolean.TRUE);
        waitUntil(() -> add.findViewById(R.id.llContainer).getVisibility() == View.VISIBLE);
        Fragment tab = registerTab(add, 0);
        FragmentManager fm = tab.getFragmentManager();
        // Detaching and then attaching with commitNow destroys and recreates the tab's view
        // synchronously. Afterwards the tab must have a view again and still be registered with
        // the default EventBus.
        fm.beginTransaction().detach(tab).commitNow();
        fm.beginTransaction().attach(tab).commitNow();

        assertNotNull(tab.getView());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(tab));
    }

    @Test
    public void reservationApprovedBecomesAPassOnTheServer() throws Exception {
        VisitorReservationCheckActivity check = openApproval();
        // 使用10次 reflects a use count of 10, which must reappear as validCount on the pass.
        assertEquals("使用10次", text(check, R.id.tvUseCount));
        chooseHouse(check);
        assertEquals("1栋101室", text(check, R.id.tvHouse));
        Tap.text("生效时间");
        confirmDatePicker();
        Tap.text("失效时间");
        confirmDatePicker();
        ((EditText) check.findViewById(R.id.etRemark)).setText("已与业主确认");
        // This 同意 is the form's own submit; the first 同意 was tapped on the reservation detail.
        Tap.text("同意");

        waitUntil(check::isFinishing);
        JSONObject reservation = ApiServer.tables().find("visitorReservations", "id", 1);
        // Approval must set the reservation to state 2 with the typed remark, and it must create a
        // visitors row linked through vrId 1.
        assertEquals(2, reservation.getIntValue("state"));
        assertEquals("已与业主确认", reservation.getString("remark"));
        JSONObject pass = ApiServer.tables().find("visitors", "vrId", 1);
        assertEquals("郑八", pass.getString("vname"));
        assertEquals(101, pass.getIntValue("burId"));
        assertEquals(10, pass.getIntValue("validCount"));
        VisitorRecordResultActivity result = started(VisitorRecordResultActivity.class);
        assertEquals("*" + pass.getString("code") + "#", text(result, R.id.tvCode));

        // the result page scrolls down to 记录列表, which lists the new pass
        Tap.text("记录列表");
        RecyclerView list = started(VisitorRecordListActivity.class).findViewById(R.id.rvMain);
        waitUntil(() -> rowTexts(list, R.id.tvTitle).contains("郑八"));
    }

    @Test
    public void reservationRefusedWithAReasonIsClosed() throws Exception {
        VisitorReservationItemDetailActivity detail = openReservation();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llOperation).getVisibility());
        Tap.text("拒绝");
        // The refuse dialog is a DialogFragment found by its tag, and the reason typed into its
        // editText is sent by 确定.
        DialogFragment edit = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("BottomEditDialogFragment");
        Dialog dialog = edit.getDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText("不认识访客");
        Tap.text("确定");

        // the screen reloads the reservation: refused, without the accept and refuse buttons
        waitUntil(() -> "已拒绝".equals(text(detail, R.id.tvState)));
        JSONObject reservation = ApiServer.tables().find("visitorReservations", "id", 1);
        // Refusal must store state 6 and the reason as the remark.
        assertEquals(6, reservation.getIntValue("state"));
        assertEquals("不认识访客", reservation.getString("remark"));
        assertEquals(View.GONE, detail.findViewById(R.id.llOperation).getVisibility());
    }

    @Test
    public void approvalNeedsADestinationAndAStartBeforeSending() throws Exception {
        VisitorReservationCheckActivity check = openApproval();
        // With nothing chosen, the destination toast comes first. Once a house and an end date are
        // set, the missing start date is reported next, and the reservation must stay in state 1
        // with the form still open.
        Tap.text("同意");
        assertEquals("请选择目的地", ShadowToast.getTextOfLatestToast());

        chooseHouse(check);
        Tap.text("失效时间");
        confirmDatePicker();
        Tap.text("同意");
        assertEquals("请选择生效日期", ShadowToast.getTextOfLatestToast());
        assertFalse(check.isFinishing());
        assertEquals(1, ApiServer.tables().find("visitorReservations", "id", 1).getIntValue("state"));
    }

    @Test
    public void reservationAlreadyHandledCountsAsDone() throws Exception {
        VisitorReservationCheckActivity check = openApproval();
        chooseHouse(check);
        Tap.text("生效时间");
        confirmDatePicker();
        Tap.text("失效时间");
        confirmDatePicker();
        // someone else approved it meanwhile: the server answers code 66
        ApiServer.tables().find("visitorReservations", "id", 1).put("state", 2);
        Tap.text("同意");

        waitUntil(check::isFinishing);
        // No visitors row may carry vrId 1. The loop below drains every remaining recorded start
        // and checks that none is the pass screen.
        assertEquals(0, ApiServer.tables().where("visitors", v -> v.getIntValue("vrId") == 1).size());
        // there is no pass to show
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            assertFalse(VisitorRecordResultActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void useCountWithoutLimitOpensTheChoiceScreen() throws Exception {
        // A countLimit of -1 in visitorConfig must make the form show 不限制, and the use-count
        // choice screen must then be requested without an id extra.
        ApiServer.tables().object("visitorConfig").put("countLimit", -1);
        VisitorReservationCheckActivity check = openApproval();
        assertEquals("不限制", text(check, R.id.tvUseCount));

        Tap.text("使用次数");
        Intent choice = requested(check, CheckItemActivity.class);
        assertFalse(choice.hasExtra("id"));
    }

    @Test
    public void visitorPassVoidedFromTheRecordsIsInvalidOnTheServer() throws Exception {
        VisitorRecordListActivity records = openRoute("activity://VisitorRecordListActivity", VisitorRecordListActivity.class);
        RecyclerView list = records.findViewById(R.id.rvMain);
        waitUntil(() -> rowTexts(list, R.id.tvTitle).size() == 1);
        assertEquals("钱七", rowTexts(list, R.id.tvTitle).get(0));

        Tap.text("钱七");
        VisitorRecordDetailActivity detail = started(VisitorRecordDetailActivity.class);
        // The void control is the info view in the title bar's right layout, and its text changes
        // from 作废 to 已作废 once voiding succeeds.
        TextView voidButton = detail.mTitleRightLayout.findViewById(R.id.info);
        waitUntil(() -> "作废".equals(voidButton.getText().toString()));
        assertEquals("246810", text(detail, R.id.tvVisitorCode));
        Tap.text("作废");
        Tap.text("确定");

        waitUntil(() -> "已作废".equals(voidButton.getText().toString()));
        // State 1 on visitors row 1 is how the void shows on the server.
        assertEquals(1, ApiServer.tables().find("visitors", "id", 1).getIntValue("state"));
        // the list reloads: the pass is no longer among the valid ones
        waitUntil(() -> rowTexts(list, R.id.tvTitle).isEmpty());
    }

    /** The older visitor list (activity://VisitorRecordActivity, opened from the register screen) shows when each came. */
    @Test
    public void olderVisitorListShowsWhenEachVisitorCame() throws Exception {
        // The screen is built directly, without a route or intent extras.
        VisitorRecordActivity records = Robolectric.buildActivity(VisitorRecordActivity.class).setup().get();
        RecyclerView list = records.findViewById(R.id.visitor_record_rv);
        waitUntil(() -> rowTexts(list, R.id.name).contains("钱七"));
        // Only the first row's time is checked, against the shape of four digits, dash, two
        // digits, dash, two digits, space, and hours and minutes.
        assertTrue(rowTexts(list, R.id.time).get(0).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
    }

    /** Today as both ends of the filter, the end picked first: the range is accepted whatever the clock's milliseconds. */
    @Test
    public void olderVisitorListFiltersOneDay() throws Exception {
        VisitorRecordActivity records = Robolectric.buildActivity(VisitorRecordActivity.class).setup().get();
        Tap.view(records.mTitleRightLayout.findViewById(R.id.info));
        Dialog filter = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The end date is confirmed while the clock's milliseconds are at most 300 and the start
        // date once they are at least 700. The start therefore carries more milliseconds than the
        // end on the same day, and the filter must still not show 请选择正确的日期.
        Tap.view(filter.findViewById(R.id.endTime));
        while (System.currentTimeMillis() % 1000 > 300) Thread.sleep(5);
        confirmDatePicker();
        // Waiting until the milliseconds reach at least 700 keeps the start's sub-second part
        // above the end's.
        Tap.view(filter.findViewById(R.id.startTime));
        while (System.currentTimeMillis() % 1000 < 700) Thread.sleep(5);
        confirmDatePicker();
        Tap.text("搜索");

        assertFalse("请选择正确的日期".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void visitorCarsListAndDetail() throws Exception {
        // Each copy is a clone of visitor 1 with its id removed and a new plate set, so the list
        // holds the original car and two copies.
        for (String plate : new String[] {"粤B22222", "粤B33333"}) { // three cars
            JSONObject car = (JSONObject) ApiServer.tables().find("visitors", "id", "1").clone();
            // The id is dropped before insert so that the copy is not stored with visitor 1's id.
            car.remove("id");
            car.put("vplateNum", plate);
            ApiServer.tables().insert("visitors", car);
        }
        VisitorCarActivity cars = openRoute("activity://VisitorCarActivity", VisitorCarActivity.class);
        RecyclerView list = cars.findViewById(R.id.visitorcar_rcv);
        waitUntil(() -> list.getAdapter().getItemCount() == 3 + 2); // the cars, a header and a footer

        ((EditText) cars.findViewById(R.id.filter_edit)).setText("B12345");
        // Filtering by B12345 must leave only the original car; its footer and header are not
        // counted by rowTexts because they lack carnum_tv.
        Tap.text("搜索");
        waitUntil(() -> list.getAdapter().getItemCount() == 1 + 2);
        // The list's toString gives the bracketed form, so exactly one plate text must remain.
        assertEquals("[粤B12345]", rowTexts(list, R.id.carnum_tv).toString());

        Tap.text("粤B12345");
        VisitorCarDetailActivity detail = started(VisitorCarDetailActivity.class);
        // The detail loads the visitor of the tapped car, which is checked by name and phone.
        waitUntil(() -> "钱七".equals(text(detail, R.id.name_tv)));
        assertEquals("13700000001", text(detail, R.id.phone_tv));
    }
}
