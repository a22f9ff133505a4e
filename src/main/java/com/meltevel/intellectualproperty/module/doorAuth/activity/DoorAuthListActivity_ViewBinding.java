/*
 * Connects DoorAuthListActivity's annotated fields to views in its layout and routes clicks on the
 * all-select and submit views to onViewClicked. The constructor looks up each required view by id
 * and assigns it into the activity. It also keeps the two clickable views so unbind can detach
 * their listeners. unbind clears every reference it set and can run only once.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DoorAuthListActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set in the constructor and cleared by unbind; a null value marks the binding as already
     * released.
     */
    private DoorAuthListActivity target;

    private View allCheckView;
    private View finishView;

    @UiThread
    public DoorAuthListActivity_ViewBinding(DoorAuthListActivity target, View source) {
        super(target, source);
        this.target = target;
         // findRequiredViewAsType throws if the id is absent or the view has another type, and the
         // quoted text names the field in that error.
         target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
         target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
         // One lookup serves both the field and the click handler, so the same view is stored as
         // mAllCheckText and kept in allCheckView for unbind.
         View view = Utils.findRequiredView(source, R.id.allCheck, "field 'mAllCheckText' and method 'onViewClicked'");
         target.mAllCheckText = Utils.castView(view, R.id.allCheck, "field 'mAllCheckText'", TextView.class);
          allCheckView = view;
          // DebouncingOnClickListener drops rapid repeat clicks, which keeps a quick double tap
          // from toggling twice or opening two dialogs.
          view.setOnClickListener(new DebouncingOnClickListener() {
                      @Override
                      public void doClick(View p0) {
                        target.onViewClicked(p0);
                      }
                    });
         view = Utils.findRequiredView(source, R.id.finish, "field 'mFinishText' and method 'onViewClicked'");
         target.mFinishText = Utils.castView(view, R.id.finish, "field 'mFinishText'", TextView.class);
          finishView = view;
          view.setOnClickListener(new DebouncingOnClickListener() {
                      @Override
                      public void doClick(View p0) {
                        target.onViewClicked(p0);
                      }
                    });
  }
  @Override
  public void unbind() {
    DoorAuthListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
     target.mRefreshLayout = null;
     target.mAllCheckText = null;
     target.mFinishText = null;

    // The listeners are removed so these views stop holding callbacks that reference the activity.
    allCheckView.setOnClickListener(null);
     allCheckView = null;
    finishView.setOnClickListener(null);
     finishView = null;


    super.unbind();
  }
}
