/*
 * Attaches ChannelListActivity to its layout. Three text buttons are each assigned to a field and
 * given a debounced click listener into onViewClicked, while the list and its refresh layout are
 * plain fields. unbind nulls the five fields, removes the three listeners and then runs the base
 * unbind; it works once per binding.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the channel list, its refresh layout and the check-all, admin and confirm buttons; the three buttons go to onViewClicked.
 */
public class ChannelListActivity_ViewBinding extends AppActivity_ViewBinding {
    private ChannelListActivity target;

    /**
     * Kept only so unbind can take the listeners off again.
     */
    private View tvCheckAllView;
    private View btnConfirmView;
    private View tvAuthView;

    @UiThread
    public ChannelListActivity_ViewBinding(ChannelListActivity target, View source) {
        // The base binding binds its own views first.
        super(target, source);
        this.target = target;

        View view;
        // One view serves as both a field and a click target, so it is found once and then cast;
        // castView throws IllegalStateException if it is not a TextView.
        view = Utils.findRequiredView(source, R.id.tvCheckAll, "field 'tvCheckAll' and method 'onViewClicked'");
        target.tvCheckAll = Utils.castView(view, R.id.tvCheckAll, "field 'tvCheckAll'", TextView.class);
        tvCheckAllView = view;
        // Debounced: a tap that comes before the previous one is handled is ignored.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two have no click handler, so a typed lookup is enough.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", TextView.class);
        btnConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAuth, "field 'tvAuth' and method 'onViewClicked'");
        target.tvAuth = Utils.castView(view, R.id.tvAuth, "field 'tvAuth'", TextView.class);
        tvAuthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ChannelListActivity target = this.target;
        // A repeat unbind throws here rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCheckAll = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.btnConfirm = null;
        target.tvAuth = null;

        // Removing the listeners drops each button's reference to this binding and the activity.
        tvCheckAllView.setOnClickListener(null);
        tvCheckAllView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
        tvAuthView.setOnClickListener(null);
        tvAuthView = null;

        super.unbind();
    }
}
