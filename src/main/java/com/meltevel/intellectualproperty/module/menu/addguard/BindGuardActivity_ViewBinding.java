/*
 * Connects a BindGuardActivity to its layout. It stores the residential name and address labels,
 * the MAC and device-name inputs, and the type and model labels in the activity's fields. It
 * routes clicks on the type label, the model label, the MAC search button and the submit button to
 * onViewClick. unbind clears all of this, refuses to run twice, and finishes with the parent
 * binding.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class BindGuardActivity_ViewBinding extends AppActivity_ViewBinding {
  private BindGuardActivity target;

  /**
   * The four clickable views are kept so unbind can remove their listeners.
   */
  private View searchMacView;

  private View guardTypeView;

  private View guardModelView;

  private View submitView;

  @UiThread
  public BindGuardActivity_ViewBinding(final BindGuardActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mResidentialNameTv = Utils.findRequiredViewAsType(source, R.id.residential_name_tv, "field 'mResidentialNameTv'", TextView.class);
    target.mResidentialAddressTv = Utils.findRequiredViewAsType(source, R.id.residential_address_tv, "field 'mResidentialAddressTv'", TextView.class);
    target.mMacEt = Utils.findRequiredViewAsType(source, R.id.mac_et, "field 'mMacEt'", EditText.class);
    target.mDeviceNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_device_name, "field 'mDeviceNameEt'", EditText.class);
    // tv_guard_type is both a field and a click target, so it is found once and then cast to
    // TextView; castView fails if the view is of another type.
    view = Utils.findRequiredView(source, R.id.tv_guard_type, "field 'mGuardTypeTv' and method 'onViewClick'");
    target.mGuardTypeTv = Utils.castView(view, R.id.tv_guard_type, "field 'mGuardTypeTv'", TextView.class);
    guardTypeView = view;
    // Each listener is a DebouncingOnClickListener, which drops a rapid repeat tap; on the submit
    // button this keeps one burst of taps from reaching onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guard_model, "field 'mGuardModelTv' and method 'onViewClick'");
    target.mGuardModelTv = Utils.castView(view, R.id.tv_guard_model, "field 'mGuardModelTv'", TextView.class);
    guardModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_mac, "method 'onViewClick'");
    searchMacView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindGuardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind throw above rather than touch the views
    // again.
    this.target = null;
    target.mResidentialNameTv = null;
    target.mResidentialAddressTv = null;
    target.mMacEt = null;
    target.mDeviceNameEt = null;
    target.mGuardTypeTv = null;
    target.mGuardModelTv = null;

    searchMacView.setOnClickListener(null);
    searchMacView = null;
    guardTypeView.setOnClickListener(null);
    guardTypeView = null;
    guardModelView.setOnClickListener(null);
    guardModelView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The parent clears whatever it bound, after this class has cleared its own fields.
    super.unbind();
  }
}
