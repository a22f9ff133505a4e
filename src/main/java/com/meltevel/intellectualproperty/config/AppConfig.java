/*
 * Holds the app-wide name, logo, code and link settings in static fields, which stay null or zero
 * until init runs; getLogoRes is the one getter that runs init on demand.
 */
package com.meltevel.intellectualproperty.config;

import com.meltevel.intellectualproperty.base.R;

public class AppConfig {

    public static String appName;
    private static int logoRes;
    public static String appCode;
    public static String appPageUrl;
    public static String policyUrl;
    public static String protocolUrl;

    public static boolean isEnabled() {
        return true;
    }

    public static int getLogoRes() {
        if (logoRes != 0) return logoRes;
        init();
        return logoRes;
    }

    /**
     * Overwrites every field on each call, so calling it again is harmless.
     */
    public static void init() {
        appName = "示例应用";

        logoRes = R.mipmap.logo_ccsn360;

        appCode = "ccsn";

        appPageUrl = "https://mwp.portal.example/app-pe.shtml";

        policyUrl = "https://h5.property.example/app/pm/rp_demo.html";
        protocolUrl = "https://h5.property.example/app/pe/Protocols_demo.html";
    }
}
