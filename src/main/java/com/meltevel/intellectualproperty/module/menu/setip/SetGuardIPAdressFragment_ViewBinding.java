/*
 * Binds a SetGuardIPAdressFragment to its view. Fifteen views go into the fragment's fields: four
 * IPEditText inputs, six TextView labels including up_tv, two radio buttons and their RadioGroup,
 * and two RelativeLayouts. Taps on up_tv and on the ip_et input call the fragment's onClick.
 * unbind clears them, refuses a second call, and finishes with the fragment base binding.
 */
package com.meltevel.intellectualproperty.module.menu.setip;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.IPEditText;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;

public class SetGuardIPAdressFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SetGuardIPAdressFragment target;

  private View upTvView;

  /**
   * ip_et is an IPEditText input that also forwards taps to onClick, so the fragment's onClick
   * sees both the up_tv label and this input.
   */
  private View ipEtView;

  @UiThread
  public SetGuardIPAdressFragment_ViewBinding(final SetGuardIPAdressFragment target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", IPEditText.class);
    target.imIpEt = Utils.findRequiredViewAsType(source, R.id.ip_et, "field 'imIpEt'", IPEditText.class);
    target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
    target.mDhcpRb = Utils.findRequiredViewAsType(source, R.id.dhcp_rb, "field 'mDhcpRb'", RadioButton.class);
    target.mDnsEt = Utils.findRequiredViewAsType(source, R.id.dns_et, "field 'mDnsEt'", IPEditText.class);
    target.mDnsTv = Utils.findRequiredViewAsType(source, R.id.dns_tv, "field 'mDnsTv'", TextView.class);
    target.mIpNoteTv = Utils.findRequiredViewAsType(source, R.id.ip_note_tv, "field 'mIpNoteTv'", TextView.class);
    target.mIpRg = Utils.findRequiredViewAsType(source, R.id.ip_rg, "field 'mIpRg'", RadioGroup.class);
    target.mIpTv = Utils.findRequiredViewAsType(source, R.id.ip_tv, "field 'mIpTv'", TextView.class);
    target.mNetEt = Utils.findRequiredViewAsType(source, R.id.net_et, "field 'mNetEt'", IPEditText.class);
    target.mNetTv = Utils.findRequiredViewAsType(source, R.id.net_tv, "field 'mNetTv'", TextView.class);
    target.mStaticRb = Utils.findRequiredViewAsType(source, R.id.static_rb, "field 'mStaticRb'", RadioButton.class);
    target.mStaticRl = Utils.findRequiredViewAsType(source, R.id.static_rl, "field 'mStaticRl'", RelativeLayout.class);
    target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
    // up_tv is stored as upTv and then looked up again as a click target; both refer to the view
    // found under the same id.
    target.upTv = Utils.findRequiredViewAsType(source, R.id.up_tv, "field 'upTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.up_tv, "method 'onClick'");
    upTvView = view;
    // The listener is debounced, so a rapid repeat tap on up_tv reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ip_et, "method 'onClick'");
    ipEtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetGuardIPAdressFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind fail at the check above.
    this.target = null;
    target.mCodeEt = null;
    target.imIpEt = null;
    target.mCodeTv = null;
    target.mDhcpRb = null;
    target.mDnsEt = null;
    target.mDnsTv = null;
    target.mIpNoteTv = null;
    target.mIpRg = null;
    target.mIpTv = null;
    target.mNetEt = null;
    target.mNetTv = null;
    target.mStaticRb = null;
    target.mStaticRl = null;
    target.topRl = null;
    target.upTv = null;

    // The listeners capture the fragment, so removing them drops the views' reference to it.
    upTvView.setOnClickListener(null);
    upTvView = null;
    ipEtView.setOnClickListener(null);
    ipEtView = null;

    // BaseFragment_ViewBinding cleans up its own bindings after these.
    super.unbind();
  }
}
