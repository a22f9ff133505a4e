/*
 * Each view is looked up by id inside source and stored on the activity after the base binding has
 * done its own lookups. unbind reverses this. A binding instance covers one bind and unbind cycle
 * and cannot be reused.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the list, its refresh layout and the four filter texts of the header.
 */
public class WorkOrderAllListActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings were already
   * released.
   */
  private WorkOrderAllListActivity target;

  @UiThread
  public WorkOrderAllListActivity_ViewBinding(WorkOrderAllListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if source has no view with this id or the view is of another class; the quoted text
    // names the field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tvState, "field 'tvState'", TextView.class);
    target.tvRecordChannel = Utils.findRequiredViewAsType(source, R.id.tvRecordChannel, "field 'tvRecordChannel'", TextView.class);
    target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkOrderAllListActivity target = this.target;
    // target is copied to a local and the field nulled before clearing, so a second unbind stops
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.tvType = null;
    target.tvState = null;
    target.tvRecordChannel = null;
    target.tvRoom = null;

    // Runs last, so this class's fields are cleared before the base binding clears its own.
    super.unbind();
  }
}
