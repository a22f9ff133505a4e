/*
 * Collects a device serial number (sn) by one of three routes and returns it to the caller. The
 * routes are typing it, scanning a QR code through SnQRCodeActivity, or a Bluetooth search. Each
 * route stores into the shared sn field and calls returnResult, which finishes with RESULT_OK only
 * when sn is non-empty. The QR route also fills model and type, and the iBeacon route fills
 * electricity, so fields not set by the chosen route go back as null or -1. Bluetooth and QR
 * actions first pass through a permission dialog, and the scan screens are opened by route strings
 * with request codes 100 and 101.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.BleSearchPermission;
import com.meltevel.intellectualproperty.action.QrCodeScanPermission;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.ibeacon.device.BeaconScanManager;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class SetSnActivity extends AppActivity {

    @BindView(R.id.sn)
    EditText mSnEdit;
    @BindView(R.id.llBluetooth)
    LinearLayout llBluetooth;
    @BindView(R.id.llScan)
    LinearLayout llScan;
    @BindView(R.id.snLayout)
    LinearLayout mSnLayout;

    private String sn;
    private String model;
    private String type;
    private int deviceType;

    private PermissionDialog permissionDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sn;
    }

    @Override
    public void initData() {
        // The device type defaults to a door device when the caller passes none. It decides which
        // input rows show and is forwarded to the QR scanner.
        deviceType = getIntent().getIntExtra("type", DeviceTypeEm.Door.getValue());
        if(deviceType == DeviceTypeEm.Door.getValue()){
            mSnLayout.setVisibility(View.VISIBLE);
        }else{
            mSnLayout.setVisibility(View.GONE);
        }
        if(deviceType == DeviceTypeEm.Extension.getValue()){
            llBluetooth.setVisibility(View.VISIBLE);
        }else{
            llBluetooth.setVisibility(View.GONE);
        }
        if(deviceType == DeviceTypeEm.Meter.getValue()){
            llBluetooth.setVisibility(View.GONE);
        }else {
            llBluetooth.setVisibility(View.VISIBLE);
        }
        permissionDialog = new PermissionDialog(this);
    }

    @Override
    public void initView() {
        setTitleText("设置设备序列号");
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Result from the iBeacon device screen: a serial and a battery level, with -1
                // when missing.
                case 100:
                    sn = data.getStringExtra("sn");
                    electricity = data.getIntExtra("electricity", -1);
                    returnResult();
                    break;
                // Result from SnQRCodeActivity, which puts a DeviceQRCodeResult under "result".
                case 101:
                    DeviceQRCodeResult result = (DeviceQRCodeResult) data.getSerializableExtra("result");
                    sn = result.getSn();
                    model = result.getModel();
                    type = result.getType();
                    returnResult();
                    break;
            }
        }
    }

    /**
     * Starts at -1 and only changes on a request-100 result, so other routes return -1.
     */
    private int electricity = -1;

    private void returnResult() {
        // An empty serial leaves the screen open, so the user can try another route.
        if (StringUtils.isEmpty(sn)) return;
        Intent intent = new Intent();
        intent.putExtra("sn", sn);
        intent.putExtra("model", model);
        intent.putExtra("type", type);
        intent.putExtra("electricity", electricity);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.bluetooth, R.id.qrCode, R.id.confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.confirm:
                // A manual entry carries only the typed serial; model and type keep whatever
                // earlier scans left.
                sn = mSnEdit.getText().toString();
                returnResult();
                break;
            case R.id.bluetooth:
                permissionDialog.show(new BleSearchPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        // Patrol devices need Bluetooth switched on and use the iBeacon list for a
                        // result. The other types open a MAC chooser without a request code, so
                        // its choice reaches this screen only through an event such as
                        // DOOR_CHOICE.
                        if (deviceType == DeviceTypeEm.Patrol.getValue()) {
                            if(!BeaconScanManager.isBluetoothOn(SetSnActivity.this)) {
                                DialogHelper.showMessageDialog(SetSnActivity.this,
                                        getString(R.string.patrol_please_open_bluetooth_title),
                                        getString(R.string.patrol_please_open_bluetooth_message));
                                return;
                            }
                            RouteRequest request = Router.build("activity://IBeaconDeviceActivity");
                            request.forResult(SetSnActivity.this, 100);
                            request.open();
                        } else {
                            Router.open(SetSnActivity.this, "activity://ChoiceGuardMacActivity");
                        }
                    }
                }));
                break;
            case R.id.qrCode:
                permissionDialog.show(new QrCodeScanPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        RouteRequest request = Router.build("activity://SnQRCodeActivity");
                        request.forResult(SetSnActivity.this, 101);
                        // The device type is passed on so the scanner parses the code for the
                        // right kind of device.
                        request.withObject("type", deviceType);
                        request.open();
                    }
                }));
                break;
        }
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case DOOR_CHOICE:
                // The chosen device's MAC address becomes the serial with its colons removed, e.g.
                // "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF". Any exception leaves it empty, and
                // returnResult then does nothing.
                String sn = "";
                try {
                    BluetoothDevice device = (BluetoothDevice) event.getPayload();
                    sn = device.getAddress();
                    if(StringUtils.isNotEmpty(sn)) {
                        sn = sn.replaceAll(":", "");
                    }
                } catch(Exception e) {}
                this.sn = sn;
                returnResult();

                break;
        }
    }
}
