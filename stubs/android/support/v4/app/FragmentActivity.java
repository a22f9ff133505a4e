// Stands in for the Android support library (not served; Google Maven only) under the name the served SmartRefreshLayout 2.x header links to: the androidx class.
package android.support.v4.app;

public class FragmentActivity extends androidx.fragment.app.FragmentActivity {
}
