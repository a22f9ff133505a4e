/*
 * Carries one property-management authorization entry for a residential unit, and formatAuthList
 * collapses a server list to one entry per punitId.
 */
package com.meltevel.intellectualproperty.bean.auth;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 物业授权的小区（getPmAuthList）：isAuth 为 1 时已授权
 */
public class PMAuth implements Serializable {

    private String punitId;
    private String unitName;
    private String addr;
    /**
     * An int flag rather than a boolean; only the value 1 is documented, and nothing here checks
     * it.
     */
    private int isAuth;

    /**
     * 每个小区只留一项（先出现的），顺序不变
     */
    public static List<PMAuth> formatAuthList(List<PMAuth> list) {
        List<PMAuth> result = new ArrayList<>();
        // Seen ids are kept in a list, so each contains check is a linear scan over the ids kept
        // so far.
        List<String> ids = new ArrayList<>();
        if (list == null) {
            return result;
        }
        for (PMAuth auth : list) {
            // Example: ids A, B, A, null, null yield A, B, null. The first null id is kept once,
            // because ArrayList.contains also matches null.
            if (!ids.contains(auth.getPunitId())) {
                ids.add(auth.getPunitId());
                result.add(auth);
            }
        }
        return result;
    }

    public String getPunitId() {
        return punitId;
    }

    public void setPunitId(String punitId) {
        this.punitId = punitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getIsAuth() {
        return isAuth;
    }

    public void setIsAuth(int isAuth) {
        this.isAuth = isAuth;
    }
}
