/*
 * Binds the map view and the two title-bar icons of PatrolBaiduMapActivity. The constructor looks
 * up each view by id, stores the MapView in a field and routes clicks on both icons to
 * onViewClicked through debouncing listeners. unbind clears the field and the listeners; a second
 * call throws IllegalStateException.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolBaiduMapActivity_ViewBinding extends AppActivity_ViewBinding {
  private PatrolBaiduMapActivity activity;

  /**
   * Kept so unbind can detach its click listener.
   */
  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public PatrolBaiduMapActivity_ViewBinding(PatrolBaiduMapActivity target, View source) {
    super(target, source);

    activity = target;

    // A required lookup, so a layout without this id fails at bind time instead of leaving the
    // field null.
    target.mBmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mBmapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolBaiduMapActivity target = activity;
    // Nulling activity below is what makes a repeated unbind reach this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    activity = null;

    target.mBmapView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    super.unbind();
  }
}
