/*
 * Connects EquipmentActivity's list and no-data views to the inflated screen after the parent
 * binding has run, and clears them again on unbind.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class EquipmentActivity_ViewBinding extends AppActivity_ViewBinding {
  private EquipmentActivity target19;

  @UiThread
  public EquipmentActivity_ViewBinding(EquipmentActivity target19, View source) {
    super(target19, source);

    this.target19 = target19;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that message.
    target19.equipment_rv = Utils.findRequiredViewAsType(source, R.id.equipment_rv, "field 'equipment_rv'", RecyclerView.class);
    target19.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EquipmentActivity target19 = this.target19;
    // A second unbind throws. This class clears its own two fields before the parent binding is
    // released.
    if (target19 == null) throw new IllegalStateException("Bindings already cleared.");
    this.target19 = null;

    target19.equipment_rv = null;
    target19.ll_nodata = null;

    super.unbind();
  }
}
