// Stands in for the Android support library (not served; Google Maven only) under the name the served SmartRefreshLayout 2.x kernel links to: the androidx class.
package android.support.v7.widget;

import android.content.Context;

public class RecyclerView extends androidx.recyclerview.widget.RecyclerView {
    public RecyclerView(Context context) {
        super(context);
    }
}
