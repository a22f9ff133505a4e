package com.meltevel.community.common.util;

import android.app.Application;

import com.tencent.mmkv.MMKV;

/**
 * Starts the services the library's helpers rely on; AppBootstrap runs it after Utils.init.
 */
public final class ServiceInitializer {

    private ServiceInitializer() {
    }

    public static void init(Application application) {
        // Key-value store behind AppUtils.getMmkv and the login data.
        MMKV.initialize(application);
    }
}
