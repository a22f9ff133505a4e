/*
 * Looks up the fragment's device list and refresh layout from its root view and sets them on the
 * fragment; unbind nulls them again and may run only once.
 */
package com.meltevel.intellectualproperty.module.monitoring.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;

/**
 * Binds MonitoringDeviceFragment's device list and refresh layout.
 */
public class MonitoringDeviceFragment_ViewBinding implements Unbinder {
  private MonitoringDeviceFragment target;

  @UiThread
  public MonitoringDeviceFragment_ViewBinding(MonitoringDeviceFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringDeviceFragment target = this.target;
    // target is cleared first, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
