/*
 * greenDAO entity, stored in table PATROL_SIGN_RECORD, that keeps an offline check-in until
 * upload. Each row holds a required sn, a sign time as a long, names, and int ids.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.NotNull;

/**
 * 离线巡更签到记录，待上传
 */
@Entity(nameInDb = "PATROL_SIGN_RECORD")
public class PatrolSignRecordDB {

    @Id
    private Long id;
    /**
     * NOT NULL column, so insert fails if sn is missing.
     */
    @NotNull
    private String sn;
    private int pmuid;
    /**
     * Stored as a long; this class does not fix its unit.
     */
    private long signTime;
    private String name;
    private int punitId;
    /**
     * Kept separate from name; both are plain strings with no link between them here.
     */
    private String pname;

    /**
     * Full constructor used by greenDAO when loading a row; the no-arg one is for new records.
     */
    public PatrolSignRecordDB(Long id, String sn, int pmuid, long signTime, String name, int punitId, String pname) {
        this.id = id;
        this.sn = sn;
        this.pmuid = pmuid;
        this.signTime = signTime;
        this.name = name;
        this.punitId = punitId;
        this.pname = pname;
    }

    public PatrolSignRecordDB() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSn() {
        return this.sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public int getPmuid() {
        return this.pmuid;
    }

    public void setPmuid(int pmuid) {
        this.pmuid = pmuid;
    }

    public long getSignTime() {
        return this.signTime;
    }

    public void setSignTime(long signTime) {
        this.signTime = signTime;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPunitId() {
        return this.punitId;
    }

    public void setPunitId(int punitId) {
        this.punitId = punitId;
    }

    public String getPname() {
        return this.pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

}
