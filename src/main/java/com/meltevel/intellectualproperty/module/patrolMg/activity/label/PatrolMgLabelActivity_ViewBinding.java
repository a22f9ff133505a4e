/*
 * Connects the list screen's recycler view, refresh layout and save button to the activity's
 * fields. Save clicks go through a debouncing listener to onViewClicked. unbind clears those
 * fields and the listener, and calling it a second time throws.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.label;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgLabelActivity_ViewBinding extends AppActivity_ViewBinding {
  private PatrolMgLabelActivity target;

  private View saveView;

  @UiThread
  public PatrolMgLabelActivity_ViewBinding(final PatrolMgLabelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    View view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'onViewClicked'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", TextView.class);
    // The save view is kept so that unbind can remove its click listener without looking the view
    // up again.
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PatrolMgLabelActivity target = this.target;
    // A null target means unbind has already run, so repeated unbinding fails here instead of
    // touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mSaveBtn = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
