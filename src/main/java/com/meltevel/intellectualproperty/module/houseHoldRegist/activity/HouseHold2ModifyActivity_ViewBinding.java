/*
 * Wires HouseHold2ModifyActivity to the views under a given root. The constructor looks up nine
 * views by id and stores them in the activity's annotated fields, then attaches debouncing
 * listeners that send each of five clickable views to onViewClicked. unbind reverses this by
 * clearing those fields and detaching the listeners, and it may run only once.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.SwitchView;

public class HouseHold2ModifyActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Holds the activity until unbind, where null also marks the bindings as already cleared.
     */
    private HouseHold2ModifyActivity target;

    /**
     * The clickable views are kept so unbind can remove their listeners.
     */
    private View genderLayoutView;
    private View cardTypeLayoutView;
    private View typeLayoutView;
    private View dchLayoutView;
    private View commitView;

    @UiThread
    public HouseHold2ModifyActivity_ViewBinding(HouseHold2ModifyActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each lookup fails with an exception naming the field if the id is missing from the
        // layout or the view is not of the requested class.
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEdit'", EditText.class);
        target.mPeopleTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mPeopleTypeText'", TextView.class);
        target.mCardNoEdit = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'mCardNoEdit'", EditText.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderText'", TextView.class);
        target.mCardTypeText = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'mCardTypeText'", TextView.class);
        target.mDchText = Utils.findRequiredViewAsType(source, R.id.dch, "field 'mDchText'", TextView.class);
        target.mPushMasterSwitch = Utils.findRequiredViewAsType(source, R.id.pushMasterSwitch, "field 'mPushMasterSwitch'", SwitchView.class);
        target.mRequiredLoadingView = Utils.findRequiredViewAsType(source, R.id.requiredView, "field 'mRequiredLoadingView'", FrameLayout.class);
        View view;
        // All five clickable views share one handler, which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.genderLayout, "method 'onViewClicked'");
        genderLayoutView = view;
        // The debouncing listener ignores further clicks briefly after one is handled, so a quick
        // double tap on commit issues a single modify request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardTypeLayout, "method 'onViewClicked'");
        cardTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        typeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dchLayout, "method 'onViewClicked'");
        dchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HouseHold2ModifyActivity target = this.target;
        // A second unbind call throws instead of clearing fields that are already null.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNameEdit = null;
        target.mMobileEdit = null;
        target.mPeopleTypeText = null;
        target.mCardNoEdit = null;
        target.mGenderText = null;
        target.mCardTypeText = null;
        target.mDchText = null;
        target.mPushMasterSwitch = null;
        target.mRequiredLoadingView = null;

        // Listeners are detached before the references are dropped, so the views no longer hold
        // handlers that point back at the activity.
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        cardTypeLayoutView.setOnClickListener(null);
        cardTypeLayoutView = null;
        typeLayoutView.setOnClickListener(null);
        typeLayoutView = null;
        dchLayoutView.setOnClickListener(null);
        dchLayoutView = null;
        commitView.setOnClickListener(null);
        commitView = null;
        // Clears the base class's own bindings last, after this class's fields are released.
        super.unbind();
    }
}
