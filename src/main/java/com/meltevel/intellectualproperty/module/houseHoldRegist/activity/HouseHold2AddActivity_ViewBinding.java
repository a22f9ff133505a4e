/*
 * Connects HouseHold2AddActivity to its inflated layout. The constructor looks up nine views into
 * the activity's fields and puts a debounced click listener on five rows, all calling
 * onViewClicked, keeping those rows in its own fields. unbind reverses both steps and then lets
 * AppActivity_ViewBinding clear its own part. Build it on the UI thread after the layout is
 * inflated, and unbind it once.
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

/**
 * Binds the registration form and routes the gender, card type, people type, channel rows and commit to onViewClicked.
 */
public class HouseHold2AddActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Non-null while bound; unbind nulls it, which makes a second unbind throw.
     */
    private HouseHold2AddActivity target;

    /**
     * The click rows are kept here only so unbind can remove their listeners; the activity has no
     * fields for them.
     */
    private View genderLayoutView;
    private View cardTypeLayoutView;
    private View typeLayoutView;
    private View dchLayoutView;
    private View commitView;

    @UiThread
    public HouseHold2AddActivity_ViewBinding(HouseHold2AddActivity target, View source) {
        // The base binding runs first and binds its own views before these.
        super(target, source);
        this.target = target;

        // Reused for each click row in turn.
        View view;
        // Each lookup throws IllegalStateException naming the field if the id is missing or the
        // view has another type, so a layout change fails at bind time.
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileEdit'", EditText.class);
        target.mPeopleTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mPeopleTypeText'", TextView.class);
        target.mCardNoEdit = Utils.findRequiredViewAsType(source, R.id.cardNo, "field 'mCardNoEdit'", EditText.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderText'", TextView.class);
        target.mCardTypeText = Utils.findRequiredViewAsType(source, R.id.cardType, "field 'mCardTypeText'", TextView.class);
        target.mDchText = Utils.findRequiredViewAsType(source, R.id.dch, "field 'mDchText'", TextView.class);
        target.mPushMasterSwitch = Utils.findRequiredViewAsType(source, R.id.pushMasterSwitch, "field 'mPushMasterSwitch'", SwitchView.class);
        target.mRequiredLoadingView = Utils.findRequiredViewAsType(source, R.id.requiredView, "field 'mRequiredLoadingView'", FrameLayout.class);
        // Click-only rows use findRequiredView, which checks that the view exists but not its
        // type.
        view = Utils.findRequiredView(source, R.id.genderLayout, "method 'onViewClicked'");
        genderLayoutView = view;
        // The debouncing listener ignores a tap that comes before the previous one has been
        // handled, so a fast double tap on a row leads to one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the tapped view; onViewClicked picks the action by its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cardTypeLayout, "method 'onViewClicked'");
        cardTypeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        typeLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dchLayout, "method 'onViewClicked'");
        dchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
        commitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseHold2AddActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields go first, then listeners, and super.unbind comes last, so the base class is
        // cleared after this subclass.
        target.mNameEdit = null;
        target.mMobileEdit = null;
        target.mPeopleTypeText = null;
        target.mCardNoEdit = null;
        target.mGenderText = null;
        target.mCardTypeText = null;
        target.mDchText = null;
        target.mPushMasterSwitch = null;
        target.mRequiredLoadingView = null;

        // Removing the listener drops the view's reference to this binding and, through it, to the
        // activity.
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

        super.unbind();
    }
}
