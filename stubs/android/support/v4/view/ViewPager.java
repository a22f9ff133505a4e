// Stands in for the Android support library (not served; Google Maven only) under the name the served SmartRefreshLayout 2.x kernel links to: the androidx class.
package android.support.v4.view;

import android.content.Context;

public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context) {
        super(context);
    }
}
