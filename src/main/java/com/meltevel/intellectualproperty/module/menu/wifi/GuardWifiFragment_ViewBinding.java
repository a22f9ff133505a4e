/*
 * Binds a GuardWifiFragment to its view. The account and wifi labels, the password input and the
 * MAC label go into the fragment's fields. Taps on the wifi label and on the account view call the
 * fragment's onClick. unbind clears them once and then runs the base binding's cleanup.
 */
package com.meltevel.intellectualproperty.module.menu.wifi;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;

public class GuardWifiFragment_ViewBinding extends BaseFragment_ViewBinding {
  private GuardWifiFragment target;

  private View wifiTvView;

  private View accountView;

  @UiThread
  public GuardWifiFragment_ViewBinding(final GuardWifiFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // mAcountEt is bound as a TextView, not an EditText, and the same account view also takes
    // clicks below.
    target.mAcountEt = Utils.findRequiredViewAsType(source, R.id.account, "field 'mAcountEt'", TextView.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.password, "field 'mPasswordEt'", EditText.class);
    target.mWifiTv = Utils.findRequiredViewAsType(source, R.id.wifi_tv, "field 'mWifiTv'", TextView.class);
    target.mMACTv = Utils.findRequiredViewAsType(source, R.id.guard_mac_tv, "field 'mMACTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wifi_tv, "method 'onClick'");
    wifiTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both listeners lead to the same onClick, which receives the tapped view so it can tell
    // wifi_tv and account apart.
    view = Utils.findRequiredView(source, R.id.account, "method 'onClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuardWifiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mAcountEt = null;
    target.mPasswordEt = null;
    target.mWifiTv = null;
    target.mMACTv = null;

    // Removing the listeners drops the views' reference to the fragment, which the anonymous
    // listeners hold.
    wifiTvView.setOnClickListener(null);
    wifiTvView = null;
    accountView.setOnClickListener(null);
    accountView = null;

    super.unbind();
  }
}
