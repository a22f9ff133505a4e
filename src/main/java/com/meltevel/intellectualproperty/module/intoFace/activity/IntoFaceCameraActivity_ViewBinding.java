/*
 * Wires IntoFaceCameraActivity to its layout: it looks up each view field by id and attaches
 * debounced click listeners that forward to onTitleClicked or onViewClicked. unbind undoes both.
 * Each lookup is required, so a layout that lacks one of these ids fails while binding.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.meltevel.intellectualproperty.R;

public class IntoFaceCameraActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of this.
   */
  private IntoFaceCameraActivity target;

  /**
   * Each view held with a click listener is kept so unbind can detach that listener later.
   */
  private View view2131297801;

  private View view2131297804;

  private View view2131296495;

  private View view2131296535;

  private View view2131297520;

  private View view2131297354;

  @UiThread
  public IntoFaceCameraActivity_ViewBinding(final IntoFaceCameraActivity target, View source) {
    this.target = target;

    View view;
    target.mCameraPicLayout = Utils.findRequiredViewAsType(source, R.id.cameraPicLayout, "field 'mCameraPicLayout'", RelativeLayout.class);
    target.mCameraOptLayout = Utils.findRequiredViewAsType(source, R.id.cameraOptLayout, "field 'mCameraOptLayout'", LinearLayout.class);
    target.mCameraView = Utils.findRequiredViewAsType(source, R.id.cameraView, "field 'mCameraView'", CameraView.class);
    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'mTitleText'", TextView.class);
    // The right title text is both a bound field and a click source, so one lookup serves both,
    // and castView checks its type.
    view = Utils.findRequiredView(source, R.id.title_right_tv, "field 'mTitleRightTv' and method 'onTitleClicked'");
    target.mTitleRightTv = Utils.castView(view, R.id.title_right_tv, "field 'mTitleRightTv'", TextView.class);
    view2131297804 = view;
    // The debouncing listener drops a repeated tap that comes in before the previous click has
    // been processed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    // The back icon has no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onTitleClicked'");
    view2131297801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitleClicked(p0);
      }
    });
    // The shutter, switch-camera, retake and confirm views all go to onViewClicked, which tells
    // them apart by id.
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.changeCamera, "method 'onViewClicked'");
    view2131296535 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.refreshLayout, "method 'onViewClicked'");
    view2131297520 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.okLayout, "method 'onViewClicked'");
    view2131297354 = view;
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
    // The target is copied and then nulled first, so any later unbind sees null and fails fast.
    IntoFaceCameraActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraPicLayout = null;
    target.mCameraOptLayout = null;
    target.mCameraView = null;
    target.mTitleText = null;
    target.mTitleRightTv = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view2131297804.setOnClickListener(null);
    view2131297804 = null;
    view2131297801.setOnClickListener(null);
    view2131297801 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296535.setOnClickListener(null);
    view2131296535 = null;
    view2131297520.setOnClickListener(null);
    view2131297520 = null;
    view2131297354.setOnClickListener(null);
    view2131297354 = null;
  }
}
