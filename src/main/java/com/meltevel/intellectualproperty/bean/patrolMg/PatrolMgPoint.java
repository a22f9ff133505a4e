/*
 * Holds one patrol point device as a Serializable bean with getters and setters. The type field
 * decides which of two localized labels getTypeStr shows, and electricity is the only number here
 * that can be null.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import android.content.Context;
import com.meltevel.intellectualproperty.R;

import java.io.Serializable;

/**
 * 巡更点设备：type 1 蓝牙，2 二维码
 */
public class PatrolMgPoint implements Serializable {

    private int id;
    private String name;
    private String sn;
    private String regionName;
    /**
     * Only 1 counts as Bluetooth. Every other value, including 0 when unset, falls to the QR code
     * branch.
     */
    private int type;
    private String addr;
    /**
     * Boxed, so it can be null when no level is set. A caller that unboxes it into an int would
     * throw NullPointerException.
     */
    private Integer electricity;

    public boolean isBlueTooth() {
        return type == 1;
    }

    /**
     * Resolves the label through the given Context's resources, so the text follows the app's
     * current locale. For example, type 2 and type 0 both give patrol_point_type_qrcode.
     */
    public String getTypeStr(Context context) {
        return context.getString(isBlueTooth() ? R.string.patrol_point_type_bluetooth : R.string.patrol_point_type_qrcode);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public Integer getElectricity() {
        return electricity;
    }

    public void setElectricity(Integer electricity) {
        this.electricity = electricity;
    }
}
