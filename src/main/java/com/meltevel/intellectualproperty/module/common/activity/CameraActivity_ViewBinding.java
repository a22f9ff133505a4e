/*
 * Binds CameraActivity's jCamera field to the R.id.jCamera view, which must be present, and clears
 * the field again on unbind.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cjt2325.cameralibrary.JCameraView;
import com.meltevel.intellectualproperty.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target, View source) {
    this.target = target;

    target.jCamera = Utils.findRequiredViewAsType(source, R.id.jCamera, "field 'jCamera'", JCameraView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jCamera = null;
  }
}
