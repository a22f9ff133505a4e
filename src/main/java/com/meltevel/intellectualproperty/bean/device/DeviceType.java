/*
 * Holds one device model entry (type code, display name, description and image address) and
 * answers two patrol-point questions by comparing the type code as text.
 */
package com.meltevel.intellectualproperty.bean.device;

import java.io.Serializable;

/**
 * 设备型号（getDeviceTypeList）：巡更点的 type "1" 为蓝牙，"2" 为二维码
 */
public class DeviceType implements Serializable {

    private String type;
    private String name;
    private String introduce;
    private String imgUrl;

    /**
     * Calling equals on the literal means a null type returns false instead of throwing. A type
     * such as null, "3" or "01" matches neither check.
     */
    public boolean isBluetoothOfPatrol() {
        return "1".equals(type);
    }

    public boolean isQRCodeOfPatrol() {
        return "2".equals(type);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
