// Stand-in for the Minew BeaconSET SDK's scanner (com.minew.beaconset.MinewBeaconManager): no radio scan here; while scanning
// and not paused it reports, once a second on the main thread, the beacons handed in with setBeaconsInRange (by a test or
// a run). The Bluetooth state is Android's own (BluetoothAdapter).
package com.minew.beaconset;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Each range pass copies the static list under its lock and compares it with the previous pass.
 * The listener hears the beacons that appeared, then those that are gone, then all in range. The
 * pass posts itself again a second later while scanning and not paused. startScan clears the
 * previous pass, so beacons already listed are reported as appeared again.
 */
public class MinewBeaconManager {

    private static final long RANGE_INTERVAL_MS = 1000;

    private static MinewBeaconManager instance;
    private static final List<MinewBeacon> beaconsInRange = new ArrayList<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MinewBeaconManagerListener listener;
    private boolean scanning;
    private boolean paused;
    private final List<MinewBeacon> seen = new ArrayList<>();

    private final Runnable range = new Runnable() {
        @Override
        public void run() {
            if (!scanning || paused) {
                return;
            }
            List<MinewBeacon> now;
            synchronized (beaconsInRange) {
                now = new ArrayList<>(beaconsInRange);
            }
            List<MinewBeacon> appeared = new ArrayList<>(now);
            appeared.removeAll(seen);
            List<MinewBeacon> gone = new ArrayList<>(seen);
            gone.removeAll(now);
            seen.clear();
            seen.addAll(now);
            if (listener != null) {
                if (!appeared.isEmpty()) {
                    listener.onAppearBeacons(appeared);
                }
                if (!gone.isEmpty()) {
                    listener.onDisappearBeacons(gone);
                }
                listener.onRangeBeacons(now);
            }
            if (scanning && !paused) {
                handler.postDelayed(this, RANGE_INTERVAL_MS);
            }
        }
    };

    private MinewBeaconManager(Context context) {
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                if (listener != null) {
                    listener.onUpdateState(checkBluetoothState());
                }
            }
        }, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public static synchronized MinewBeaconManager getInstance(Context context) {
        if (instance == null) {
            instance = new MinewBeaconManager(context);
        }
        return instance;
    }

    /** The beacons this stand-in finds in range (null or empty for none). */
    public static void setBeaconsInRange(List<MinewBeacon> beacons) {
        synchronized (beaconsInRange) {
            beaconsInRange.clear();
            if (beacons != null) {
                beaconsInRange.addAll(beacons);
            }
        }
    }

    static boolean isInRange(MinewBeacon beacon) {
        synchronized (beaconsInRange) {
            return beaconsInRange.contains(beacon);
        }
    }

    public void setDeviceManagerDelegateListener(MinewBeaconManagerListener listener) {
        this.listener = listener;
    }

    public BluetoothState checkBluetoothState() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return BluetoothState.BluetoothStateNotSupported;
        }
        try {
            return adapter.isEnabled() ? BluetoothState.BluetoothStatePowerOn : BluetoothState.BluetoothStatePowerOff;
        } catch (SecurityException e) {
            return BluetoothState.BluetoothStatePowerOff;
        }
    }

    public void startScan() {
        handler.removeCallbacks(range);
        scanning = true;
        paused = false;
        seen.clear();
        handler.postDelayed(range, RANGE_INTERVAL_MS);
    }

    public void stopScan() {
        scanning = false;
        handler.removeCallbacks(range);
    }

    /** Holds back reports until resumeScan or the next startScan; a running scan stays running. */
    public void pauseScan() {
        paused = true;
        handler.removeCallbacks(range);
    }

    public void resumeScan() {
        paused = false;
        handler.removeCallbacks(range);
        if (scanning) {
            handler.postDelayed(range, RANGE_INTERVAL_MS);
        }
    }
}
