/*
 * Attaches an AboutActivity to its inflated layout. The constructor looks up the version label,
 * the app-name label and the QR code image and stores them in the activity's fields. It then makes
 * the user agreement row and the privacy agreement row call the activity's onClick. unbind undoes
 * all of this and may run only once per binding.
 */
package com.meltevel.intellectualproperty.module.menu.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class AboutActivity_ViewBinding extends AppActivity_ViewBinding {
  private AboutActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity's onClick receives the clicked
   * view itself and can tell the two rows apart by its id.
   */
  private View llUserAgreeView;

  private View llPrivacyAgreeView;

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mVersionNameText = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'mVersionNameText'", TextView.class);
    target.mAppNameText = Utils.findRequiredViewAsType(source, R.id.appName, "field 'mAppNameText'", TextView.class);
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llUserAgree, "method 'onClick'");
    llUserAgreeView = view;
    // The listener is debounced, so a quick double tap on a row calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPrivacyAgree, "method 'onClick'");
    llPrivacyAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mVersionNameText = null;
    target.mAppNameText = null;
    target.ivQRCode = null;

    llUserAgreeView.setOnClickListener(null);
    llUserAgreeView = null;
    llPrivacyAgreeView.setOnClickListener(null);
    llPrivacyAgreeView = null;

    super.unbind();
  }
}
