/*
 * Runs the Minew beacon scan for the whole app and passes its results to registered listeners. The
 * scanner's delegate reports ranged beacons and Bluetooth state changes. Ranged lists are handled
 * on the activity's UI thread, sorted strongest signal first and passed on, while a run of empty
 * results restarts the scan and reports a time-out. The scanning flag and emptyScanCount are
 * shared between that delegate, startScan and the stop methods. Callers register with addListener
 * before startScan or they miss onScanStarted, and they unregister when done, since the static
 * singleton outlives any one activity.
 */
package com.meltevel.intellectualproperty.ibeacon.admin;

import android.app.Activity;

import com.minew.beaconset.BluetoothState;
import com.minew.beaconset.MinewBeacon;
import com.minew.beaconset.MinewBeaconManager;
import com.minew.beaconset.MinewBeaconManagerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeaconScanManager {

    private static BeaconScanManager instance;
    private boolean scanning;
    private List<BeaconScanListener> listeners;
    private MinewBeaconManager scanner;
    private Activity activity;
    private BeaconRssiComparator rssiComparator;
    // number of consecutive empty results before the scan is restarted
    private int maxEmptyScans = 3;
    private int emptyScanCount = 0;

    private BeaconScanManager(Activity activity) {
        this.activity = activity;
        rssiComparator = new BeaconRssiComparator();
        scanner = MinewBeaconManager.getInstance(this.activity);

        scanner.setDeviceManagerDelegateListener(new MinewBeaconManagerListener() {
            @Override
            public void onAppearBeacons(List<MinewBeacon> list) {

            }

            @Override
            public void onRangeBeacons(final List<MinewBeacon> beacons) {
                // Results are dropped while no listener list exists or scanning is false, e.g.
                // after Bluetooth goes off or after a stop.
                if (listeners != null && scanning) {
                    BeaconScanManager.this.activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (beacons == null || beacons.size() <= 0) {
                                emptyScanCount++;
                                // With the limit of 3, the third empty list in a row restarts the
                                // scan, which resets the count to 0, and only then tells
                                // listeners; a non-empty list in between starts the count over.
                                if (emptyScanCount >= maxEmptyScans) {
                                    startScan();
                                    for (BeaconScanListener listener : listeners) {
                                        listener.onScanTimedOut();
                                    }
                                }

                                return ;
                            }

                            emptyScanCount = 0;
                            // Sorts the delivered list in place, so every listener sees the same
                            // list, strongest RSSI first.
                            Collections.sort(beacons, rssiComparator);
                            for (BeaconScanListener listener : listeners) {
                                listener.onBeaconsUpdated(beacons);
                            }
                        }
                    });
                }
            }

            @Override
            public void onDisappearBeacons(List<MinewBeacon> list) {

            }

            @Override
            public void onUpdateState(BluetoothState state) {
                switch (state) {
                    case BluetoothStatePowerOn:
                        if (listeners != null) {
                            for (BeaconScanListener listener : listeners) {
                                listener.onBluetoothOn();
                            }
                        }
                        // Turning Bluetooth on resumes scanning automatically, but only if no scan
                        // is already marked as running.
                        if (!scanning) {
                            startScan();
                        }
                        break;
                    case BluetoothStatePowerOff:
                        if (listeners != null) {
                            for (BeaconScanListener listener : listeners) {
                                listener.onBluetoothOff();
                            }
                        }
                        // Only the flag is cleared here; the scanner itself is not told to stop.
                        scanning = false;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public static BeaconScanManager getInstance(Activity activity) {

        // multi-threading, to avoid locking full method, we use double lock
        if (instance == null) {
            synchronized (BeaconScanManager.class) {
                if (instance == null) {
                    instance = new BeaconScanManager(activity);
                }
            }
        }

        // Each call swaps in the newest activity for UI-thread posting, while the scanner stays
        // the one obtained with the first activity.
        instance.activity = activity;
        return instance;
    }

    public void addListener(BeaconScanListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public void removeListener(BeaconScanListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Unlike stopScan, this always calls onScanStopped, even when no scan was running.
     */
    public void stopScanNotifying() {
        if (scanning) {
            if (scanner != null) {
                scanner.stopScan();
            }
            scanning = false;
        }

        if (listeners != null) {
            for (BeaconScanListener listener : listeners) {
                listener.onScanStopped();
            }
        }
    }

    public void stopScan() {
        if (scanning) {
            if (scanner != null) {
                scanner.stopScan();
            }
            scanning = false;
        }
    }

    /**
     * Pausing and resuming go straight to the scanner and leave the scanning flag unchanged.
     */
    public void pauseScan() {
        if (scanner != null) {
            scanner.pauseScan();
        }
    }

    public void resumeScan() {
        if (scanner != null) {
            scanner.resumeScan();
        }
    }

    public void startScan() {

        // Cleared first so a restart from the time-out path begins a fresh count.
        emptyScanCount = 0;

        try {
            BluetoothState state = scanner.checkBluetoothState();
            switch (state) {
                case BluetoothStatePowerOff:
                    if (listeners != null) {
                        for (BeaconScanListener listener : listeners) {
                            listener.onBluetoothOff();
                        }
                    }
                    return;
                case BluetoothStateNotSupported:
                    if (listeners != null) {
                        for (BeaconScanListener listener : listeners) {
                            listener.onBluetoothUnsupported();
                        }
                    }
                    return;
                default:
                    scanner.startScan();
                    scanning = true;
                    if (listeners != null) {
                        for (BeaconScanListener listener : listeners) {
                            listener.onScanStarted();
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            // Any failure from the state check or the scanner ends in stopScanNotifying, so
            // listeners get onScanStopped instead of onScanStarted.
            e.printStackTrace();
            stopScanNotifying();
        }
    }

    /**
     * The beacon update and time-out callbacks run on the UI thread, while the Bluetooth on/off
     * callbacks from the delegate are called directly on whatever thread the scanner reports from.
     */
    public interface BeaconScanListener {

        public void onBeaconsUpdated(List<MinewBeacon> beacons);

        public void onScanStarted();

        public void onScanTimedOut();

        public void onScanStopped();

        public void onBluetoothOn();

        public void onBluetoothOff();

        public void onBluetoothUnsupported();
    }
}
