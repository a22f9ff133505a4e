/*
 * The cancel view gets a debounced listener that calls the activity's no-argument handler, and
 * unbind removes that listener again.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.view.View;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds the cancel view to target.onViewClicked.
 */
public class YunShanFuResultActivity_ViewBinding extends AppActivity_ViewBinding {
  private YunShanFuResultActivity target;

  /**
   * Kept only so unbind can detach the listener; the activity has no field for this view.
   */
  private View cancelView;

  @UiThread
  public YunShanFuResultActivity_ViewBinding(YunShanFuResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is ignored; the handler takes no view.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    YunShanFuResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Detaching drops the listener's hold on the activity; it runs before super.unbind so the base
    // binding clears last.
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
