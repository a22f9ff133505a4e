/*
 * Represents one building and offers two list helpers. formatUnitList drops the 全部 placeholder,
 * and toItemList turns units into Item rows; formatUnitList can run first to strip the placeholder
 * before rows are built.
 */
package com.meltevel.intellectualproperty.bean.unit;

import com.meltevel.intellectualproperty.bean.Item;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 楼栋（getBuUnits）：buId 为 0 的一项表示"全部"
 */
public class Unit implements Serializable {

    private int buId;
    private String buName;

    /**
     * 去掉第一个 buId 为 0 的项（就地修改），空列表得到新的空列表
     */
    public static List<Unit> formatUnitList(List<Unit> list) {
        // A non-empty list is returned as the caller's own object, but null or empty input gets a
        // fresh list, so callers must use the return value.
        if (list == null || list.isEmpty()) return new ArrayList<>();
        // Stops at the first match, so a list with two buId 0 entries keeps the second. For
        // example, [0, 5, 7] becomes [5, 7] in the same list object.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBuId() == 0) {
                list.remove(i);
                break;
            }
        }
        return list;
    }

    public static List<Item> toItemList(List<Unit> list, int type) {
        List<Item> items = new ArrayList<>();
        if (list != null) {
            for (Unit unit : list) {
                items.add(new Item(unit.getBuId(), unit.getBuName(), type));
            }
        }
        return items;
    }

    public int getBuId() {
        return buId;
    }

    public void setBuId(int buId) {
        this.buId = buId;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }
}
