package com.meltevel.intellectualproperty.auth;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The account's menu permissions (getAccountConfig, cached as SpUtils "accountConfig"):
 * isAllAuth 1 grants everything, otherwise authList names the granted parents and their children.
 */
public class AuthConfig {

    private int isAllAuth;
    private List<AuthParentItem> authList;

    /** parent mark -> child marks, built from authList by injectMap */
    private transient Map<String, Set<String>> authMap = new HashMap<>();

    /**
     * Rebuilds the lookup used by hasPermission; called after authList is parsed.
     */
    public void injectMap() {
        authMap = new HashMap<>();
        if (authList == null) {
            return;
        }
        for (AuthParentItem parent : authList) {
            if (parent == null || parent.getName() == null) {
                continue;
            }
            Set<String> children = authMap.get(parent.getName());
            if (children == null) {
                children = new HashSet<>();
                authMap.put(parent.getName(), children);
            }
            if (parent.getItem() != null) {
                for (AuthChildItem child : parent.getItem()) {
                    if (child != null && child.getName() != null) {
                        children.add(child.getName());
                    }
                }
            }
        }
    }

    /**
     * A parent constant needs its parent mark in authList; a child constant needs its child mark
     * under that parent. Everything is granted when isAllAuth is 1.
     */
    public boolean hasPermission(AuthConstant constant) {
        if (isAllAuth()) {
            return true;
        }
        if (constant == null) {
            return false;
        }
        Set<String> children = authMap.get(constant.getParentAuthMark());
        if (children == null) {
            return false;
        }
        return constant.isParent() || children.contains(constant.getChildAuthMark());
    }

    public boolean isAllAuth() {
        return isAllAuth == 1;
    }

    public int getIsAllAuth() {
        return isAllAuth;
    }

    public void setIsAllAuth(int isAllAuth) {
        this.isAllAuth = isAllAuth;
    }

    public List<AuthParentItem> getAuthList() {
        return authList;
    }

    public void setAuthList(List<AuthParentItem> authList) {
        this.authList = authList;
    }
}
