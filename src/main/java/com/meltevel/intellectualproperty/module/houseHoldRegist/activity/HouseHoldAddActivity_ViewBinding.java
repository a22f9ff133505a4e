/*
 * Connects HouseHoldAddActivity's annotated fields and its click handler to the inflated layout,
 * and disconnects them again. The constructor lets the base binding run first, then looks up each
 * view by id in source and assigns it to the activity's field. For the eight clickable ids it
 * attaches a debouncing listener that forwards to onViewClicked. unbind reverses this: it nulls
 * the activity's fields, detaches the listeners through this class's view fields and lets the base
 * class unbind last. A binding can be unbound only once, and a second call throws.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class HouseHoldAddActivity_ViewBinding extends AppActivity_ViewBinding
{
    /**
     * Kept so unbind can reach the activity's fields; it becomes null after unbinding, which is
     * how a second unbind is detected.
     */
    private HouseHoldAddActivity target;

    @UiThread
    public HouseHoldAddActivity_ViewBinding(HouseHoldAddActivity target, View source) {
        super(target, source);

        this.target = target;

        // The required lookups throw if the layout lacks a view with that id or the view has the
        // wrong type, so the layout must contain every bound id.
        target.mBuIdText = Utils.findRequiredViewAsType(source, R.id.buId, "field 'mBuIdText'", TextView.class);
        target.mBurIdText = Utils.findRequiredViewAsType(source, R.id.burId, "field 'mBurIdText'", TextView.class);
        target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
        target.mTelEdit = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mTelEdit'", EditText.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderText'", TextView.class);
        target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
        target.mIdCardEdit = Utils.findRequiredViewAsType(source, R.id.idCard, "field 'mIdCardEdit'", EditText.class);

        // face and deleteFace are both fields and click targets, so each is found once, cast for
        // its field and kept here for its listener.
        View faceView = Utils.findRequiredView(source, R.id.face, "field 'mFaceImage' and method 'onViewClicked'");
        target.mFaceImage = Utils.castView(faceView, R.id.face, "field 'mFaceImage'", ImageView.class);
        this.faceView = faceView;
        // The debouncing listener ignores a click that arrives before the previous one has been
        // handled, so quick repeated taps do not run onViewClicked twice.
        faceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        View deleteFaceView = Utils.findRequiredView(source, R.id.deleteFace, "field 'mDeleteFaceImage' and method 'onViewClicked'");
        target.mDeleteFaceImage = Utils.castView(deleteFaceView, R.id.deleteFace, "field 'mDeleteFaceImage'", ImageView.class);
        this.deleteFaceView = deleteFaceView;
        deleteFaceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.mDchText = Utils.findRequiredViewAsType(source, R.id.dch, "field 'mDchText'", TextView.class);

        // The layout rows are bound only for clicks and no activity field receives them; this
        // class keeps them so unbind can detach their listeners.
        buildLayoutView = Utils.findRequiredView(source, R.id.buIdLayout, "method 'onViewClicked'");
        buildLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        roomLayoutView = Utils.findRequiredView(source, R.id.burIdLayout, "method 'onViewClicked'");
        roomLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        genderLayoutView = Utils.findRequiredView(source, R.id.genderLayout, "method 'onViewClicked'");
        genderLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        typeLayoutView = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
        typeLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        channelLayoutView = Utils.findRequiredView(source, R.id.dchLayout, "method 'onViewClicked'");
        channelLayoutView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        saveView = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
        saveView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        HouseHoldAddActivity target = this.target;
        // target is cleared just below, so a second unbind fails here instead of nulling the
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the activity's references to views of the bound layout.
        target.mBuIdText = null;
        target.mBurIdText = null;
        target.mNameEdit = null;
        target.mTelEdit = null;
        target.mGenderText = null;
        target.mTypeText = null;
        target.mIdCardEdit = null;
        target.mFaceImage = null;
        target.mDeleteFaceImage = null;
        target.mDchText = null;

        // Each listener is removed before its view reference is cleared, because every listener
        // holds the activity as target.
        faceView.setOnClickListener(null);
        faceView = null;
        deleteFaceView.setOnClickListener(null);
        deleteFaceView = null;
        buildLayoutView.setOnClickListener(null);
        buildLayoutView = null;
        roomLayoutView.setOnClickListener(null);
        roomLayoutView = null;
        genderLayoutView.setOnClickListener(null);
        genderLayoutView = null;
        typeLayoutView.setOnClickListener(null);
        typeLayoutView = null;
        channelLayoutView.setOnClickListener(null);
        channelLayoutView = null;
        saveView.setOnClickListener(null);
        saveView = null;

        // The base class unbinds last, mirroring the constructor, where it binds first.
        super.unbind();
    }

    private View faceView, deleteFaceView, buildLayoutView, roomLayoutView;
    private View genderLayoutView, typeLayoutView, channelLayoutView, saveView;
}
