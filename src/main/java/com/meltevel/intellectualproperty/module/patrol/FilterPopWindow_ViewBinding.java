/*
 * ButterKnife view binding for FilterPopWindow. The constructor finds each required view in the
 * inflated layout, fills the popup's four option fields and sends clicks on six views to
 * onViewClicked through DebouncingOnClickListener. It keeps each clicked view so that unbind can
 * detach its listener, and unbind can run only once.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class FilterPopWindow_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private FilterPopWindow target;

  private View fifteenView;
  private View todayView;
  private View nearWeekView;
  private View nearMouthView;
  private View resetView;
  private View sureView;

  @UiThread
  public FilterPopWindow_ViewBinding(FilterPopWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description text names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.fifteen_tv, "field 'fifteenTv' and method 'onViewClicked'");
    target.fifteenTv = Utils.castView(view, R.id.fifteen_tv, "field 'fifteenTv'", TextView.class);
    fifteenView = view;
    // DebouncingOnClickListener ignores clicks that come in rapid succession, so a double tap on
    // an option or confirm reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.today_tv, "field 'todayTv' and method 'onViewClicked'");
    target.todayTv = Utils.castView(view, R.id.today_tv, "field 'todayTv'", TextView.class);
    todayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_week_tv, "field 'nearWeekTv' and method 'onViewClicked'");
    target.nearWeekTv = Utils.castView(view, R.id.near_week_tv, "field 'nearWeekTv'", TextView.class);
    nearWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.near_mouth_tv, "field 'nearMouthTv' and method 'onViewClicked'");
    target.nearMouthTv = Utils.castView(view, R.id.near_mouth_tv, "field 'nearMouthTv'", TextView.class);
    nearMouthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Reset and confirm have no field in FilterPopWindow, only the method binding, so only the
    // view is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.reset_tv, "method 'onViewClicked'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure_tv, "method 'onViewClicked'");
    sureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterPopWindow target = this.target;
    // Clearing target first makes any later unbind fail instead of working on released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four option fields are cleared; the six kept views then lose their click listeners
    // and references.
    target.fifteenTv = null;
    target.todayTv = null;
    target.nearWeekTv = null;
    target.nearMouthTv = null;

    fifteenView.setOnClickListener(null);
    fifteenView = null;
    todayView.setOnClickListener(null);
    todayView = null;
    nearWeekView.setOnClickListener(null);
    nearWeekView = null;
    nearMouthView.setOnClickListener(null);
    nearMouthView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
