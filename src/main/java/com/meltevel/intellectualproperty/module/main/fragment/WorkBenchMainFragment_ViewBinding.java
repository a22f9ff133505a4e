/*
 * Binds the views of a WorkBenchMainFragment from its root view and sends clicks on two views to
 * the fragment's onViewClicked. The constructor runs the superclass binding first, then looks up
 * each required view by id and stores it in the fragment's fields. unbind reverses this: it clears
 * those fields, detaches both click listeners, and runs the superclass unbind last. unbind may be
 * called only once, because a second call finds the target already null and throws.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;
import com.meltevel.widget.marqueeview.MarqueeView;
import com.meltevel.widget.progress.DotProgressBar;

public class WorkBenchMainFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Holds the bound fragment until unbind; unbind nulls it, and that is what makes a repeated
   * unbind fail.
   */
  private WorkBenchMainFragment target;

  /**
   * The scan view is kept only so unbind can remove its click listener.
   */
  private View ivScanView;

  /**
   * The notice view is kept for the same reason: so unbind can remove its listener.
   */
  private View llNoticeView;

  @UiThread
  public WorkBenchMainFragment_ViewBinding(final WorkBenchMainFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.llNotPermission = Utils.findRequiredView(source, R.id.llNotPermission, "field 'llNotPermission'");
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
    // tvCurPunit is bound to the view with id tvTitle. Renaming either the id or the field must
    // keep this pairing.
    target.tvCurPunit = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvCurPunit'", TextView.class);
    target.marqueeNotice = Utils.findRequiredViewAsType(source, R.id.marqueeNotice, "field 'marqueeNotice'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onViewClicked'");
    ivScanView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled. Both views route to the same onViewClicked, which tells them apart by the
    // clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNotice, "method 'onViewClicked'");
    llNoticeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WorkBenchMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlMain = null;
    target.rvMain = null;
    target.llNotPermission = null;
    target.progressMain = null;
    target.tvCurPunit = null;
    target.marqueeNotice = null;

    // Listeners are removed before the references are dropped, so the views no longer hold a path
    // back to the fragment.
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    llNoticeView.setOnClickListener(null);
    llNoticeView = null;

    super.unbind();
  }
}
