/*
 * Exercises the household screens under Robolectric against an in-process ApiServer: registering a
 * resident into a room; editing, deleting and face entry from the room's list; reviewing a
 * registration application and choosing its door channels; and paging the building picker. setUp
 * points ApiConfig at the server, gives the app an in-memory greenDAO session holding one user and
 * registers the routes, and tearDown stops the server after each test. Screens are opened through
 * the router and built from the Intent they posted with started. Screens opened for a result are
 * fetched with requested, and their result is fed back by hand with receiveResult. waitUntil
 * drives the main looper while server calls finish, and rows and rowTexts read what the lists
 * currently lay out.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2AddActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2AddResultActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHold2ModifyActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldMemberListActivity;
import com.meltevel.intellectualproperty.module.househr.ChannelListActivity;
import com.meltevel.intellectualproperty.module.househr.CheckMemberRegApplyActivity;
import com.meltevel.intellectualproperty.module.househr.CheckMemberResultActivity;
import com.meltevel.intellectualproperty.module.househr.ChoiceBuildingActivity;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceCameraActivity;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.HouseHoldRoutes;
import com.meltevel.intellectualproperty.route.IntoFaceRoutes;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.router.core.api.Router;
import server.ApiServer;

/**
 * Residents of a room as the app reaches them: the register-resident shortcut's form
 * (activity://HouseHold2AddActivity, opened by the house picker with the chosen room), the room's
 * resident list (activity://HouseHoldMemberListActivity) with edit, delete and face entry, and the
 * review of a resident's registration application followed by its door channels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HouseholdTest {

    /**
     * Robolectric's application for the current test, set in setUp and used to read the Intents
     * the router starts.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        // Preferences go into a store named for this test.
        SpUtils.init(app, "household_test");
        AppConfig.init();
        // ApiConfig.baseUrl is read only after the server has started, so the app's requests go to
        // this server.
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // A DevOpenHelper with a null name opens an in-memory database, so the user inserted below
        // is the only one stored.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        // One user row is stored so the screens find an account in the database.
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("101");
        user.setMobile("13800000001");
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        Router.init(app, routes -> {
            new CommonActivityRoutes().registerRoutes(routes);
            new IntoFaceRoutes().registerRoutes(routes);
            new HouseHoldRoutes().registerRoutes(routes);
            // as router/ActivityRouteTable registers them
            routes.put("activity://ChannelListActivity", ChannelListActivity.class);
            routes.put("activity://ChoiceBuildingActivity", ChoiceBuildingActivity.class);
            routes.put("activity://CheckMemberRegApplyActivity", CheckMemberRegApplyActivity.class);
            routes.put("activity://CheckMemberResultActivity", CheckMemberResultActivity.class);
        }, "activity");
    }

    @After
    public void tearDown() {
        // Stopping the server lets the next test's setUp start its own.
        ApiServer.stop();
    }

    /** The request the screen made for a result to the given screen (earlier plain starts are skipped). */
    static Intent requested(Activity from, Class<?> type) {
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        // Each call pops the next for-result request, so non-matching ones are consumed and a
        // later call cannot see them; null ends the queue and the assertion below fails.
        while ((next = shadowOf(from).getNextStartedActivityForResult()) != null) {
            if (next.intent.getComponent() != null && type.getName().equals(next.intent.getComponent().getClassName())) return next.intent;
        }
        throw new AssertionError("no request for " + type.getSimpleName());
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Ten seconds is the limit; each pass drains the main looper so callbacks from server
        // calls run, then sleeps 10 ms to give their background threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One more drain after the loop lets work posted by the last completed call settle, and
        // the check fails with timed out only if the condition is still false.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    private <T extends Activity> T openRoute(String key, Class<T> type, Object... extras) {
        lib.router.core.api.request.RouteRequest request = Router.build(key);
        // Extras come as key and value pairs, so ("buId", "1", "burId", "102") gives two
        // withObject calls; an odd count reads past the end of the array and throws.
        for (int i = 0; i < extras.length; i += 2) {
            request.withObject((String) extras[i], extras[i + 1]);
        }
        request.open();
        // The route opens through the application, so its Intent is read from the application's
        // started list.
        return started(type);
    }

    private <T extends Activity> T started(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // The next started Intent must target the expected class; setup then takes the built
        // screen through create, start and resume.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The rows the list shows. */
    static List<View> rows(RecyclerView list) {
        // the rows as the screen lays them out
        list.requestLayout();
        // Draining the looper after requestLayout lets pending adapter changes reach the child
        // views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only children with a name or title view count as rows, which leaves out the header
            // and footer views the lists add beside their rows.
            if (list.getChildAt(i).findViewById(R.id.name) != null || list.getChildAt(i).findViewById(R.id.title) != null) {
                out.add(list.getChildAt(i));
            }
        }
        return out;
    }

    static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            // Every row is expected to hold a TextView with this id; a row without one throws.
            out.add(((TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    private HouseHold2AddActivity openAddForm(String burId) throws InterruptedException {
        // the house picker opens the form with the chosen building and room (source "addMember")
        HouseHold2AddActivity add = openRoute("activity://HouseHold2AddActivity", HouseHold2AddActivity.class,
                "buId", "1", "burId", burId, "finishChooseHouse", Boolean.TRUE);
        // The form is treated as ready once requiredView is hidden, and the fields are filled only
        // after that.
        waitUntil(() -> add.findViewById(R.id.requiredView).getVisibility() == View.GONE);
        return add;
    }

    @Test
    public void residentRegisteredIntoARoomReachesTheServerAndTheRoomsList() throws Exception {
        // Room 102 is passed as burId, and the server row below must carry it as the number 102.
        HouseHold2AddActivity add = openAddForm("102");
        ((EditText) add.findViewById(R.id.name)).setText("李雷");
        ((EditText) add.findViewById(R.id.mobile)).setText("13900000009");
        ((EditText) add.findViewById(R.id.cardNo)).setText("110101199501011234");
        Tap.text("提交");

        // The form finishes only after its submit returns, so the residents table is read after
        // this wait.
        waitUntil(add::isFinishing);
        JSONObject row = ApiServer.tables().find("residents", "mobile", "13900000009");
        assertEquals("李雷", row.getString("name"));
        assertEquals(102, row.getIntValue("burId"));
        assertEquals("110101199501011234", row.getString("idCard"));

        HouseHold2AddResultActivity result = started(HouseHold2AddResultActivity.class);
        // The result screen receives the new row's id as peopleId; 0 is the default when the extra
        // is missing, which would not match a stored id.
        assertEquals(row.getIntValue("id"), result.getIntent().getIntExtra("peopleId", 0));
        Tap.text("查看住户");
        HouseHoldMemberListActivity list = started(HouseHoldMemberListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(rv, R.id.name).contains("李雷"));
        // Exactly one name shows, so the list holds only the resident just added to room 102.
        assertEquals("[李雷]", rowTexts(rv, R.id.name).toString());
    }

    @Test
    public void residentWithoutMobileIsNotSent() throws Exception {
        HouseHold2AddActivity add = openAddForm("102");
        ((EditText) add.findViewById(R.id.name)).setText("李雷");
        // Only the name is filled, so submitting must stop at the missing mobile.
        Tap.text("提交");
        // The looper is drained so the validation toast is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // No residents row with the typed name shows nothing reached the server.
        assertEquals(0, ApiServer.tables().where("residents", p -> "李雷".equals(p.getString("name"))).size());
    }

    @Test
    public void residentEditedFromTheRoomsListIsSavedOnTheServer() throws Exception {
        HouseHoldMemberListActivity list = openRoute("activity://HouseHoldMemberListActivity", HouseHoldMemberListActivity.class,
                "buId", "1", "burId", "101");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Room 101 lists two residents; index 1 below is the second, whose server row has id 2.
        waitUntil(() -> rowTexts(rv, R.id.name).size() == 2);
        assertEquals("[张三, 张小妹]", rowTexts(rv, R.id.name).toString());

        Tap.view(rows(rv).get(1).findViewById(R.id.modifyInfo));
        HouseHold2ModifyActivity edit = started(HouseHold2ModifyActivity.class);
        EditText mobile = edit.findViewById(R.id.mobile);
        // The mobile field fills only after the resident's details load, so the test waits for it
        // before editing.
        waitUntil(() -> "13900000002".equals(mobile.getText().toString()));
        assertEquals("张小妹", ((EditText) edit.findViewById(R.id.name)).getText().toString());
        assertEquals("女", ((TextView) edit.findViewById(R.id.gender)).getText().toString());
        mobile.setText("13900000022");
        Tap.text("提交");

        waitUntil(edit::isFinishing);
        JSONObject row = ApiServer.tables().find("residents", "id", 2);
        assertEquals("13900000022", row.getString("mobile"));
        assertEquals("张小妹", row.getString("name"));
        // The form shows the gender as text while the server stores it as a code, "2" for the
        // value shown here; openDoorPush is expected to stay true after the edit.
        assertEquals("2", row.getString("gender"));
        assertTrue(row.getBooleanValue("openDoorPush"));
        // The list's mobile line carries a label prefix and must show the new number without
        // reopening the room.
        waitUntil(() -> rowTexts(rv, R.id.mobile).contains("手机号码：13900000022"));
    }

    @Test
    public void residentDeletedFromTheRoomsListLeavesTheServerAndTheList() throws Exception {
        HouseHoldMemberListActivity list = openRoute("activity://HouseHoldMemberListActivity", HouseHoldMemberListActivity.class,
                "buId", "1", "burId", "101");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(rv, R.id.name).size() == 2);

        Tap.view(rows(rv).get(1).findViewById(R.id.delete));
        // The delete asks for confirmation, and this tap sends it.
        Tap.text("确定");

        waitUntil(() -> rowTexts(rv, R.id.name).size() == 1);
        assertEquals("[张三]", rowTexts(rv, R.id.name).toString());
        // find returns null once the row is gone from the table.
        assertNull(ApiServer.tables().find("residents", "id", 2));
    }

    @Test
    public void faceTakenForAResidentIsUploadedAndAccepted() throws Exception {
        // Camera and storage permissions are granted up front so the camera screen can open
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HouseHoldMemberListActivity list = openRoute("activity://HouseHoldMemberListActivity", HouseHoldMemberListActivity.class,
                "buId", "1", "burId", "101");
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        // Waiting on the state column makes sure both rows are shown; the second resident has no
        // face yet.
        waitUntil(() -> rowTexts(rv, R.id.state).size() == 2);
        assertEquals("未采集人脸信息", rowTexts(rv, R.id.state).get(1));

        Tap.text("录入人脸");
        IntoFaceResultActivity face = started(IntoFaceResultActivity.class);
        assertEquals("请采集人脸信息", ((TextView) face.findViewById(R.id.status)).getText().toString());
        Tap.text("重新采集");
        shadowOf(Looper.getMainLooper()).idle();

        // the camera screen opens; 拍照, then 确定 answers with the picture it saved
        Intent camera = requested(face, IntoFaceCameraActivity.class);
        // The camera screen is built from the request's own Intent, so its result can be matched
        // back to that request.
        IntoFaceCameraActivity shot = Robolectric.buildActivity(IntoFaceCameraActivity.class, camera).setup().get();
        Tap.text("拍照");
        waitUntil(() -> shot.findViewById(R.id.okLayout).isShown());
        Tap.text("确定");
        // Robolectric does not hand a separately built screen's result back to its caller, so the
        // result code and Intent are passed to the face screen by hand.
        shadowOf(face).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());

        waitUntil(face::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JSONObject row = ApiServer.tables().find("residents", "id", 2);
        assertEquals("1", row.getString("picState"));
        // After the upload the resident row holds picState "1" and an image path under the
        // server's files.
        assertTrue(row.getString("faceImg").contains("/files/"));
    }

    @Test
    public void approvedApplicationBecomesAResidentWhoseChannelsAreThenSet() throws Exception {
        // Application 1 is reviewed under punitId 1, the same value as the stored user's.
        CheckMemberRegApplyActivity check = openRoute("activity://CheckMemberRegApplyActivity", CheckMemberRegApplyActivity.class,
                "appId", "1", "punitId", "1");
        ((EditText) check.findViewById(R.id.et_desc)).setText("资料齐全");
        Tap.text("提交");

        waitUntil(check::isFinishing);
        JSONObject application = ApiServer.tables().find("regApplications", "id", 1);
        // Status 1 and the typed remark show the approval was saved; approving also adds a
        // resident in room 102 with the applicant's mobile.
        assertEquals(1, application.getIntValue("status"));
        assertEquals("资料齐全", application.getString("remark"));
        JSONObject resident = ApiServer.tables().find("residents", "mobile", "13900000004");
        assertEquals(102, resident.getIntValue("burId"));

        CheckMemberResultActivity result = started(CheckMemberResultActivity.class);
        Tap.text("下一步");
        ChannelListActivity channels = started(ChannelListActivity.class);
        RecyclerView rv = channels.findViewById(R.id.recyclerView);
        // Three title rows show the channels have loaded before any is chosen.
        waitUntil(() -> rowTexts(rv, R.id.title).size() == 3);
        assertEquals("[1栋--1栋1单元门, 2栋--2栋大门, 小区东门]", rowTexts(rv, R.id.title).toString());
        // the resident's record loads beside the channels
        for (int i = 0; i < 30; i++) {
            // No view signals when the resident's record has loaded, so the looper is run for
            // about 300 ms in 30 steps of 10 ms instead of a waitUntil.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Tap.text("2栋--2栋大门");
        Tap.text("确认");

        waitUntil(channels::isFinishing);
        JSONArray auth = ApiServer.tables().find("residents", "mobile", "13900000004").getJSONArray("authList");
        assertEquals(1, auth.size());
        // Confirming with one channel chosen writes an authList of one entry, whose dchId is that
        // channel's id.
        assertEquals("2", auth.getJSONObject(0).getString("dchId"));
    }

    @Test
    public void liftAdminNeedsAChosenLiftChannel() throws Exception {
        ChannelListActivity channels = openRoute("activity://ChannelListActivity", ChannelListActivity.class);
        RecyclerView rv = channels.findViewById(R.id.recyclerView);
        waitUntil(() -> rowTexts(rv, R.id.title).size() == 3);

        Tap.text("2栋--2栋大门");
        Tap.text("梯控管理员");
        // The channel chosen first has no lift control, so setting the admin flag is refused with
        // a toast.
        assertEquals("请先选择有梯控通道", ShadowToast.getTextOfLatestToast());

        // with the lift channel chosen the admin flag goes back with the channels (result 107)
        Tap.text("1栋--1栋1单元门");
        Tap.text("梯控管理员");
        Tap.text("确认");
        // Both chosen channels stay selected, so the result carries two auth entries and isAdmin 1
        // under result code 107.
        assertEquals(107, shadowOf(channels).getResultCode());
        Intent data = shadowOf(channels).getResultIntent();
        assertEquals(1, data.getIntExtra("isAdmin", 0));
        assertEquals(2, ((List<?>) data.getSerializableExtra("authBeanList")).size());
    }

    @Test
    public void buildingListShorterThanAPageEndsLoadingMore() throws Exception {
        ChoiceBuildingActivity buildings = openRoute("activity://ChoiceBuildingActivity", ChoiceBuildingActivity.class);
        com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView rv = buildings.findViewById(R.id.building_rv);
        // More than two items means at least one row has loaded beside the header and footer.
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 2);

        // the list is scrolled to its end: it asks for more
        rows(rv);
        // rows lays the list out first, so this scroll-state call sees the list at its end and
        // asks for the next page.
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        shadowOf(Looper.getMainLooper()).idle();
        rows(rv);
        // the footer says there is no more instead of spinning
        assertTrue(hasVisibleText(rv, "没有更多了"));
        assertFalse(hasVisibleText(rv, "正在加载..."));
    }

    @Test
    public void searchAfterPagingDownPagesItsOwnResults() throws Exception {
        // 100 buildings are added for punitId 1, the first 25 with one area prefix and the other
        // 75 with another, so both the full listing and the search span several pages.
        for (int i = 1; i <= 100; i++) {
            JSONObject building = new JSONObject();
            building.put("punitId", "1");
            building.put("buName", (i <= 25 ? "东区" : "西区") + i + "栋");
            ApiServer.tables().insert("buildings", "buId", building);
        }
        ChoiceBuildingActivity buildings = openRoute("activity://ChoiceBuildingActivity", ChoiceBuildingActivity.class);
        com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView rv = buildings.findViewById(R.id.building_rv);
        // the list counts its header and footer beside the rows
        waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 20 + 2);
        // two swipes to the end load pages 2 and 3
        Tap.drag(rv, 0, -3000);
        // Each long drag reaches the end and loads one more page of 20: 22, then 42, then 62
        // items.
        Tap.waitFor(() -> rv.getAdapter().getItemCount() == 40 + 2);
        Tap.drag(rv, 0, -3000);
        Tap.waitFor(() -> rv.getAdapter().getItemCount() == 60 + 2);

        // a search with 25 buildings shows its first page, and a swipe its last 5
        ((EditText) buildings.findViewById(R.id.filter_edit)).setText("东区");
        Tap.text("搜索");
        // The search starts again from the first page: 20 rows of the 25 matches, plus header and
        // footer.
        waitUntil(() -> rv.getAdapter().getItemCount() == 20 + 2);
        Tap.drag(rv, 0, -3000);
        // The next page holds the remaining 5 matches, giving 27 items; a further drag adds none
        // and the footer reads no-more.
        Tap.waitFor(() -> rv.getAdapter().getItemCount() == 25 + 2);
        // at the end nothing more is loaded
        Tap.drag(rv, 0, -3000);
        assertEquals(25 + 2, rv.getAdapter().getItemCount());
        assertTrue(hasVisibleText(rv, "没有更多了"));
    }

    private static boolean hasVisibleText(View view, String text) {
        // A hidden view hides its whole subtree, so the walk stops there and an invisible footer
        // state is not counted.
        if (view.getVisibility() != View.VISIBLE) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasVisibleText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
