/*
 * Holds the two filter lists for the plan map, routes and groups, each as a list of NvBean.
 */
package com.meltevel.intellectualproperty.bean.patrolMg;

import com.meltevel.intellectualproperty.base.bean.NvBean;

import java.io.Serializable;
import java.util.List;

/**
 * 计划地图的筛选项：路线和分组
 */
public class PatrolMgMap implements Serializable {

    /**
     * Both lists start null and are returned as the stored list objects, so callers guard for
     * null, and edits through a returned list change this object.
     */
    private List<NvBean> routeList;
    private List<NvBean> groupList;

    public List<NvBean> getRouteList() {
        return routeList;
    }

    public void setRouteList(List<NvBean> routeList) {
        this.routeList = routeList;
    }

    public List<NvBean> getGroupList() {
        return groupList;
    }

    public void setGroupList(List<NvBean> groupList) {
        this.groupList = groupList;
    }
}
