// Stand-in for the Baidu location client (com.baidu.location.LocationClient): no GPS or location service here; it reports the
// position handed in with setLocation (by a test or a run), on the main thread, and nothing while none is handed in.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static volatile BDLocation location;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private volatile boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = location;
            if (fix != null) {
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<>(listeners);
                }
                for (BDLocationListener listener : copy) {
                    listener.onReceiveLocation(fix);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    /** The position this stand-in reports as the device's own; null for no fix. */
    public static void setLocation(BDLocation fix) {
        location = fix;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(report);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }
}
