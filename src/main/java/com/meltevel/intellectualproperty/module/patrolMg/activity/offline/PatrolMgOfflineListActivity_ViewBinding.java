/*
 * Binds PatrolMgOfflineListActivity's four view fields and sends taps on the close-tip and upload
 * views to its onViewClicked. The constructor looks up each view by id inside source and assigns
 * it to the activity. unbind reverses every step, clearing the fields and click listeners before
 * the parent's bindings, and it can run only once.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgOfflineListActivity_ViewBinding extends AppActivity_ViewBinding {
    private PatrolMgOfflineListActivity target;

    private View tipCloseView;
    private View uploadView;

    @UiThread
    public PatrolMgOfflineListActivity_ViewBinding(PatrolMgOfflineListActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type, so
        // the layout must contain all four views.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTipMessageText = Utils.findRequiredViewAsType(source, R.id.tipMessage, "field 'mTipMessageText'", TextView.class);
        target.mHeadTipLayout = Utils.findRequiredViewAsType(source, R.id.headTipLayout, "field 'mHeadTipLayout'", LinearLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tipClose, "method 'onViewClicked'");
        tipCloseView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
        // re-enable, so a rapid double tap on upload starts a single upload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.upload, "method 'onViewClicked'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        PatrolMgOfflineListActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTipMessageText = null;
        target.mHeadTipLayout = null;

        // Detaching the listeners drops the anonymous classes' reference to the activity, so the
        // views no longer keep it reachable.
        tipCloseView.setOnClickListener(null);
        tipCloseView = null;

        uploadView.setOnClickListener(null);
        uploadView = null;

        // The parent's bindings are cleared last, after this class's own.
        super.unbind();
    }
}
