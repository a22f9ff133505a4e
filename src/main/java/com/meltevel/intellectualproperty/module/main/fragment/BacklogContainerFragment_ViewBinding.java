/*
 * Connects the backlog container fragment to its state tabs, pager, refresh layout, list,
 * container and two progress bars, and clears them in unbind. There is no parent binding and no
 * click listener.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;

/**
 * Implements Unbinder directly, so unbind has no parent binding to call.
 */
public class BacklogContainerFragment_ViewBinding implements Unbinder {
  private BacklogContainerFragment target;

  @UiThread
  public BacklogContainerFragment_ViewBinding(BacklogContainerFragment target, View source) {
    this.target = target;
    target.tabState = Utils.findRequiredViewAsType(source, R.id.tabState, "field 'tabState'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    // Bound with findRequiredView, not the typed variant, so only the id is checked and the field
    // stays a plain View.
    target.llContainer = Utils.findRequiredView(source, R.id.llContainer, "field 'llContainer'");
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
    target.progressState = Utils.findRequiredViewAsType(source, R.id.progressState, "field 'progressState'", DotProgressBar.class);
  }

  @Override
  public void unbind() {
    BacklogContainerFragment target = this.target;
    // A second unbind throws here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tabState = null;
    target.viewPager = null;
    target.srlMain = null;
    target.rvMain = null;
    target.llContainer = null;
    target.progressMain = null;
    target.progressState = null;
  }
}
