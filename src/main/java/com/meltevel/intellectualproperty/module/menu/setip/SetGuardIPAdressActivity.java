/*
 * Sets a door device to DHCP or to a static IP and sends the setting over Bluetooth. The radio
 * buttons set isStaticMode and enable or grey out the four address fields. Saving needs Bluetooth
 * to be enabled. In static mode, saveStaticIp checks the fields and stores them in ipBean, and
 * both modes then open ChoiceGuardMacActivity. A DOOR_CHOICE event carrying the chosen
 * BluetoothDevice triggers IpConfigManager.sendIpConfig and starts a 10 second timer. An IP_OK
 * event sets ipSetSuccess and ends the timer early. IpConfigTimer.onFinish hides the loading
 * dialog and shows a success or failure toast.
 */
package com.meltevel.intellectualproperty.module.menu.setip;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import lib.router.core.api.Router;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.IpBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.weiget.IPEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：门禁ip地址设置
 */

public class SetGuardIPAdressActivity extends AppActivity<BaseEvent> implements BluetoothStateReceiver.StateListener {
    private static String TAG = SetGuardIPAdressActivity.class.getName();
    @BindView(R.id.ip_note_tv)
    TextView mIpNoteTv;
    @BindView(R.id.dhcp_rb)
    RadioButton mDhcpRb;
    @BindView(R.id.static_rb)
    RadioButton mStaticRb;
    @BindView(R.id.ip_rg)
    RadioGroup mIpRg;
    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.ip_et)
    IPEditText imIpEt;
    @BindView(R.id.code)
    IPEditText mCodeEt;
    @BindView(R.id.net_et)
    IPEditText mNetEt;
    @BindView(R.id.dns_et)
    IPEditText mDnsEt;
    @BindView(R.id.static_rl)
    RelativeLayout mStaticRl;
    @BindView(R.id.up_tv)
    TextView upTv;
    @BindView(R.id.ip_tv)
    TextView mIpTv;
    @BindView(R.id.code_tv)
    TextView mCodeTv;
    @BindView(R.id.net_tv)
    TextView mNetTv;
    @BindView(R.id.dns_tv)
    TextView mDnsTv;



    private LoadingDialog loadingDialog;
    IpBean ipBean;
    /**
     * isStaticMode decides both what saving does in onClick and which mode byte and ipBean are
     * sent when the device is chosen.
     */
    private boolean isStaticMode = false;//默认DHCP方式
    private boolean ipSetSuccess = false;//ip设置结果
    /**
     * The timer runs 10,000 ms with 1,000 ms ticks; onTick is empty, so only onFinish matters, and
     * it marks a timeout as failure.
     */
    private IpConfigTimer countdownTimer = new IpConfigTimer(10 * 1000, 1 * 1000);


    @Override
    public int getLayoutId() {
        return R.layout.activity_set_ip;
    }

    @Override
    public void initData() {
        ipBean = new IpBean();
        // The button is checked before its listener is attached, so the listener does not run for
        // this default; initView disables the fields itself to match DHCP mode.
        mDhcpRb.setChecked(true);
        mDhcpRb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the newly checked button acts; the call with isChecked false for the other button
                // is ignored.
                if (isChecked) {
                    // DHCP mode greys out the four address fields and their labels and uses the
                    // gray background, so they cannot be edited.
                    isStaticMode = false;
                    imIpEt.setEnable(false);
                    mCodeEt.setEnable(false);
                    mNetEt.setEnable(false);
                    mDnsEt.setEnable(false);

                    mDhcpRb.setTextColor(getResources().getColor(R.color.title_bg_start));
                    mStaticRb.setTextColor(getResources().getColor(R.color.color_main_text));

                    imIpEt.setBackgroundResource(R.drawable.corner_gray_bg_3);
                    mCodeEt.setBackgroundResource(R.drawable.corner_gray_bg_3);
                    mNetEt.setBackgroundResource(R.drawable.corner_gray_bg_3);
                    mDnsEt.setBackgroundResource(R.drawable.corner_gray_bg_3);

                    mIpTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                    mCodeTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                    mNetTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                    mDnsTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));

                }
            }
        });

        mStaticRb.setOnCheckedChangeListener(new RadioButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Static mode reverses the DHCP styling, making the four fields editable with
                    // the normal background and label colour.
                    isStaticMode = true;

                    imIpEt.setEnable(true);
                    mCodeEt.setEnable(true);
                    mNetEt.setEnable(true);
                    mDnsEt.setEnable(true);

                    mDhcpRb.setTextColor(getResources().getColor(R.color.color_main_text));
                    mStaticRb.setTextColor(getResources().getColor(R.color.title_bg_start));

                    imIpEt.setBackgroundResource(R.drawable.house_register_normal);
                    mCodeEt.setBackgroundResource(R.drawable.house_register_normal);
                    mNetEt.setBackgroundResource(R.drawable.house_register_normal);
                    mDnsEt.setBackgroundResource(R.drawable.house_register_normal);

                    mIpTv.setTextColor(getResources().getColor(R.color.color_main_text));
                    mCodeTv.setTextColor(getResources().getColor(R.color.color_main_text));
                    mNetTv.setTextColor(getResources().getColor(R.color.color_main_text));
                    mDnsTv.setTextColor(getResources().getColor(R.color.color_main_text));

                }
            }
        });
    }

    @Override
    public void initListener() {
        // Registers this activity as the Bluetooth state listener, which onDestroy undoes. It also
        // asks for Bluetooth to be on and, if the fine location app op is not allowed, shows a
        // permission dialog.
        BluetoothController.getInstance().register(this, this);
        BluetoothController.getInstance().ensureEnabled(this);
        if (!SystemUtils.checkOpAllowed(this, AppOpsManager.OPSTR_FINE_LOCATION)) {
            SystemUtils.showLocationPermissionDialog(this);
        }


    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.ip_set));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.uping));
        loadingDialog.setCancelable(true);
        // Starts with the fields disabled, matching the DHCP button checked in initData.
        imIpEt.setEnable(false);
        mCodeEt.setEnable(false);
        mNetEt.setEnable(false);
        mDnsEt.setEnable(false);

    }


    @OnClick({R.id.title_left_iv, R.id.up_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_tv://保存
                // Nothing happens unless ensureEnabled returns true. Static mode first goes
                // through validation, and DHCP mode goes straight to picking the device.
                if (BluetoothController.getInstance().ensureEnabled(this)) {
                    if (isStaticMode) saveStaticIp();//设置静态IP
                    else Router.open(this, "activity://ChoiceGuardMacActivity");//DHCP模式
                }
                break;
            case R.id.title_left_iv:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 设置静态IP,输入校验
     */
    private void saveStaticIp() {
        String ip = imIpEt.getText(this).toString().trim();
        String code = mCodeEt.getText(this).toString().trim();
        String net = mNetEt.getText(this).toString().trim();
        String dns = mDnsEt.getText(this).toString().trim();

        // The fields are trimmed and checked in order: address, code, net, dns. Only the first
        // empty one shows its hint, and nothing is stored. The log line labels code as the subnet
        // mask and net as the gateway.
        if (StringUtils.isEmpty(ip)) showToastRes(R.string.ip_ad_hint);
        else if (StringUtils.isEmpty(code)) showToastRes(R.string.ip_code_hint);
        else if (StringUtils.isEmpty(net)) showToastRes(R.string.ip_net_hint);
        else if (StringUtils.isEmpty(dns)) showToastRes(R.string.ip_dns_hint);
        else {
            // Values are kept in ipBean until a DOOR_CHOICE event sends them, so they must stay
            // here while the device-choice screen is open.
            ipBean.setIpAdress(ip);
            ipBean.setIpCode(code);
            ipBean.setIpNet(net);
            ipBean.setIpDNS(dns);
            LogUtil.debug("Ip----ip地址：" + ip + "\n子网掩码：" + code + "\n网关：" + net + "\nDNS:" + dns);
            Router.open(this, "activity://ChoiceGuardMacActivity");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending timeout from calling onFinish and touching the dialog after
        // the activity is gone.
        countdownTimer.cancel();
        loadingDialog.dismiss();
        super.onDestroy();
        BluetoothController.getInstance().unregister(this);
    }


    /**
     * Events arrive on an EventBus background thread, so UI work in the DOOR_CHOICE branch is
     * posted to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    @Override
    public void onUserEvent(BaseEvent baseEvent) {
        if (baseEvent.getType() == Event.IP_OK) {
            // The flag is set before onFinish, so its posted runnable sees success. Cancelling
            // afterwards stops the countdown from calling onFinish again at 10 seconds, which
            // would show a failure toast because the flag is reset.
            ipSetSuccess = true;
            countdownTimer.onFinish();
            countdownTimer.cancel();
        }
        if (Event.DOOR_CHOICE == baseEvent.getType()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        loadingDialog.show();
                        countdownTimer.cancel();
                        // Cancel then start restarts a full 10 second wait each time a device is
                        // chosen, even if an earlier attempt is still timing.
                        countdownTimer.start();
                        // The payload must be a BluetoothDevice; a wrong type or any send error is
                        // caught and printed, leaving the dialog up until the timer ends.
                        BluetoothDevice device = (BluetoothDevice) baseEvent.getPayload();
                        if (isStaticMode) {//设置静态IP
                            LogUtil.debug("Ip----STATIC_IP：");
                            // Mode byte 1 sends the stored static values; mode byte 0 below sends
                            // DHCP with no IpBean. Both target the device's Bluetooth address.
                            IpConfigManager.getInstance().sendIpConfig(ipBean, (byte) 1, device.getAddress());
                        } else {//DHCP模式
                            LogUtil.debug("Ip----DHCP_IP：");
                            IpConfigManager.getInstance().sendIpConfig(null, (byte) 0, device.getAddress());
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });
        }

    }

    @Override
    public void onStateOn() {

    }

    @Override
    public void onStateOff() {

    }

    /**
     * IP地址设置结果超时计时器
     */
    class IpConfigTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IpConfigTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Runs either when the 10 seconds pass or when called directly on IP_OK. The toast is
            // posted to the UI thread because the direct call comes from a background event
            // thread.
            Log.e(TAG, "计时完毕时触发:");
            loadingDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ipSetSuccess) {
                        // The flag is reset after a success so the next attempt starts as a
                        // failure until its own IP_OK arrives.
                        ipSetSuccess = false;//设置状态
                        showToastRes(R.string.block_ok);
                    } else {
                        showToastRes(R.string.block_fail);
                    }

                }
            });
        }
    }

}
