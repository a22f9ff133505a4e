package com.meltevel.intellectualproperty.base.fragment;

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

/**
 * ButterKnife binding for BaseFragment. The constructor looks up six title-bar and frame views in
 * the given source view, stores them in the fragment's fields, and attaches listeners to the three
 * clickable ones that all call BaseFragment.onClick. unbind reverses this by nulling the fields
 * and removing the listeners, and may be called only once per binding.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private BaseFragment target;

  /**
   * These three fields keep the clickable views so that unbind can still remove their listeners
   * after the fragment's fields are nulled.
   */
  private View titleLeftView;
  private View titleRightView;
  private View titleRightTextView;

  @UiThread
  public BaseFragment_ViewBinding(final BaseFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from source, so the frame layout must contain
    // every bound id.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "field 'mTitleLeftIv' and method 'onClick'");
    target.mTitleLeftIv = Utils.castView(view, R.id.title_left_iv, "field 'mTitleLeftIv'", ImageView.class);
    titleLeftView = view;
    // All three listeners pass the clicked view to the same onClick, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    // This replaces the container BaseFragment looked up by hand with the view of the same id
    // found in source.
    target.mBaseCenterLl = Utils.findRequiredViewAsType(source, com.meltevel.intellectualproperty.base.R.id.base_center_ll, "field 'mBaseCenterLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onClick'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    titleRightTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.baseRelative = Utils.findRequiredViewAsType(source, R.id.base_relative, "field 'baseRelative'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second call to unbind fails instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleLeftIv = null;
    target.mTitleCenterTv = null;
    target.mTitleRightIv = null;
    target.mBaseCenterLl = null;
    target.mTitleRightTv = null;
    target.baseRelative = null;

    // Listeners are removed so the views no longer reach the fragment through them.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;
    titleRightTextView.setOnClickListener(null);
    titleRightTextView = null;
  }
}
