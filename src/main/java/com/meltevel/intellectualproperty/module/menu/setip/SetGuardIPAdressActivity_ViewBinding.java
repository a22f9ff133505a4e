/*
 * Binds the IP setting screen's views into SetGuardIPAdressActivity fields and routes two clicks
 * to its onClick. Each view is looked up as a required view of the expected type. up_tv is both a
 * field and a click target, while title_left_iv is only a click target. Both click views are kept
 * so unbind can remove their listeners before clearing all fields and calling the base unbind.
 */
package com.meltevel.intellectualproperty.module.menu.setip;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.IPEditText;

public class SetGuardIPAdressActivity_ViewBinding extends AppActivity_ViewBinding {
    private SetGuardIPAdressActivity target;
    /**
     * upClickView and leftClickView hold the views that received listeners, so unbind can detach
     * them without looking them up again.
     */
    private View upClickView;
    private View leftClickView;

    @UiThread
    public SetGuardIPAdressActivity_ViewBinding(final SetGuardIPAdressActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mIpNoteTv = Utils.findRequiredViewAsType(source, R.id.ip_note_tv, "field 'mIpNoteTv'", TextView.class);
        target.mDhcpRb = Utils.findRequiredViewAsType(source, R.id.dhcp_rb, "field 'mDhcpRb'", RadioButton.class);
        target.mStaticRb = Utils.findRequiredViewAsType(source, R.id.static_rb, "field 'mStaticRb'", RadioButton.class);
        target.mIpRg = Utils.findRequiredViewAsType(source, R.id.ip_rg, "field 'mIpRg'", RadioGroup.class);
        target.topRl = Utils.findRequiredViewAsType(source, R.id.top_rl, "field 'topRl'", RelativeLayout.class);
        target.imIpEt = Utils.findRequiredViewAsType(source, R.id.ip_et, "field 'imIpEt'", IPEditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", IPEditText.class);
        target.mNetEt = Utils.findRequiredViewAsType(source, R.id.net_et, "field 'mNetEt'", IPEditText.class);
        target.mDnsEt = Utils.findRequiredViewAsType(source, R.id.dns_et, "field 'mDnsEt'", IPEditText.class);
        target.mStaticRl = Utils.findRequiredViewAsType(source, R.id.static_rl, "field 'mStaticRl'", RelativeLayout.class);
        // up_tv is found once as a plain view, cast for the upTv field, and reused for the click
        // listener; this keeps field and listener on the same view.
        View view = Utils.findRequiredView(source, R.id.up_tv, "field 'upTv' and method 'onClick'");
        target.upTv = Utils.castView(view, R.id.up_tv, "field 'upTv'", TextView.class);
        this.upClickView = view;
        // ButterKnife's debouncing listener ignores repeat clicks until the current one has been
        // handled on the main thread, then calls the activity's onClick with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mIpTv = Utils.findRequiredViewAsType(source, R.id.ip_tv, "field 'mIpTv'", TextView.class);
        target.mCodeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'mCodeTv'", TextView.class);
        target.mNetTv = Utils.findRequiredViewAsType(source, R.id.net_tv, "field 'mNetTv'", TextView.class);
        target.mDnsTv = Utils.findRequiredViewAsType(source, R.id.dns_tv, "field 'mDnsTv'", TextView.class);
        // title_left_iv has no field in the activity; it is bound only so its clicks reach
        // onClick, where its id finishes the activity.
        View view1 = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        this.leftClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetGuardIPAdressActivity target = this.target;
        // The null check makes a second unbind throw instead of clearing the fields twice.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIpNoteTv = null;
            target.mDhcpRb = null;
            target.mStaticRb = null;
            target.mIpRg = null;
            target.topRl = null;
            target.imIpEt = null;
            target.mCodeEt = null;
            target.mNetEt = null;
            target.mDnsEt = null;
            target.mStaticRl = null;
            target.upTv = null;
            target.mIpTv = null;
            target.mCodeTv = null;
            target.mNetTv = null;
            target.mDnsTv = null;
            // The listeners are removed so the kept views no longer reach the activity's onClick
            // after unbind.
            this.upClickView.setOnClickListener((View.OnClickListener)null);
            this.upClickView = null;
            this.leftClickView.setOnClickListener((View.OnClickListener)null);
            this.leftClickView = null;
            super.unbind();
        }
    }
}
