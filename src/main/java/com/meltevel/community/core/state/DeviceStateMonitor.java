/*
 * Process-wide monitor that turns Bluetooth and location-provider broadcasts into boolean
 * callbacks for registered listeners. Listeners go into static sets through the add and remove
 * methods. register() installs two broadcast receivers on a context, and each receiver walks its
 * set on every matching broadcast. unregister() empties and nulls both sets before detaching the
 * receivers, so any broadcast still arriving finds no listeners and returns early. The add and
 * remove methods recreate the sets lazily, so listeners can be attached again after unregister.
 */
package com.meltevel.community.core.state;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import java.util.HashSet;
import java.util.Set;

public class DeviceStateMonitor {

    private BluetoothStateReceiver bluetoothReceiver;
    private LocationStateReceiver locationReceiver;
    /**
     * Static and shared by the singleton. A HashSet keeps a listener once however often it is
     * added, and notification order is not defined.
     */
    private static Set<BluetoothStateListener> bluetoothListeners;
    private static Set<LocationStateListener> locationListeners;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DeviceStateMonitor instance = null;

    private DeviceStateMonitor() {
        // Runs only from getInstance, under the class lock, so the static sets are created once
        // there.
        bluetoothListeners = new HashSet<>();
        locationListeners = new HashSet<>();
    }

    public static DeviceStateMonitor getInstance() {
        if (instance == null) {
            synchronized (DeviceStateMonitor.class) {
                if (instance == null)
                    instance = new DeviceStateMonitor();
            }
        }
        return instance;
    }

    public final void addBluetoothListener(BluetoothStateListener listener) {
        if (bluetoothListeners == null)
            bluetoothListeners = new HashSet<>();
        bluetoothListeners.add(listener);
    }

    public final void addLocationListener(LocationStateListener listener) {
        if (locationListeners == null)
            locationListeners = new HashSet<>();
        locationListeners.add(listener);
    }

    public final void register(Context context) {
        // Any failure is swallowed, which leaves one or both receivers unregistered with no signal
        // to the caller.
        try {
            // Each call builds fresh receivers and overwrites the fields, so unregister can only
            // detach the most recent pair.
            bluetoothReceiver = new BluetoothStateReceiver();
            locationReceiver = new LocationStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            context.registerReceiver(bluetoothReceiver, filter);
            IntentFilter locationFilter = new IntentFilter();
            locationFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            context.registerReceiver(locationReceiver, locationFilter);
        } catch (Exception ignore) { }
    }

    public final void removeBluetoothListener(BluetoothStateListener listener) {
        if (bluetoothListeners == null)
            bluetoothListeners = new HashSet<>();
        bluetoothListeners.remove(listener);
    }

    public final void removeLocationListener(LocationStateListener listener) {
        if (locationListeners == null)
            locationListeners = new HashSet<>();
        locationListeners.remove(listener);
    }

    public final void unregister(Context context) {
        if (null != bluetoothListeners) {
            bluetoothListeners.clear();
            bluetoothListeners = null;
        }
        if (null != locationListeners) {
            locationListeners.clear();
            locationListeners = null;
        }
        try {
            // Both calls share one try block, so an exception from the first skips the second and
            // is ignored.
            context.unregisterReceiver(bluetoothReceiver);
            context.unregisterReceiver(locationReceiver);
        } catch (Exception ignore) { }
    }

    private class BluetoothStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // After unregister the set is null, so late broadcasts are dropped here.
            if (null == bluetoothListeners) return;
            String action = intent.getAction();
            boolean canNotify = false;
            boolean isOpen = false;
            switch (action) {
                case BluetoothAdapter.ACTION_STATE_CHANGED:
                    // Only the final on/off states are reported
                    switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                        case BluetoothAdapter.STATE_ON:
                            isOpen = canNotify = true;
                            break;
                        case BluetoothAdapter.STATE_OFF:
                            canNotify = true;
                            break;
                    }
                    break;
            }
            // Intermediate states and unexpected actions leave canNotify false, so nothing is
            // sent.
            if (!canNotify) return;
            for (BluetoothStateListener listener : bluetoothListeners)
                if (null != listener)
                    listener.onStateChanged(isOpen);
        }
    }

    private class LocationStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null == locationListeners) return;
            // The intent carries no state, so the GPS provider is queried directly. Any provider
            // change, even to another provider, reports the current GPS state again.
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean isOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            for (LocationStateListener listener : locationListeners)
                if (null != listener)
                    listener.onStateChanged(isOpen);
        }
    }
}
