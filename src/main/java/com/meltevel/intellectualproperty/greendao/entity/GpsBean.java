/*
 * greenDAO entity that stores one location sample per row until it is uploaded. Coordinates, date
 * and ids are all kept as strings.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 待上传的巡更定位
 */
@Entity
public class GpsBean {

    /**
     * Leave null when inserting; greenDAO then assigns the next autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored as text with no parsing here, so the format is whatever the caller wrote.
     */
    private String latitude;
    private String punitId;
    private String pDate;
    private String longitude;
    private String pmuid;

    /**
     * Full constructor that greenDAO uses when loading rows.
     */
    public GpsBean(Long id, String latitude, String punitId, String pDate, String longitude, String pmuid) {
        this.id = id;
        this.latitude = latitude;
        this.punitId = punitId;
        this.pDate = pDate;
        this.longitude = longitude;
        this.pmuid = pmuid;
    }

    /**
     * Used to build a new record before setting fields and inserting it.
     */
    public GpsBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLatitude() {
        return this.latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPunitId() {
        return this.punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getPDate() {
        return this.pDate;
    }

    public void setPDate(String pDate) {
        this.pDate = pDate;
    }

    public String getLongitude() {
        return this.longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getPmuid() {
        return this.pmuid;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

}
