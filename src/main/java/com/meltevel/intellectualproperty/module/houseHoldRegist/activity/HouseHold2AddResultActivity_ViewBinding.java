/*
 * Ties the three buttons of HouseHold2AddResultActivity to its onViewClicked through debounced
 * listeners. Each button is kept so unbind can detach it before handing over to the base binding.
 * Construct it on the UI thread after inflation; unbind may run once.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds no fields; routes the face, continue and member-list buttons to onViewClicked.
 */
public class HouseHold2AddResultActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Cleared on unbind; a second unbind finds it null and throws.
     */
    private HouseHold2AddResultActivity target;

    private View faceView;
    private View goOnView;
    private View memberListView;

    @UiThread
    public HouseHold2AddResultActivity_ViewBinding(HouseHold2AddResultActivity target, View source) {
        // Base views are bound before these buttons.
        super(target, source);
        this.target = target;

        View view;
        // Throws IllegalStateException at bind time if the layout lacks the id.
        view = Utils.findRequiredView(source, R.id.face, "method 'onViewClicked'");
        faceView = view;
        // A tap that arrives before the previous one is handled is ignored, so a double tap leads
        // to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goOn, "method 'onViewClicked'");
        goOnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.memberList, "method 'onViewClicked'");
        memberListView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseHold2AddResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Detaching the listeners drops the buttons' references to this binding and the activity.
        faceView.setOnClickListener(null);
        faceView = null;
        goOnView.setOnClickListener(null);
        goOnView = null;
        memberListView.setOnClickListener(null);
        memberListView = null;

        super.unbind();
    }
}
