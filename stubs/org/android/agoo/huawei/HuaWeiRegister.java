// Stands in for Umeng's Huawei push channel org.android.agoo.huawei.HuaWeiRegister (not served; no vendor push service here).
package org.android.agoo.huawei;

import android.app.Application;
import android.util.Log;

public class HuaWeiRegister {

    private static boolean registered;

    public static void register(Application application) {
        registered = true;
        Log.i("HuaWeiRegister", "huawei push channel registered (stand-in, no push service)");
    }

    public static boolean isRegistered() {
        return registered;
    }
}
