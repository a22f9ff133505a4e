/*
 * The constructor finds MonitoringListActivity's list, refresh layout and type image in the
 * inflated layout and wires the image's click. unbind clears those fields and removes the listener
 * before the base binding clears its own views.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds MonitoringListActivity's list, refresh layout and grid/list switch; the switch's click goes to onViewClicked.
 */
public class MonitoringListActivity_ViewBinding extends AppActivity_ViewBinding {
  private MonitoringListActivity target;

  private View typeImgView;

  @UiThread
  public MonitoringListActivity_ViewBinding(final MonitoringListActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // One lookup of typeImg serves both the click and the field; castView then checks that the
    // same view is an ImageView.
    view = Utils.findRequiredView(source, R.id.typeImg, "field 'mTypeImg' and method 'onViewClicked'");
    target.mTypeImg = Utils.castView(view, R.id.typeImg, "field 'mTypeImg'", ImageView.class);
    // Kept separately because unbind nulls mTypeImg on the activity but still needs the view to
    // detach its listener.
    typeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MonitoringListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTypeImg = null;

    typeImgView.setOnClickListener(null);
    typeImgView = null;

    // The base class's bindings are cleared last, after this class's own.
    super.unbind();
  }
}
