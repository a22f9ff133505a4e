/*
 * Checks that Router maps route keys to activity classes and turns builder calls into the intents
 * it starts, under Robolectric. setUp rebuilds the route table before each test with three keys,
 * and each test then opens a key. The intent that Robolectric recorded is read back from the
 * application when no activity started it, or from an activity built in the test otherwise.
 */
package lib.router.core.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Route keys as the route table registers them: exact, trailing '/', "/:{param}" keys, results. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouterTest {
    /**
     * Empty activities that serve only as route targets; the tests compare each started intent's
     * component class name with theirs.
     */
    public static class LoginScreen extends Activity {
    }

    public static class FindPasswordScreen extends Activity {
    }

    public static class CameraScreen extends Activity {
    }

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The two trailing strings are also handed to init; "other", used in the last test, is not
        // one of them.
        Router.init(app, routes -> {
            routes.put("activity://LoginActivity", LoginScreen.class);
            // The "/:{name}" suffix makes a parameter key: whatever follows FindPasswordActivity/
            // must come back as the string extra "name".
            routes.put("activity://FindPasswordActivity/:{name}", FindPasswordScreen.class);
            routes.put("activity://IntoFaceCameraActivity", CameraScreen.class);
        }, "activity", "activity2");
    }

    @Test
    public void keyOpensItsScreenFromTheAppWithExtrasOfTheirRuntimeTypes() {
        ArrayList<String> urls = new ArrayList<>(Arrays.asList("a.jpg", "b.jpg"));
        // No activity starts this launch, so it comes from the application; the withObject values
        // must arrive typed by their runtime class (boolean, int, serializable list).
        Router.build("activity://LoginActivity").withString("loginAccount", "13800000000")
                .withObject("showRecord", Boolean.TRUE).withObject("position", 2).withObject("url", urls).open();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginScreen.class.getName(), intent.getComponent().getClassName());
        // Android requires FLAG_ACTIVITY_NEW_TASK when starting from a non-activity context, so
        // Router must add it here.
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("13800000000", intent.getStringExtra("loginAccount"));
        assertTrue(intent.getBooleanExtra("showRecord", false));
        assertEquals(2, intent.getIntExtra("position", 0));
        assertEquals(urls, intent.getSerializableExtra("url"));
    }

    @Test
    public void paramKeyHandsTheValueAsStringExtraAndPatternIsFilled() {
        // "2,15" is one segment, so the comma stays inside a single value.
        Router.build("activity://FindPasswordActivity/2,15").open();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FindPasswordScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals("2,15", intent.getStringExtra("name"));

        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The "%s" pattern is filled with "1,7" before lookup, giving the same key shape as above.
        Router.open(from, "activity://FindPasswordActivity/%s", "1,7");
        intent = shadowOf(from).getNextStartedActivity();
        assertEquals("1,7", intent.getStringExtra("name"));
        // Launched from an activity, the intent must not carry NEW_TASK.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void trailingSlashStillMatchesAndRequesterGetsTheResult() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The trailing '/' must still resolve to the key registered without it; forResult sends
        // the start through the given activity with request code 100.
        Router.build("activity://IntoFaceCameraActivity/").forResult(from, 100).open();

        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(CameraScreen.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(100, started.requestCode);
    }

    @Test
    public void unknownKeyOrSchemeStartsNothing() {
        // These are three misses: an unregistered path, a scheme outside init's list, and a
        // parameter key with an empty value. A throw fails the test.
        Router.open("activity://NoSuchActivity");
        Router.open("other://LoginActivity");
        Router.build("activity://FindPasswordActivity/").open();
        // One null check covers all three because the shadow queues every intent started from the
        // application.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
