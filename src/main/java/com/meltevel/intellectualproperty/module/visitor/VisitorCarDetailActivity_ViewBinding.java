/*
 * Wires the car-detail activity's annotated fields to views in the inflated layout and clears them
 * again on unbind. The constructor looks up each of the fifteen ids and stores the typed view into
 * the matching field of the target. unbind nulls those same fields and then lets the parent
 * binding release its own references. The target reference is itself cleared, and that is what
 * marks the binding as finished.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class VisitorCarDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Held only so unbind can reach the activity. Setting it to null is the flag that the bindings
   * were already released.
   */
  private VisitorCarDetailActivity target;

  @UiThread
  public VisitorCarDetailActivity_ViewBinding(VisitorCarDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has a
    // different class. The quoted field name appears in that error message.
    target.host_name_tv = Utils.findRequiredViewAsType(source, R.id.host_name_tv, "field 'host_name_tv'", TextView.class);
    target.host_address = Utils.findRequiredViewAsType(source, R.id.host_address, "field 'host_address'", TextView.class);
    target.author_time = Utils.findRequiredViewAsType(source, R.id.author_time, "field 'author_time'", TextView.class);
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.car_num_tv = Utils.findRequiredViewAsType(source, R.id.car_num_tv, "field 'car_num_tv'", TextView.class);
    target.peoplenum_tv = Utils.findRequiredViewAsType(source, R.id.peoplenum_tv, "field 'peoplenum_tv'", TextView.class);
    target.phone_iv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phone_iv'", ImageView.class);
    target.ll_name = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'll_name'", LinearLayout.class);
    target.ll_room = Utils.findRequiredViewAsType(source, R.id.ll_room, "field 'll_room'", LinearLayout.class);
    target.ll_time = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    target.ll_name2 = Utils.findRequiredViewAsType(source, R.id.ll_name2, "field 'll_name2'", LinearLayout.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.ll_vistorCount = Utils.findRequiredViewAsType(source, R.id.ll_vistorCount, "field 'll_vistorCount'", LinearLayout.class);
    target.ll_car = Utils.findRequiredViewAsType(source, R.id.ll_car, "field 'll_car'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VisitorCarDetailActivity target = this.target;
    // A second unbind call fails here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.host_name_tv = null;
    target.host_address = null;
    target.author_time = null;
    target.name_tv = null;
    target.phone_tv = null;
    target.car_num_tv = null;
    target.peoplenum_tv = null;
    target.phone_iv = null;
    target.ll_name = null;
    target.ll_room = null;
    target.ll_time = null;
    target.ll_name2 = null;
    target.ll_phone = null;
    target.ll_vistorCount = null;
    target.ll_car = null;

    // The parent binding is released after this class's own fields, the reverse of the constructor
    // order.
    super.unbind();
  }
}
