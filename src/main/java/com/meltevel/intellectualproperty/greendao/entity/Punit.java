/*
 * greenDAO entity storing the property units one account may manage, each as a string punitId with
 * a name and an address.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 账号可管理的物业单位（登录接口 punitList）
 */
@Entity
public class Punit {

    /**
     * Local autoincrement key, assigned on insert when null; unrelated to punitId.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * A string here, unlike the int punitId in the patrol point tables.
     */
    private String punitId;
    private String unitName;
    private String addr;

    /**
     * Full constructor greenDAO uses to load rows; the no-arg one is for new records.
     */
    public Punit(Long id, String punitId, String unitName, String addr) {
        this.id = id;
        this.punitId = punitId;
        this.unitName = unitName;
        this.addr = addr;
    }

    public Punit() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPunitId() {
        return this.punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getUnitName() {
        return this.unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAddr() {
        return this.addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

}
