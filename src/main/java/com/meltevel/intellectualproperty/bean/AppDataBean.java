/*
 * Holds app-wide data in memory: PatrolMgSn entries keyed by a String, an unread message count and
 * the current UserFace. Setters store plain references and getters return them, with no copying or
 * checks.
 */
package com.meltevel.intellectualproperty.bean;

import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgSn;
import com.meltevel.intellectualproperty.bean.user.UserFace;

import java.util.Map;

public class AppDataBean {

    /**
     * Null until setPatrolMgSnMap runs; the getter hands out the same map the setter received.
     */
    private Map<String,PatrolMgSn> mPatrolMgSnMap;

    private int mUnreadMessageCount;

    private UserFace mUserFace;

    public Map<String, PatrolMgSn> getPatrolMgSnMap() {
        return mPatrolMgSnMap;
    }

    public int getUnreadMessageCount() {
        return mUnreadMessageCount;
    }

    public UserFace getUserFace() {
        return mUserFace;
    }

    public void setPatrolMgSnMap(Map<String, PatrolMgSn> patrolMgSnMap) {
        mPatrolMgSnMap = patrolMgSnMap;
    }

    public void setUnreadMessageCount(int unreadMessageCount) {
        mUnreadMessageCount = unreadMessageCount;
    }

    public void setUserFace(UserFace userFace) {
        mUserFace = userFace;
    }
}
