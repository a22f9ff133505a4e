// Stand-in for a connection to one Minew beacon (com.minew.beaconset.MinewBeaconConnection): no radio link here; it connects
// to a connectable beacon that MinewBeaconManager has in range and writes settings to it when the password matches.
// Answers come on the main thread.
package com.minew.beaconset;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MinewBeaconConnection {

    /** The settings read on connect; null until connected. */
    public MinewBeaconSetting setting;

    private final MinewBeacon beacon;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MinewBeaconConnectionListener listener;
    private boolean connected;

    public MinewBeaconConnection(Context context, MinewBeacon beacon) {
        this.beacon = beacon;
    }

    public void setMinewBeaconConnectionListener(MinewBeaconConnectionListener listener) {
        this.listener = listener;
    }

    public void connect() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = beacon.isConnectable() && MinewBeaconManager.isInRange(beacon);
                if (connected) {
                    setting = beacon.readSetting();
                }
                if (listener != null) {
                    listener.onChangeState(MinewBeaconConnection.this,
                            connected ? ConnectionState.BeaconStatus_Connected : ConnectionState.BeaconStatus_ConnectFailed);
                }
            }
        });
    }

    /** Closing the link from this side reports nothing. */
    public void disconnect() {
        connected = false;
        handler.removeCallbacksAndMessages(null);
    }

    /** Writes the current setting; password is the one now stored on the device. */
    public void writeSetting(final String password) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean success = connected && setting != null && beacon.write(setting, password);
                if (listener != null) {
                    listener.onWriteSettings(MinewBeaconConnection.this, success);
                }
            }
        });
    }
}
