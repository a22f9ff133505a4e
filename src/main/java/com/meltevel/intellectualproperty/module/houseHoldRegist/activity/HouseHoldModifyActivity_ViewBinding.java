/*
 * Connects HouseHoldModifyActivity's annotated fields to views in the inflated layout and sends
 * clicks from its eight clickable views to the single onViewClicked dispatcher. The constructor
 * finds, casts and wires each view. unbind reverses this by nulling the activity's fields,
 * detaching every listener and then calling the base class. The view references kept here exist so
 * that unbind can reach the same views again.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class HouseHoldModifyActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set to null by unbind. A null target marks the bindings as cleared and makes a second unbind
     * throw.
     */
    private HouseHoldModifyActivity target;

    /**
     * Clicked views are kept so their listeners can be detached in unbind.
     */
    private View faceView;
    private View deleteFaceView;

    private View buildingLayout;
    private View roomLayout;

    private View genderLayout;
    private View typeLayout;

    private View channelLayout;

    private View saveView;

    @UiThread
    public HouseHoldModifyActivity_ViewBinding(HouseHoldModifyActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws when the id is missing or the view has the wrong type. The quoted
        // text names the field in that error.
        target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);

        target.mBuIdText = Utils.findRequiredViewAsType(source, R.id.buId, "field 'mBuIdText'", TextView.class);
        target.mBurIdText = Utils.findRequiredViewAsType(source, R.id.burId, "field 'mBurIdText'", TextView.class);

        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mTelEdit = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTelEdit'", EditText.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderText'", TextView.class);

        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
        target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'mIdCardEdit'", EditText.class);
        target.mFaceLabelText = Utils.findRequiredViewAsType(source, R.id.faceLabel, "field 'mFaceLabelText'", TextView.class);
        // The face view is both a field and a click target, so it is found once as a plain View,
        // then cast for the field, and the same instance gets the listener.
        faceView = Utils.findRequiredView(source, R.id.face, "field 'mFaceImage' and method 'onViewClicked'");
        target.mFaceImage = Utils.castView(faceView, R.id.face, "field 'mFaceImage'", ImageView.class);
        // ButterKnife's debouncing listener drops a click that arrives before the previous
        // debounced click has been processed, so a double tap on save sends only one request.
        faceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        deleteFaceView = Utils.findRequiredView(source, R.id.deleteFace, "field 'mDeleteFaceImage' and method 'onViewClicked'");
        target.mDeleteFaceImage = Utils.castView(deleteFaceView, R.id.deleteFace, "field 'mDeleteFaceImage'", ImageView.class);
        deleteFaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.mDchText = Utils.findRequiredViewAsType(source, R.id.dch, "field 'mDchText'", TextView.class);

        // These layouts are click targets only, with no matching activity field, so they are kept
        // just for unbinding.
        buildingLayout = Utils.findRequiredView(source, R.id.buIdLayout, "method 'onViewClicked'");
        buildingLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        roomLayout = Utils.findRequiredView(source, R.id.burIdLayout, "method 'onViewClicked'");
        roomLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        genderLayout = Utils.findRequiredView(source, R.id.genderLayout, "method 'onViewClicked'");
        genderLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        typeLayout = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        typeLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        channelLayout = Utils.findRequiredView(source, R.id.dchLayout, "method 'onViewClicked'");
        channelLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        saveView = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        HouseHoldModifyActivity target = this.target;
        // Read into a local before this.target is cleared, so the activity's fields can still be
        // nulled.
        if (target == null) throw new  IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mNoDataLayout = null;

        target.mBuIdText = null;
        target.mBurIdText = null;

        target.mNameEdit = null;
        target.mTelEdit = null;
        target.mGenderText = null;

        target.mTypeText = null;
        target.mIdCardEdit = null;
        target.mFaceLabelText = null;
        target.mFaceImage = null;
        target.mDeleteFaceImage = null;

        target.mDchText = null;

        // Removing the listeners drops their captured reference to the activity, so the views no
        // longer keep it reachable.
        faceView.setOnClickListener(null);
        faceView = null;
        deleteFaceView.setOnClickListener(null);
        deleteFaceView = null;

        buildingLayout.setOnClickListener(null);
        buildingLayout = null;
        roomLayout.setOnClickListener(null);
        roomLayout = null;
        genderLayout.setOnClickListener(null);
        genderLayout = null;
        typeLayout.setOnClickListener(null);
        typeLayout = null;
        channelLayout.setOnClickListener(null);
        channelLayout = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // The base class clears its own bindings last, after this subclass has released everything
        // it set up.
        super.unbind();
    }
}
