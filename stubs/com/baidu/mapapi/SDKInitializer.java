// Stand-in for the Baidu map SDK's initializer (com.baidu.mapapi.SDKInitializer): keeps the context and coordinate type; no key check or map service.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    public static void setCoordType(CoordType coordType) {
        SDKInitializer.coordType = coordType;
    }

    /** The context given to initialize (used by BitmapDescriptorFactory to load resources). */
    public static Context getContext() {
        return context;
    }
}
