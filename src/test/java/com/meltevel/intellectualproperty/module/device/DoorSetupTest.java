/*
 * Tests the Bluetooth steps of door setup with Robolectric's Bluetooth, location and permission
 * shadows. doorInRange makes the scanner report door 1's controller, and each test opens that
 * door's setting or network screen from the device list. connect then plays the controller's side:
 * it supplies one service with a write characteristic and a notify characteristic, and reports the
 * link as connected. The frames the app sends are read from the write characteristic's value. The
 * controller's answers are injected by setting the notify value, calling the GATT callback
 * directly, and idling the main looper.
 */
package com.meltevel.intellectualproperty.module.device;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.menu.GuardNetWorkActivity;
import com.meltevel.intellectualproperty.module.menu.block.TransferBlockActivity;
import com.meltevel.intellectualproperty.weiget.IPEditText;
import com.meltevel.testsupport.Tap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

/**
 * A door controller's Bluetooth power set from its row on the device screen: the setting screen finds the
 * controller by its serial among the Bluetooth devices in range, connects, writes the level and reports the
 * controller's answer. Its network page writes a static IP to the controller the same way.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorSetupTest extends DeviceTestSupport {

    /**
     * These are set by connect and used by the test that called it, so they exist only after the
     * app has opened a GATT connection.
     */
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic write;
    private BluetoothGattCharacteristic notify;

    /** Door 1's controller in range of a Bluetooth scan, with location allowed and on. */
    private BluetoothDevice doorInRange() {
        // Permissions and the GPS provider are set up before any screen opens, so the screen under
        // test starts with them already in place.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice door = adapter.getRemoteDevice("D4:36:39:00:00:01");
        shadowOf(door).setName("TBLE-03-001");
        // The scan result carries no scan record, an RSSI of -60 and timestamp 0, so only the
        // device and its name are offered.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(door, null, -60, 0));
        return door;
    }

    /** The controller takes the app's connection and offers one service: a characteristic to write, one to notify. */
    private void connect(BluetoothDevice door) {
        // Uses the first GATT the app opened to this device, so connect must run after the app has
        // started connecting. get(0) throws otherwise.
        gatt = shadowOf(door).getBluetoothGatts().get(0);
        // UUIDs are random, so for these tests to pass the app must pick its characteristics by
        // their write and notify properties.
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        // Reports the link as up. The idle then runs what the app posts in reply, such as the
        // write checked next.
        shadowOf(door).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void powerLevelIsWrittenToTheDoorOverBluetooth() throws Exception {
        BluetoothDevice door = doorInRange();

        RecyclerView list = openDoorList();
        tapInRow(list, "1栋1单元门口机", R.id.setting);
        TransferBlockActivity block = started(TransferBlockActivity.class);
        // The level is tapped before connect, so it is chosen before any link exists and is
        // written once the connection is reported.
        Tap.text("一档");

        connect(door);
        // 7F 20 E5 01 <level EC> <xor>
        assertArrayEquals(new byte[]{0x7F, 0x20, (byte) 0xE5, 0x01, (byte) 0xEC, (byte) 0x57}, write.getValue());

        // The controller's reply goes in through the stored callback, and the block_ok toast must
        // follow.
        notify.setValue(new byte[]{0x7F, 0x20, (byte) 0xD0, 0x01, (byte) 0xA0, 0x00});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.block_ok), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bluetoothComingOnWritesNoLevelBeforeOneIsChosen() throws Exception {
        BluetoothDevice door = doorInRange();

        RecyclerView list = openDoorList();
        tapInRow(list, "1栋1单元门口机", R.id.setting);
        started(TransferBlockActivity.class);
        // the phone reports Bluetooth switched on while no level has been tapped
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // Tap.frames lets the broadcast be handled before the check.
        Tap.frames();

        // No GATT to the door means the broadcast alone opened no connection.
        assertEquals(0, shadowOf(door).getBluetoothGatts().size());
    }

    @Test
    public void staticIpIsSavedBelowTheFoldAndWrittenToTheDoor() throws Exception {
        BluetoothDevice door = doorInRange();

        RecyclerView list = openDoorList();
        tapInRow(list, "1栋1单元门口机", R.id.connectNetwork);
        GuardNetWorkActivity network = started(GuardNetWorkActivity.class);
        Tap.text("IP地址");
        Tap.text("静态IP");
        // Each address fills one IPEditText. Part j goes to child 2*j, so the four parts land in
        // children 0, 2, 4 and 6, and the odd children are left alone.
        String[] addresses = {"192.168.1.100", "255.255.255.0", "192.168.1.1", "8.8.8.8"};
        int[] fields = {R.id.ip_et, R.id.code, R.id.net_et, R.id.dns_et};
        for (int i = 0; i < 4; i++) {
            String[] parts = addresses[i].split("\\.");
            for (int j = 0; j < 4; j++) ((EditText) ((IPEditText) network.findViewById(fields[i])).getChildAt(2 * j)).setText(parts[j]);
        }
        Tap.text("保存");

        // The save connects in the background, so the test waits for a GATT before playing the
        // controller's side.
        waitUntil(() -> !shadowOf(door).getBluetoothGatts().isEmpty());
        connect(door);
        // 7F 20 D0 02 A1 <static 01> <xor>
        assertArrayEquals(new byte[]{0x7F, 0x20, (byte) 0xD0, 0x02, (byte) 0xA1, 0x01, 0x2D}, write.getValue());

        // the controller asks for each address in turn (A1 03, 52, 53, 54); each answer is a D0 frame of type A2..A5
        byte[] asks = {(byte) 0xA1, 0x52, 0x53, 0x54};
        // Plays four requests. After each one, byte 4 of the last written frame must equal 0xA2
        // plus the index, and the text from byte 5 up to but not including the last byte must be
        // the matching address. For example, i = 0 gives 0xA2 and 192.168.1.100.
        for (int i = 0; i < 4; i++) {
            notify.setValue(new byte[]{0x7F, 0x20, (byte) 0xD0, 0x02, asks[i], 0x03});
            shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((byte) (0xA2 + i), write.getValue()[4]);
            assertEquals(addresses[i], new String(write.getValue(), 5, write.getValue().length - 6));
        }
        // A final frame ends the exchange. The block_ok toast may arrive only after further work,
        // so the test waits for it instead of checking once.
        notify.setValue(new byte[]{0x7F, 0x20, (byte) 0xD0, 0x01, 0x55, 0x00});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        waitUntil(() -> app.getString(R.string.block_ok).equals(ShadowToast.getTextOfLatestToast()));
    }
}
