/*
 * Binds the fragment's three list views by their ids in the constructor and clears them again in
 * unbind. The base class binding runs first and is undone last.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class RepairFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RepairFragment target;

  @UiThread
  public RepairFragment_ViewBinding(RepairFragment target, View source) {
    super(target, source);

    this.target = target;

    // Butter Knife's findRequiredViewAsType throws if the id is missing from the layout or the
    // view has another type.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.complaint_listview, "field 'xRecyclerView'", XRecyclerView.class);
    target.ll_nodata = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'll_nodata'", RelativeLayout.class);
    target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairFragment target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.ll_nodata = null;
    target.tv_nodata = null;

    // Called after the fragment's own fields are cleared, so the base binding is undone last.
    super.unbind();
  }
}
