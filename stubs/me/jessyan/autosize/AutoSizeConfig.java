// Stands in for me.jessyan.autosize.AutoSizeConfig (not served): the design width from the manifest and the system's own density.
package me.jessyan.autosize;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

public final class AutoSizeConfig {

    private static final String KEY_DESIGN_WIDTH_IN_DP = "design_width_in_dp";
    /** Used when the manifest names no design width (the real library requires the meta-data). */
    private static final int DEFAULT_DESIGN_WIDTH_IN_DP = 360;

    private static volatile AutoSizeConfig instance;

    private final float initDensity;
    private final int initDensityDpi;
    private final float initScaledDensity;
    private int designWidthInDp;

    private AutoSizeConfig() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        initDensity = metrics.density;
        initDensityDpi = metrics.densityDpi;
        initScaledDensity = metrics.scaledDensity;
    }

    public static AutoSizeConfig getInstance() {
        if (instance == null) {
            synchronized (AutoSizeConfig.class) {
                if (instance == null) instance = new AutoSizeConfig();
            }
        }
        return instance;
    }

    /** Reads design_width_in_dp from the application's meta-data. */
    public AutoSizeConfig init(Application application) {
        // Only the design width is read here. The real init also registers activity lifecycle
        // callbacks that adapt each activity's density, so in this stub nothing is adapted unless
        // AutoSizeCompat is called.
        try {
            ApplicationInfo info = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null && metaData.containsKey(KEY_DESIGN_WIDTH_IN_DP)) {
                designWidthInDp = (int) metaData.get(KEY_DESIGN_WIDTH_IN_DP);
            }
        } catch (PackageManager.NameNotFoundException e) {
            // no meta-data: the default width stays
        }
        return this;
    }

    public int getDesignWidthInDp() {
        if (designWidthInDp <= 0) {
            Application application = android.app.ActivityThread.currentApplication();
            if (application != null) init(application);
            if (designWidthInDp <= 0) designWidthInDp = DEFAULT_DESIGN_WIDTH_IN_DP;
        }
        return designWidthInDp;
    }

    public float getInitDensity() {
        return initDensity;
    }

    public int getInitDensityDpi() {
        return initDensityDpi;
    }

    public float getInitScaledDensity() {
        return initScaledDensity;
    }
}
