/*
 * Puts the fragment's work_rv view into its xRecyclerView field on construction and sets that
 * field back to null on unbind, so the fragment sees null afterwards.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class OtherWorkInfoFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OtherWorkInfoFragment target;

  @UiThread
  public OtherWorkInfoFragment_ViewBinding(OtherWorkInfoFragment target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no work_rv view of type XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_rv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    OtherWorkInfoFragment target = this.target;
    // A second unbind throws instead of clearing the field twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;

    super.unbind();
  }
}
