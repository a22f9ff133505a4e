/*
 * Runs the app's real start under Robolectric against a local ApiServer and checks which screen
 * the launcher leads to. setUp starts the server, points ApiConfig.baseUrl at it and resets the
 * static login state. Tests open screens through open, which records each controller so tearDown
 * can end them before the server stops. The screen a flow goes to next is read as the intent the
 * app asked the shadow application to start. Tests open that intent themselves only when the flow
 * goes on. The result of a login at start is read from InitLoginCompatible's state and from the
 * MMKV values that loggedInBefore writes.
 */
package com.meltevel.intellectualproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;

import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.config.InitLoginCompatible;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.login.LoginActivity;
import com.meltevel.intellectualproperty.module.main.activity.MainActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.testsupport.Tap;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ApiServer;

/**
 * The start as the app runs it: the application from the manifest with its start-up tasks, then the
 * launcher screen, which opens the login screen or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // the SDKs start once a JVM: firstRun… runs first and sees their start
public class StartTest {

    /**
     * Cast to App so tests can reach its DAO session and its current user.
     */
    private App app;
    /**
     * Every controller that open built, in order, kept so tearDown can take each one to its end.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        app = (App) RuntimeEnvironment.getApplication();
        ApiServer.start(0);
        // baseUrl is read only after start, since it comes from the running server.
        ApiConfig.baseUrl = ApiServer.baseUrl();
        // A new process starts logged out; the state is a static of the app.
        InitLoginCompatible.getInstance().setState(InitLoginCompatible.State.Default);
    }

    /** The screens end as the finished screens of the app do, so none of them hears the next test's events. */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            // Robolectric needs the lifecycle steps in this order; each screen is already resumed
            // by setup.
            screen.pause().stop().destroy();
        }
        ApiServer.stop();
    }

    private <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible, so its start-up
        // code has run when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        screens.add(controller);
        return controller.get();
    }

    /** The launcher activity of the manifest, started as the launcher starts it. */
    private Activity launch() throws Exception {
        // The package manager resolves this from the manifest's launcher entry and gives null if
        // there is none, hence the assert below.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull(launcher);
        // The class is loaded by name from the intent's component, so the test follows whatever
        // the manifest declares. asSubclass throws if that class is not an Activity.
        return open(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher);
    }

    private Intent nextScreen() {
        // getNextStartedActivity removes the intent it returns, so each call yields the one after
        // the last, or null when none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The limit is ten seconds. On timeout the loop just returns, and the asserts after it
        // report the failure.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Idling runs tasks posted to the main looper, such as callbacks from network threads,
            // and the sleep gives those threads time to post them.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** What a login on this device left behind: the flags, the account and the user row. */
    private void loggedInBefore(String password) {
        MMKV mmkv = AppUtils.getMmkv();
        // The start code finds these keys, the account with its stored password, and the user row
        // below, as a logged-in device would have them.
        mmkv.putBoolean("450_ReLogin", false);
        mmkv.putBoolean("Logged", true);
        mmkv.putString("Account", "13800000001");
        mmkv.putString("Password", password);
        UserBean user = new UserBean();
        user.setPmuid("101");
        user.setMobile("13800000001");
        user.setPunitId("1");
        app.getDaoSession().getUserBeanDao().insert(user);
    }

    @Test
    public void firstRunOpensLoginScreen() throws Exception {
        assertEquals(SplashActivity.class, launch().getClass());
        // Up to 100 rounds, each 50 ms of looper time plus a 50 ms sleep, so about 5 to 10
        // seconds. The loop stops early once any toast shows, and the assert below then fails.
        for (int i = 0; i < 100 && ShadowToast.shownToastCount() == 0; i++) { // the SDKs' own threads get time to show one
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals("no toast at start", 0, ShadowToast.shownToastCount());

        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void signingInAfterTheStartOpensMainScreen() throws Exception {
        launch();
        Intent next = nextScreen();
        // The login screen is built from the intent the splash started, so it gets the same
        // extras.
        Activity login = open(LoginActivity.class, next);
        ((EditText) login.findViewById(R.id.account)).setText("13800000001");
        ((EditText) login.findViewById(R.id.password)).setText("123456");
        Tap.text("登录");
        // peek leaves the intent in place so nextScreen below can still take it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);

        next = nextScreen();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The mobile the user signed in with is now what getCurrentUser returns.
        assertEquals("13800000001", app.getCurrentUser().getMobile());
        // Opening the main screen checks that it starts with the new user; tearDown ends it.
        open(MainActivity.class, next);
    }

    @Test
    public void loggedInUserWithoutNetworkOpensMainScreen() throws Exception {
        loggedInBefore("123456");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the start must decide from the stored login alone.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        launch();

        Intent next = nextScreen();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(InitLoginCompatible.State.Offline, InitLoginCompatible.getInstance().getState());
    }

    @Test
    public void storedAccountSignsInAgainAtStart() throws Exception {
        loggedInBefore("123456");

        launch();
        // The state leaves Logging once the server answers. The extra second of looper time lets
        // tasks posted with a delay of up to a second run the navigation.
        waitFor(() -> InitLoginCompatible.getInstance().getState() != InitLoginCompatible.State.Logging);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(InitLoginCompatible.State.Logged, InitLoginCompatible.getInstance().getState());
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void storedPasswordRefusedOpensLoginWithTheAccount() throws Exception {
        // The server accepts 123456 in the sign-in test, so this stored password is turned down.
        loggedInBefore("654321");

        launch();
        waitFor(() -> InitLoginCompatible.getInstance().getState() != InitLoginCompatible.State.Logging);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Intent next = nextScreen();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The refused account is handed to the login screen as an extra. The Logged flag is
        // cleared, so the next start does not try it again.
        assertEquals("13800000001", next.getStringExtra("loginAccount"));
        assertEquals(false, AppUtils.getMmkv().getBoolean("Logged", false));
    }
}
