/*
 * Household member roles, each with a display label and a numeric code from 1 to 7, with
 * code-to-label and code-to-constant lookups.
 */
package com.meltevel.intellectualproperty.em.base.data;

import java.util.ArrayList;
import java.util.List;

public enum HouseHoldTypeEm {

    OWNER("业主", 1),

    FOLK("家人", 2),

    FRIEND("亲朋", 3),

    TENANT("租客", 4),

    WORKER1("物业员工", 5),

    WORKER2("办公人员", 6),

    WORKER3("公司职员", 7),;

    public String label;
    public int value;

    HouseHoldTypeEm(String label, int value){
        this.label = label;
        this.value = value;
    }

    /**
     * An unknown code such as 0 yields an empty string rather than null.
     */
    public static String getLabelByValue(int value){
        for (HouseHoldTypeEm type : HouseHoldTypeEm.values()){
            if (value == type.value) {
                return type.label;
            }
        }
        return "";
    }

    /**
     * Runs the same scan as getLabelByValue but returns null when nothing matches.
     */
    public static HouseHoldTypeEm fromValue(int value){
        for (HouseHoldTypeEm type : HouseHoldTypeEm.values()){
            if (value == type.value) {
                return type;
            }
        }
        return null;
    }

    /**
     * Because of declaration order, list index i holds the label for code i + 1; for example,
     * index 0 is code 1.
     */
    public static List<String> getLabels(){
        List<String> labels = new ArrayList<>();
        for (HouseHoldTypeEm em : values()){
            labels.add(em.label);
        }
        return labels;
    }
}
