// Stand-in for a RongCloud push notification (io.rong.push.notification.PushNotificationMessage); its fields are set by
// whoever hands the notification in.
package io.rong.push.notification;

import io.rong.push.RongPushClient;

import java.io.Serializable;

/**
 * Serializable here, where the library's class is Parcelable; PushMessageReceiver reads it with
 * getSerializableExtra to match.
 */
public class PushNotificationMessage implements Serializable {

    public enum PushSourceType {
        LOCAL_MESSAGE,
        FROM_OFFLINE_MESSAGE,
        FROM_ADMIN
    }

    private String objectName;
    private String extra;
    private String pushData;
    private String pushContent;
    private String pushTitle;
    private String targetId;
    private String targetUserName;
    private RongPushClient.ConversationType conversationType;
    private PushSourceType sourceType;

    public String getObjectName() {
        return objectName;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getPushData() {
        return pushData;
    }

    public void setPushData(String pushData) {
        this.pushData = pushData;
    }

    public String getPushContent() {
        return pushContent;
    }

    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public void setPushTitle(String pushTitle) {
        this.pushTitle = pushTitle;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public String getTargetUserName() {
        return targetUserName;
    }

    public void setTargetUserName(String targetUserName) {
        this.targetUserName = targetUserName;
    }

    public RongPushClient.ConversationType getConversationType() {
        return conversationType;
    }

    public void setConversationType(RongPushClient.ConversationType conversationType) {
        this.conversationType = conversationType;
    }

    public PushSourceType getSourceType() {
        return sourceType;
    }

    public void setSourceType(PushSourceType sourceType) {
        this.sourceType = sourceType;
    }
}
