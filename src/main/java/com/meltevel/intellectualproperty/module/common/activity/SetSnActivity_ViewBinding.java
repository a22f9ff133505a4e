/*
 * Binds the SN-entry layout to SetSnActivity. The constructor runs the base activity binding
 * first, then looks up the text field and three layouts by id and stores them in the activity's
 * fields. It then routes taps on the bluetooth, qrCode and confirm views to the single
 * onViewClicked(View) handler, passing the clicked view. unbind() may run only once; it undoes
 * both steps, leaving the activity's view fields null.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import android.widget.LinearLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class SetSnActivity_ViewBinding extends AppActivity_ViewBinding {
  private SetSnActivity target;

  /**
   * Kept only so unbind() can detach the click listener it installed; the activity holds no field
   * for these three views.
   */
  private View bluetoothView;

  private View qrCodeView;

  private View confirmView;

  @UiThread
  public SetSnActivity_ViewBinding(final SetSnActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // Each lookup throws IllegalStateException naming the quoted field if the id is absent from
    // source or the view is of another type, so a layout change fails here at bind time rather
    // than later as a null field.
    target.mSnEdit = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSnEdit'", EditText.class);
    target.llBluetooth = Utils.findRequiredViewAsType(source, R.id.llBluetooth, "field 'llBluetooth'", LinearLayout.class);
    target.llScan = Utils.findRequiredViewAsType(source, R.id.llScan, "field 'llScan'", LinearLayout.class);
    target.mSnLayout = Utils.findRequiredViewAsType(source, R.id.snLayout, "field 'mSnLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bluetooth, "method 'onViewClicked'");
    bluetoothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qrCode, "method 'onViewClicked'");
    qrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.confirm, "method 'onViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetSnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSnEdit = null;
    target.llBluetooth = null;
    target.llScan = null;
    target.mSnLayout = null;

    bluetoothView.setOnClickListener(null);
    bluetoothView = null;
    qrCodeView.setOnClickListener(null);
    qrCodeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    super.unbind();
  }
}
