/*
 * Represents one building entrance and converts a list of entrances into generic Item rows.
 */
package com.meltevel.intellectualproperty.bean.unit;

import com.meltevel.intellectualproperty.bean.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 单元（楼栋的入口）
 */
public class Entrance implements Serializable {

    private int bueId;
    private String bueName;

    /**
     * Maps each entrance to an Item of bueId, bueName and the shared type, keeping list order. A
     * null list yields an empty list rather than null.
     */
    public static List<Item> toItemList(List<Entrance> list, int type) {
        List<Item> items = new ArrayList<>();
        if (list != null) {
            for (Entrance entrance : list) {
                items.add(new Item(entrance.getBueId(), entrance.getBueName(), type));
            }
        }
        return items;
    }

    public int getBueId() {
        return bueId;
    }

    public void setBueId(int bueId) {
        this.bueId = bueId;
    }

    public String getBueName() {
        return bueName;
    }

    public void setBueName(String bueName) {
        this.bueName = bueName;
    }
}
