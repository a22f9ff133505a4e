// Stand-in for RongCloud's push client (io.rong.push.RongPushClient): no push service or HMS here, so it posts no
// notifications of its own and has none to clear.
package io.rong.push;

import android.app.Activity;
import android.content.Context;

public class RongPushClient {

    public enum ConversationType {
        PRIVATE("private");

        private final String name;

        ConversationType(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static void clearAllPushNotifications(Context context) {
    }

    /** There is no HMS Core to update here. */
    public static void resolveHMSCoreUpdate(Activity activity) {
    }
}
