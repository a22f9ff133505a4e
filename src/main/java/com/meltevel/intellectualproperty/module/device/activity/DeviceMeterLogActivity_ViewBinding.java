/*
 * Binds the meter-log screen's refresh layout and RecyclerView into DeviceMeterLogActivity after
 * the base activity bindings; there are no click handlers.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DeviceMeterLogActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceMeterLogActivity target;

  @UiThread
  public DeviceMeterLogActivity_ViewBinding(final DeviceMeterLogActivity target, View source) {
    super(target, source);
    this.target = target;

    // Both lookups throw IllegalStateException if the id is missing or the view has another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeviceMeterLogActivity target = this.target;
    // A second unbind() throws IllegalStateException; after the first, both fields are null and
    // the base binding is cleared too.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    super.unbind();
  }
}
