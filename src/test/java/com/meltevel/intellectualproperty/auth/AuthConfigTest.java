/*
 * Parses account-config JSON with fastjson into AuthConfig the way the cached answer is read, then
 * checks hasPermission and getOfName on it. load always follows the parse with injectMap, so each
 * test checks a config prepared the same way. The cases cover the all-auth flag, a partial list of
 * parent marks with child marks, and a config that was never loaded.
 */
package com.meltevel.intellectualproperty.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

/**
 * The account config as App.loadAuthConfig reads it (the cached getAccountConfig answer) and the
 * permission checks the menus, tabs and screens make on it.
 */
public class AuthConfigTest {

    private static AuthConfig load(String json) {
        AuthConfig config = JSON.parseObject(json, AuthConfig.class);
        // The checks below run only after this step on a parsed config.
        config.injectMap();
        return config;
    }

    @Test
    public void allAuthGrantsEveryMark() {
        // An empty authList does not matter here: isAllAuth 1 alone must grant each AuthConstant
        // value. Each value is checked by name, so a failure names the constant.
        AuthConfig config = load("{\"isAllAuth\":1,\"authList\":[]}");
        assertTrue(config.isAllAuth());
        for (AuthConstant constant : AuthConstant.values()) {
            assertTrue(constant.name(), config.hasPermission(constant));
        }
    }

    @Test
    public void parentNeedsItsMarkAndChildNeedsItsChildMark() {
        // Three parent marks: two carry some child marks and one carries none.
        AuthConfig config = load("{\"isAllAuth\":0,\"authList\":["
                + "{\"name\":\"T\",\"item\":[{\"name\":\"T1\"},{\"name\":\"T3\"}]},"
                + "{\"name\":\"F\",\"item\":[{\"name\":\"F2\"}]},"
                + "{\"name\":\"K\"}]}");
        assertFalse(config.isAllAuth());
        assertTrue(config.hasPermission(AuthConstant.Patrol));
        assertTrue(config.hasPermission(AuthConstant.Patrol_Plan));
        // The parent is granted, yet a child mark missing from its item list is still refused.
        assertFalse(config.hasPermission(AuthConstant.Patrol_Task));
        assertTrue(config.hasPermission(AuthConstant.Patrol_Facility));
        assertTrue(config.hasPermission(AuthConstant.Article_Check));
        assertFalse(config.hasPermission(AuthConstant.Article_Release));
        // a parent without children still grants the parent menu
        assertTrue(config.hasPermission(AuthConstant.AllWorkOrder));
        // marks that are not listed
        assertFalse(config.hasPermission(AuthConstant.OpenDoor));
        assertFalse(config.hasPermission(AuthConstant.DeviceManageEdit));

        // getOfName finds a parent entry by its mark and gives null for a mark that is not listed.
        assertNotNull(AuthParentItem.getOfName(config.getAuthList(), "F"));
        assertNull(AuthParentItem.getOfName(config.getAuthList(), "V"));
    }

    @Test
    public void noConfigLoadedGrantsNothing() {
        // A config built without JSON grants nothing, and getOfName over its list gives null
        // rather than throwing.
        AuthConfig config = new AuthConfig();
        assertFalse(config.isAllAuth());
        assertFalse(config.hasPermission(AuthConstant.OpenDoor));
        assertFalse(config.hasPermission(AuthConstant.Patrol_Plan));
        assertNull(AuthParentItem.getOfName(config.getAuthList(), "T"));
    }
}
