/*
 * Builds one centered dialog from the workbench message layout and reuses it for several kinds of
 * patrol notices. The dialog is built with cancelable set to false. The constructor creates the
 * dialog and looks up its views right away, so each show method only fills in title, icon,
 * message, next-point line and action button and then shows it. Hidden parts are set to INVISIBLE,
 * which keeps their space. The close icon and dismiss() both close the dialog, which runs its
 * dismiss listener and forwards to whatever DismissListener is stored.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.workbench;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnDismissListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * Describe: 巡更工作台消息弹窗
 */
public class WorkbenchMessagePopup {

    /**
     * Callback run when the dialog closes by any route, once showMessageWithNextPoint has stored
     * one.
     */
    public interface DismissListener {
        void onDismiss();
    }

    private PickerItem popup;
    private TextView titleView;
    private ImageView iconView;
    private TextView messageView;
    private TextView nextPointView;
    private TextView buttonView;
    private ImageView closeView;
    private Context context;
    /**
     * Set only by showMessageWithNextPoint and never cleared, so it keeps firing on later
     * dismissals until it is replaced.
     */
    private DismissListener dismissListener;

    public WorkbenchMessagePopup(Context context) {
        this.context = context;
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_patrol_mg_workbench_message);
        // Top offset equal to the title bar plus the status bar, so the dialog sits below both.
        // For example, a 144.5px bar and a 72px status bar give 216.5, which the cast cuts to 216.
        int titleHeight = (int) (context.getResources().getDimension(R.dimen.title_bar_height) + StatusBarUtils.getStatusBarHeight(context));

        DialogBuilder builder = PickerItem.newBuilder(context);
        builder.setContent(content);
        builder.setCancelable(false);
        builder.setExpanded(false);
        builder.setGravity(Gravity.CENTER);
        builder.setContentWidth(LayoutParams.MATCH_PARENT);
        builder.setContentHeight(LayoutParams.WRAP_CONTENT);
        builder.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        builder.setMargin(0, titleHeight, 0, 0);
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(PickerItem picker) {
                if (dismissListener != null) dismissListener.onDismiss();
            }
        });
        // These later calls set width and height again, after the MATCH_PARENT width set above.
        builder.setContentWidth(LayoutParams.WRAP_CONTENT);
        builder.setContentHeight(LayoutParams.WRAP_CONTENT);
        popup = builder.create();
        // Runs on the content right away, so the view fields are filled before the constructor
        // returns and the show methods can use them.
        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder dialogHolder) {
                View editLayout = dialogHolder.getView().findViewById(R.id.edit_work_order_layout);
                // The work-order edit entry is visible only if the auth config grants
                // WorkOrderEdit. The check runs once here, so a later permission change does not
                // reach an existing popup.
                editLayout.setVisibility(App.getInstance().getAuthConfig().hasPermission(AuthConstant.WorkOrderEdit) ?
                        View.VISIBLE : View.GONE);
                ViewUtils.applyClickEffect(editLayout);
                editLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouteRequest request = Router.build("activity://WorkOrderEditActivity");
                        // Opens the work-order edit screen by route with type 1; nothing here
                        // closes the popup.
                        request.withObject("type", 1);
                        request.open();
                    }
                });
                titleView = dialogHolder.getView().findViewById(R.id.title);
                iconView = dialogHolder.getView().findViewById(R.id.imageView);
                messageView = dialogHolder.getView().findViewById(R.id.message);
                nextPointView = dialogHolder.getView().findViewById(R.id.nextPoint);
                buttonView = dialogHolder.getView().findViewById(R.id.button);
                // Starts hidden; only showMessageWithButton makes it visible.
                buttonView.setVisibility(View.INVISIBLE);
                closeView = dialogHolder.getView().findViewById(R.id.close);
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing through the dialog runs its dismiss listener, and with it any
                        // stored DismissListener.
                        popup.dismiss();
                    }
                });
            }
        }.initContent(content);


    }

    public void dismiss() {
        if (popup != null) {
            popup.dismiss();
        }
    }

    /**
     * Plain notice: hides the title, next-point line and button and shows only the icon and
     * message. The close icon keeps whatever visibility the last showMessageWithButton call left.
     */
    public void showMessage(String message, @DrawableRes int iconRes) {
        titleView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(iconRes);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        nextPointView.setVisibility(View.INVISIBLE);
        buttonView.setVisibility(View.INVISIBLE);
        popup.show();
    }

    public void showMessageWithNextPoint(String message, @DrawableRes int iconRes, String nextPoint, DismissListener dismissListener) {
        titleView.setVisibility(View.INVISIBLE);
        iconView.setImageResource(iconRes);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        if (StringUtils.isNotEmpty(nextPoint)) {
            nextPointView.setVisibility(View.VISIBLE);
            nextPointView.setText(context.getString(R.string.next_point_val, nextPoint));
        } else {
            nextPointView.setVisibility(View.INVISIBLE);
        }
        buttonView.setVisibility(View.INVISIBLE);
        popup.show();
        // Stored after show(); passing null removes any earlier listener.
        this.dismissListener = dismissListener;
    }

    /**
     * Like showMessageWithNextPoint, but with a visible title, and it leaves the stored listener
     * alone. An empty nextPoint hides the next-point line.
     */
    public void showTitledMessage(String title, String message, @DrawableRes int iconRes, String nextPoint) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
        iconView.setImageResource(iconRes);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(message);
        if (StringUtils.isNotEmpty(nextPoint)) {
            nextPointView.setVisibility(View.VISIBLE);
            nextPointView.setText(context.getString(R.string.next_point_val, nextPoint));
        } else {
            nextPointView.setVisibility(View.INVISIBLE);
        }
        buttonView.setVisibility(View.INVISIBLE);
        popup.show();
    }

    /**
     * The first string becomes the title and the second becomes the body text. The button shows
     * button with the given click listener. isContinue decides whether the close icon is visible,
     * and that choice carries over to later calls because no other method resets it.
     */
    public void showMessageWithButton(String message, String buttonText, @DrawableRes int iconRes, String nextPoint,
        String button, boolean isContinue, View.OnClickListener onClickListener) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(message);
        iconView.setImageResource(iconRes);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(buttonText);
        if (StringUtils.isNotEmpty(nextPoint)) {
            nextPointView.setVisibility(View.VISIBLE);
            nextPointView.setText(context.getString(R.string.next_point_val, nextPoint));
        } else {
            nextPointView.setVisibility(View.INVISIBLE);
        }
        buttonView.setVisibility(View.VISIBLE);
        buttonView.setText(button);
        buttonView.setOnClickListener(onClickListener);
        closeView.setVisibility(isContinue ? View.VISIBLE : View.INVISIBLE);
        popup.show();
    }
}
