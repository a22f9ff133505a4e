// Stand-in for RongCloud's RTC engine (cn.rongcloud.rtc.api.RCRTCEngine): no media server is reached. A room holds this
// client's IM user and the members handed in with setRoomMembers (by a test or a run); joining needs init and a connected
// IM client. Answers come on the main thread.
package cn.rongcloud.rtc.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.rongcloud.rtc.api.callback.IRCRTCResultCallback;
import cn.rongcloud.rtc.api.callback.IRCRTCResultDataCallback;
import cn.rongcloud.rtc.api.stream.RCRTCCameraOutputStream;
import cn.rongcloud.rtc.api.stream.RCRTCMicOutputStream;
import cn.rongcloud.rtc.base.RTCErrorCode;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RCRTCEngine {

    private static final RCRTCEngine instance = new RCRTCEngine();
    private static final Map<String, List<RCRTCRemoteUser>> roomMembers = new HashMap<>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RCRTCCameraOutputStream videoStream = new RCRTCCameraOutputStream();
    private final RCRTCMicOutputStream audioStream = new RCRTCMicOutputStream();
    private Context context;
    private RCRTCConfig config;
    private RCRTCRoom room;

    public static RCRTCEngine getInstance() {
        return instance;
    }

    /** The users already in a room (besides this client) when it is joined. */
    public static void setRoomMembers(String roomId, List<RCRTCRemoteUser> remoteUsers) {
        synchronized (roomMembers) {
            roomMembers.put(roomId, remoteUsers == null ? new ArrayList<RCRTCRemoteUser>() : new ArrayList<>(remoteUsers));
        }
    }

    public void init(Context context, RCRTCConfig config) {
        this.context = context.getApplicationContext();
        this.config = config;
    }

    public void joinRoom(final String roomId, final IRCRTCResultDataCallback<RCRTCRoom> callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                RongIMClient im = RongIMClient.getInstance();
                // A missing init, a null room id and an IM client that is not connected all fail
                // with the same UnknownError; the real engine reports distinct error codes for
                // such causes.
                if (context == null || roomId == null
                        || im.getCurrentConnectionStatus() != RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED) {
                    callback.onFailed(RTCErrorCode.UnknownError);
                    return;
                }
                List<RCRTCRemoteUser> members;
                synchronized (roomMembers) {
                    members = roomMembers.get(roomId);
                }
                room = new RCRTCRoom(roomId, new RCRTCLocalUser(im.getCurrentUserId()),
                        members == null ? new ArrayList<RCRTCRemoteUser>() : members);
                callback.onSuccess(room);
            }
        });
    }

    public void leaveRoom(final IRCRTCResultCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (room == null) {
                    callback.onFailed(RTCErrorCode.UnknownError);
                    return;
                }
                room = null;
                callback.onSuccess();
            }
        });
    }

    public RCRTCCameraOutputStream getDefaultVideoStream() {
        return videoStream;
    }

    public RCRTCMicOutputStream getDefaultAudioStream() {
        return audioStream;
    }
}
