/*
 * Assigns the parking device fragment's RecyclerView and SmartRefreshLayout fields from its
 * inflated view and sets them to null in unbind. The fragment must not touch either field after
 * unbind.
 */
package com.meltevel.intellectualproperty.module.device.fragment;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceParkingFragment_ViewBinding implements Unbinder {
  private DeviceParkingFragment target;

  @UiThread
  public DeviceParkingFragment_ViewBinding(final DeviceParkingFragment target, View source) {
    this.target = target;

    // Each lookup fails with IllegalStateException if the id is absent or the view is not of the
    // requested class.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceParkingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields drops the fragment's hold on the old view.
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
