/*
 * Binds the four view fields of GuardWifiActivity from the inflated layout, and routes clicks on
 * the submit view and the title back icon to its onClick. Each click goes through
 * DebouncingOnClickListener, which drops rapid repeat taps. The constructor fails if a required
 * view is missing or has the wrong type. unbind clears the fields and listeners and throws
 * IllegalStateException if called a second time.
 */
package com.meltevel.intellectualproperty.module.menu.wifi;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class GuardWifiActivity_ViewBinding extends AppActivity_ViewBinding {
  private GuardWifiActivity target;

  private View wifiTvView;

  private View titleLeftView;

  @UiThread
  public GuardWifiActivity_ViewBinding(final GuardWifiActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mAcountEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAcountEt'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
    // wifi_tv is looked up once and serves both the field and the click listener; the view is kept
    // so unbind can remove that listener.
    view = Utils.findRequiredView(source, R.id.wifi_tv, "field 'mWifiTv' and method 'onClick'");
    target.mWifiTv = Utils.castView(view, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
    wifiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mMACTv = Utils.findRequiredViewAsType(source, R.id.guard_mac_tv, "field 'mMACTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    GuardWifiActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAcountEt = null;
    target.mPasswordEt = null;
    target.mWifiTv = null;
    target.mMACTv = null;

    // Listeners are removed so the views no longer hold a reference back to the activity through
    // target.
    wifiTvView.setOnClickListener(null);
    wifiTvView = null;
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    super.unbind();
  }
}
