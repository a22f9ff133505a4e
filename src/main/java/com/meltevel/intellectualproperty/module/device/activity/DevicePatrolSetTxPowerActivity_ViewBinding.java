/*
 * Binds the transmit-power screen into DevicePatrolSetTxPowerActivity after the base bindings: a
 * layout for the current power, a distance label, the refresh layout srlMain and the list rvMain.
 * No click handlers are set here.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DevicePatrolSetTxPowerActivity_ViewBinding extends AppActivity_ViewBinding {
  private DevicePatrolSetTxPowerActivity target;

  @UiThread
  public DevicePatrolSetTxPowerActivity_ViewBinding(final DevicePatrolSetTxPowerActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is of another type.
    target.currentTxPowerLayout = Utils.findRequiredViewAsType(source, R.id.current_tx_power_layout, "field 'currentTxPowerLayout'", LinearLayout.class);
    target.distanceText = Utils.findRequiredViewAsType(source, R.id.distance_text, "field 'distanceText'", TextView.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    DevicePatrolSetTxPowerActivity target = this.target;
    // unbind() may run once; a second call throws, and the base binding is cleared after these
    // four fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.currentTxPowerLayout = null;
    target.distanceText = null;
    target.rvMain = null;
    target.srlMain = null;

    super.unbind();
  }
}
