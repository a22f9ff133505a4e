/*
 * Connects QRCodeActivity to its layout. The constructor looks up each required view by id, stores
 * the scanner, container and check box in the activity's fields, and sends clicks on four views to
 * the activity's onClick through debouncing listeners. The four clickable views are kept in fields
 * only so unbind can detach their listeners. unbind clears the activity's fields and these
 * references, then lets the parent binding clean up its own.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

public class QRCodeActivity_ViewBinding extends AppActivity_ViewBinding {
  private QRCodeActivity target;

  private View viewTitleLeft;

  private View viewOpenScan;

  private View viewTitleRightText;

  private View viewTitleRightImage;

  @UiThread
  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the layout lacks the id or
    // the view has another type, so the layout must hold all three views.
    target.mQRCodeView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mQRCodeView'", QRCodeView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.qc_scan_linear, "field 'linearLayout'", LinearLayout.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.scan_check, "field 'mCheckBox'", CheckBox.class);
    viewTitleLeft = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    // The debouncing listener drops a click that arrives right after another, so rapid taps don't
    // call onClick twice.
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
    QRCodeActivity target = this.target;
    // Clearing target first makes a second unbind fail fast with this exception instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQRCodeView = null;
    target.linearLayout = null;
    target.mCheckBox = null;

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
