/*
 * Binds the single list of a DeviceTypeActivity to its field after the parent binding has run, and
 * clears it before the parent unbind.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DeviceTypeActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceTypeActivity target;

  @UiThread
  public DeviceTypeActivity_ViewBinding(DeviceTypeActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceTypeActivity target = this.target;
    // Throws if unbind is called a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
