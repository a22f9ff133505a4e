/*
 * Binds a CommonActivity to its layout by storing the common_rv view, as an XRecyclerView, in
 * mCommonRv; unbind nulls that field, throws if run twice, and then lets the parent binding clean
 * up.
 */
package com.meltevel.intellectualproperty.module.menu.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class CommonActivity_ViewBinding extends AppActivity_ViewBinding {
  private CommonActivity target;

  @UiThread
  public CommonActivity_ViewBinding(CommonActivity target, View source) {
    super(target, source);
    this.target = target;
    // Fails at once if common_rv is missing from the layout or is of another type.
    target.mCommonRv = Utils.findRequiredViewAsType(source, R.id.common_rv, "field 'mCommonRv'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    CommonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mCommonRv = null;

    super.unbind();
  }
}
