/*
 * Holds one message-log entry and turns its raw fields into display values. getMessageType maps
 * the int type to a MessageType through MessageType.getOfVal, and isRead treats the int flag 1 as
 * read. getCreateDateStr formats createDate through StringUtils only when it is positive.
 * setTitleSpannableString uses isRead to decide whether the title is drawn bold in the given
 * TextView, so a changed isRead shows only after that method is called again.
 */
package com.meltevel.intellectualproperty.bean.message;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.Serializable;

/**
 * 消息记录（getMsgLogList）：type 见 MessageType，detailId 为业务单据 id，detailUrl 不为空时打开网页
 */
public class Message implements Serializable {

    private int id;
    /**
     * Raw server code; getMessageType turns it into a MessageType and gives null for any code
     * outside 1 to 5.
     */
    private int type;
    private String title;
    private String content;
    private long createDate;
    /**
     * Only 1 counts as read; 0, an unset field or any other value makes isRead false and the title
     * bold.
     */
    private int isRead;
    private String msgTypeIcon;
    private String detailUrl;
    private int detailId;
    private String punitId;

    /**
     * Returns null when type matches no constant, e.g. 0 for an unset field, so callers must
     * null-check before switching on the result, since a switch on a null enum throws.
     */
    public MessageType getMessageType() {
        return MessageType.getOfVal(type);
    }

    public boolean isRead() {
        return isRead == 1;
    }

    /**
     * The check on createDate > 0 keeps an unset value of 0 from being formatted; 0 or a negative
     * value gives an empty string.
     */
    public String getCreateDateStr() {
        return createDate > 0 ? StringUtils.formatTime(createDate) : "";
    }

    /**
     * 标题，未读时加粗
     */
    public void setTitleSpannableString(TextView textView) {
        // A new span string is built on every call, so a read message shows plain text even if the
        // same TextView earlier showed it bold.
        SpannableString text = new SpannableString(StringUtils.nullToEmpty(title));
        if (!isRead()) {
            // The span runs from 0 to text.length(), the whole title, and EXCLUSIVE_EXCLUSIVE
            // keeps it from spreading to text inserted at either edge.
            text.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(text);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateDate() {
        return createDate;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public String getMsgTypeIcon() {
        return msgTypeIcon;
    }

    public void setMsgTypeIcon(String msgTypeIcon) {
        this.msgTypeIcon = msgTypeIcon;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public int getDetailId() {
        return detailId;
    }

    public void setDetailId(int detailId) {
        this.detailId = detailId;
    }

    public String getPunitId() {
        return punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }
}
