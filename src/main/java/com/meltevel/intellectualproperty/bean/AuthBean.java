/*
 * Serializable pair of strings, dchId and fnums, with accessors and a toString that prints both in
 * quotes, a null showing as 'null'.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class AuthBean implements Serializable {
    private String dchId;
    private String fnums;
    public String getDchId() {
        return dchId;
    }
    public String getFnums() {
        return fnums;
    }
    public void setDchId(String dchId) {
        this.dchId = dchId;
    }
    public void setFnums(String fnums) {
        this.fnums = fnums;
    }

    @Override
    public String toString() {
        return "AuthBean{" +
                "dchId='" + dchId + '\'' +
                ", fnums='" + fnums + '\'' +
                '}';
    }
}
