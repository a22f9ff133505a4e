/*
 * Base class for the device tests. Before each test it initialises the app's utilities and
 * preferences, starts ApiServer, points ApiConfig at it, gives the app a fresh database with one
 * user, loads that user's permissions from the server's accounts table, and registers the routes
 * the device screens use. Tests open screens with openRoute or started, which build the activity
 * from the intent the app last started and keep its controller so tearDown can close it. rowTexts,
 * tapInRow and confirm read and act on lists and dialogs. waitUntil polls while running the main
 * looper between checks.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.fragment.DeviceDoorFragment;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.module.menu.GuardNetWorkActivity;
import com.meltevel.intellectualproperty.module.menu.block.TransferBlockActivity;
import com.meltevel.intellectualproperty.module.menu.device.MyDeviceActivity;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.DeviceAuthRoutes;
import com.meltevel.intellectualproperty.route.DeviceRoutes;
import com.meltevel.intellectualproperty.route.DoorAuthRoutes;
import com.meltevel.intellectualproperty.utils.SpUtils;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import lib.router.core.api.Router;
import server.ApiServer;

/**
 * Set-up shared by the device tests: the server stand-in, a logged-in administrator, the device routes, and ways to
 * open a route, read list rows and tap in them.
 */
public abstract class DeviceTestSupport {

    protected Application app;
    /**
     * Every controller built by started is added here, in order, for tearDown to close. Nothing
     * removes them earlier.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SpUtils.init(app, "device_test");
        AppConfig.init();
        // ApiServer is started before its baseUrl is read, so the app's requests go to this
        // server. ApiServer.stop in tearDown ends it.
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // An open helper with a null name gives an in-memory database, so each test starts with an
        // empty user table.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPmuid("101");
        user.setMobile("13800000001");
        // pmuid 101 and this mobile must match an accounts row in ApiServer. The next line looks
        // that row up by mobile, and the tests expect pmuid 101 in saved rows.
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        // the administrator's permissions as the login stores them
        SpUtils.put("accountConfig", ApiServer.tables().find("accounts", "mobile", "13800000001").getString("authConfig"));
        // Must come after the put, so the permissions in memory are the ones just stored.
        App.getInstance().loadAuthConfig();
        // Routes not registered here cannot be opened by openRoute or by any screen that opens
        // them by key.
        Router.init(app, routes -> {
            new DeviceRoutes().registerRoutes(routes);
            new DeviceAuthRoutes().registerRoutes(routes);
            new DoorAuthRoutes().registerRoutes(routes);
            // screens of other parts that device screens open (the app's ActivityRouteTable registers them)
            routes.put("activity://ScanActivity", ScanActivity.class);
            routes.put("activity://TransferBlockActivity", TransferBlockActivity.class);
            routes.put("activity://GuardNetWorkActivity", GuardNetWorkActivity.class);
            routes.put("activity://MyDeviceActivity", MyDeviceActivity.class);
            new CommonActivityRoutes().registerRoutes(routes);
        }, "activity");
    }

    @After
    public void tearDown() {
        // screens are closed so that nothing they registered outlives the test
        for (ActivityController<?> screen : screens) {
            // A screen that has already finished may throw on these lifecycle calls. The exception
            // is ignored so the remaining screens and ApiServer are still closed.
            try {
                screen.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        ApiServer.stop();
    }

    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for at most 10 seconds of real time. Each round runs everything due on the main
        // looper, then sleeps 10 ms so work on other threads can post its results.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // One last idle and check after the loop, so a condition met in the final round still
        // passes. Otherwise the test fails with the message timed out.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    protected <T extends Activity> T openRoute(String key, Class<T> type, Object... extras) {
        lib.router.core.api.request.RouteRequest request = Router.build(key);
        // extras are read as key/value pairs: index 0 is a String key and index 1 its value, and
        // so on. For example, ("a", 1, "b", x) gives two withObject calls, while an odd count
        // reads past the end of the array.
        for (int i = 0; i < extras.length; i += 2) {
            request.withObject((String) extras[i], extras[i + 1]);
        }
        // open() only asks the app to start the activity. started then builds it from the recorded
        // intent.
        request.open();
        return started(type);
    }

    protected <T extends Activity> T started(Class<T> type) {
        // Takes the next start recorded on the application and asserts it targets the expected
        // class, so an unexpected screen fails here rather than later.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    /** A tap as a user does, on the view where it lies on its window. */
    protected static void click(View view) {
        Tap.view(view);
    }

    /** The texts of one id in the rows the list shows. */
    protected static List<String> rowTexts(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // The list is measured and laid out at 1080 by 8000 pixels so it creates child views for
        // as many rows as fit. Rows beyond that height are not read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(id);
            // Rows without a view of this id are skipped, so indexes match row positions only when
            // every row has that view.
            if (t != null) out.add(t.getText().toString());
        }
        return out;
    }

    /** The device screen opened from its route key, once its door list shows the three doors. */
    protected RecyclerView openDoorList() throws InterruptedException {
        RecyclerView list = doorList(openRoute("activity://DeviceActivity", DeviceActivity.class));
        waitUntil(() -> rowTexts(list, R.id.title).size() == 3);
        return list;
    }

    protected static RecyclerView doorList(DeviceActivity screen) {
        return pageList(screen, DeviceDoorFragment.class);
    }

    /** The list of one category page of the device screen. */
    protected static RecyclerView pageList(DeviceActivity screen, Class<? extends Fragment> page) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // The first fragment of the requested class is used, and its view must already exist.
            if (page.isInstance(f)) return f.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    /** Taps the view of a row (the row whose title is the given text). */
    protected static void tapInRow(RecyclerView list, String title, int id) {
        // the list as the screen lays it out, scrolled to the row as a user scrolls
        list.scrollToPosition(rowTexts(list, R.id.title).indexOf(title));
        // The layout request and the idle let the scroll take effect, so the children examined
        // below are the rows shown after scrolling.
        list.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Every row must have a title view. The first row whose title equals the text receives
            // the click.
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                click(row.findViewById(id));
                return;
            }
        }
        // Reached when no row shown after the scroll has that title.
        throw new AssertionError("no row " + title);
    }

    protected static void confirm() {
        // Presses the positive button of the most recent dialog, which must be showing and contain
        // that id.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton));
    }

    protected static List<JSONObject> commands(String action) {
        // Returns the deviceCommands rows whose action equals the given one, for example "reboot".
        return ApiServer.tables().where("deviceCommands", c -> action.equals(c.getString("action")));
    }
}
