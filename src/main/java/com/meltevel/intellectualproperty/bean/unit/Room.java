/*
 * Describes one room and converts a list of rooms into Item rows, parsing the text id into an int
 * along the way.
 */
package com.meltevel.intellectualproperty.bean.unit;

import com.meltevel.intellectualproperty.bean.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 房间：burId 为数字文本
 */
public class Room implements Serializable {

    private String burId;
    private String burName;

    public static List<Item> toItemList(List<Room> list, int type) {
        List<Item> items = new ArrayList<>();
        if (list != null) {
            for (Room room : list) {
                int id;
                try {
                    // Integer.parseInt throws NumberFormatException for null, empty, non-numeric
                    // or out-of-range text. So "12" gives 12, while "A1" or null gives 0.
                    id = Integer.parseInt(room.getBurId());
                } catch (NumberFormatException e) {
                    id = 0;
                }
                items.add(new Item(id, room.getBurName(), type));
            }
        }
        return items;
    }

    public String getBurId() {
        return burId;
    }

    public void setBurId(String burId) {
        this.burId = burId;
    }

    public String getBurName() {
        return burName;
    }

    public void setBurName(String burName) {
        this.burName = burName;
    }
}
