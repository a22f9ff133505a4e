/*
 * Checks PermissionDialog.show against a camera-and-audio PermissionGroup whose job only
 * increments runs. Permissions are granted through the shadow application. A request appears as a
 * started PermissionRequestActivity intent; the test builds that activity and feeds it results by
 * calling onRequestPermissionsResult directly. The last test reads the static bluetoothListeners
 * set of DeviceStateMonitor by reflection. It checks that closing the dialog leaves one listener
 * fewer than while the dialog was shown.
 */
package com.meltevel.community.core.dispatch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.community.R;
import com.meltevel.community.common.permission.bean.PermissionGroup;
import com.meltevel.community.common.permission.bean.PermissionModule;
import com.meltevel.community.common.util.PermissionRequestActivity;
import com.meltevel.community.common.util.Utils;
import com.meltevel.community.core.state.DeviceStateMonitor;
import com.meltevel.community.core.task.StartupTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Set;

/**
 * The permission pre-check in front of a job: runs the job at once when all is granted, otherwise
 * lists the modules, asks only for what is missing and runs the job on confirm.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PermissionDialogTest {

    private Application app;
    private Activity activity;
    /**
     * Counts executions of the group's job. JUnit creates a new test instance for each test
     * method, so the count starts at zero in every test.
     */
    private int runs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Builds a fresh group on each call, with camera before audio; that order fixes the adapter
     * positions 0 and 1 clicked below.
     */
    private PermissionGroup group() {
        PermissionGroup group = new PermissionGroup();
        group.setTitle("权限申请");
        group.setMessage("拍照与录音需要以下权限");
        group.setConfirmText("继续");
        group.setModules(Arrays.asList(PermissionModule.Camera, PermissionModule.RecordAudio));
        group.setCallback(new StartupTask() {
            @Override
            public void execute() {
                runs++;
            }
        });
        return group;
    }

    @Test
    public void allGrantedRunsTheJobWithoutDialog() {
        // Both permissions are granted before show, so the job runs at once and no dialog is ever
        // created.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);

        new PermissionDialog(activity).show(group());

        assertEquals(1, runs);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void asksOnlyForTheMissingPermissionAndRunsTheJobOnConfirm() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        new PermissionDialog(activity).show(group());
        // Drains the main-thread work posted by show before the dialog's views are inspected.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, runs);
        View content = ShadowDialog.getLatestDialog().findViewById(R.id.recyPermission);
        RecyclerView list = (RecyclerView) content;
        // Both modules are listed, including the camera permission that is already granted.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("权限申请", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTitle)).getText().toString());

        // The granted camera row asks nothing.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContainer).performClick();
        // Clicking the granted camera row starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        // The audio row asks for audio only.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llContainer).performClick();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), prompt.getComponent().getClassName());
        // The missing permissions travel to PermissionRequestActivity as the string array extra
        // "permissions".
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, prompt.getStringArrayExtra("permissions"));

        // The user allows it in the system prompt.
        PermissionRequestActivity host = Robolectric.buildActivity(PermissionRequestActivity.class, prompt).setup().get();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A granted result finishes the host activity, but the job still waits for the dialog's
        // confirm button.
        host.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(host.isFinishing());
        assertEquals(0, runs);

        // Only the confirm click runs the job, exactly once.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        assertEquals(1, runs);
    }

    @Test
    public void aRefusalForGoodPointsTheUserToTheSettings() {
        // Nothing is granted here, so row 0 (camera) triggers a request.
        new PermissionDialog(activity).show(group());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyPermission);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llContainer).performClick();
        Intent prompt = shadowOf(app).getNextStartedActivity();
        PermissionRequestActivity host = Robolectric.buildActivity(PermissionRequestActivity.class, prompt).setup().get();

        // No rationale to show after a refusal: the system will not ask again.
        host.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});

        // The refusal is answered with the settings toast, and the job does not run.
        assertEquals(app.getString(R.string.please_to_setting_open_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(0, runs);
    }

    @Test
    public void closingTheDialogLetsGoOfTheStateListeners() throws Exception {
        // getDeclaredField also reaches non-public fields, and setAccessible lets them be read;
        // get(null) then reads the static set.
        Field field = DeviceStateMonitor.class.getDeclaredField("bluetoothListeners");
        field.setAccessible(true);
        new PermissionDialog(activity).show(group());
        Set<?> listeners = (Set<?>) field.get(null);
        // The size is taken while the dialog is showing, so it includes the dialog's own listener.
        int shown = listeners.size();

        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick();
        // Advances the main looper clock by one second, so work that was delayed after the close
        // click can run before the count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(shown - 1, listeners.size());
    }
}
