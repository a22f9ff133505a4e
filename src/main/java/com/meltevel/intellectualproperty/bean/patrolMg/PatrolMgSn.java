/*
 * Represents one patrol label from the server. format builds a lookup from normalized MAC to label
 * so that scanned beacons can be matched, and setElectricity then records the scanned battery
 * level on the matched entry.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import com.meltevel.intellectualproperty.utils.MacAddressUtils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 巡更点标签（getPatrolPointSns）：sn 为信标 MAC；electricity 为扫描到的电量，不来自服务端
 */
public class PatrolMgSn implements Serializable {

    private String sn;
    private String name;
    private String planName;
    private int recordId;
    /**
     * A plain int, so an entry that was never scanned reads 0.
     */
    private int electricity;

    /**
     * 以格式化后的 MAC（大写、无冒号）为键
     */
    public static Map<String, PatrolMgSn> format(List<PatrolMgSn> sns) {
        // Created before the null check, so even null input gives the caller a map it can query.
        Map<String, PatrolMgSn> map = new HashMap<>();
        if (sns == null) {
            return map;
        }
        for (PatrolMgSn sn : sns) {
            // HashMap.put replaces the value on a repeated key, so when two labels normalize to
            // the same MAC, the later one in the list wins.
            map.put(MacAddressUtils.formatMacAddress(sn.getSn()), sn);
        }
        return map;
    }

    /**
     * Returns this so the call can be chained, for example map.get(mac).setElectricity(80).
     */
    public PatrolMgSn setElectricity(int electricity) {
        this.electricity = electricity;
        return this;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public int getElectricity() {
        return electricity;
    }
}
