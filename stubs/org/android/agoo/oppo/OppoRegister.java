// Stands in for Umeng's OPPO push channel org.android.agoo.oppo.OppoRegister (not served; no vendor push service here).
package org.android.agoo.oppo;

import android.content.Context;
import android.util.Log;

public class OppoRegister {

    public static void register(Context context, String appKey, String appSecret) {
        Log.i("OppoRegister", "oppo push channel registered (stand-in, no push service)");
    }
}
