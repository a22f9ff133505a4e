/*
 * Serializable holder for the three values read from a device QR code: type, model and serial
 * number, all kept as strings.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 设备二维码解析结果
 */
public class DeviceQRCodeResult implements Serializable {

    private String type;
    private String model;
    /**
     * Kept as text, so a serial with leading zeros or letters stays unchanged.
     */
    private String sn;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
