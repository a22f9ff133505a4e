/*
 * Holds one patroller's position and name, and can be passed through Java serialization. Latitude
 * and longitude are kept as Strings with no numeric parsing or range check. They sit beside pmuid
 * and the real name, and all four start as null.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class PatrolerGpsBean implements Serializable {

    private String latitude;//纬度
    private String longitude;//经度
    private String pmuid;
    private String realName;//巡更人名字

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPmuid() {
        return pmuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
