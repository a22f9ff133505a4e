/*
 * Binds the list and its pull-to-refresh layout to a CheckItemActivity, on top of the views bound
 * by the parent class. The parent constructor runs first and the parent unbind runs last, so this
 * class clears only its own two fields.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class CheckItemActivity_ViewBinding extends AppActivity_ViewBinding {
  private CheckItemActivity target;

  @UiThread
  public CheckItemActivity_ViewBinding(CheckItemActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    CheckItemActivity target = this.target;
    // Throws if unbind has already run, since target was nulled then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
