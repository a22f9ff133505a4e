/*
 * Assigns DoorAuthorizedListActivity's RecyclerView and SmartRefreshLayout fields from the layout
 * by id. It fails if either view is missing or has another type. unbind nulls both fields and the
 * stored target, then calls the parent binding's unbind.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DoorAuthorizedListActivity_ViewBinding extends AppActivity_ViewBinding {
    private DoorAuthorizedListActivity target;

    @UiThread
    public DoorAuthorizedListActivity_ViewBinding(DoorAuthorizedListActivity target, View source) {
        super(target, source);
        this.target = target;
         target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
         target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
      }

  @Override public void unbind() {
    DoorAuthorizedListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above rejects any repeated call.
    this.target = null;
    target.mRecyclerView = null;
     target.mRefreshLayout = null;


    super.unbind();
  }
}
