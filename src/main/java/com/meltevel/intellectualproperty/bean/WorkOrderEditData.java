/*
 * Holds two int switches, dkOpen and nbOpen, each paired with its own list of WorkOrderService
 * entries. valetOpen and pmanageOpen turn the switches into booleans, and the lists start as null.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

public class WorkOrderEditData implements Serializable {

    private int dkOpen;// OP	 integer	 代客服务开关 1打开，0关闭
    private int nbOpen;// OP	 integer	 内保功能开关 1打开；0关闭
    private List<WorkOrderService> dkList;// OP	 array	 代客服务
    private List<WorkOrderService> nbList;// OP	 array	 内保服务

    public List<WorkOrderService> getDkList() {
        return dkList;
    }

    public int getDkOpen() {
        return dkOpen;
    }

    public List<WorkOrderService> getNbList() {
        return nbList;
    }

    public int getNbOpen() {
        return nbOpen;
    }


    public boolean pmanageOpen() {
        // Only the value 1 counts as on; nbOpen of 0, 2 or any other value gives false.
        return nbOpen == 1;
    }

    public void setDkList(List<WorkOrderService> dkList) {
        this.dkList = dkList;
    }

    public void setDkOpen(int dkOpen) {
        this.dkOpen = dkOpen;
    }

    public void setNbList(List<WorkOrderService> nbList) {
        this.nbList = nbList;
    }

    public void setNbOpen(int nbOpen) {
        this.nbOpen = nbOpen;
    }

    /**
     * Uses the same rule as pmanageOpen but reads dkOpen: dkOpen 1 gives true, and 0 gives false.
     */
    public boolean valetOpen() {
        return dkOpen == 1;
    }
}
