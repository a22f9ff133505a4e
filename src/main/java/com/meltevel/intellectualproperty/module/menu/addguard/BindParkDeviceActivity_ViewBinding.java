/*
 * Wires the layout to BindParkDeviceActivity. The constructor finds each view by id and stores it
 * in the activity's fields. Clickable views get a debouncing listener that forwards to the
 * activity's single onClick, which switches on the view id. unbind reverses this by nulling the
 * fields and removing the listeners, and it may run only once.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class BindParkDeviceActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind. A null value marks bindings that have already been
     * cleared.
     */
    private BindParkDeviceActivity target;

    /**
     * These references are kept only so unbind can detach the click listeners later.
     */
    private View channelView;
    private View enterView;
    private View outerView;
    private View submitView;
    private View backView;
    private View searchMacView;
    private View tipsView;

    @UiThread
    public BindParkDeviceActivity_ViewBinding(final BindParkDeviceActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or has the wrong
        // type, and the text names the field in that error.
        target.mResidentialNameTv = Utils.findRequiredViewAsType(source, R.id.residential_name_tv, "field 'mResidentialNameTv'", TextView.class);
        target.mResidentialAddressTv = Utils.findRequiredViewAsType(source, R.id.residential_address_tv, "field 'mResidentialAddressTv'", TextView.class);
        target.mMacTv = Utils.findRequiredViewAsType(source, R.id.mac_et, "field 'mMacTv'", EditText.class);
        target.mBleNameEt = Utils.findRequiredViewAsType(source, R.id.ble_name_et, "field 'mBleNameEt'", EditText.class);

        // The same view serves as the click source and as the tvChoiceChannel field. It is looked
        // up once, given a listener, and then cast to its field type.
        channelView = Utils.findRequiredView(source, R.id.tv_choice_channel, "field 'tvChoiceChannel' and method 'onClick'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a double tap can't, for example, open the picker twice.
        channelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvChoiceChannel = Utils.castView(channelView, R.id.tv_choice_channel, "field 'tvChoiceChannel'", TextView.class);

        enterView = Utils.findRequiredView(source, R.id.tv_park_enter, "field 'tvParkEnter' and method 'onClick'");
        enterView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvParkEnter = Utils.castView(enterView, R.id.tv_park_enter, "field 'tvParkEnter'", TextView.class);

        outerView = Utils.findRequiredView(source, R.id.tv_park_outer, "field 'tvParkOuter' and method 'onClick'");
        outerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        target.tvParkOuter = Utils.castView(outerView, R.id.tv_park_outer, "field 'tvParkOuter'", TextView.class);

        target.tvDeviceName = Utils.findRequiredViewAsType(source, R.id.et_input_device_name, "field 'tvDeviceName'", EditText.class);

        // The submit, back, search and tips views have no activity field. They are bound only to
        // route clicks into onClick.
        submitView = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        backView = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        searchMacView = Utils.findRequiredView(source, R.id.search_mac, "method 'onClick'");
        searchMacView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        tipsView = Utils.findRequiredView(source, R.id.ivTips, "method 'onClick'");
        tipsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        BindParkDeviceActivity target = this.target;
        // A second call finds target already null and throws, instead of clearing fields a second
        // time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mResidentialNameTv = null;
        target.mResidentialAddressTv = null;
        target.mMacTv = null;
        target.mBleNameEt = null;
        target.tvChoiceChannel = null;
        target.tvParkEnter = null;
        target.tvParkOuter = null;
        target.tvDeviceName = null;

        // Each listener is removed before the reference is dropped, so the views no longer point
        // back at the activity.
        channelView.setOnClickListener(null);
        channelView = null;

        enterView.setOnClickListener(null);
        enterView = null;

        outerView.setOnClickListener(null);
        outerView = null;

        submitView.setOnClickListener(null);
        submitView = null;

        backView.setOnClickListener(null);
        backView = null;

        searchMacView.setOnClickListener(null);
        searchMacView = null;

        tipsView.setOnClickListener(null);
        tipsView = null;

        // The base binding is cleared last, after this class has released its own fields.
        super.unbind();
    }
}
