/*
 * The two patrol-management kinds, each with a numeric code and a display label. The enum can also
 * list its labels and the two checkpoint names as strings.
 */
package com.meltevel.intellectualproperty.em.patrolMg.data;

import java.util.ArrayList;
import java.util.List;

public enum PatrolMgTypeEm {

    Patrol(1, "巡更"),Facility(2, "巡检");

    public int code;
    public String label;

    PatrolMgTypeEm(int code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * The labels come back in declaration order, so index 0 is Patrol's label and index 1 is
     * Facility's.
     */
    public static List<String> getLabels(){
        List<String> list = new ArrayList<>();
        PatrolMgTypeEm[] values = PatrolMgTypeEm.values();
        for (PatrolMgTypeEm value : values) {
            list.add(value.label);
        }
        return list;
    }

    /**
     * A fixed list whose first entry is built on Facility's label and whose second on Patrol's,
     * the reverse of getLabels.
     */
    public static List<String> getCheckPointNames(){
        List<String> list = new ArrayList<>();
        list.add("巡检点");
        list.add("巡更点");
        return list;
    }
}
