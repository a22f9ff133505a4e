// Stand-in for this client's user in a RongCloud RTC room (cn.rongcloud.rtc.api.RCRTCLocalUser): no media server here, so
// publishing and subscribing succeed at once (answered on the main thread) and carry no media.
package cn.rongcloud.rtc.api;

import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCLocalUser {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String userId;
    private final List<RCRTCInputStream> subscribed = new ArrayList<>();
    private boolean published;

    RCRTCLocalUser(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void publishDefaultStreams(final IRCRTCResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                published = true;
                callback.onSuccess();
            }
        });
    }

    public void subscribeStreams(final List<RCRTCInputStream> streams, final IRCRTCResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (subscribed) {
                    subscribed.addAll(streams);
                }
                callback.onSuccess();
            }
        });
    }
}
