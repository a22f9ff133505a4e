/*
 * Collects a Wi-Fi name and password, passes them over Bluetooth to a door device, and shows the
 * progress as text. validateAndNext builds loginKey and opens a chooser screen through the router.
 * A DOOR_CHOICE event carrying a BluetoothDevice makes connectDevice hand loginKey and the device
 * address to WifiBleManager. Later events are applied on the UI thread, where they rebuild or
 * extend statusText and close the loading dialog. The connecting flag links connectDevice to the
 * Bluetooth state callbacks, so a connect that waited for Bluetooth to come on continues in
 * onStateOn.
 */
package com.meltevel.intellectualproperty.module.menu.wifi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.WifiScanner;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;

import java.util.List;

public class GuardWifiActivity extends AppActivity<BaseEvent> implements BluetoothStateReceiver.StateListener {

    public static String TAG = GuardWifiActivity.class.getName();

    /**
     * Declared as a TextView; its text is filled from the scan list in onChoiceWifiName, and
     * accountWatcher reacts to it.
     */
    @BindView(R.id.account)
    TextView mAcountEt;
    @BindView(R.id.password)
    EditText mPasswordEt;
    @BindView(R.id.wifi_tv)
    TextView mWifiTv;
    /**
     * Shows statusText, the running progress log.
     */
    @BindView(R.id.guard_mac_tv)
    TextView mMACTv;

    private LoadingDialog loadingDialog;
    private WifiScanner wifiScanner;
    /**
     * Progress log: validateAndNext clears it, a WIFI_MAC event replaces it, and the other events
     * append to it.
     */
    private String statusText = "";
    /**
     * Kept in a field so the dialog's click listener can still look up the SSID at the tapped
     * index after onChoiceWifiName has returned.
     */
    private List<ScanResult> scanResults;
    /**
     * Written by WifiListAdapter.getView for each row it draws, so it holds the level of the last
     * row rendered.
     */
    public int signalLevel;
    String account;
    String password;
    /**
     * Set by validateAndNext and read by connectDevice and onStateOn, so it stays null until the
     * form has passed validation once.
     */
    String loginKey;

