/*
 * Bundles what a scan produced into one Serializable object: the scanned sn, the sign mode, the
 * patrol type and an optional PatrolMgClock.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import java.io.Serializable;

/**
 * 扫码结果，交给巡更页：type 1 在线、2 离线签到；patrolType 见 PatrolMgTypeEm
 */
public class PatrolMgScanRecord implements Serializable {

    private int type;
    private int patrolType;
    private String sn;
    /**
     * Java serialization of this object also writes clock, so a non-null clock of a
     * non-Serializable type would throw NotSerializableException.
     */
    private PatrolMgClock clock;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPatrolType() {
        return patrolType;
    }

    public void setPatrolType(int patrolType) {
        this.patrolType = patrolType;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public PatrolMgClock getClock() {
        return clock;
    }

    public void setClock(PatrolMgClock clock) {
        this.clock = clock;
    }
}
