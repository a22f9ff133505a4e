/*
 * Connects CheckMemberResultActivity to its layout on top of the shared AppActivity_ViewBinding.
 * The constructor wires the single click handler after the parent has done its own binding.
 * unbind() undoes that handler before handing off to the parent's unbind(). The binding keeps both
 * the activity and the clicked view so it can release them later.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds no fields; routes taps on next to onViewClicked, which takes no view.
 */
public class CheckMemberResultActivity_ViewBinding extends AppActivity_ViewBinding {
    private CheckMemberResultActivity target;

    private View nextView;

    @UiThread
    public CheckMemberResultActivity_ViewBinding(CheckMemberResultActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // Butter Knife's findRequiredView throws at bind time if the layout has no R.id.next view;
        // the string is only used in that error message.
        view = Utils.findRequiredView(source, R.id.next, "method 'onViewClicked'");
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        CheckMemberResultActivity target = this.target;
        // Nulling target marks the binding as cleared, so a second unbind() throws here instead of
        // touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        nextView.setOnClickListener(null);
        nextView = null;

        super.unbind();
    }
}
