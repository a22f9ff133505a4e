// Stands in for the Huawei push channel's token event org.android.agoo.huawei.HMSRequestTokenEvent (not served), posted on EventBus.
package org.android.agoo.huawei;

public class HMSRequestTokenEvent {

    private final String hmsToken;

    public HMSRequestTokenEvent(String hmsToken) {
        this.hmsToken = hmsToken;
    }

    public String getHmsToken() {
        return hmsToken;
    }
}
