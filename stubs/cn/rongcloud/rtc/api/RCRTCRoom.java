// Stand-in for a joined RongCloud RTC room (cn.rongcloud.rtc.api.RCRTCRoom): this client's user and the members handed in.
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener;

import java.util.List;

public class RCRTCRoom {

    private final String roomId;
    private final RCRTCLocalUser localUser;
    private final List<RCRTCRemoteUser> remoteUsers;
    private IRCRTCRoomEventsListener listener;

    RCRTCRoom(String roomId, RCRTCLocalUser localUser, List<RCRTCRemoteUser> remoteUsers) {
        this.roomId = roomId;
        this.localUser = localUser;
        this.remoteUsers = remoteUsers;
    }

    public RCRTCLocalUser getLocalUser() {
        return localUser;
    }

    /** Null when no such user is in the room. */
    public RCRTCRemoteUser getRemoteUser(String userId) {
        for (RCRTCRemoteUser user : remoteUsers) {
            if (user.getUserId() != null && user.getUserId().equals(userId)) {
                return user;
            }
        }
        return null;
    }

    public void registerRoomListener(IRCRTCRoomEventsListener listener) {
        this.listener = listener;
    }

    public void unregisterRoomListener() {
        this.listener = null;
    }
}
