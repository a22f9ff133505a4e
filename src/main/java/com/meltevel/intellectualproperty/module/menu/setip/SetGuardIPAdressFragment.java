/*
 * Screen that lets the user choose DHCP or a static address for a door device and sends the choice
 * over Bluetooth. The radio listeners set staticIpMode and either enable or grey out the four
 * address inputs. The submit button validates those inputs into ipBean and starts a door scan,
 * allowed at most once per 2.5 s. A DOOR_CHOICE event carrying the chosen device goes to handler,
 * which shows a loading dialog, restarts a 10 s timer and calls IpConfigManager. An IP_OK event or
 * the timer's expiry ends the wait, and handler then shows a success or failure toast based on
 * ipSetOk.
 */
package com.meltevel.intellectualproperty.module.menu.setip;

import android.app.AppOpsManager;
import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.bean.IpBean;
import com.meltevel.intellectualproperty.module.menu.GuardDoorScanner;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.weiget.IPEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门禁IP地址设置
 */
public class SetGuardIPAdressFragment extends BaseFragment implements BluetoothStateReceiver.StateListener {

    @BindView(R.id.code)
    IPEditText mCodeEt;

    @BindView(R.id.ip_et)
    IPEditText imIpEt;


    @BindView(R.id.code_tv)
    TextView mCodeTv;

    @BindView(R.id.dhcp_rb)
    RadioButton mDhcpRb;

    @BindView(R.id.dns_et)
    IPEditText mDnsEt;

    @BindView(R.id.dns_tv)
    TextView mDnsTv;

    @BindView(R.id.ip_note_tv)
    TextView mIpNoteTv;

    @BindView(R.id.ip_rg)
    RadioGroup mIpRg;

    @BindView(R.id.ip_tv)
    TextView mIpTv;

    @BindView(R.id.net_et)
    IPEditText mNetEt;

    @BindView(R.id.net_tv)
    TextView mNetTv;

    @BindView(R.id.static_rb)
    RadioButton mStaticRb;

    @BindView(R.id.static_rl)
    RelativeLayout mStaticRl;

    @BindView(R.id.top_rl)
    RelativeLayout topRl;
    @BindView(R.id.up_tv)
    TextView upTv;

    /**
     * Set only by the radio listeners, but read both at submit time and when the device is chosen,
     * so switching mode in between changes what is sent.
     */
    private boolean staticIpMode = false;
    /**
     * Cleared for 2.5 s after each scan start by sendWithThrottle.
     */
    private boolean sendAllowed = true;

    private static String LOG_TAG = SetGuardIPAdressFragment.class.getName();

    /**
     * Created in initData and filled by submitIpConfig before the scan starts; in static mode this
     * same object is passed to IpConfigManager.
     */
    IpBean ipBean;

