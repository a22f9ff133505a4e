package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;

/**
 * Connects the per-type search list fragment to its refresh layout, list and progress bar, and
 * clears them in unbind. It has no parent binding or click handling.
 */
public class BacklogSearchListFragment_ViewBinding implements Unbinder {
  private BacklogSearchListFragment target;

  @UiThread
  public BacklogSearchListFragment_ViewBinding(BacklogSearchListFragment target, View source) {
    this.target = target;
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    // The lookup throws, naming the field, when the id is missing or is not a RecyclerView.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
  }

  @Override
  public void unbind() {
    BacklogSearchListFragment target = this.target;
    // Any second unbind throws here, since the first already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.srlMain = null;
    target.rvMain = null;
    target.progressMain = null;
  }
}
