/*
 * Holds a unit's name and id, plus three static helpers for lists. One drops the entry whose id is
 * "0", one finds a unit's index by id, and one collects the names in order. On a null or empty
 * list, the list helpers return a new empty ArrayList and getPosition returns 0.
 */
package com.meltevel.intellectualproperty.bean;

import java.util.ArrayList;
import java.util.List;

public class UnitBean {
    public static String TAG = "com.meltevel.intellectualproperty.bean.UnitBean";

    private String buName;
    private String buId;

    /**
     * 格式化单元列表
     *
     * @param list 待格式化的列表
     * @return 格式化后的列表
     */
    public static List<UnitBean> formatUnitBeanList(List<UnitBean> list) {
        if (list == null || list.isEmpty()) return new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Only the first entry with buId "0" is removed, and the passed list itself is changed
            // and returned. For example, ids ["0","5","0"] become ["5","0"]. An entry with a null
            // buId throws NullPointerException here.
            if (list.get(i).getBuId().equals("0")) {
                list.remove(i);
                break;
            }
        }
        return list;
    }

    /**
     * 查找默认选择的单元
     *
     * @param list 单元数据
     * @param unit 要查找的单元
     * @return 在列表中选择的位置
     */
    public static int getPosition(List<UnitBean> list, UnitBean unit) {
        // The value 0 is returned for a null list, a null unit and a unit that isn't found, so
        // callers can't tell these cases from a real match at index 0. For example, with ids
        // ["3","7"], unit id "7" gives 1 and "9" gives 0.
        if (list == null || list.isEmpty()) return 0;
        if (unit == null) {
            return 0;
        } else {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getBuId().equals(unit.getBuId())) {
                    return i;
                }
            }
            return 0;
        }
    }

    /**
     * 提取出UnitBeanList中的BuName
     *
     * @param list 数据列表
     * @return BuName集合
     */
    public static List<String> toNameList(List<UnitBean> list) {
        if (list == null || list.isEmpty()) return new ArrayList<>();
        List<String> buNameList = new ArrayList<>();
        for (UnitBean unitBean : list) {
            buNameList.add(unitBean.getBuName());
        }
        return buNameList;
    }

    public String getBuId() {
        return buId;
    }

    public String getBuName() {
        return buName;
    }

    public void setBuId(String buId) {
        this.buId = buId;
    }

    public void setBuName(String buName) {
        this.buName = buName;
    }
}
