/*
 * Copies the saved login account and the logged-in flag from two older preference stores into MMKV
 * under new keys, then deletes each old key, so repeat runs find nothing left to move.
 */
package com.meltevel.intellectualproperty.config;

import android.content.Context;

import com.tencent.mmkv.MMKV;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.SpUtils;

/**
 * 把旧存储中的登录账号和登录状态迁移到 MMKV，迁移后清除旧的 key。
 */
public class LoginDataMigrator {
    public static final void migrate(Context context) {
        moveLegacyLogin(context);
    }

    private static void moveLegacyLogin(Context context) {
        MMKV mmkv = AppUtils.getMmkv();
        String account = GuardPrefs.getString(context, "login_account");
        // An empty or missing account is neither copied nor removed.
        if (!StringUtils.isEmpty(account)) {
            mmkv.putString("Account", account);
            GuardPrefs.remove(context, "login_account");
        }
        // Checking for the key first keeps an absent flag from being stored as false.
        if (SpUtils.contains("isLogin")) {
            mmkv.putBoolean("Logged", (Boolean) SpUtils.get("isLogin", Boolean.FALSE));
            SpUtils.remove("isLogin");
        }
    }
}
