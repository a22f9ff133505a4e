// Stands in for Umeng's vivo push channel org.android.agoo.vivo.VivoRegister (not served; no vendor push service here).
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {

    public static void register(Context context) {
        Log.i("VivoRegister", "vivo push channel registered (stand-in, no push service)");
    }
}
