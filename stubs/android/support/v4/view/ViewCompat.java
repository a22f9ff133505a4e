// Stands in for the Android support library (not served; Google Maven only) under the name the served SmartRefreshLayout 2.x kernel links to: the androidx class (static members are found on the superclass).
package android.support.v4.view;

public class ViewCompat extends androidx.core.view.ViewCompat {
    protected ViewCompat() {
    }
}
