/*
 * Gender options with display labels and stored numeric codes, plus lookups between them.
 */
package com.meltevel.intellectualproperty.em.base.data;

import java.util.ArrayList;
import java.util.List;

public enum GenderEm {

    MALE("男", 1),
    FEMALE("女", 2),
    SECRECY("保密",0);

    public String label;
    public int value;

    GenderEm(String label, int value){
        this.label = label;
        this.value = value;
    }

    /**
     * Does a linear scan, and an unknown code such as 5 gives null.
     */
    public static GenderEm fromValue(int value){
        for (GenderEm em : GenderEm.values()){
            if (value == em.value) return em;
        }
        return null;
    }

    /**
     * Labels follow declaration order, so index 2 holds the label for code 0.
     */
    public static List<String> getLabels(){
        List<String> labels = new ArrayList<>();
        for (GenderEm em : values()){
            labels.add(em.label);
        }
        return labels;
    }
}
