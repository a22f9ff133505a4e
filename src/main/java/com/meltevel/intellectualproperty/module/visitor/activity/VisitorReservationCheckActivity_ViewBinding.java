/*
 * Binds the reservation review form. Ten display and input views go into the activity's fields.
 * Six clickable views (use count, house, channel, begin time, expire time and commit) get
 * listeners that all call the activity's one onViewClicked with the tapped view. Only llUseCount
 * is both a field on the activity and a click target; this class alone holds the other five click
 * targets. unbind clears the fields, then detaches each listener, then hands off to the base
 * binding.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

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
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.widget.progress.DotProgressBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the review form; the house, channel, date, use-count rows and commit go to onViewClicked.
 */
public class VisitorReservationCheckActivity_ViewBinding extends AppActivity_ViewBinding {
    private VisitorReservationCheckActivity target;

    /**
     * Each of these keeps its view so unbind can remove the listener set in the constructor; all
     * are null after unbind.
     */
    private View llUseCountView;
    private View llHouseView;
    private View llChannelView;
    private View llBeginTimeView;
    private View llExpireTimeView;
    private View commitView;

    @UiThread
    public VisitorReservationCheckActivity_ViewBinding(VisitorReservationCheckActivity target, View source) {
        // Java runs the base binding's constructor before any lookup below, passing it the same
        // target and layout root.
        super(target, source);
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
        target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tvChannel, "field 'tvChannel'", TextView.class);
        target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tvHouse, "field 'tvHouse'", TextView.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tvBeginTime, "field 'tvBeginTime'", TextView.class);
        target.tvExpireTime = Utils.findRequiredViewAsType(source, R.id.tvExpireTime, "field 'tvExpireTime'", TextView.class);
        target.switchOutConfirm = Utils.findRequiredViewAsType(source, R.id.outConfirm, "field 'switchOutConfirm'", SwitchView.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.etRemark, "field 'etRemark'", EditText.class);
        target.tvUseCount = Utils.findRequiredViewAsType(source, R.id.tvUseCount, "field 'tvUseCount'", TextView.class);
        target.llOutConfirm = Utils.findRequiredViewAsType(source, R.id.llOutConfirm, "field 'llOutConfirm'", LinearLayout.class);
        // One lookup serves both uses. findRequiredView checks that the id exists, castView then
        // checks the type for the field, and the same view object gets the listener.
        view = Utils.findRequiredView(source, R.id.llUseCount, "field 'llUseCount' and method 'onViewClicked'");
        // castView throws IllegalStateException if the view is not a LinearLayout, before any
        // listener is set.
        target.llUseCount = Utils.castView(view, R.id.llUseCount, "field 'llUseCount'", LinearLayout.class);
        llUseCountView = view;
        // The listener is debounced: after a click, other debounced clicks are ignored until the
        // main thread re-enables them, so two rows tapped together give one onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivUseCountLabel = Utils.findRequiredViewAsType(source, R.id.ivUseCountLabel, "field 'ivUseCountLabel'", ImageView.class);
        // The house row has no activity field. Its only binding is the click, so the description
        // names just the method.
        view = Utils.findRequiredView(source, R.id.llHouse, "method 'onViewClicked'");
        llHouseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llChannel, "method 'onViewClicked'");
        llChannelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llBeginTime, "method 'onViewClicked'");
        llBeginTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llExpireTime, "method 'onViewClicked'");
        llExpireTimeView = view;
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
        VisitorReservationCheckActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before anything else means a second unbind throws at the guard instead of
        // clearing twice.
        this.target = null;

        target.mRefreshLayout = null;
        target.progressMain = null;
        target.tvChannel = null;
        target.tvHouse = null;
        target.tvBeginTime = null;
        target.tvExpireTime = null;
        target.switchOutConfirm = null;
        target.etRemark = null;
        target.tvUseCount = null;
        target.llOutConfirm = null;
        // llUseCount is cleared here as a field, and its listener is removed below through
        // llUseCountView, which is the same view.
        target.llUseCount = null;
        target.ivUseCountLabel = null;

        // Removing each listener drops the anonymous class that holds the activity, so the
        // layout's views stop keeping it reachable.
        llUseCountView.setOnClickListener(null);
        llUseCountView = null;
        llHouseView.setOnClickListener(null);
        llHouseView = null;
        llChannelView.setOnClickListener(null);
        llChannelView = null;
        llBeginTimeView.setOnClickListener(null);
        llBeginTimeView = null;
        llExpireTimeView.setOnClickListener(null);
        llExpireTimeView = null;
        commitView.setOnClickListener(null);
        commitView = null;

        // The base binding is cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
