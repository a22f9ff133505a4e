/*
 * ButterKnife binding that fills DetailsInfoActivity's annotated view fields from the inflated
 * layout and clears them again. The constructor looks up each id in source with
 * findRequiredViewAsType, which throws with a message naming the field if a view is absent or of
 * the wrong type. unbind nulls the same fields and then lets the base binding release its own.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DetailsInfoActivity_ViewBinding extends AppActivity_ViewBinding {
  private DetailsInfoActivity target;

  @UiThread
  public DetailsInfoActivity_ViewBinding(DetailsInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    target.equipmentNameT = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'equipmentNameT'", TextView.class);
    target.equipmentAddr = Utils.findRequiredViewAsType(source, R.id.equipment_addr, "field 'equipmentAddr'", TextView.class);
    target.equipmentTime = Utils.findRequiredViewAsType(source, R.id.equipment_time, "field 'equipmentTime'", TextView.class);
    target.patrolName = Utils.findRequiredViewAsType(source, R.id.patrol_name, "field 'patrolName'", TextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_equipment_remark, "field 'itemRemark'", TextView.class);
    target.imgRv = Utils.findRequiredViewAsType(source, R.id.img_rv, "field 'imgRv'", RecyclerView.class);
    target.matterRv = Utils.findRequiredViewAsType(source, R.id.matter_rv, "field 'matterRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DetailsInfoActivity target = this.target;
    // target doubles as the bound flag: it is nulled on the first unbind, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.equipmentNameT = null;
    target.equipmentAddr = null;
    target.equipmentTime = null;
    target.patrolName = null;
    target.itemRemark = null;
    target.imgRv = null;
    target.matterRv = null;

    super.unbind();
  }
}
