package com.meltevel.intellectualproperty.bean.backlog;

import static org.junit.Assert.assertArrayEquals;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.utils.SpUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The backlog tabs the main screen shows: those the account's cached config (getAccountConfig) allows, in order.
 */
@RunWith(RobolectricTestRunner.class)
public class BacklogTypeTest {

    private static BacklogType[] tabsFor(String accountConfig) {
        SpUtils.put("accountConfig", accountConfig);
        App.getInstance().loadAuthConfig();
        return BacklogType.get();
    }

    @Test
    public void allAuthShowsEveryBacklogTabButNotTheVisitorRecords() {
        assertArrayEquals(new BacklogType[]{BacklogType.WorkOrder, BacklogType.Patrol, BacklogType.MemberReg,
                        BacklogType.Article, BacklogType.VisitorReservation},
                tabsFor("{\"isAllAuth\":1,\"authList\":[]}"));
    }

    @Test
    public void onlyTheGrantedMenusGiveTabs() {
        // F: articles, T: patrol (with a child only), K: a menu with no backlog tab
        assertArrayEquals(new BacklogType[]{BacklogType.Patrol, BacklogType.Article},
                tabsFor("{\"isAllAuth\":0,\"authList\":[{\"name\":\"F\"},"
                        + "{\"name\":\"T\",\"item\":[{\"name\":\"T1\"}]},{\"name\":\"K\"}]}"));
        assertArrayEquals(new BacklogType[0], tabsFor("{\"isAllAuth\":0,\"authList\":[]}"));
    }
}
