// Stands in for q.rorbin.badgeview.QBadgeView (not served): a number badge bound over a target view.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The badge is a TextView placed by FrameLayout gravity and margins, while the real class draws
 * itself on a canvas and can be dragged to dismiss.
 */
public class QBadgeView extends TextView {

    private int badgeNumber;
    private int badgeGravity = Gravity.END | Gravity.TOP;
    private int offsetPx;

    public QBadgeView(Context context) {
        super(context);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        int pad = dp(4);
        setPadding(pad, 0, pad, 0);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(9));
        background.setColor(Color.RED);
        setBackground(background);
        setMinWidth(dp(18));
        setMinHeight(dp(18));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBadgeNumber(0);
    }

    /** Puts the badge over the target, in a FrameLayout that takes the target's place in its parent. */
    public QBadgeView bindTarget(View target) {
        if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(this);
        // A target with no ViewGroup parent gets no badge here and the call just returns, while
        // the real QBadgeView throws IllegalStateException in that case.
        if (target == null || !(target.getParent() instanceof ViewGroup)) return this;
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams targetParams = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, targetParams);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
        applyPosition();
        return this;
    }

    /** 0 hides the badge, a negative number shows a dot, more than 99 shows "99+". */
    public QBadgeView setBadgeNumber(int number) {
        badgeNumber = number;
        setText(number < 0 ? "" : number > 99 ? "99+" : String.valueOf(number));
        setVisibility(number == 0 ? View.GONE : View.VISIBLE);
        return this;
    }

    public int getBadgeNumber() {
        return badgeNumber;
    }

    public QBadgeView setBadgeGravity(int gravity) {
        badgeGravity = gravity;
        applyPosition();
        return this;
    }

    public QBadgeView setGravityOffset(float offset, boolean isDpValue) {
        offsetPx = isDpValue ? dp(offset) : (int) offset;
        applyPosition();
        return this;
    }

    public QBadgeView setShowShadow(boolean showShadow) {
        setElevation(showShadow ? dp(1) : 0);
        return this;
    }

    private void applyPosition() {
        if (!(getLayoutParams() instanceof FrameLayout.LayoutParams)) return;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = badgeGravity;
        lp.setMargins(offsetPx, offsetPx, offsetPx, offsetPx);
        setLayoutParams(lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
