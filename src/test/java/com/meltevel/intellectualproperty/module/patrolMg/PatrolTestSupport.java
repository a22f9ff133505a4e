/*
 * Provides the fixture shared by the patrol tests. start brings up the API server, points
 * ApiConfig at it, creates an in-memory greenDAO session holding one UserBean, and registers the
 * routes the tests open. open builds a route request and hands off to started, which builds the
 * screen from the intent the app just fired. Every controller built there goes into OPENED, and
 * closeAll tears them down after each test. waitUntil is the polling loop that all checks rely on.
 * row, beaconInRange, network and text read or set the view, Bluetooth and network state that the
 * screens depend on.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.greendao.gen.DaoMaster;
import com.meltevel.intellectualproperty.module.inspection.scan.ScanActivity;
import com.meltevel.intellectualproperty.route.CommonActivityRoutes;
import com.meltevel.intellectualproperty.route.PatrolMgRoutes;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.minew.beacon.MinewBeaconManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import lib.router.core.api.Router;
import server.ApiServer;

/** Shared set-up of the patrol tests: the server stand-in, a signed-in user, the routes. */
final class PatrolTestSupport {

    private PatrolTestSupport() {
    }

    /** Starts the server and signs in the account with this pmuid (101 admin, 102 patroller). */
    static Application start(String pmuid, String realName) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // a click of an earlier test may have left ButterKnife's one-click-per-frame guard shut
        Field guard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        guard.setAccessible(true);
        // Setting the static field with a null receiver reopens the guard for every listener of
        // the class.
        guard.set(null, true);
        AppConfig.init();
        // Port 0 is passed here, and the actual address is read back with baseUrl rather than
        // built from a fixed port.
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // A null database name gives an in-memory SQLite database, so each start begins with an
        // empty user table and the one UserBean inserted next.
        App.getInstance().setDaoSession(new DaoMaster(new DaoMaster.DevOpenHelper(app, null, null).getWritableDatabase()).newSession());
        UserBean user = new UserBean();
        user.setPunitId("1");
        user.setPunitName("翠湖花园");
        user.setPmuid(pmuid);
        user.setRealName(realName);
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
        // Router is initialised again on every start with the patrol and common route tables plus
        // ScanActivity's key, so open can resolve only these keys.
        Router.init(app, routes -> {
            new PatrolMgRoutes().registerRoutes(routes);
            new CommonActivityRoutes().registerRoutes(routes);
            // the work bench's scanner (router/ActivityRouteTable)
            routes.put("activity://ScanActivity", ScanActivity.class);
        }, "activity");
        return app;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds of wall-clock time. Each turn advances the paused main looper
        // by 100 ms so that delayed posts can run, then sleeps 10 ms to give other threads time.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // also lets the beacon stand-in's once-a-second ranging run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        // A final idle and re-check mean the test fails with "timed out" only if the condition is
        // still false after the deadline.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Holds the controllers built by started so that closeAll can take each one through pause,
     * stop and destroy. The list is static, so it keeps entries across tests until closeAll clears
     * it.
     */
    private static final List<ActivityController<?>> OPENED = new ArrayList<>();

    /** The screen the last route opened, created as the system would. */
    static <T extends Activity> T started(Application app, Class<T> type) {
        // getNextStartedActivity consumes the oldest recorded start, so each call takes one
        // intent; the class check fails the test if a different screen was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // before the test touches it.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        OPENED.add(screen);
        return screen.get();
    }

    /** Closes the screens a test opened (they stop their scans and leave the shared scanners). */
    static void closeAll() {
        // Screens are destroyed newest first, so a screen started from another one goes before the
        // screen that started it.
        for (int i = OPENED.size() - 1; i >= 0; i--) {
            OPENED.get(i).pause().stop().destroy();
        }
        OPENED.clear();
    }

    /**
     * extras must hold an even count of key and value pairs. For example, "id", 2, "type", code
     * gives two turns of the loop and two objects on the request.
     */
    static <T extends Activity> T open(Application app, String key, Class<T> type, Object... extras) {
        lib.router.core.api.request.RouteRequest request = Router.build(key);
        for (int i = 0; i < extras.length; i += 2) {
            request.withObject((String) extras[i], extras[i + 1]);
        }
        request.open();
        return started(app, type);
    }

    /** Lays the list out so that its rows exist, and returns the row at position. */
    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at exactly 1080 by 4000 pixels so that rows are bound.
        // The position must fall within what fits, because otherwise
        // findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder.itemView;
    }

    /** A patrol beacon (the pair of major/minor the patrol screens accept) with this MAC in range. */
    static void beaconInRange(String mac, int battery) {
        // Bluetooth is switched on first. The beacon carries major 10001, minor 19641, RSSI -60
        // and the given battery level, and it becomes the only beacon in range.
        BluetoothAdapter.getDefaultAdapter().enable();
        MinewBeacon beacon = new MinewBeacon()
                .setValue(BeaconValueIndex.MinewBeaconValueIndex_MAC, mac)
                .setValue(BeaconValueIndex.MinewBeaconValueIndex_Major, "10001")
                .setValue(BeaconValueIndex.MinewBeaconValueIndex_Minor, "19641")
                .setValue(BeaconValueIndex.MinewBeaconValueIndex_BatteryLevel, battery)
                .setValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI, -60);
        MinewBeaconManager.setBeaconsInRange(Collections.singletonList(beacon));
    }

    /** Turns the phone's network off or on (what NetworkUtils reads). */
    static void network(Application app, boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // On gives a connected Wi-Fi NetworkInfo; off leaves no active network at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Both overloads assume the id names a TextView that exists, since the cast and getText run
     * without a check.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
