/*
 * Reports whether the device Bluetooth adapter is on and switches it on when asked. The adapter
 * comes from the system BluetoothManager on first use and is kept for later calls.
 */
package com.meltevel.community.core.dispatch.checker;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

import com.meltevel.community.core.dispatch.callback.PermissionCallback;

@SuppressLint("MissingPermission")
public class BluetoothChecker extends PermissionChecker {

    /**
     * Filled lazily by whichever of isEnabled or request runs first.
     */
    private BluetoothAdapter adapter;

    @Override
    public boolean isEnabled(Context context) {
        if (adapter == null) {
            adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        return adapter.isEnabled();
    }

    @Override
    public void request(Context context, PermissionCallback callback) {
        if (adapter == null) {
            adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        }
        // enable() is only called when the adapter is off, which avoids a redundant enable
        // request.
        if (!adapter.isEnabled())
            adapter.enable();
    }
}
