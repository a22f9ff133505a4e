// Stand-in for RongCloud RTC's room event listener (cn.rongcloud.rtc.api.callback.IRCRTCRoomEventsListener).
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.api.RCRTCRemoteUser;
import cn.rongcloud.rtc.api.stream.RCRTCInputStream;

import io.rong.imlib.model.Message;

import java.util.List;

/**
 * The stub room only stores a registered listener and never calls it, so none of these events
 * arrive here; in the real SDK, room changes are delivered through them.
 */
public abstract class IRCRTCRoomEventsListener {

    public abstract void onReceiveMessage(Message message);

    public abstract void onUserJoined(RCRTCRemoteUser remoteUser);

    public abstract void onUserOffline(RCRTCRemoteUser remoteUser);

    public abstract void onUserLeft(RCRTCRemoteUser remoteUser);

    public abstract void onRemoteUserMuteAudio(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute);

    public abstract void onRemoteUserMuteVideo(RCRTCRemoteUser remoteUser, RCRTCInputStream stream, boolean mute);

    public abstract void onRemoteUserPublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams);

    public abstract void onRemoteUserUnpublishResource(RCRTCRemoteUser remoteUser, List<RCRTCInputStream> streams);

    public abstract void onLeaveRoom(int reason);

    public abstract void onVideoTrackAdd(String userId, String tag);
}
