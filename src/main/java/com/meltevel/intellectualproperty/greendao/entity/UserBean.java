/*
 * Holds one account record as a greenDAO entity: a nullable Long key plus twenty-six String
 * fields, filled either through the all-argument constructor or through the no-argument
 * constructor followed by setters. Every flag-like field, such as isAdmin, isActive and isReg, is
 * kept as text. Values are therefore stored and compared exactly as received, and a field is null
 * when it was never set. The full constructor takes values in field order, the same order the
 * greenDAO DAOs in this package use when they rebuild entities from cursor columns.
 */
package com.meltevel.intellectualproperty.greendao.entity;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 当前登录账号（登录接口返回，字段名与服务端一致）
 */
@Entity
public class UserBean {

    /**
     * autoincrement = true makes the key column AUTOINCREMENT. An entity inserted with a null id
     * receives a new rowid, and SQLite never hands that rowid out again, even after the row is
     * deleted.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * Every field from here down is a plain String with no constraint, so each one may be null or
     * empty. As the DAOs in this package show, greenDAO maps nullable String fields to TEXT
     * columns without NOT NULL.
     */
    private String punitId;
    private String punitName;
    private String pmuid;
    private String isdm;
    private String pmRole;
    private String realName;
    private String hxuser;
    private String hxpass;
    private String hxRoomId;
    private String punitAddr;
    private String isReg;
    private String yzxLoginToken;
    private String yzxUserId;
    private String yzxGroupId;
    private String isAdmin;
    private String pmRoleName;
    private String alias;
    private String aliasType;
    /**
     * Both times are kept as Strings, so no parsing or unit conversion happens here. A malformed
     * value is stored and returned unchanged.
     */
    private String patrolTime;
    private String gpsUploadTime;
    private String isActive;
    private String userName;
    private String mobile;
    private String depName;
    private String isUploadSn;
    private String ryToken;

    /**
     * Arguments follow field declaration order exactly. Swapping two String parameters still
     * compiles but stores each value in the wrong field; for example, passing realName in the
     * punitName slot leaves both fields wrong.
     */
    public UserBean(Long id, String punitId, String punitName, String pmuid, String isdm, String pmRole, String realName, String hxuser, String hxpass, String hxRoomId, String punitAddr, String isReg, String yzxLoginToken, String yzxUserId, String yzxGroupId, String isAdmin, String pmRoleName, String alias, String aliasType, String patrolTime, String gpsUploadTime, String isActive, String userName, String mobile, String depName, String isUploadSn, String ryToken) {
        this.id = id;
        this.punitId = punitId;
        this.punitName = punitName;
        this.pmuid = pmuid;
        this.isdm = isdm;
        this.pmRole = pmRole;
        this.realName = realName;
        this.hxuser = hxuser;
        this.hxpass = hxpass;
        this.hxRoomId = hxRoomId;
        this.punitAddr = punitAddr;
        this.isReg = isReg;
        this.yzxLoginToken = yzxLoginToken;
        this.yzxUserId = yzxUserId;
        this.yzxGroupId = yzxGroupId;
        this.isAdmin = isAdmin;
        this.pmRoleName = pmRoleName;
        this.alias = alias;
        this.aliasType = aliasType;
        this.patrolTime = patrolTime;
        this.gpsUploadTime = gpsUploadTime;
        this.isActive = isActive;
        this.userName = userName;
        this.mobile = mobile;
        this.depName = depName;
        this.isUploadSn = isUploadSn;
        this.ryToken = ryToken;
    }

    /**
     * Leaves every field null, including id. An instance built this way and then inserted gets its
     * key from the database.
     */
    public UserBean() {
    }

    public Long getId() {
        return this.id;
    }

    /**
     * A non-null id makes the entity address that existing row on update or replace. Leaving it
     * null lets the insert assign a new key.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public String getPunitId() {
        return this.punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getPunitName() {
        return this.punitName;
    }

    public void setPunitName(String punitName) {
        this.punitName = punitName;
    }

    public String getPmuid() {
        return this.pmuid;
    }

    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

    public String getIsdm() {
        return this.isdm;
    }

    public void setIsdm(String isdm) {
        this.isdm = isdm;
    }

    public String getPmRole() {
        return this.pmRole;
    }

    public void setPmRole(String pmRole) {
        this.pmRole = pmRole;
    }

    public String getRealName() {
        return this.realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getHxuser() {
        return this.hxuser;
    }

    public void setHxuser(String hxuser) {
        this.hxuser = hxuser;
    }

    public String getHxpass() {
        return this.hxpass;
    }

    public void setHxpass(String hxpass) {
        this.hxpass = hxpass;
    }

    public String getHxRoomId() {
        return this.hxRoomId;
    }

    public void setHxRoomId(String hxRoomId) {
        this.hxRoomId = hxRoomId;
    }

    public String getPunitAddr() {
        return this.punitAddr;
    }

    public void setPunitAddr(String punitAddr) {
        this.punitAddr = punitAddr;
    }

    public String getIsReg() {
        return this.isReg;
    }

    public void setIsReg(String isReg) {
        this.isReg = isReg;
    }

    public String getYzxLoginToken() {
        return this.yzxLoginToken;
    }

    public void setYzxLoginToken(String yzxLoginToken) {
        this.yzxLoginToken = yzxLoginToken;
    }

    public String getYzxUserId() {
        return this.yzxUserId;
    }

    public void setYzxUserId(String yzxUserId) {
        this.yzxUserId = yzxUserId;
    }

    public String getYzxGroupId() {
        return this.yzxGroupId;
    }

    public void setYzxGroupId(String yzxGroupId) {
        this.yzxGroupId = yzxGroupId;
    }

    /**
     * Returns the raw text, not a boolean, so each caller decides which value means true. Null
     * means the value was never set.
     */
    public String getIsAdmin() {
        return this.isAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        this.isAdmin = isAdmin;
    }

    public String getPmRoleName() {
        return this.pmRoleName;
    }

    public void setPmRoleName(String pmRoleName) {
        this.pmRoleName = pmRoleName;
    }

    public String getAlias() {
        return this.alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAliasType() {
        return this.aliasType;
    }

    public void setAliasType(String aliasType) {
        this.aliasType = aliasType;
    }

    public String getPatrolTime() {
        return this.patrolTime;
    }

    public void setPatrolTime(String patrolTime) {
        this.patrolTime = patrolTime;
    }

    public String getGpsUploadTime() {
        return this.gpsUploadTime;
    }

    public void setGpsUploadTime(String gpsUploadTime) {
        this.gpsUploadTime = gpsUploadTime;
    }

    /**
     * Like getIsAdmin, this is text and not a boolean. A caller checking for a specific value must
     * also handle null.
     */
    public String getIsActive() {
        return this.isActive;
    }

    public void setIsActive(String isActive) {
        this.isActive = isActive;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return this.mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDepName() {
        return this.depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getIsUploadSn() {
        return this.isUploadSn;
    }

    public void setIsUploadSn(String isUploadSn) {
        this.isUploadSn = isUploadSn;
    }

    public String getRyToken() {
        return this.ryToken;
    }

    public void setRyToken(String ryToken) {
        this.ryToken = ryToken;
    }

}
