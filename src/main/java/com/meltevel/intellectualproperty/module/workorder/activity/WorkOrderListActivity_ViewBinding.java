/*
 * The list and refresh layout are taken from source and put on the activity, then cleared in
 * unbind, which throws if called a second time.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list and its refresh layout.
 */
public class WorkOrderListActivity_ViewBinding extends AppActivity_ViewBinding {
  private WorkOrderListActivity target;

  @UiThread
  public WorkOrderListActivity_ViewBinding(WorkOrderListActivity target, View source) {
    super(target, source);

    this.target = target;

    // The order of these lookups does not matter; each throws on its own if its id is missing or
    // holds another class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WorkOrderListActivity target = this.target;
    // Nulling the field before clearing makes any later unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
