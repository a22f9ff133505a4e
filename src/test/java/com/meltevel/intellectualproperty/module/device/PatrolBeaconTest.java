/*
 * Checks the patrol beacon coverage screen under Robolectric, with the beacon library's in-range
 * list set by the test instead of a radio scan. The first test grants location, turns on GPS and
 * Bluetooth, and lists one beacon as in range. It then opens the coverage screen from the patrol
 * row and expects the stored setting to show and the chosen one to save. The second test builds
 * and destroys the screen directly, then runs a scan on the shared BeaconScanManager and expects
 * no toast from it.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ibeacon.admin.BeaconScanManager;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.activity.DevicePatrolSetTxPowerActivity;
import com.meltevel.intellectualproperty.module.device.fragment.DevicePatrolFragment;
import com.minew.beaconset.MinewBeacon;
import com.minew.beaconset.MinewBeaconManager;
import com.meltevel.testsupport.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * A patrol beacon's coverage set from its row on the device screen's patrol page: the beacon in range is found by its
 * serial, its current coverage shown, and the one chosen written to it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolBeaconTest extends DeviceTestSupport {

    @Test
    public void chosenCoverageIsWrittenToTheBeacon() throws Exception {
        // Location permission, an enabled GPS provider and Bluetooth are set first so the screen's
        // scan is able to start.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        MinewBeacon beacon = new MinewBeacon("AC:23:3F:00:00:01", "TB-IBC", "1", "1", -60, 90, true).setDeviceSettings(2, "fact1234");
        // This single beacon is the one the coverage screen is expected to find by its serial and
        // read the current setting from.
        MinewBeaconManager.setBeaconsInRange(Collections.singletonList(beacon));

        DeviceActivity devices = openRoute("activity://DeviceActivity", DeviceActivity.class);
        Tap.text("巡更设备");
        RecyclerView points = pageList(devices, DevicePatrolFragment.class);
        waitUntil(() -> rowTexts(points, R.id.name).contains("1栋大堂"));
        // Rows exist as child views only once laid out, so the list is laid out and the main
        // looper drained before the loop walks its children.
        points.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < points.getChildCount(); i++) {
            View row = points.getChildAt(i);
            if ("1栋大堂".equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
                assertEquals("蓝牙巡更点", ((TextView) row.findViewById(R.id.type)).getText().toString());
                // click comes from DeviceTestSupport; the coverage button of the matching row
                // starts the screen taken over below.
                click(row.findViewById(R.id.setTxPower));
            }
        }
        DevicePatrolSetTxPowerActivity screen = started(DevicePatrolSetTxPowerActivity.class);
        // Two seconds of main-looper time let the screen's delayed work run before its shown
        // coverage is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("10米", ((TextView) screen.findViewById(R.id.distance_text)).getText().toString());

        Tap.text("27米");
        Tap.text("确定");

        // The save toast together with a finishing screen shows the chosen coverage was written.
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(true, screen.isFinishing());
    }

    /** The screen's scan listener used to stay on the shared scanner after the screen closed. */
    @Test
    public void closedScreenNoLongerHearsTheScanner() throws Exception {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Intent intent = new Intent(app, DevicePatrolSetTxPowerActivity.class).putExtra("mac", "AC233F000001");
        // setup runs create, start and resume, and the next line takes the screen through to
        // destroy, so the check below runs only after the screen is gone.
        ActivityController<DevicePatrolSetTxPowerActivity> screen = Robolectric.buildActivity(DevicePatrolSetTxPowerActivity.class, intent).setup();
        screen.pause().stop().destroy();
        // Clearing toasts here means any toast read later came from the scan below.
        ShadowToast.reset();

        // Bluetooth is switched off before the scan, and the assertion expects no toast from the
        // destroyed screen in response.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // A plain Activity gives the shared scanner a context that is not the closed screen.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        BeaconScanManager.getInstance(other).startScan();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
