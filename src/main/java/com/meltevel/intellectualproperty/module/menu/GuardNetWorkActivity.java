/*
 * Hosts the WiFi and IP settings pages for one door unit as two tabs. initView strips colons from
 * the mac extra and stores the result in the static selectedGuardMac. showTab records the tab in
 * GuardPrefs TAB_KEY, hides any fragment already added, adds the chosen one on first use and shows
 * it, then colours the tab labels. onDestroy writes 0 to TAB_KEY, a value neither tab uses.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.module.menu.setip.SetGuardIPAdressFragment;
import com.meltevel.intellectualproperty.module.menu.wifi.GuardWifiFragment;
import com.meltevel.intellectualproperty.utils.GuardPrefs;

/**
 * 设备配网：给一台门禁（extra "mac"，即门禁 SN）写 WiFi 或 IP 设置。两个页签各是一个 Fragment；
 * 当前页签记在 GuardPrefs "TAB_KEY"（1 = WiFi，2 = IP），两个 Fragment 只处理自己页签的事件。
 * GuardDoorScanner 只找 selectedGuardMac 这一台门禁。
 */
public class GuardNetWorkActivity extends AppActivity<BaseEvent> {

    /** The door being configured: its MAC without separators. */
    public static String selectedGuardMac = "";

    @BindView(R.id.tabWifi)
    TextView mTabWifi;
    @BindView(R.id.tabIp)
    TextView mTabIp;

    private GuardWifiFragment wifiFragment;
    private SetGuardIPAdressFragment ipFragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guard_network;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.guard_network));
        String mac = getIntent().getStringExtra("mac");
        // A missing extra gives an empty string; AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF.
        selectedGuardMac = mac == null ? "" : mac.replace(":", "");
    }

    @Override
    public void initData() {
        showTab(1);
    }

    @Override
    public void initListener() {
    }

    @OnClick({R.id.tabWifi, R.id.tabIp})
    public void onTabClick(View view) {
        // Any view other than tabWifi counts as the IP tab.
        showTab(view.getId() == R.id.tabWifi ? 1 : 2);
    }

    private void showTab(int tab) {
        // Written first, so TAB_KEY already names the new tab when the transaction is committed.
        GuardPrefs.putInt(getApplicationContext(), "TAB_KEY", tab);
        // This is the platform fragment manager, so both fragments must be android.app.Fragment.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (wifiFragment != null) transaction.hide(wifiFragment);
        if (ipFragment != null) transaction.hide(ipFragment);
        Fragment shown;
        // Each fragment is created and added at most once; later switches only hide and show it,
        // so its views survive tab changes.
        if (tab == 1) {
            if (wifiFragment == null) {
                wifiFragment = new GuardWifiFragment();
                transaction.add(R.id.netContent, wifiFragment);
            }
            shown = wifiFragment;
        } else {
            if (ipFragment == null) {
                ipFragment = new SetGuardIPAdressFragment();
                transaction.add(R.id.netContent, ipFragment);
            }
            shown = ipFragment;
        }
        transaction.show(shown);
        // Does not throw if the activity state was already saved, but the switch may then be
        // missing after a restore.
        transaction.commitAllowingStateLoss();
        mTabWifi.setTextColor(ContextCompat.getColor(this, tab == 1 ? R.color.base_color : R.color.item_label));
        mTabIp.setTextColor(ContextCompat.getColor(this, tab == 2 ? R.color.base_color : R.color.item_label));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nothing listens for door events once this screen is gone.
        GuardPrefs.putInt(getApplicationContext(), "TAB_KEY", 0);
    }
}
