/*
 * Binds the reservation detail screen. Twenty views are stored in the activity's fields, and five
 * of them (accept, refuse, call, the container and select image) also get click listeners. All
 * five listeners call the activity's one onViewClicked, which tells them apart by the view passed
 * in. For each of the five, a single lookup supplies both the field and the listener target, and
 * this class keeps the view as well so unbind can detach it. unbind nulls all twenty fields,
 * removes the five listeners, then calls the base binding's unbind.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.widget.progress.DotProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the reservation detail views; photo, accept, refuse, call and the container go to onViewClicked.
 */
public class VisitorReservationItemDetailActivity_ViewBinding extends AppActivity_ViewBinding {
    private VisitorReservationItemDetailActivity target;

    /**
     * These hold the same views as the activity's own fields, so the listeners can still be
     * removed after unbind has nulled the activity's fields.
     */
    private View btnAcceptView;
    private View btnRefuseView;
    private View btnCallView;
    private View llContainerView;
    private View btnSelectImageView;

    @UiThread
    public VisitorReservationItemDetailActivity_ViewBinding(VisitorReservationItemDetailActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
        target.llOperation = Utils.findRequiredViewAsType(source, R.id.llOperation, "field 'llOperation'", LinearLayout.class);
        // findRequiredView checks that the id exists, and castView then checks that it is a
        // TextView; either failure throws IllegalStateException with the quoted description.
        view = Utils.findRequiredView(source, R.id.btnAccept, "field 'btnAccept' and method 'onViewClicked'");
        target.btnAccept = Utils.castView(view, R.id.btnAccept, "field 'btnAccept'", TextView.class);
        btnAcceptView = view;
        // The listener holds the activity through target. onViewClicked receives the clicked view
        // as its argument, which is what lets one method serve all five click targets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRefuse, "field 'btnRefuse' and method 'onViewClicked'");
        target.btnRefuse = Utils.castView(view, R.id.btnRefuse, "field 'btnRefuse'", TextView.class);
        btnRefuseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
        target.tvPunitName = Utils.findRequiredViewAsType(source, R.id.tvPunitName, "field 'tvPunitName'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvPersonCount = Utils.findRequiredViewAsType(source, R.id.tvPersonCount, "field 'tvPersonCount'", TextView.class);
        target.tvCarPlate = Utils.findRequiredViewAsType(source, R.id.tvCarPlate, "field 'tvCarPlate'", TextView.class);
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btnCall, "field 'btnCall' and method 'onViewClicked'");
        // btnCall is cast to ImageView, unlike the accept and refuse buttons, which are TextViews.
        // Changing its type in the layout would make this cast throw.
        target.btnCall = Utils.castView(view, R.id.btnCall, "field 'btnCall'", ImageView.class);
        btnCallView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // vStateLabel is looked up without a type, so the activity holds it as a plain View.
        target.vStateLabel = Utils.findRequiredView(source, R.id.vStateLabel, "field 'vStateLabel'");
        // The container is both a field and a click target. Taps anywhere in it that no child
        // consumes reach onViewClicked with llContainer as the view.
        view = Utils.findRequiredView(source, R.id.llContainer, "field 'llContainer' and method 'onViewClicked'");
        target.llContainer = Utils.castView(view, R.id.llContainer, "field 'llContainer'", LinearLayout.class);
        llContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSubscribeTime = Utils.findRequiredViewAsType(source, R.id.tvSubscribeTime, "field 'tvSubscribeTime'", TextView.class);
        target.llCarPlate = Utils.findRequiredViewAsType(source, R.id.llCarPlate, "field 'llCarPlate'", LinearLayout.class);
        target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.llRemark, "field 'llRemark'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btnSelectImage, "field 'btnSelectImage' and method 'onViewClicked'");
        target.btnSelectImage = Utils.castView(view, R.id.btnSelectImage, "field 'btnSelectImage'", TextView.class);
        btnSelectImageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VisitorReservationItemDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes the guard above throw on any later call, so the clearing in
        // unbind runs once.
        this.target = null;

        target.mRefreshLayout = null;
        target.progressMain = null;
        target.llOperation = null;
        target.btnAccept = null;
        target.btnRefuse = null;
        target.tvTitle = null;
        target.tvType = null;
        target.tvPunitName = null;
        target.tvTime = null;
        target.tvPersonCount = null;
        target.tvCarPlate = null;
        target.tvState = null;
        target.btnCall = null;
        target.vStateLabel = null;
        target.llContainer = null;
        target.tvSubscribeTime = null;
        target.llCarPlate = null;
        target.tvRemark = null;
        target.llRemark = null;
        target.btnSelectImage = null;

        // The listeners are removed through this class's fields, because the activity's btnAccept
        // and the others were set to null just above.
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
        btnRefuseView.setOnClickListener(null);
        btnRefuseView = null;
        btnCallView.setOnClickListener(null);
        btnCallView = null;
        llContainerView.setOnClickListener(null);
        llContainerView = null;
        btnSelectImageView.setOnClickListener(null);
        btnSelectImageView = null;

        // Base cleanup comes last, after all of this class's state is released.
        super.unbind();
    }
}
