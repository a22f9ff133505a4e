/*
 * Drives the BleManager singleton against Robolectric's shadow Bluetooth adapter and LE scanner.
 * setUp enables the adapter and puts four devices in range: three with names and one without. The
 * record callback appends one line per event to events, so each test compares the order and
 * content of the callbacks. Scan ends and connect timeouts only fire as main-looper time is
 * advanced with idleFor.
 */
package com.meltevel.intellectualproperty.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.os.Looper;

import com.meltevel.community.common.util.Utils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth rules the door and patrol scanners rely on: devices are matched by the start of their advertised
 * name, a single-device scan stops at the first match, the scan time ends with onScanTimeout, and a device that
 * does not answer a connection within the connect timeout is reported and dropped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BleManagerTest {

    /**
     * Callbacks in the order they arrived. JUnit makes a new instance per test, so the list starts
     * empty each time.
     */
    private final List<String> events = new ArrayList<>();
    private final BleManager.BleCallback record = new BleManager.BleCallback() {
        @Override
        public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
            events.add("found " + device.getName());
        }

        @Override
        public void onScanTimeout() {
            events.add("scan over");
        }

        @Override
        public void onConnectTimeout() {
            events.add("no connection");
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        // The advertised names differ in their starts, so one prefix can match some of these names
        // and not others. The nameless device can match none.
        inRange("D4:36:39:00:00:01", "TBLE-03-001");
        inRange("D4:36:39:00:00:02", "TbleAccess01");
        inRange("D4:36:39:00:00:03", "TBLE-04");
        inRange("AA:BB:CC:00:00:09", null);
    }

    private static void inRange(String mac, String name) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        // Each result has RSSI -60, no scan record and timestamp 0.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    @Test
    public void devicesAreMatchedByTheStartOfTheirName() {
        BleManager ble = BleManager.getInstance();
        ble.setScanTimeout(3000);
        // TBLE-04 does not start with TBLE-03, so two devices are found. The scan-over event comes
        // after both, at index 2. The order of the two finds is not fixed, hence the sort.
        ble.scan("TbleAccess01", "TBLE-03", record);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("scan over", events.remove(2));
        events.sort(null);
        assertEquals("[found TBLE-03-001, found TbleAccess01]", events.toString());

        events.clear();
        // The match is case-sensitive, so TBLE-03-001 and TBLE-04 match here but TbleAccess01 does
        // not. With single-device mode the scan stops at the first match, and the still-set 3 s
        // timeout never reports a scan over.
        ble.scan("TBLE", record, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("found TBLE-0"));
    }

    @Test
    public void unansweredConnectionIsReportedAndClosed() {
        BleManager ble = BleManager.getInstance();
        ble.setConnectTimeout(5000);
        // The MAC is given without colons, yet the GATT is found on the device at the colon form.
        ble.connect("D43639000001", record);
        BluetoothDevice door = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("D4:36:39:00:00:01");
        // Exactly one GATT connection has been opened and is waiting for an answer.
        assertEquals(1, shadowOf(door).getBluetoothGatts().size());
        // Five seconds equals the connect timeout set above, so the timeout fires now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("[no connection]", events.toString());
        assertTrue(shadowOf(shadowOf(door).getBluetoothGatts().get(0)).isClosed());
    }
}
