/*
 * Lets the user bind a park device to their current unit. The fields come from several places: a
 * channel picked on a separate screen and returned through onActivityResult, a MAC address
 * delivered as a bus event, an enter or exit choice from two toggle buttons, and two typed names.
 * submitBind checks these fields in a fixed order and passes them to
 * AddDevicePresenter.addPviDevice. The presenter answers through onSuccess or onError, which go
 * through messageHandler so the toast and finish() run on the activity's thread. The activity
 * registers with BluetoothController in initView and unregisters in onDestroy, and it also stops
 * the door scanner there.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class BindParkDeviceActivity extends BaseMvpActivity<StringResultListener, AddDevicePresenter, BaseEvent> implements StringResultListener, BluetoothStateReceiver.StateListener {

    /**
     * Request code for the channel picker, so onActivityResult can tell that picker's answer apart
     * from any other result.
     */
    private static final int REQUST_CHANNEL = 1;
    @BindView(R.id.residential_name_tv)
    TextView mResidentialNameTv;
    @BindView(R.id.residential_address_tv)
    TextView mResidentialAddressTv;
    @BindView(R.id.mac_et)
    EditText mMacTv;
    @BindView(R.id.ble_name_et)
    EditText mBleNameEt;
    @BindView(R.id.tv_choice_channel)
    TextView tvChoiceChannel;
    @BindView(R.id.et_input_device_name)
    EditText tvDeviceName;
    @BindView(R.id.tv_park_enter)
    TextView tvParkEnter;
    @BindView(R.id.tv_park_outer)
    TextView tvParkOuter;

    /**
     * Set from a scanned device in eventBus, but submitBind overwrites it with the name box text
     * before it is used.
     */
    private String bleDeviceName;
    /**
     * Filled from the "data" intent extra and, in the code shown, only logged.
     */
    private String address = "";
    // 1: upload succeeded, 2: upload failed with a message
    private Handler messageHandler = new Handler() {
        // The Handler is built without a looper, so it posts to the thread that created the
        // activity, which lets presenter callbacks from any thread touch the views.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToastRes(R.string.uping_ok);
                    finish();
                    break;
                case 2:
                    showToast2((String) msg.obj);
                    break;
            }
        }
    };

    private boolean loadingShown = false;
    /**
     * Stays -1 until a direction button is pressed: 0 means enter and 1 means exit. submitBind
     * sends it as text, so "-1" goes out if no button was pressed.
     */
    private int enterType = -1;
    private String channelId;

    @Override
    protected void onPresenterReady() {
    }

    @Override
    protected void eventBus(final BaseEvent event) {
        // The payload is a ready-made MAC string. The text is set inside runOnUiThread because bus
        // events may arrive on another thread, and the scan stops once an address is chosen.
        if (Event.MAC_ADRESS == event.getType()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DoorBleScanner.getInstance().stopScan();
                    mMacTv.setText((String) event.getPayload());
                }
            });
        }
        // The payload is a BluetoothDevice. Its colons are stripped so that "AA:BB:CC:DD:EE:FF"
        // becomes "AABBCCDDEEFF", which passes the 12-hex-digit check in submitBind. A bad cast or
        // a null device is printed and otherwise ignored.
        if (Event.DOOR_CHOICE == event.getType()) {
            try {
                BluetoothDevice device = (BluetoothDevice) event.getPayload();
                String bleAddress = device.getAddress();
                if (!StringUtils.isEmpty(bleAddress)) {
                    bleAddress = bleAddress.replace(":", "");
                }
                String bleName = device.getName();
                bleDeviceName = bleName;
                mMacTv.setText(bleAddress);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(this, this);
    }

    @Override
    public void initData() {
        if (getIntent() != null) {
            if (getIntent().hasExtra("data")) {
                address = getIntent().getStringExtra("data");
            }
        }
        LogUtil.error("mAddress=" + address);
        // Prefills the name box with a prefix the user completes. This typed text is what
        // submitBind later sends as blueName.
        mBleNameEt.setText("TBLE-03-");
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.bind_park_device));
        UserBean user = App.getInstance().getCurrentUser();
        mResidentialNameTv.setText(user.getPunitName());
        mResidentialAddressTv.setText(user.getPunitAddr());
        BluetoothController.getInstance().register(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is accepted only when it carries "mChanelId". A cancelled or empty result
        // keeps the earlier channel and label.
        if (REQUST_CHANNEL == requestCode && data != null) {
            if (data.hasExtra("mChanelId")) {
                String choiceTxt = data.getStringExtra("parkChannelName");
                channelId = data.getStringExtra("mChanelId");
                tvChoiceChannel.setText(choiceTxt);
            }
        }
    }

    @OnClick({R.id.search_mac, R.id.submit_tv, R.id.title_left_iv, R.id.tv_choice_channel, R.id.tv_park_enter, R.id.tv_park_outer, R.id.ivTips})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.ivTips:
                showToastRes(R.string.add_guard_tips);
                break;
            case R.id.search_mac:
                Router.open(this, "activity://ChoiceGuardMacActivity");
                break;
            case R.id.submit_tv:
                submitBind();
                break;
            case R.id.tv_park_enter:
                // The two direction buttons act as a pair: pressing one highlights it and greys
                // the other, so only one direction is ever shown as chosen.
                enterType = 0;
                tvParkEnter.setBackgroundResource(R.drawable.house_register_press);
                tvParkEnter.setTextColor(getResources().getColor(R.color.title_bg_start));
                tvParkOuter.setBackgroundResource(R.drawable.house_register_normal);
                tvParkOuter.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                break;
            case R.id.tv_park_outer:
                enterType = 1;
                tvParkOuter.setBackgroundResource(R.drawable.house_register_press);
                tvParkOuter.setTextColor(getResources().getColor(R.color.title_bg_start));
                tvParkEnter.setBackgroundResource(R.drawable.house_register_normal);
                tvParkEnter.setTextColor(getResources().getColor(R.color.color_b8b8b8));
                break;
            case R.id.tv_choice_channel:
                startActivityForResult(new Intent(this, ChioceParkChanelActivity.class), REQUST_CHANNEL);
                break;
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_bind_park_devices;
    }

    /**
     * Checks run in this order: channel, MAC present, MAC format, device name, then a blocked
     * device family. The first check that fails shows a toast and stops. For example,
     * "0A1B2C3D4E5F" passes the format check, while "0A:1B:2C:3D:4E:5F" fails it because of the
     * colons.
     */
    private void submitBind() {
        bleDeviceName = mBleNameEt.getText().toString().trim();
        String deviceName = tvDeviceName.getText().toString();

        if (TextUtils.isEmpty(channelId)) {
            showToastRes(R.string.choice_chanel_tx);
            return;
        }
        String bleAddress = mMacTv.getText().toString().trim();
        if (StringUtils.isEmpty(bleAddress)) {
            showToastRes(R.string.mac_null);
            return;
        }
        if (!bleAddress.matches("[0-9A-Fa-f]{12}")) {
            showToastRes(R.string.is_right_mac);
            return;
        }

        if (TextUtils.isEmpty(deviceName)) {
            showToast2("请输入设备名称");
            return;
        }

        // These device families cannot be bound as park devices
        if (bleDeviceName.contains("TBLE-01") || bleDeviceName.contains("TbleAccess01") || bleDeviceName.contains("TBLE-04")) {
            // The family check uses contains, so a typed name such as "TBLE-04-7" is also refused.
            showToastRes(R.string.unsupport_bind_device);
            return;
        }

        // Keys sent to the server. The unit ids come from the signed-in user, and the rest come
        // from the form.
        Map<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();

        params.put("punitId", user.getPunitId());
        params.put("pmuid", user.getPmuid());
        params.put("chId", channelId);
        params.put("dname", tvDeviceName.getText().toString());
        params.put("bleMac", bleAddress);
        params.put("enterType", enterType + "");
        // blueName is the name typed in the name box; hardwareType is that of every park device.
        params.put("blueName", bleDeviceName);
        params.put("hardwareType", "TPI-1000");

        // The request result returns asynchronously through onSuccess or onError below.
        presenter.addPviDevice(params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any running scan and drops the Bluetooth state listener, so no callback reaches
        // this activity after it is gone.
        DoorBleScanner.getInstance().stopScan();
        BluetoothController.getInstance().unregister(this);
    }

    @Override
    public void onError(String msg) {
        // The message text travels as msg.obj and is shown by case 2.
        messageHandler.obtainMessage(2, msg).sendToTarget();
    }

    @Override
    public void onSuccess(String msg) {
        messageHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onStateOn() {
        // Starts a scan only if the flag asked for one, then clears the flag so later state
        // changes don't start another scan.
        if (loadingShown) {
            DoorBleScanner.getInstance().startScan();
            loadingShown = false;
        }
    }

    @Override
    public void onStateOff() {

    }

}
