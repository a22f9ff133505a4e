/*
 * Connects AlterPasswordActivity to its layout. The constructor looks up the three password
 * EditTexts and the commit button by id. Commit clicks go to onViewClick through a
 * DebouncingOnClickListener, which drops further clicks that arrive before the first has been
 * handled. unbind clears the fields, removes the click listener and the kept commit view, then
 * calls the parent unbind.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class AlterPasswordActivity_ViewBinding extends AppActivity_ViewBinding {
  private AlterPasswordActivity target;

  /**
   * Kept only so unbind can remove the listener set on it.
   */
  private View commitView;

  @UiThread
  public AlterPasswordActivity_ViewBinding(final AlterPasswordActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mOldPasswordEdit = Utils.findRequiredViewAsType(source, R.id.oldPassword, "field 'mOldPasswordEdit'", EditText.class);
    target.mNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.newPassword, "field 'mNewPasswordEdit'", EditText.class);
    target.mConfirmPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirmPassword, "field 'mConfirmPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AlterPasswordActivity target = this.target;
    // A second unbind throws here, before it reaches the already cleared commitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mOldPasswordEdit = null;
    target.mNewPasswordEdit = null;
    target.mConfirmPasswordEdit = null;

    commitView.setOnClickListener(null);
    commitView = null;

    super.unbind();
  }
}
