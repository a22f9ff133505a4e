/*
 * Represents one property staff member with id, real name, department and phone number. Identity
 * rests on pmuid alone, which equals and hashCode both use.
 */
package com.meltevel.intellectualproperty.bean.job;

import java.io.Serializable;

/**
 * 物业人员（getPMList），pmuid 为数字文本
 */
public class PropertyMember implements Serializable {

    private String pmuid;
    private String realName;
    private String depName;
    private String mobile;

    /**
     * The same person (same pmuid), so an earlier selection is found again in a freshly loaded list.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PropertyMember)) return false;
        // Name, department and phone are ignored, so two records with the same pmuid but different
        // names are equal.
        String other = ((PropertyMember) o).pmuid;
        // Two members that both have a null pmuid are equal to each other.
        return pmuid != null ? pmuid.equals(other) : other == null;
    }

    @Override
    public int hashCode() {
        // Uses the same field as equals, so equal members get equal hashes. A null pmuid hashes to
        // 0.
        return pmuid != null ? pmuid.hashCode() : 0;
    }

    public String getPmuid() {
        return pmuid;
    }

    /**
     * Changing pmuid while the member sits in a HashSet or serves as a HashMap key changes its
     * hash, and it can no longer be found there.
     */
    public void setPmuid(String pmuid) {
        this.pmuid = pmuid;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
