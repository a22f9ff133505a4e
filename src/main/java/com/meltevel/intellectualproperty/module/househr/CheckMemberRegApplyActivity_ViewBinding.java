/*
 * Connects CheckMemberRegApplyActivity's views to its fields and click handler. The constructor
 * looks up et_desc, bt_pass, bt_donotpass and bt_commit in the source view and stores them on the
 * activity. Clicks on the three buttons are sent to target.onclick. unbind reverses all of this
 * and can run only once, because a second call throws.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class CheckMemberRegApplyActivity_ViewBinding extends AppActivity_ViewBinding{

    private CheckMemberRegApplyActivity target;

    /**
     * The button views are kept here so unbind can remove their listeners after the activity's
     * fields are cleared.
     */
    private View passView;

    private View donotPassView;

    private View commitView;

    @UiThread
    public CheckMemberRegApplyActivity_ViewBinding(final CheckMemberRegApplyActivity target, View source) {
        super(target, source);
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not a
        // TextView.
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.bt_pass, "field 'bt_pass' and method 'onclick'");
        target.bt_pass = Utils.castView(view, R.id.bt_pass, "field 'bt_pass'", TextView.class);
        passView = view;
        // The debouncing listener drops further clicks that arrive before the current one has been
        // handled, which stops a fast double tap from reaching onclick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.bt_donotpass, "field 'bt_donotpass' and method 'onclick'");
        target.bt_donotpass = Utils.castView(view, R.id.bt_donotpass, "field 'bt_donotpass'", TextView.class);
        donotPassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });

        // bt_commit has no field on the activity, only the click handler, so it is looked up
        // without a cast.
        commitView = Utils.findRequiredView(source, R.id.bt_commit, "method 'onclick'");
        commitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CheckMemberRegApplyActivity target = this.target;
        // Clearing target first makes any second unbind fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_desc = null;
        target.bt_pass = null;
        target.bt_donotpass = null;

        passView.setOnClickListener(null);
        passView = null;
        donotPassView.setOnClickListener(null);
        donotPassView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // The base class unbinds its own views after this class has released its own.
        super.unbind();
    }
}
