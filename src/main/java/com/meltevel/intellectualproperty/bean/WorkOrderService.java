/*
 * Pairs a service number with its name as one entry of the lists in WorkOrderEditData. Both values
 * are stored as given, and the class is Serializable.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;

public class WorkOrderService implements Serializable {

    private int busiId;// OP	 integer	 具体服务编号
    private String name;// OP	 String	 具体服务名称

    public int getBusiId() {
        return busiId;
    }

    public String getName() {
        return name;
    }

    public void setBusiId(int busiId) {
        this.busiId = busiId;
    }

    public void setName(String name) {
        this.name = name;
    }
}
