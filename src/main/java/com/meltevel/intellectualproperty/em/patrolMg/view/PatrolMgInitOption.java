/*
 * Modes for starting the patrol-management screen, each mapped to an int from 0 to 3.
 */
package com.meltevel.intellectualproperty.em.patrolMg.view;

public enum PatrolMgInitOption {
    NORMAL(0), OPEN_PATROL(1), OPEN_FACILITY(2), OPEN_OFFLINE_PATROL(3);

    public int value;

    PatrolMgInitOption(int value) {
        this.value = value;
    }
}
