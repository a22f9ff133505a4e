/*
 * Serializable check item with id, name, fciId and state, plus a static helper that numbers item
 * names in list order.
 */
package com.meltevel.intellectualproperty.bean;

import java.io.Serializable;
import java.util.List;

public class FacilitiesItem implements Serializable {
    private long id;
    private String name;
    private long fciId;
    private int state;

    /**
     * Rewrites the names in place with a 1-based prefix and returns the same list: [Valve, Hose]
     * becomes [1. Valve, 2. Hose]. A second call gives 1. 1. Valve, a null name becomes 1. null,
     * an empty list comes back unchanged and a null list throws NullPointerException.
     */
    public static List<FacilitiesItem> getSort(List<FacilitiesItem> mItems) {
        for (int i = 0; i < mItems.size(); i++) {
            FacilitiesItem item = mItems.get(i);
            item.setName((i + 1) + ". " + mItems.get(i).getName());
        }
        return mItems;
    }

    public long getFciId() {
        return fciId;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public void setFciId(long fciId) {
        this.fciId = fciId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(int state) {
        this.state = state;
    }

    @Override
    public String toString() {
        return "FacilitiesItem{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", fciId=" + fciId +
                ", state=" + state +
                '}';
    }
}
