/*
 * Form for adding or editing a patrol station device: name, Bluetooth MAC and remarks. initView
 * picks the mode: a "data" extra means edit and fills the form from a PatrolStationBean, otherwise
 * add mode registers for Bluetooth state changes. In add mode the MAC comes from
 * PatrolDeviceListActivity through a PATROL_CHOICE event. submitDevice checks the fields and calls
 * presenter.loadStations, and the presenter's answers pass through handler. A message with what 2
 * returns a result and closes the screen; any other message only shows a toast.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatrolAddOrEditActivity extends BaseMvpActivity<StationListCallback,PatrolStationPresenter,BaseEvent> implements StationListCallback,
        BluetoothStateReceiver.StateListener {

    @BindView(R.id.device_mac_et)
    TextView mDeviceMacEt;

    @BindView(R.id.submit_tv)
    TextView mSubmitTv;

    @BindView(R.id.ble_note_tv)
    TextView mBleNoteTv;

    @BindView(R.id.device_name_et)
    EditText mDeviceNameEt;

    @BindView(R.id.et_remarks)
    EditText etRemarks;

    /**
     * Also decides whether onDestroy unregisters from BluetoothController, matching the register
     * call made only in add mode.
     */
    private boolean isAddMode = true;

    /**
     * Values loaded in edit mode; submitDevice compares against them to spot an edit with no
     * changes.
     */
    private String originalName = "";
    private String originalRemarks = "";

    private LoadingDialog loadingDialog;

    private PatrolStationBean station;

    /**
     * Each message's obj is the toast text; what 2 also sets result code 1 with the "isAddOrAlter"
     * extra and finishes.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String str = (String) msg.obj;
            showToast2(str);
            if (msg.what == 2) {
                Intent intent = new Intent();
                intent.putExtra("isAddOrAlter", "isAddOrAlter");
                setResult(1, intent);
                finish();
            }
        }
    };

    @Override
    protected void eventBus(BaseEvent event) {
        // Posts to the UI thread because the handler updates a view.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (event.getType()) {
                        case PATROL_CHOICE:
                            BluetoothDevice device = (BluetoothDevice) event.getPayload();
                            //设置蓝牙mac地址
                            String name = device.getAddress().replace(":", "");
                            mDeviceMacEt.setText(name);
                            bluetoothMac = name;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected PatrolStationPresenter createPresenter() {
        return new PatrolStationPresenter(PatrolAddOrEditActivity.this, this);
    }

    @Override
    protected void onPresenterReady() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_add_or_edit_patrol;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        try {
            if (getIntent() != null && getIntent().hasExtra("data")) {
                station = (PatrolStationBean) getIntent().getSerializableExtra("data");
                // Remarks may be null here; submitDevice treats a null original as "".
                originalName = station.getDname();
                originalRemarks = station.getRemarks();
                mDeviceMacEt.setText(station.getBleMac());
                mDeviceNameEt.setText(originalName);
                if (station.getRemarks() != null) {
                    etRemarks.setText(station.getRemarks());
                }
                setTitleText(getString(R.string.patrol_device_edit));
                isAddMode = false;
            } else {
                isAddMode = true;
                setTitleText(getString(R.string.patrol_device_add));
                // Add mode only: tapping this field opens the device list, and the chosen device
                // fills it.
                mDeviceMacEt.setHint("点击选择蓝牙设备");
                // 初始化蓝牙
                BluetoothController.getInstance().register(this, this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    private String deviceName = "";
    private String deviceMac = "";
    private String bluetoothMac;

    private void submitDevice() {
        UserBean residentInfo = App.getInstance().getCurrentUser();
        deviceName = mDeviceNameEt.getText().toString().trim();
        deviceMac = mDeviceMacEt.getText().toString().trim();
        etRemarks.getText().toString().trim();

        // Name is checked before MAC; the first empty one shows its message and stops the submit.
        if (StringUtils.isEmpty(deviceName)) {
            showToastRes(R.string.patrol_add_name_title_hint);
            return;
        }
        if (StringUtils.isEmpty(deviceMac)) {
            showToastRes(R.string.mac_null);
            return;
        }

        // Name, pmuid and remarks are sent in both modes; remarks go in untrimmed.
        Map<String, String> map = new HashMap<>();
        map.put("dname", deviceName);
        map.put("pmuid", residentInfo.getPmuid());
        String requestrmarks = etRemarks.getText().toString();
        if (requestrmarks == null) {
            map.put("remarks", "");
        } else {
            map.put("remarks", requestrmarks);
        }

        if (isAddMode) {
            map.put("punitId", residentInfo.getPunitId());
            // Add mode sends the unit id and MAC and passes 1 as the second argument.
            map.put("bleMac", deviceMac);
            presenter.loadStations(map, 1);
        } else {
            // 未做修改
            if (deviceName.equals(originalName) && requestrmarks.equals(originalRemarks == null ? "" : originalRemarks)) {
                showToast2("没有修改设备信息");
            } else {
                // 修改
                map.put("dpId", station.getId());
                presenter.loadStations(map, 3);
            }
        }
    }


    @Override
    @OnClick({R.id.title_left_iv, R.id.submit_tv, R.id.device_mac_et})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.device_mac_et:
                if (isAddMode) {
                    Router.open("activity://PatrolDeviceListActivity", "");
                }
                break;
            case R.id.submit_tv:
                submitDevice();
                break;
        }
    }

    private boolean waitingRefresh = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // BleManager is reset whatever the mode; only the controller unregistration depends on add
        // mode.
        BleManager.getInstance().reset();
        if (isAddMode) {
            BluetoothController.getInstance().unregister(this);
        }
    }

    @Override
    public void onStateOff() {
        // Turning Bluetooth off closes the screen in add mode, since a MAC can then no longer be
        // picked.
        waitingRefresh = false;
        if (isAddMode) {
            finish();
        }
    }

    @Override
    public void onStateOn() {
        // A scan starts only when waitingRefresh is set, and the flag is cleared first so each
        // state change triggers at most one scan.
        if (waitingRefresh) {
            waitingRefresh = false;
            PatrolBleManager.getInstance().startScan(1);
        }
    }

    @Override
    public void onError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Add mode shows the presenter's message and the Bluetooth note; edit mode hides
                // the note and shows a fixed failure text. Both use what 1, so the screen stays
                // open.
                if (isAddMode) {
                    handler.obtainMessage(1, message).sendToTarget();
                    mBleNoteTv.setVisibility(View.VISIBLE);
                } else {
                    mBleNoteTv.setVisibility(View.GONE);
                    handler.obtainMessage(1, getString(R.string.patrol_alter_fail)).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onSuccess(List<PatrolStationBean> data) {
        // Both modes use what 2, so success always returns the result and closes the screen; only
        // the toast text differs.
        if (isAddMode) {
            handler.obtainMessage(2, getString(R.string.patrol_add_ok)).sendToTarget();
        } else {
            handler.obtainMessage(2, getString(R.string.patrol_alter_ok)).sendToTarget();
        }
    }

}
