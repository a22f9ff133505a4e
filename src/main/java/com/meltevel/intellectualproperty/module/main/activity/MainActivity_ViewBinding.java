/*
 * Binds MainActivity's mainShortCut field to its LinearLayout in the given view when constructed,
 * and clears it again on unbind. unbind also drops the held activity, so the binding can be
 * cleared only once.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a
    // LinearLayout.
    target.mainShortCut = Utils.findRequiredViewAsType(source, R.id.mainShortCut, "field 'mainShortCut'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainShortCut = null;
  }
}
