/*
 * Carries a count, a name and a dpId, all kept as Strings, so a reader that needs a number must
 * parse count itself. All three fields start as null.
 */
package com.meltevel.intellectualproperty.bean;

public class PatrolCountBean {
    private String count;
    private String dname;
    private String dpId;

    public String getCount() {
        return count;
    }

    public String getDname() {
        return dname;
    }

    public String getDpId() {
        return dpId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDname(String dname) {
        this.dname = dname;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }
}
