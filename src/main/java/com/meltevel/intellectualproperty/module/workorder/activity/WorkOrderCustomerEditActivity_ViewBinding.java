/*
 * The three inputs are found in source and stored on the activity, and the commit view gets a
 * click listener. unbind clears the fields and detaches that listener. The constructor must run on
 * the UI thread, and unbind may run only once.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.view.View;
import android.widget.EditText;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds the three input fields; commit goes to target.onViewClicked.
 */
public class WorkOrderCustomerEditActivity_ViewBinding extends AppActivity_ViewBinding {
  private WorkOrderCustomerEditActivity target;

  /**
   * Held only so unbind can detach the listener; the activity has no field for the commit view.
   */
  private View commitView;

  @UiThread
  public WorkOrderCustomerEditActivity_ViewBinding(WorkOrderCustomerEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
    target.mMobileEdit = Utils.findRequiredViewAsType(source, R.id.tel, "field 'mMobileEdit'", EditText.class);
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAddressEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // ButterKnife's debouncing listener ignores a rapid second click, so a double tap on commit
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderCustomerEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    target.mMobileEdit = null;
    target.mAddressEdit = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
