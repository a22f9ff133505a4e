/*
 * Describes one monitoring channel: its sn, cid and channelName, preview and live URLs, playback
 * credentials with an expiry time, feature flags, and the doors and brakes tied to the view. It
 * also implements MonitoringData, so the same object can be handed to code that takes that
 * interface. getSearchList adapts a list of these into SearchItem rows. Each row is built from the
 * video's channelName, its sn and the video itself, so a chosen search result leads back to its
 * channel.
 */
package com.meltevel.intellectualproperty.bean.monitoring;

import com.meltevel.intellectualproperty.bean.device.DeviceBrake;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.bean.search.SearchItem;
import com.meltevel.monitoring.bean.MonitoringData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 监控画面（萤石云设备的一个通道）：ysId 为萤石账号，doors、channels 为画面关联的门禁和道闸；
 * webPlay 为 true 时用网页播放 liveUrl
 */
public class MonitoringVideo implements Serializable, MonitoringData {

    private int id;
    private int ysId;
    private String sn;
    private int cid;
    private String channelName;
    private String picUrl;
    private String liveUrl;
    private String accessToken;
    private String appKey;
    private String validateCode;
    private boolean replay;
    private boolean webPlay;
    private String appSecret;
    /**
     * Stored as given; no code here compares it with the clock, so whatever relies on the
     * credential fields has to check it itself.
     */
    private long expireTime;
    private boolean supportRecordCarPlate;
    /**
     * doors holds DeviceDoor items and channels holds DeviceBrake items, not video channels;
     * neither field has an initializer, so both may be null and callers must guard before
     * iterating.
     */
    private List<DeviceDoor> doors;
    private List<DeviceBrake> channels;

    /**
     * A null list gives an empty list rather than null, and items follow the input order. A video
     * whose channelName or sn is null still gets an item, with those nulls passed on.
     */
    public static List<SearchItem> getSearchList(List<MonitoringVideo> list) {
        List<SearchItem> items = new ArrayList<>();
        if (list != null) {
            for (MonitoringVideo video : list) {
                items.add(new SearchItem(video.getChannelName(), video.getSn(), video));
            }
        }
        return items;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getYsId() {
        return ysId;
    }

    public void setYsId(int ysId) {
        this.ysId = ysId;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }

    public boolean isReplay() {
        return replay;
    }

    public void setReplay(boolean replay) {
        this.replay = replay;
    }

    public boolean isWebPlay() {
        return webPlay;
    }

    public void setWebPlay(boolean webPlay) {
        this.webPlay = webPlay;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public void setAppSecret(String appSecret) {
        this.appSecret = appSecret;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isSupportRecordCarPlate() {
        return supportRecordCarPlate;
    }

    public void setSupportRecordCarPlate(boolean supportRecordCarPlate) {
        this.supportRecordCarPlate = supportRecordCarPlate;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object.
     */
    public List<DeviceDoor> getDoors() {
        return doors;
    }

    public void setDoors(List<DeviceDoor> doors) {
        this.doors = doors;
    }

    public List<DeviceBrake> getChannels() {
        return channels;
    }

    public void setChannels(List<DeviceBrake> channels) {
        this.channels = channels;
    }
}
