// Stands in for the Huawei push channel's token store org.android.agoo.huawei.HMSConfigManager (not served).
package org.android.agoo.huawei;

public class HMSConfigManager {

    private static final HMSConfigManager INSTANCE = new HMSConfigManager();

    private String token = "";

    public static HMSConfigManager getInstance() {
        return INSTANCE;
    }

    /** The push token last received, "" when there is none. */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token == null ? "" : token;
    }

    public void cleanToken() {
        token = "";
    }
}
