/*
 * Binds GuardModelActivity's recycleGuard field to the recycle_guard_view list in its layout after
 * the base binding. unbind releases it before the base unbinds.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class GuardModelActivity_ViewBinding extends AppActivity_ViewBinding {
  private GuardModelActivity target;

  @UiThread
  public GuardModelActivity_ViewBinding(GuardModelActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if recycle_guard_view is missing from the layout or is not an XRecyclerView.
    target.recycleGuard = Utils.findRequiredViewAsType(source, R.id.recycle_guard_view, "field 'recycleGuard'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    GuardModelActivity target = this.target;
    // Calling unbind twice throws rather than clearing fields that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleGuard = null;

    super.unbind();
  }
}
