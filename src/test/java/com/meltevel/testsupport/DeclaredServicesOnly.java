package com.meltevel.testsupport;

import android.app.Instrumentation;
import android.content.Intent;
import android.content.ServiceConnection;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Binds a service only where the app's manifest declares it, as a device does (registered in robolectric.properties).
 * Robolectric connects any bind, with no component name: the push SDK's own services, which this manifest does not
 * declare, then get a connection with a null name and throw on the main thread of whichever test runs then.
 */
@Implements(Instrumentation.class)
public class DeclaredServicesOnly extends ShadowInstrumentation {

    @Override
    protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
        if (RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0) == null) {
            return false;
        }
        return super.bindService(intent, connection, flags);
    }
}
