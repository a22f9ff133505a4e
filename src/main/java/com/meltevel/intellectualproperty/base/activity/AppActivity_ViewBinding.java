/*
 * Binder for AppActivity in ButterKnife's ClassName_ViewBinding form. The constructor looks up
 * each required title view in source, casts it and assigns it to the target's fields. It also
 * attaches click listeners on three ids that forward to target.onClick. Utils.findRequired* throws
 * when an id is absent, so activity_base must contain every id looked up here. unbind reverses all
 * of this and nulls both the fields and the listeners.
 */
package com.meltevel.intellectualproperty.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class AppActivity_ViewBinding implements Unbinder {
  private AppActivity target;

  /**
   * These three views are kept only so that unbind can detach their click listeners.
   */
  private View titleLeftView;
  private View titleRightView;
  private View titleRightTextView;

  @UiThread
  public AppActivity_ViewBinding(AppActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onClick'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftView = view;
    // ButterKnife's debouncing listener filters repeated clicks before AppActivity.onClick applies
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mCloseText = Utils.findRequiredViewAsType(source, R.id.close, "field 'mCloseText'", TextView.class);
    target.mTitleCenterTv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mTitleCenterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_right_iv, "field 'mTitleRightIv' and method 'onClick'");
    target.mTitleRightIv = Utils.castView(view, R.id.title_right_iv, "field 'mTitleRightIv'", ImageView.class);
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // base_center_ll and base_layout come from the base module's R, while the other ids come from
    // the app R, matching the field annotations.
    target.mBaseCenterLl = Utils.findRequiredViewAsType(source, com.meltevel.intellectualproperty.base.R.id.base_center_ll, "field 'mBaseCenterLl'", LinearLayout.class);
    target.base_relative = Utils.findRequiredViewAsType(source, R.id.base_relative, "field 'base_relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onClick'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTitleCenterLayout = Utils.findRequiredViewAsType(source, R.id.titleCenterLayout, "field 'mTitleCenterLayout'", LinearLayout.class);
    target.mTitleRightLayout = Utils.findRequiredViewAsType(source, R.id.titleRightLayout, "field 'mTitleRightLayout'", LinearLayout.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, com.meltevel.intellectualproperty.base.R.id.base_layout, "field 'baseLayout'", LinearLayout.class);
    target.mTitleRightTwoIv = Utils.findRequiredViewAsType(source, R.id.title_right_two_iv, "field 'mTitleRightTwoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppActivity target = this.target;
    // A second unbind throws; target is cleared first so the bindings can only be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftIv = null;
    target.mCloseText = null;
    target.mTitleCenterTv = null;
    target.mTitleRightIv = null;
    target.mBaseCenterLl = null;
    target.base_relative = null;
    target.mTitleRightTv = null;
    target.mTitleCenterLayout = null;
    target.mTitleRightLayout = null;
    target.baseLayout = null;
    target.mTitleRightTwoIv = null;

    // Detaching the listeners removes the views' references to the activity through the forwarding
    // callbacks.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
