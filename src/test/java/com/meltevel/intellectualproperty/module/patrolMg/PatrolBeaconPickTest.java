/*
 * Exercises the beacon picker opened by route against the local ApiServer, signed in through
 * PatrolTestSupport as 101. beaconInRange places a beacon on MinewBeaconManager, and waitUntil
 * polls until the list adapter reflects the scan. The tests then check the result intent of a
 * pick, that the keyword box filters rows as text changes, and that the picker opens with an empty
 * list when the adapter is disabled. tearDown clears the static beacons so one test's beacon
 * cannot appear in the next.
 */
package com.meltevel.intellectualproperty.module.patrolMg;

import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.beaconInRange;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.open;
import static com.meltevel.intellectualproperty.module.patrolMg.PatrolTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ibeacon.device.IBeaconDeviceActivity;
import com.minew.beacon.MinewBeaconManager;
import com.meltevel.testsupport.Tap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ApiServer;

/**
 * Picking a patrol beacon as the point settings reach it (activity://IBeaconDeviceActivity): the
 * beacons in range are listed and the picked one returns its MAC, sn and battery; the search box
 * takes any text, and the list survives Bluetooth being off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatrolBeaconPickTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = PatrolTestSupport.start("101", "王经理");
    }

    @After
    public void tearDown() {
        PatrolTestSupport.closeAll();
        // The beacons are held statically on MinewBeaconManager. Resetting them to null keeps one
        // test's beacon out of the next.
        MinewBeaconManager.setBeaconsInRange(null);
        ApiServer.stop();
    }

    @Test
    public void beaconInRangeIsPicked() throws Exception {
        beaconInRange("AC:23:3F:00:00:09", 77);
        IBeaconDeviceActivity picker = open(app, "activity://IBeaconDeviceActivity", IBeaconDeviceActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // The single row appears only after a scan, so the test waits for it.
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        Tap.text("MAC：AC:23:3F:00:00:09");

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("AC:23:3F:00:00:09", result.getStringExtra("mac"));
        // The sn is the MAC with its colons removed: AC:23:3F:00:00:09 becomes AC233F000009.
        assertEquals("AC233F000009", result.getStringExtra("sn"));
        // A default of 0 means a missing battery extra fails against 77.
        assertEquals(77, result.getIntExtra("electricity", 0));
    }

    @Test
    public void searchTakesAnyTextAndClearingShowsAllAgain() throws Exception {
        beaconInRange("AC:23:3F:00:00:09", 77);
        IBeaconDeviceActivity picker = open(app, "activity://IBeaconDeviceActivity", IBeaconDeviceActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        EditText keyword = picker.findViewById(R.id.keyword);
        // A lone "(" is not a valid regular expression. The list simply empties and nothing
        // throws.
        keyword.setText("(");
        assertEquals(0, list.getAdapter().getItemCount());
        // the next scan shows what matches the search
        keyword.setText("00:09");
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        keyword.setText("");
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void pickerOpensWithBluetoothOff() throws Exception {
        BluetoothAdapter.getDefaultAdapter().disable();
        IBeaconDeviceActivity picker = open(app, "activity://IBeaconDeviceActivity", IBeaconDeviceActivity.class);
        RecyclerView list = picker.findViewById(R.id.recyclerView);
        // Opening with Bluetooth off must not fail. It gives an empty list.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
