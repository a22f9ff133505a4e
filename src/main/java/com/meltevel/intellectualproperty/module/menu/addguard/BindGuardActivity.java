/*
 * Collects what is needed to register a door controller on one channel and sends it to the
 * presenter. The channel id arrives in the starting intent. The MAC, type and model arrive as bus
 * events from the picker screens that onViewClick opens, and the device name is typed. submitBind
 * checks the inputs and hands a parameter map to AddDevicePresenter, whose answer comes back
 * through onSuccess or onError. Both are posted to messageHandler, which shows a toast and, on
 * success, closes the screen. A type must be chosen before a model, and choosing a new type drops
 * the model.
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

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;
import com.meltevel.intellectualproperty.bean.GuradDetailInfo;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import lib.router.core.api.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定门禁：给选定的门禁通道（路由参数 data，即通道 id）绑定一台门禁控制器。MAC 由蓝牙选择
 * （ChoiceGuardMacActivity 发 DOOR_CHOICE）或手输，门禁类型和型号由 GuardTypeActivity /
 * GuardModelActivity 以 GUARD_TYPE / GUARD_MODEL 事件带回，提交到 addDeviceDoor。
 */
public class BindGuardActivity extends BaseMvpActivity<StringResultListener, AddDevicePresenter, BaseEvent> implements StringResultListener {

    @BindView(R.id.residential_name_tv)
    TextView mResidentialNameTv;
    @BindView(R.id.residential_address_tv)
    TextView mResidentialAddressTv;
    @BindView(R.id.mac_et)
    EditText mMacEt;
    @BindView(R.id.et_input_device_name)
    EditText mDeviceNameEt;
    @BindView(R.id.tv_guard_type)
    TextView mGuardTypeTv;
    @BindView(R.id.tv_guard_model)
    TextView mGuardModelTv;

    private String channelId;
    /**
     * Starts empty so the blueName parameter is never null when the MAC is typed by hand; only a
     * DOOR_CHOICE event sets it.
     */
    private String bleDeviceName = "";
    private GuardTypeInfo guardType;
    private GuradDetailInfo guardModel;
    /**
     * Stays 0 until a GUARD_MODEL event carries an Integer; it is sent back to the model picker as
     * whole_type.
     */
    private int wholeType;

    // 1: bound, 2: failed with a message
    private Handler messageHandler = new Handler() {
        // The Handler is created together with the activity on the main thread, so posting to it
        // moves the toast and finish there, whatever thread the presenter calls back on.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    showToastRes(R.string.uping_ok);
                    // Finishes only on success; on failure the form stays filled so the user can
                    // retry.
                    finish();
                    break;
                case 2:
                    // msg.obj is the error text passed in by onError.
                    showToast2((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected AddDevicePresenter createPresenter() {
        return new AddDevicePresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_guard;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.bind_guard));
        // With no current user, the two labels keep their layout text.
        UserBean user = App.getInstance().getCurrentUser();
        if (user != null) {
            mResidentialNameTv.setText(user.getPunitName());
            mResidentialAddressTv.setText(user.getPunitAddr());
        }
    }

    @Override
    public void initData() {
        // A missing extra leaves channelId null, which submitBind rejects before any other check.
        channelId = getIntent().getStringExtra("data");
    }

    @Override
    public void initListener() {
    }

    @Override
    protected void eventBus(BaseEvent event) {
        switch (event.getType()) {
            case DOOR_CHOICE:
                if (event.getPayload() instanceof BluetoothDevice) {
                    BluetoothDevice device = (BluetoothDevice) event.getPayload();
                    String address = device.getAddress();
                    // Colons are stripped, so a Bluetooth address such as AA:BB:CC:DD:EE:FF
                    // becomes AABBCCDDEEFF, the 12-digit form submitBind accepts; a payload that
                    // is not a BluetoothDevice is ignored.
                    mMacEt.setText(address == null ? "" : address.replace(":", ""));
                    bleDeviceName = device.getName() == null ? "" : device.getName();
                }
                break;
            case GUARD_TYPE:
                guardType = (GuardTypeInfo) event.getPayload();
                mGuardTypeTv.setText(guardType.getName());
                // A model belongs to its type, so a new type clears the chosen model.
                guardModel = null;
                mGuardModelTv.setText("");
                break;
            case GUARD_MODEL:
                // The model travels in extra1 and the whole type in extra2; a missing or
                // non-Integer extra2 gives 0.
                guardModel = (GuradDetailInfo) event.getExtra1();
                wholeType = event.getExtra2() instanceof Integer ? (Integer) event.getExtra2() : 0;
                mGuardModelTv.setText(guardModel.getName());
                break;
        }
    }

    @OnClick({R.id.search_mac, R.id.tv_guard_type, R.id.tv_guard_model, R.id.submit_tv})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.search_mac:
                Router.open(this, "activity://ChoiceGuardMacActivity");
                break;
            case R.id.tv_guard_type:
                Router.open(this, "activity://GuardTypeActivity");
                break;
            case R.id.tv_guard_model:
                if (guardType == null) {
                    showToastRes(R.string.choice_guard_type_first);
                    return;
                }
                // The chosen type is passed to the model picker, which is why a type is required
                // first.
                Intent intent = new Intent(this, GuardModelActivity.class);
                intent.putExtra("guardDetailInfo", guardType);
                intent.putExtra("whole_type", wholeType);
                startActivity(intent);
                break;
            case R.id.submit_tv:
                submitBind();
                break;
        }
    }

    /**
     * Checks channel, MAC (12 hex digits without separators), name and type in that order; the
     * first failure shows a message and nothing is sent.
     */
    private void submitBind() {
        String bleAddress = mMacEt.getText().toString().trim();
        String deviceName = mDeviceNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(channelId)) {
            showToastRes(R.string.choice_chanel_tx);
            return;
        }
        if (StringUtils.isEmpty(bleAddress)) {
            showToastRes(R.string.mac_null);
            return;
        }
        // Requires exactly 12 hex digits of either case: AABBCCddeeff passes, while
        // AA:BB:CC:DD:EE:FF (17 characters) and an 11-digit value fail.
        if (!bleAddress.matches("[0-9A-Fa-f]{12}")) {
            showToastRes(R.string.is_right_mac);
            return;
        }
        if (TextUtils.isEmpty(deviceName)) {
            showToast2("请输入设备名称");
            return;
        }
        if (guardType == null) {
            showToastRes(R.string.choice_guard_type_first);
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        Map<String, String> params = new HashMap<>();
        params.put("punitId", user.getPunitId());
        params.put("pmuid", user.getPmuid());
        params.put("dchId", channelId);
        params.put("bleMac", bleAddress);
        params.put("dname", deviceName);
        params.put("blueName", bleDeviceName);
        params.put("doorType", guardType.getName());
        // The model is optional and is sent as an empty string when none was picked.
        params.put("doorModel", guardModel == null ? "" : guardModel.getName());
        // The result returns through onSuccess or onError below.
        presenter.addDoorDevice(params);
    }

    @Override
    public void onSuccess(String string) {
        messageHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onError(String error) {
        messageHandler.obtainMessage(2, error).sendToTarget();
    }
}
