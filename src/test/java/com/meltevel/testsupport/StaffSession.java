package com.meltevel.testsupport;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.router.ActivityRouteTable;
import com.meltevel.intellectualproperty.utils.SpUtils;

import server.ApiServer;

/**
 * What a test needs before it opens a screen as a signed-in staff member: the API server stand-in on this machine
 * with the app pointed at it, the routes registered, and the user row of account 13800000001 (pmuid 101, unit 1)
 * as the login stores it. Tests stop the server with {@code ApiServer.stop()}.
 */
public final class StaffSession {

    private StaffSession() {
    }

    public static void start() throws Exception {
        ApiServer.start(0);
        ApiConfig.baseUrl = ApiServer.baseUrl();
        new ActivityRouteTable().registerRoutes();
        UserBean user = new UserBean();
        user.setPmuid("101");
        user.setMobile("13800000001");
        user.setPunitId("1");
        App.getInstance().getDaoSession().getUserBeanDao().deleteAll();
        App.getInstance().getDaoSession().getUserBeanDao().insert(user);
    }

    /** The account's stored settings let it do everything (as 101's getAccountConfig answers), so every menu shows. */
    public static void mayDoEverything() {
        SpUtils.put("accountConfig", "{\"isAllAuth\":1,\"authList\":[]}");
        App.getInstance().loadAuthConfig();
    }
}
