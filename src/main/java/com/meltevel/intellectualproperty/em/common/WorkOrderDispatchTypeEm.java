/*
 * Two ways a work order is handed on, exposing codes 0 and 1 through getValue.
 */
package com.meltevel.intellectualproperty.em.common;

public enum WorkOrderDispatchTypeEm {

    Dispatch(0),

    Transfer(1);

    private int value;

    WorkOrderDispatchTypeEm(int value){
        this.value = value;
    }

    public int getValue(){
        return this.value;
    }
}
