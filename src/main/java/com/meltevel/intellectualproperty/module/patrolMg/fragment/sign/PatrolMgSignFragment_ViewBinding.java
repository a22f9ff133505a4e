/*
 * Connects the fragment to its layout. It finds each required view by id, stores four of them in
 * the fragment's fields, and routes clicks on six views to onViewClicked through debouncing
 * listeners. unbind undoes this by clearing the fields and the listeners, and it may run only once
 * per binding.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

/**
 * Keeps the fragment and every clickable view so that unbind can detach them later.
 */
public class PatrolMgSignFragment_ViewBinding implements Unbinder {
    private PatrolMgSignFragment target;
    private View planNameView;
    private View selectLocationView;
    private View closeView;
    private View infoLayoutView;
    private View recordView;
    private View signView;

    @UiThread
    public PatrolMgSignFragment_ViewBinding(final PatrolMgSignFragment target, View source) {
        this.target = target;
        // findRequiredView fails with the quoted description if the id is missing, so every one of
        // these ids must exist in the layout.
        View view = Utils.findRequiredView(source, R.id.planName, "field 'mPlanNameText' and method 'onViewClicked'");
        target.mPlanNameText = Utils.castView(view, R.id.planName, "field 'mPlanNameText'", TextView.class);
        planNameView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a quick double tap does not
        // send two sign-ins.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The location label is bound without a click listener.
        target.mLocationText = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocationText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.selectLocation, "field 'mSelectLocationText' and method 'onViewClicked'");
        target.mSelectLocationText = Utils.castView(view, R.id.selectLocation, "field 'mSelectLocationText'", TextView.class);
        selectLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "field 'mCloseImage' and method 'onViewClicked'");
        target.mCloseImage = Utils.castView(view, R.id.close, "field 'mCloseImage'", ImageView.class);
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The fragment has no fields for infoLayout, record and sign; they are bound only for
        // clicks.
        view = Utils.findRequiredView(source, R.id.infoLayout, "method 'onViewClicked'");
        infoLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.record, "method 'onViewClicked'");
        recordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.sign, "method 'onViewClicked'");
        signView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PatrolMgSignFragment target = this.target;
        // A second call to unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means the guard above trips on any later call.
        this.target = null;
        target.mPlanNameText = null;
        target.mLocationText = null;
        target.mSelectLocationText = null;
        target.mCloseImage = null;
        // Each listener is removed so the views stop referring to the fragment.
        planNameView.setOnClickListener(null);
        planNameView = null;
        selectLocationView.setOnClickListener(null);
        selectLocationView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        infoLayoutView.setOnClickListener(null);
        infoLayoutView = null;
        recordView.setOnClickListener(null);
        recordView = null;
        signView.setOnClickListener(null);
        signView = null;
    }
}
