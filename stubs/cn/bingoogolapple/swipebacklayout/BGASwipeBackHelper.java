// Stands in for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (BGASwipeBack, not served): swipe from the left edge to close an activity.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;
import java.util.List;

public class BGASwipeBackHelper {

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    static final List<Class<? extends View>> PROBLEM_VIEW_CLASSES = new ArrayList<>();

    private final Activity activity;
    private final Delegate delegate;
    private BGASwipeBackLayout swipeBackLayout;

    /** Views of these classes keep their own horizontal drags; a swipe never starts on them. */
    public static void init(Application application, List<Class<? extends View>> problemViewClassList) {
        PROBLEM_VIEW_CLASSES.clear();
        if (problemViewClassList != null) PROBLEM_VIEW_CLASSES.addAll(problemViewClassList);
    }

    /** Made before super.onCreate: wraps the window's content in the swipe layout when the delegate supports it. */
    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
        if (delegate.isSupportSwipeBack()) {
            swipeBackLayout = new BGASwipeBackLayout(activity, delegate);
            swipeBackLayout.attachToActivity(activity);
        }
    }

    public BGASwipeBackHelper setShadowResId(int shadowResId) {
        if (swipeBackLayout != null) swipeBackLayout.setShadowResId(shadowResId);
        return this;
    }

    public boolean isSliding() {
        return swipeBackLayout != null && swipeBackLayout.isSliding();
    }

    /** Closes the keyboard and the activity, with the backward animation. */
    public void backward() {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
        activity.finish();
        executeBackwardAnim();
    }

    /** Closes the activity after a finished swipe; the content has already slid away, so no animation. */
    public void swipeBackward() {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }

    public void executeForwardAnim() {
        activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
    }

    public void executeBackwardAnim() {
        activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
    }
}
