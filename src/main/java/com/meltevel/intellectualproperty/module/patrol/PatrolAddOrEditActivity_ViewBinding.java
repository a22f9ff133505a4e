/*
 * ButterKnife view binding for PatrolAddOrEditActivity, built on AppActivity_ViewBinding. The
 * superclass binds first, then this class fills the activity's five view fields and sends clicks
 * on the MAC field, submit and back views to onClick through DebouncingOnClickListener. unbind
 * clears its own fields and listeners before calling super.unbind, and fails if called twice.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolAddOrEditActivity_ViewBinding extends AppActivity_ViewBinding {
  private PatrolAddOrEditActivity target;

  private View macView;
  private View submitView;
  private View backView;

  @UiThread
  public PatrolAddOrEditActivity_ViewBinding(PatrolAddOrEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fields with no click handler are found and cast in one step; a missing id or wrong type
    // throws.
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    view = Utils.findRequiredView(source, R.id.device_mac_et, "field 'mDeviceMacEt' and method 'onClick'");
    target.mDeviceMacEt = Utils.castView(view, R.id.device_mac_et, "field 'mDeviceMacEt'", TextView.class);
    macView = view;
    // Clicks on the MAC field reach onClick, which opens the device list only in add mode.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'onClick'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mBleNoteTv = Utils.findRequiredViewAsType(source, R.id.ble_note_tv, "field 'mBleNoteTv'", TextView.class);
    target.mDeviceNameEt = Utils.findRequiredViewAsType(source, R.id.device_name_et, "field 'mDeviceNameEt'", EditText.class);
    // The back button has no field in the activity, only its onClick handler, so just the view is
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolAddOrEditActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemarks = null;
    target.mDeviceMacEt = null;
    target.mSubmitTv = null;
    target.mBleNoteTv = null;
    target.mDeviceNameEt = null;

    macView.setOnClickListener(null);
    macView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;

    // Runs last, so the base bindings are released after this class's own.
    super.unbind();
  }
}
