/*
 * Wires the confirm button of the register-result screen to DeviceMeterRegisterResultActivity
 * after the base bindings, and removes that listener in unbind().
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DeviceMeterRegisterResultActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceMeterRegisterResultActivity target;

  private View btnConfirmView;

  @UiThread
  public DeviceMeterRegisterResultActivity_ViewBinding(final DeviceMeterRegisterResultActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onViewClicked'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The no-argument onViewClicked() is called, so the activity learns only that confirm was
        // tapped, not which view; it is the only view bound here.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMeterRegisterResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Removing the listener drops its captured reference to the activity.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;

    super.unbind();
  }
}
