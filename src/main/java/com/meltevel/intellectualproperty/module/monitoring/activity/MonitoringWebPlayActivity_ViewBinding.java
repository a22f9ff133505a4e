/*
 * Connects MonitoringWebPlayActivity's annotated fields to views from the given root and routes
 * clicks on the back and full-screen views to its onViewClicked. The constructor looks up each
 * required view by id and fails if one is absent or of the wrong type. unbind clears every field
 * and listener and may be called only once.
 */
package com.meltevel.intellectualproperty.module.monitoring.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltevel.intellectualproperty.R;

public class MonitoringWebPlayActivity_ViewBinding implements Unbinder {
  private MonitoringWebPlayActivity target;

  /**
   * The full-screen and back views are kept here so unbind can detach their click listeners after
   * the target's fields are cleared.
   */
  private View fullScreenView;

  private View backView;

  @UiThread
  public MonitoringWebPlayActivity_ViewBinding(final MonitoringWebPlayActivity target, View source) {
    this.target = target;

    View view;
    target.mHeaderLayout = Utils.findRequiredView(source, R.id.headerLayout, "field 'mHeaderLayout'");
    target.mVideoLayout = Utils.findRequiredViewAsType(source, R.id.videoLayout, "field 'mVideoLayout'", LinearLayout.class);
    // The description string goes into the error message if the view is missing.
    view = Utils.findRequiredView(source, R.id.fullScreen, "field 'mFullScreenView' and method 'onViewClicked'");
    target.mFullScreenView = view;
    fullScreenView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then passes the
    // view to onViewClicked, which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'mBackImg' and method 'onViewClicked'");
    // castView checks that the back view is an ImageView before storing it.
    target.mBackImg = Utils.castView(view, R.id.back, "field 'mBackImg'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitoringWebPlayActivity target = this.target;
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLayout = null;
    target.mVideoLayout = null;
    target.mFullScreenView = null;
    target.mTitleText = null;
    target.mBackImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    fullScreenView.setOnClickListener(null);
    fullScreenView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
