/*
 * greenDAO entity for one reported patrol Bluetooth device: its mac, a time string, a boolean isUp
 * flag and an int count. It contains no logic beyond getters and setters.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 已上报的巡更蓝牙设备（time 为秒级时间戳）
 */
@Entity
public class PatrolDevice {

    /**
     * Autoincrement key, assigned on insert when null.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Stored exactly as given with no normalisation, so any query on it must use the same format.
     */
    private String mac;
    private String time;
    private boolean isUp;
    private int count;

    public PatrolDevice(Long id, String mac, String time, boolean isUp, int count) {
        this.id = id;
        this.mac = mac;
        this.time = time;
        this.isUp = isUp;
        this.count = count;
    }

    public PatrolDevice() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMac() {
        return this.mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getTime() {
        return this.time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Getter named getIsUp to match greenDAO's generated accessor for the isUp property.
     */
    public boolean getIsUp() {
        return this.isUp;
    }

    public void setIsUp(boolean isUp) {
        this.isUp = isUp;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}
