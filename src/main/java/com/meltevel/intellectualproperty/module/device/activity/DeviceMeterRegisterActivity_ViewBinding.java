/*
 * Binds the meter-register form into DeviceMeterRegisterActivity: three read-only labels, the
 * etNum input and a commit button whose debounced taps go to onViewClicked(View). unbind() clears
 * the four fields, detaches the commit listener and finally calls the base unbind().
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DeviceMeterRegisterActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceMeterRegisterActivity target;

  /**
   * Only the binding keeps the commit button; the activity has no field for it, so unbind() needs
   * this reference to remove the listener.
   */
  private View btnCommitView;

  @UiThread
  public DeviceMeterRegisterActivity_ViewBinding(final DeviceMeterRegisterActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvBurName = Utils.findRequiredViewAsType(source, R.id.tvBurName, "field 'tvBurName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.etNum = Utils.findRequiredViewAsType(source, R.id.etNum, "field 'etNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnCommit, "method 'onViewClicked'");
    btnCommitView = view;
    // A tap that arrives before the shared debounce flag is reset is dropped, so a double tap
    // submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMeterRegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvBurName = null;
    target.tvName = null;
    target.tvSn = null;
    target.etNum = null;
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;

    super.unbind();
  }
}
