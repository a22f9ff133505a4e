/*
 * Serializable settings bean for patrol behaviour. It holds the report interval, the location
 * upload interval and the auto-patrol flag as plain fields with no validation.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

/**
 * 巡更配置（以序列化形式存于 GuardPrefs "config_key"）：patrolTime 为同一设备两次上报的间隔（分钟），
 * gpsUploadTime 为定位上传间隔，isAutoPatro 为 1 时自动巡更
 */
public class Config implements Serializable {

    private int patrolTime;
    /**
     * This interval is a long, while patrolTime is an int.
     */
    private long gpsUploadTime;
    /**
     * Stored as an int rather than a boolean, so code reading it compares it with 1.
     */
    private int isAutoPatro;

    public int getPatrolTime() {
        return patrolTime;
    }

    public void setPatrolTime(int patrolTime) {
        this.patrolTime = patrolTime;
    }

    public long getGpsUploadTime() {
        return gpsUploadTime;
    }

    public void setGpsUploadTime(long gpsUploadTime) {
        this.gpsUploadTime = gpsUploadTime;
    }

    public int getIsAutoPatro() {
        return isAutoPatro;
    }

    public void setIsAutoPatro(int isAutoPatro) {
        this.isAutoPatro = isAutoPatro;
    }
}
