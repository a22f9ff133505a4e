/*
 * greenDAO entity that caches access devices locally and converts them into the GuardMac objects
 * used for opening doors. Persisted fields are loaded through the full constructor. deviceName and
 * mun exist only in memory and are copied along during conversion.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import com.meltevel.door.bean.GuardMac;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Transient;

/**
 * 门禁设备（getDoorChannel 返回，缓存在本地）
 */
@Entity
public class GuardBean {

    /**
     * A null id on insert lets greenDAO assign the autoincrement key.
     */
    @Id(autoincrement = true)
    private Long id;
    private String dcName;
    private String sn;
    private String yzxUserId;
    private String dtype;
    private String dcn;
    private String dname;
    private String buName;
    private int hobotType;
    private String deviceId;
    @Transient
    private String deviceName;
    @Transient
    private String mun;

    /**
     * greenDAO loads rows through this constructor, which is why the two transient fields are
     * absent from it.
     */
    public GuardBean(Long id, String dcName, String sn, String yzxUserId, String dtype, String dcn, String dname, String buName, int hobotType, String deviceId) {
        this.id = id;
        this.dcName = dcName;
        this.sn = sn;
        this.yzxUserId = yzxUserId;
        this.dtype = dtype;
        this.dcn = dcn;
        this.dname = dname;
        this.buName = buName;
        this.hobotType = hobotType;
        this.deviceId = deviceId;
    }

    public GuardBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getDcName() {
        return this.dcName;
    }

    public void setDcName(String dcName) {
        this.dcName = dcName;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getYzxUserId() {
        return this.yzxUserId;
    }

    public void setYzxUserId(String yzxUserId) {
        this.yzxUserId = yzxUserId;
    }

    public String getDtype() {
        return this.dtype;
    }

    public void setDtype(String dtype) {
        this.dtype = dtype;
    }

    public String getDcn() {
        return this.dcn;
    }

    public void setDcn(String dcn) {
        this.dcn = dcn;
    }

    public String getDname() {
        return this.dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBuName() {
        return this.buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }

    public int getHobotType() {
        return this.hobotType;
    }

    public void setHobotType(int hobotType) {
        this.hobotType = hobotType;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return this.deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getMun() {
        return this.mun;
    }

    public void setMun(String mun) {
        this.mun = mun;
    }

    /**
     * 本地缓存的门禁转换为开门用的门禁列表，顺序不变
     */
    public static List<GuardMac> formatGuardMacList(List<GuardBean> list) {
        List<GuardMac> macs = new ArrayList<>();
        if (list == null) {
            return macs;
        }
        for (GuardBean bean : list) {
            GuardMac mac = new GuardMac();
            mac.setSn(bean.getSn());
            mac.setDcName(bean.getDcName());
            mac.setYzxUserId(bean.getYzxUserId());
            mac.setDtype(bean.getDtype());
            mac.setDcn(bean.getDcn());
            mac.setDname(bean.getDname());
            mac.setBuName(bean.getBuName());
            mac.setHobotType(bean.getHobotType());
            mac.setDeviceId(bean.getDeviceId());
            mac.setDeviceName(bean.getDeviceName());
            mac.setMun(bean.getMun());
            macs.add(mac);
        }
        return macs;
    }

}
