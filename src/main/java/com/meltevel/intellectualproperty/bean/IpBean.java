/*
 * Serializable set of four network values for a controller: the address, ipCode, ipNet and the DNS
 * server. All are kept as strings with no parsing or validation.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 门禁控制器的网络设置（蓝牙写入）
 */
public class IpBean implements Serializable {

    /**
     * Plain strings, so any text passes through unchanged; nothing here checks the format.
     */
    private String ipAdress;
    private String ipCode;
    private String ipNet;
    private String ipDNS;

    public String getIpAdress() {
        return ipAdress;
    }

    public void setIpAdress(String ipAdress) {
        this.ipAdress = ipAdress;
    }

    public String getIpCode() {
        return ipCode;
    }

    public void setIpCode(String ipCode) {
        this.ipCode = ipCode;
    }

    public String getIpNet() {
        return ipNet;
    }

    public void setIpNet(String ipNet) {
        this.ipNet = ipNet;
    }

    public String getIpDNS() {
        return ipDNS;
    }

    public void setIpDNS(String ipDNS) {
        this.ipDNS = ipDNS;
    }
}