    /**
     * Enables the submit view only while the account text is non-empty, and grays it and makes it
     * unclickable when empty. It fires on setText as well as typing, so picking a network from the
     * scan dialog is enough to enable the button.
     */
    private TextWatcher accountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringUtils.isEmpty(s.toString())) {
                mWifiTv.setClickable(false);
                mWifiTv.setBackgroundResource(R.color.gray);
            } else {
                mWifiTv.setClickable(true);
                mWifiTv.setBackgroundResource(R.drawable.slector_login_bg);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {


        }
    };


    @Override
    protected void eventBus(final BaseEvent baseEvent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (Event.SEND_WIFI_OK == baseEvent.getType()) {
                    // On SEND_WIFI_OK the dialog closes, a success line is appended and a toast
                    // confirms.
                    loadingDialog.dismiss();
                    statusText += "\n设置成功";
                    mMACTv.setText(statusText);
                    showToastRes(R.string.wifi_set_ok);
                }

                if (Event.WIFI_MAC == baseEvent.getType()) {
                    // WIFI_MAC starts a fresh log from the reported address and a connecting line,
                    // discarding what earlier attempts left.
                    statusText = "当前门禁地址：" + baseEvent.getPayload() + "\n正在连接...\n";
                    mMACTv.setText(statusText);
                }

                if (Event.WIFI_CONNECT_OK == baseEvent.getType()) {
                    statusText += "连接成功\n正在设置...";
                    mMACTv.setText(statusText);
                }

                if (Event.WIFI_CONNECT_FAIL == baseEvent.getType()) {
                    // On failure the dialog closes and a failure note is appended to the existing
                    // log.
                    loadingDialog.dismiss();
                    statusText += "连接失败";
                    mMACTv.setText(statusText);
                }

                if (Event.DOOR_CHOICE == baseEvent.getType()) {
                    // The payload is expected to be a BluetoothDevice; a null or other payload
                    // throws inside the try and is only printed, so no connection starts.
                    try {
                        BluetoothDevice device = (BluetoothDevice) baseEvent.getPayload();
                        connectDevice(device.getAddress());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.wifi_suard));
        // The dialog is created here and is then used without null checks by eventBus, onClick,
        // connectDevice and the Bluetooth callbacks.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.neting));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guard_wifi;
    }

    @Override
    public void initView() {
        wifiScanner = new WifiScanner(this);
        mAcountEt.addTextChangedListener(accountWatcher);
        // Registering with BluetoothController routes onStateOn and onStateOff to this activity;
        // onDestroy undoes it.
        BluetoothController.getInstance().register(this, this);
    }

    @Override
    public void initListener() {
        // The result is ignored here; connectDevice checks it again before connecting.
        BluetoothController.getInstance().ensureEnabled(this);
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.wifi_tv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                // The title back icon drops the BLE link and cancels the dialog before finishing.
                BleManager.getInstance().disconnect();
                loadingDialog.cancel();
                finish();
                break;
            case R.id.wifi_tv:
                validateAndNext();
                break;
        }
    }


    /**
     * Scans, reads the current results and, if there are any, lists them in a dialog; tapping a
     * row copies that network's SSID into mAcountEt. An empty list only shows a toast.
     */
    public void onChoiceWifiName(View v) {
        wifiScanner.scanWifi(this);
        scanResults = wifiScanner.getScanResults();

        if (scanResults.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("请选择wifi名称");
            builder.setAdapter(new WifiListAdapter(
                            this, scanResults),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int item) {
                            mAcountEt.setText(scanResults.get(item).SSID);
                            dialog.cancel();
                        }
                    }
            );

            builder.show();
        } else {
            Toast.makeText(getApplicationContext(), "没有扫描到任何wifi..", Toast.LENGTH_LONG).show();
        }
    }

    private void connectDevice(String address) {
        // connecting is set first so it records a pending connect. Without fine-location
        // permission the dialog and flag are reset and a permission prompt is shown. When
        // ensureEnabled reports false the method returns with connecting still true and the dialog
        // still shown, so onStateOn later runs WifiBleManager.scan(loginKey); otherwise it
        // connects at once with loginKey and the address.
        connecting = true;
        loadingDialog.show();
        if (!SystemUtils.checkOpAllowed(this, AppOpsManager.OPSTR_FINE_LOCATION)) {
            loadingDialog.dismiss();
            connecting = false;
            SystemUtils.showLocationPermissionDialog(this);
            return;
        }

        if (!BluetoothController.getInstance().ensureEnabled(this)) {
            return;
        }


        WifiBleManager.getInstance().connect(loginKey, address);
    }


    /**
     * Lists scan results, each row showing the SSID and a signal icon whose image level comes from
     * the RSSI.
     */
    public class WifiListAdapter extends BaseAdapter {
        LayoutInflater inflater;

        List<ScanResult> results;


        public WifiListAdapter(Context context, List<ScanResult> resultList) {
            inflater = LayoutInflater.from(context);
            results = resultList;
        }


        @Override
        public int getCount() {
            return results.size();
        }


        @Override
        public Object getItem(int position) {
            return position;
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint({"ViewHolder", "InflateParams"})
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            convertView = inflater.inflate(R.layout.wifi_listitem, null);

            ScanResult scanResult = results.get(position);
            TextView ssid = convertView.findViewById(R.id.ssid);
            ImageView wifi_level = convertView.findViewById(R.id.wifi_level);
            ssid.setText(scanResult.SSID);
            // calculateSignalLevel maps the RSSI in dBm onto 5 buckets, 0 to 4, and setImageLevel
            // uses that bucket to pick the icon state; for example, -50 dBm gives 4 and -100 dBm
            // or below gives 0.
            signalLevel = WifiManager.calculateSignalLevel(scanResult.level, 5);
            if (scanResult.capabilities.contains("WEP")) {
            } else if (scanResult.capabilities.contains("PSK")) {
            } else if (scanResult.capabilities.contains("EAP")) {
            } else {
            }
            wifi_level.setImageLevel(signalLevel);
            return convertView;
        }

    }


    private void validateAndNext() {
        // Both fields are trimmed and must be non-empty, otherwise a toast names the missing one
        // and nothing else changes.
        account = mAcountEt.getText().toString().trim();
        password = mPasswordEt.getText().toString().trim();

        if (StringUtils.isEmpty(account)) {
            showToastRes(R.string.account_null);
            return;
        }

        if (StringUtils.isEmpty(password)) {
            showToastRes(R.string.password_null);
            return;
        }

        statusText = "";
        // The account, the fixed text aU and the password are joined, e.g. account Home and
        // password 1234 give HomeaU1234.
        loginKey = account + "aU" + password;

        Router.open(this, "activity://ChoiceGuardMacActivity");
    }

    @Override
    protected void onDestroy() {
        // Drops the BLE link and stops the Bluetooth state callbacks so none reach a destroyed
        // activity.
        super.onDestroy();
        BleManager.getInstance().disconnect();
        BluetoothController.getInstance().unregister(this);
    }

    /**
     * True from connectDevice until a permission failure, onStateOff or onStateOn clears it; it is
     * only read and written on the UI thread.
     */
    private boolean connecting = false;

    @Override
    public void onStateOff() {
        // Bluetooth turning off abandons any pending connect and closes the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                connecting = false;
                loadingDialog.cancel();
            }
        });
    }

    @Override
    public void onStateOn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The flag is cleared before scanning, so a second on event does nothing.
                if (connecting) {
                    connecting = false;
                    WifiBleManager.getInstance().scan(loginKey);
                }
            }
        });
    }
}