    private LoadingDialog loadingDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_ip;
    }

    @Override
    protected void initData() {
        // DHCP is checked before the listeners are attached, so its listener does not run for this
        // first state; the disabled inputs come from initView instead.
        ipBean=new IpBean();
        mDhcpRb.setChecked(true);
        mDhcpRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Acts only when the radio becomes checked and ignores the unchecked call, so each
                // switch applies one mode's look once.
                if (isChecked) {
                    staticIpMode = false;
                    //设置按钮不可用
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
        mStaticRb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    //设置都可用
                    staticIpMode = true;
                    imIpEt.setEnable(true);
                    mCodeEt.setEnable(true
                    );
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
        // Registers for Bluetooth adapter state changes and asks to turn Bluetooth on; a dialog
        // appears when the fine-location app op is not allowed.
        BluetoothController.getInstance().register(getActivity(), this);
        BluetoothController.getInstance().ensureEnabled(this.getActivity());
        if (!SystemUtils.checkOpAllowed(this.getActivity(), AppOpsManager.OPSTR_FINE_LOCATION)) {
            SystemUtils.showLocationPermissionDialog(this.getActivity());
        }
    }

    @Override
    public void initView(View view) {
        setTitle(getString(R.string.ip_set));
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.uping));
        // Cancelable, so the user can close the dialog while the 10 s timer keeps running.
        loadingDialog.setCancelable(true);
        imIpEt.setEnable(false);
        mCodeEt.setEnable(false);
        mNetEt.setEnable(false);
        mDnsEt.setEnable(false);
        setBaseRelativeVisibility(View.INVISIBLE);
        // This registration is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    @OnClick({R.id.up_tv, R.id.ip_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.up_tv:
                // Nothing happens unless ensureEnabled reports Bluetooth as on; DHCP skips the
                // input checks and scans directly.
                if (BluetoothController.getInstance().ensureEnabled(this.getActivity())) {
                    if (staticIpMode) {
                        submitIpConfig();
                    } else {
                        sendWithThrottle();
                    }
                }
                break;
        }
    }

    private void submitIpConfig() {
        String ipadress = imIpEt.getText(getActivity()).toString().trim();
        String ipcode = mCodeEt.getText(getActivity()).toString().trim();
        String ipnet = mNetEt.getText(getActivity()).toString().trim();
        String ipdns = mDnsEt.getText(getActivity()).toString().trim();
        // Checks the fields in display order and shows the hint for the first blank one only; the
        // bean is written only when all four are non-blank.
        if (StringUtils.isBlank(ipadress)) {
            showToastRes(R.string.ip_ad_hint);
        } else if (StringUtils.isBlank(ipcode)) {
            showToastRes(R.string.ip_code_hint);
        } else if (StringUtils.isBlank(ipnet)) {
            showToastRes(R.string.ip_net_hint);
        } else if (StringUtils.isBlank(ipdns)) {
            showToastRes(R.string.ip_dns_hint);
        } else {
            ipBean.setIpAdress(ipadress);
            ipBean.setIpCode(ipcode);
            ipBean.setIpNet(ipnet);
            ipBean.setIpDNS(ipdns);
            LogUtil.error("Ip----ip地址   " + ipadress + "\n" + "子网掩码：" + ipcode + "\n" + "网关：" + ipnet + "\n" + "DNS:" + ipdns);
            sendWithThrottle();
        }
    }

    /**
     * Set by IP_OK and read when message 2 arrives; only the success branch resets it.
     */
    private boolean ipSetOk = false;

    /**
     * Example: a tap at 0 s starts a scan, a tap at 1 s only shows the toast, and taps from 2.5 s
     * onward scan again. The Handler here is created at call time on the calling thread.
     */
    private void sendWithThrottle() {
        if (sendAllowed) {
            GuardDoorScanner.getInstance().startDoorScan();
            sendAllowed = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendAllowed = true;
                }
            }, 2500L);
        } else {
            if (isAdded()) showToast("您联网太频繁了哦...");
        }
    }


    @Override
    public void onRightTextClick() {
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onStateOn() {

    }

    @Override
    public void onStateOff() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered first so no new event can queue a message. The timer is then
        // cancelled so onFinish cannot post after the view is gone, and finally pending messages
        // are removed.
        timeoutTimer.cancel();
        handler.removeCallbacksAndMessages(null);
        loadingDialog.dismiss();
        // Unregistering may throw if registration never took place; the error is only logged.
        try {
            BluetoothController.getInstance().unregister(getActivity());
        } catch (Exception e) {
            LogUtil.error("BleBroadcastManager  not register" + e.getMessage());
        }
    }

    /**
     * Used only as a deadline: onTick does nothing, and onFinish closes the wait.
     */
    class IpSetTimeoutTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call to {@link #start()}
         *                          until the countdown is done and {@link #onFinish()} is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public IpSetTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            Log.e(LOG_TAG, "计时完毕时触发:");
            // onFinish is also called directly on IP_OK, so closing the dialog and sending message
            // 2 follow either success or the 10 s expiry.
            loadingDialog.dismiss();
            if (null != handler) {
                handler.sendEmptyMessage(2);
            }
        }
    }

    /**
     * A 10 s deadline with 1 s ticks, matching the connect timeout set in IpConfigManager.
     */
    private IpSetTimeoutTimer timeoutTimer = new IpSetTimeoutTimer(10000L, 1000L);

    /**
     * Runs off the main thread, so UI work is sent to handler rather than done here. Events are
     * ignored unless the stored TAB_KEY is 2.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onGuardIpEvent(BaseEvent event) {
        if (GuardPrefs.getIntWithDefault(getActivity(), "TAB_KEY", 0) == 2) {
            if (event.getType() == Event.IP_OK) {
                ipSetOk = true;
                // Calling onFinish before cancel reports success at once. Cancel then stops the
                // countdown so onFinish does not fire again at 10 s, when ipSetOk would already be
                // reset and the failure toast would show.
                timeoutTimer.onFinish();
                timeoutTimer.cancel();
            } else if (Event.DOOR_CHOICE == event.getType()) {
                if (null != handler) {
                    Message message = new Message();
                    message.what = 1;
                    message.obj = event;
                    handler.sendMessage(message);
                }
            }
        }
    }


    /**
     * Created with the fragment, so messages from the background subscriber and the timer run on
     * the thread that constructed it. Message 1 starts a send to the chosen device, and message 2
     * reports the result.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    try {
                        loadingDialog.show();
                        // Cancelling and then starting restarts the full 10 s window when another
                        // device is chosen during a wait.
                        timeoutTimer.cancel();
                        timeoutTimer.start();
                        // The DOOR_CHOICE payload must be a BluetoothDevice. A wrong type or null
                        // throws and is caught below, leaving the dialog and timer running until
                        // the timeout reports failure.
                        BluetoothDevice device = (BluetoothDevice) ((BaseEvent) msg.obj).getPayload();
                        if (staticIpMode) {
                            LogUtil.error("Ip----STATIC_IP：");
                            IpConfigManager.getInstance().sendIpConfig(ipBean, (byte) 1, device.getAddress());
                        } else {
                            LogUtil.error("Ip----DHCP_IP：");
                            // DHCP sends mode 0 with no bean, so IpConfigManager finishes on the
                            // device's first address reply.
                            IpConfigManager.getInstance().sendIpConfig(null, (byte) 0, device.getAddress());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    // Example: IP_OK at 4 s makes ipSetOk true, so this branch shows success and
                    // resets the flag. With no reply, the timer fires at 10 s and the failure
                    // toast shows.
                    if (ipSetOk) {
                        ipSetOk = false;
                        // isAdded prevents the toast if the fragment was detached before the
                        // message ran.
                        if (isAdded()) showToastRes(R.string.block_ok);
                    } else {
                        if (isAdded()) showToastRes(R.string.block_fail);
                    }
                    break;
            }
        }
    };

}
