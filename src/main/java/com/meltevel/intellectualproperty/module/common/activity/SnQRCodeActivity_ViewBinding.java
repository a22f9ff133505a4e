/*
 * Binds the QR view to SnQRCodeActivity and releases it again, on top of the base activity's
 * bindings.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

public class SnQRCodeActivity_ViewBinding extends AppActivity_ViewBinding {
  private SnQRCodeActivity target;

  @UiThread
  public SnQRCodeActivity_ViewBinding(SnQRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no qrcodeView of that type, so a mismatch fails at bind time.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.qrcodeView, "field 'mQRCodeView'", QRCodeView.class);
  }

  @Override
  public void unbind() {
    SnQRCodeActivity target = this.target;
    // A second unbind fails fast because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;

    // The base bindings are released after this class's own field.
    super.unbind();
  }
}
