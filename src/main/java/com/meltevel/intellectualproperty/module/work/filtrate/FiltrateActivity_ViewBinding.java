/*
 * Wires FiltrateActivity's four recycler fields and three buttons to the inflated layout, and
 * serves as the Unbinder that ButterKnife.bind returns. Each button gets a debouncing click
 * listener that forwards to activity.onClick. The button views are kept so unbind can detach their
 * listeners. unbind works only once: it clears the activity reference first and throws
 * IllegalStateException on any later call.
 */
package com.meltevel.intellectualproperty.module.work.filtrate;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class FiltrateActivity_ViewBinding implements Unbinder {
  private FiltrateActivity activity;

  private View returnView;
  private View resetView;
  private View confirmView;

  @UiThread
  public FiltrateActivity_ViewBinding(FiltrateActivity activity, View source) {
    this.activity = activity;
    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view is of
    // another type, and the message names the field.
    activity.flowTime1Rc = Utils.findRequiredViewAsType(source, R.id.filter_time1_rc, "field 'flowTime1Rc'", XRecyclerView.class);
    activity.flowTime2Rc = Utils.findRequiredViewAsType(source, R.id.filter_time2_rc, "field 'flowTime2Rc'", XRecyclerView.class);
    activity.flowGradeRc = Utils.findRequiredViewAsType(source, R.id.filter_grade_rc, "field 'flowGradeRc'", XRecyclerView.class);
    activity.flowStageRc = Utils.findRequiredViewAsType(source, R.id.filter_stage_rc, "field 'flowStageRc'", XRecyclerView.class);

    view = Utils.findRequiredView(source, R.id.filtrate_return, "method 'onClick'");
    returnView = view;
    // ButterKnife's debouncing listener ignores taps that arrive too quickly after one it has just
    // handled, so a double tap does not post the filter twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_reset, "method 'onClick'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onClick(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FiltrateActivity activity = this.activity;
    // A second unbind throws here, because the first call already set the activity to null.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.flowTime1Rc  =  null;
    activity.flowTime2Rc  =  null;
    activity.flowGradeRc  =  null;
    activity.flowStageRc  =  null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer keep it reachable.
    returnView.setOnClickListener(null);
    returnView = null;
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
