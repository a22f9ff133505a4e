/*
 * greenDAO entity, stored in table PATROL_POINT, that caches patrol points for offline check-in.
 * format indexes the cached points by their sn so that scanned beacons can be resolved to a point.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import com.meltevel.intellectualproperty.utils.MacAddressUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 巡检点（离线签到用，本地缓存）
 */
@Entity(nameInDb = "PATROL_POINT")
public class PatrolPointDB {

    @Id
    private Long id;
    private String name;
    @NotNull
    private String sn;
    private int punitId;
    private int pmuid;
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long createTime;

    public PatrolPointDB(Long id, String name, String sn, int punitId, int pmuid, long createTime) {
        this.id = id;
        this.name = name;
        this.sn = sn;
        this.punitId = punitId;
        this.pmuid = pmuid;
        this.createTime = createTime;
    }

    public PatrolPointDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getPunitId() {
        return this.punitId;
    }

    public void setPunitId(int punitId) {
        this.punitId = punitId;
    }

    public int getPmuid() {
        return this.pmuid;
    }

    public void setPmuid(int pmuid) {
        this.pmuid = pmuid;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /**
     * 以格式化后的 MAC（大写、无冒号）为键，供扫描到的信标查找巡检点
     */
    public static Map<String, PatrolPointDB> format(List<PatrolPointDB> list) {
        Map<String, PatrolPointDB> map = new HashMap<>();
        if (list == null) {
            return map;
        }
        for (PatrolPointDB point : list) {
            map.put(MacAddressUtils.formatMacAddress(point.getSn()), point);
        }
        return map;
    }

}
