// Stands in for the Android support library (not served; Google Maven only) under the name the served SmartRefreshLayout 2.x kernel links to: the androidx class.
package android.support.design.widget;

import android.content.Context;

public class CoordinatorLayout extends androidx.coordinatorlayout.widget.CoordinatorLayout {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
