/*
 * greenDAO entity for a patrol station that is also Serializable. It keeps the local database key
 * separate from the station's own string id, so both identities stay available.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import java.io.Serializable;
import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 巡更站点（服务端 id 为字符串）
 */
@Entity
public class PatrolStationBean implements Serializable {

    /**
     * A fixed value keeps serialized copies compatible after recompiling. Changing a field still
     * requires that older serialized data be accepted or discarded.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Local row key (autoincrement, null before insert). It is independent of id, which is stored
     * as an ordinary column.
     */
    @Id(autoincrement = true)
    private Long dbId;
    /**
     * Not the database key, so several rows can hold the same id.
     */
    private String id;
    private String dname;
    /**
     * Stored as given; this class does not normalise the MAC.
     */
    private String bleMac;
    private String createDate;
    private int punitId;
    private String remarks;

    /**
     * Full constructor greenDAO uses to load a row.
     */
    public PatrolStationBean(Long dbId, String id, String dname, String bleMac, String createDate, int punitId, String remarks) {
        this.dbId = dbId;
        this.id = id;
        this.dname = dname;
        this.bleMac = bleMac;
        this.createDate = createDate;
        this.punitId = punitId;
        this.remarks = remarks;
    }

    public PatrolStationBean() {
    }

    public Long getDbId() {
        return this.dbId;
    }

    public void setDbId(Long dbId) {
        this.dbId = dbId;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDname() {
        return this.dname;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public String getBleMac() {
        return this.bleMac;
    }

    public void setBleMac(String bleMac) {
        this.bleMac = bleMac;
    }

    public String getCreateDate() {
        return this.createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public int getPunitId() {
        return this.punitId;
    }

    public void setPunitId(int punitId) {
        this.punitId = punitId;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

}
