// Stand-in for another user in a RongCloud RTC room (cn.rongcloud.rtc.api.RCRTCRemoteUser); built by whoever hands the
// room's members in (RCRTCEngine.setRoomMembers).
package cn.rongcloud.rtc.api;

import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import java.util.ArrayList;
import java.util.List;

public class RCRTCRemoteUser {

    private final String userId;
    private final List<RCRTCInputStream> streams;

    public RCRTCRemoteUser(String userId, List<RCRTCInputStream> streams) {
        this.userId = userId;
        this.streams = streams == null ? new ArrayList<RCRTCInputStream>() : new ArrayList<>(streams);
    }

    public String getUserId() {
        return userId;
    }

    public List<RCRTCInputStream> getStreams() {
        return streams;
    }
}
