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
import android.location.LocationManager;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.menu.block.TransferBlockActivity;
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
 * controller's answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoorSetupTest extends DeviceTestSupport {

    @Test
    public void powerLevelIsWrittenToTheDoorOverBluetooth() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice door = adapter.getRemoteDevice("D4:36:39:00:00:01");
        shadowOf(door).setName("TBLE-03-001");
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(door, null, -60, 0));

        DeviceActivity devices = openRoute("activity://DeviceActivity", DeviceActivity.class);
        RecyclerView list = doorList(devices);
        waitUntil(() -> rowTexts(list, R.id.title).size() == 3);
        tapInRow(list, "1栋1单元门口机", R.id.setting);
        TransferBlockActivity block = started(TransferBlockActivity.class);
        Tap.text("一档");

        BluetoothGatt gatt = shadowOf(door).getBluetoothGatts().get(0);
        BluetoothGattService service = new BluetoothGattService(UUID.randomUUID(), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(UUID.randomUUID(),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(door).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        shadowOf(Looper.getMainLooper()).idle();
        // 7F 20 E5 01 <level EC> <xor>
        assertArrayEquals(new byte[]{0x7F, 0x20, (byte) 0xE5, 0x01, (byte) 0xEC, (byte) 0x57}, write.getValue());

        notify.setValue(new byte[]{0x7F, 0x20, (byte) 0xD0, 0x01, (byte) 0xA0, 0x00});
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, notify);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.block_ok), ShadowToast.getTextOfLatestToast());
    }
}
