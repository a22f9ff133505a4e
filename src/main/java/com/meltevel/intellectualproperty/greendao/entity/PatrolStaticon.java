/*
 * greenDAO entity for a patrol check-in saved while offline. It holds station address and name,
 * time, person name, and the two ids as strings, plus an isUp flag. It contains only storage and
 * accessors.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 离线时暂存的巡更打卡
 */
@Entity
public class PatrolStaticon {

    /**
     * Null on insert, so greenDAO assigns the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Free text with no normalisation, so lookups must match the stored form exactly.
     */
    private String stationAddress;
    private String pmuid;
    private String stationName;
    /**
     * Kept as a string; its format is whatever the writer used.
     */
    private String time;
    private String realName;
    /**
     * A string here, while PatrolPointDB and PatrolSignRecordDB store punitId as int.
     */
    private String punitId;
    /**
     * greenDAO stores this boolean as a column. getIsUp and setIsUp follow greenDAO's naming for a
     * property called isUp.
     */
    private boolean isUp;

    /**
     * Full constructor greenDAO uses to load rows.
     */
    public PatrolStaticon(Long id, String stationAddress, String pmuid, String stationName, String time, String realName, String punitId, boolean isUp) {
        this.id = id;
        this.stationAddress = stationAddress;
        this.pmuid = pmuid;
        this.stationName = stationName;
        this.time = time;
        this.realName = realName;
        this.punitId = punitId;
        this.isUp = isUp;
    }

    public PatrolStaticon() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getStationAddress() {
        return this.stationAddress;
    }

    public void setStationAddress(String stationAddress) {
        this.stationAddress = stationAddress;
    }

    public String getPmuid() {
        return this.pmuid;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

    public String getStationName() {
        return this.stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPunitId() {
        return this.punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public boolean getIsUp() {
        return this.isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

}
