/*
 * Points EquipmentHeaderLayout's four text fields at views in the inflated header and clears them
 * on unbind.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class EquipmentHeaderLayout_ViewBinding implements Unbinder {
  private EquipmentHeaderLayout target;

  @UiThread
  public EquipmentHeaderLayout_ViewBinding(EquipmentHeaderLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the header or the view is not a TextView.
    target.equipmentNameT = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentNameT'", TextView.class);
    target.equipmentAddr = Utils.findRequiredViewAsType(source, R.id.equipment_addr, "field 'equipmentAddr'", TextView.class);
    target.equipmentTime = Utils.findRequiredViewAsType(source, R.id.equipment_time, "field 'equipmentTime'", TextView.class);
    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentHeaderLayout target = this.target;
    // A second unbind throws IllegalStateException, because target was already set to null by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentNameT = null;
    target.equipmentAddr = null;
    target.equipmentTime = null;
    target.patrolName = null;
  }
}
