/*
 * Connects ScanActivity to its layout. Required views are found by id and stored in the activity's
 * fields, and five clickable views forward to the activity's onClick through debouncing listeners.
 * The flashlight image is both a field and a click source, so it is looked up once and then cast.
 * Every listener view is kept here so unbind can detach it. unbind clears the activity's fields
 * and these references before the parent binding cleans up.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

public class ScanActivity_ViewBinding extends AppActivity_ViewBinding {
  private ScanActivity target;

  private View viewFlashlight;

  private View viewTitleLeft;

  private View viewOpenScan;

  private View viewTitleRightText;

  private View viewTitleRightImage;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type makes these lookups throw, with the field named in
    // the message.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.qc_scan_linear, "field 'linearLayout'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.scan_check, "field 'mCheckBox'", CheckBox.class);
    // One lookup serves both bindings: castView checks that the found view is an ImageView before
    // it is stored as mFlashlightImage.
    viewFlashlight = Utils.findRequiredView(source, R.id.flashlightImage, "field 'mFlashlightImage' and method 'onClick'");
    target.mFlashlightImage = Utils.castView(viewFlashlight, R.id.flashlightImage, "field 'mFlashlightImage'", ImageView.class);
    // Debouncing ignores a tap that follows another at once, so a double tap toggles the
    // flashlight only once.
    viewFlashlight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTitleLeft = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    viewTitleLeft.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewOpenScan = Utils.findRequiredView(source, R.id.open_scan, "method 'onClick'");
    viewOpenScan.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTitleRightText = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    viewTitleRightText.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    viewTitleRightImage = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
    viewTitleRightImage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ScanActivity target = this.target;
    // Clearing target first means a second unbind throws here rather than touching fields already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.linearLayout = null;
    target.mCheckBox = null;
    target.mFlashlightImage = null;

    // Detaching the listeners drops their references to the activity along with the view fields.
    viewFlashlight.setOnClickListener(null);
    viewFlashlight = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewOpenScan.setOnClickListener(null);
    viewOpenScan = null;
    viewTitleRightText.setOnClickListener(null);
    viewTitleRightText = null;
    viewTitleRightImage.setOnClickListener(null);
    viewTitleRightImage = null;

    super.unbind();
  }
}
