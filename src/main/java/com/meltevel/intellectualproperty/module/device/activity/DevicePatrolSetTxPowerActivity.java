/*
 * Finds one patrol beacon by MAC address over Bluetooth, connects to it, shows its current
 * transmit power and writes a newly picked power level back. Control runs in order: initData reads
 * the target MAC and starts a scan on the shared BeaconScanManager; a matching scan result stops
 * the scan and calls connectDevice; the Connected state fills in the current power; the title
 * button calls saveTxPower; and a successful write callback closes the screen. Scan (15 s) and
 * connect (30 s) timeouts, and each Bluetooth failure callback, show a toast and finish the
 * activity, while onDestroy disconnects, cancels pending timeouts and undoes its changes to the
 * scanner.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minew.beaconset.ConnectionState;
import com.minew.beaconset.MinewBeacon;
import com.minew.beaconset.MinewBeaconConnection;
import com.minew.beaconset.MinewBeaconConnectionListener;
import com.minew.beaconset.MinewBeaconSetting;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.ibeacon.admin.BeaconScanManager;
import com.meltevel.intellectualproperty.ibeacon.admin.BeaconTxPower;
import com.meltevel.intellectualproperty.module.device.adapter.DevicePatrolSetTxPowerAdapter;

import java.util.Arrays;
import java.util.List;

public class DevicePatrolSetTxPowerActivity extends AppActivity {

    @BindView(R.id.current_tx_power_layout)
    LinearLayout currentTxPowerLayout;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;

    /**
     * Target address as uppercase hex without colons, the form compared in onBeaconsUpdated; it
     * stays empty until initData reads the extra.
     */
    private String mac = "";
    private DevicePatrolSetTxPowerAdapter txPowerAdapter;
    private BeaconScanManager scanner;
    private BeaconScanManager.BeaconScanListener scanListener;

    private MinewBeaconConnection connection;
    /**
     * Settings of the live connection, set only when Connected arrives; the confirm button saves
     * only when both this and connection are non-null.
     */
    private MinewBeaconSetting beacon;

    /**
     * Set true when a connection attempt starts so that later scan batches are ignored; nothing
     * resets it afterward.
     */
    private boolean connecting;  // 是否正在连接

    private Handler scanTimeoutHandler;
    private Handler connectTimeoutHandler;

    /**
     * Posted 15 s after the scan starts and removed by the first scan update; the
     * isDestroyed/isFinishing check keeps a late run from acting on a closing screen.
     */
    private Runnable scanTimeout = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed() && !isFinishing()) {
                showToast2("扫描不到设备");
                dismissLoading();
                finish();
            }
        }
    };

    /**
     * Posted 30 s after connectDevice begins and removed by the first connection state change of
     * any kind.
     */
    private Runnable connectTimeout = new Runnable() {
        @Override
        public void run() {
            if (!isDestroyed() && !isFinishing()) {
                showToast2("连接失败");
                dismissLoading();
                finish();
            }
        }
    };

    @Override
    public void initData() {
        // If the extra is missing, mac becomes null and no scanned address can equal it, so only a
        // timeout ends the search.
        mac = getIntent().getStringExtra("mac");
        startScan();
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (connection != null && beacon != null) {
                            saveTxPower();
                        }
                    }
                });
    }

    @Override
    public void initView() {
        setTitleText("基站功率");
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView tv = mTitleRightLayout.findViewById(R.id.info);
        tv.setText("确定");

        RefreshLayoutHelper.setupFooterOnly(this, srlMain);

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecyclerViewDivider(getActivity(), 1, R.drawable.divider));
        rvMain.setItemAnimator(null);
        // One row per BeaconTxPower constant, in declaration order; the header added below sits
        // ahead of them in the list.
        List<BeaconTxPower> powerList = Arrays.asList(BeaconTxPower.values());
        txPowerAdapter = new DevicePatrolSetTxPowerAdapter(powerList);
        txPowerAdapter.bindToRecyclerView(rvMain);
        txPowerAdapter.addHeaderView(View.inflate(this, R.layout.device_layout_patrol_set_tx_header, null));
        // Kept hidden until a connection reports a power that maps to a known BeaconTxPower.
        currentTxPowerLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connection != null) {
            connection.disconnect();
        }
        if (scanTimeoutHandler != null) {
            scanTimeoutHandler.removeCallbacks(scanTimeout);
            scanTimeoutHandler = null;
        }
        if (connectTimeoutHandler != null) {
            connectTimeoutHandler.removeCallbacks(connectTimeout);
            connectTimeoutHandler = null;
        }
        if (scanner != null) {
            // The scanner is a shared instance that startScan paused. Its listener is removed and
            // the pause undone before the scan is stopped.
            scanner.removeListener(scanListener);
            scanner.resumeScan();
            scanner.stopScan();
        }
    }

    private void startScan() {
        showLoading12("扫描中...");
        scanner = BeaconScanManager.getInstance(this);
        // The shared scanner is paused before this screen adds its listener and starts its own
        // scan; onDestroy later calls resumeScan to undo the pause.
        scanner.pauseScan();
        scanner.addListener(scanListener = new BeaconScanManager.BeaconScanListener() {
            @Override
            public void onScanTimedOut() {
                showToast2("未扫描到设备");
                dismissLoading();
                finish();
            }

            @Override
            public void onBeaconsUpdated(List<MinewBeacon> beacons) {
                // Once connecting has begun, further scan batches return here, so connectDevice
                // runs at most once.
                if (connecting) {
                    return;
                }
                // The first update of any kind removes the scan timeout, whether or not it
                // contains the target device.
                if (scanTimeoutHandler != null) {
                    scanTimeoutHandler.removeCallbacks(scanTimeout);
                    scanTimeoutHandler = null;
                }
                for (MinewBeacon device : beacons) {
                    // Normalizes the scanned address, for example c4:be:84:01:02:03 becomes
                    // C4BE84010203, before comparing it with the target.
                    String mac = device.getMacAddress().replaceAll(":", "").toUpperCase();
                    if (mac.equals(DevicePatrolSetTxPowerActivity.this.mac)) {
                        // The scan is stopped before connecting, and the loop exits at the first
                        // match.
                        scanner.stopScan();
                        connectDevice(device);
                        break;
                    }
                }
            }

            @Override
            public void onBluetoothUnsupported() {
                showToast2("蓝牙不支持");
                dismissLoading();
                finish();
            }

            @Override
            public void onBluetoothOff() {
                showToast2("蓝牙已关闭");
                dismissLoading();
                finish();
            }

            @Override
            public void onScanStopped() {

            }

            @Override
            public void onScanStarted() {

            }

            @Override
            public void onBluetoothOn() {

            }
        });
        // The timeout is posted before startScan so that a scan which never reports anything still
        // ends the screen.
        scanTimeoutHandler = new Handler();
        scanTimeoutHandler.postDelayed(scanTimeout, 15 * 1000);
        scanner.startScan();
    }

    private void connectDevice(MinewBeacon device) {
        // A null device, or one that fails the isConnectable() check, closes the screen instead of connecting.
        if (device == null || !device.isConnectable()) {
            showToast2("设备不允许连接，请刷新重试");
            dismissLoading();
            finish();
            return;
        }

        // The flag is set before the timeout and the connection are created, so scan batches that
        // arrive meanwhile return early.
        connecting = true;
        connectTimeoutHandler = new Handler();
        connectTimeoutHandler.postDelayed(connectTimeout, 30 * 1000);
        showLoading12("连接中...");

        connection = new MinewBeaconConnection(this, device);
        connection.setMinewBeaconConnectionListener(new MinewBeaconConnectionListener() {
            @Override
            public void onChangeState(MinewBeaconConnection connection, ConnectionState state) {
                // Any state change, failures included, cancels the connect timeout, so a failure
                // is reported by the switch below rather than again after 30 s.
                if (connectTimeoutHandler != null) {
                    connectTimeoutHandler.removeCallbacks(connectTimeout);
                    connectTimeoutHandler = null;
                }
                switch (state) {
                    case BeaconStatus_Connected:
                        // beacon is assigned on the callback's thread before the posted runnable
                        // reads it, and is taken from the activity's connection field rather than
                        // the callback parameter.
                        beacon = DevicePatrolSetTxPowerActivity.this.connection.setting;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast2("连接成功");
                                dismissLoading();
                                // fromTxPower may return null for a device power outside the enum;
                                // then the current-power row stays hidden and the adapter gets
                                // null, so saveTxPower refuses to save until the user picks a
                                // level.
                                BeaconTxPower currentPower = BeaconTxPower.fromTxPower(beacon.getTxPower());
                                if (currentPower != null) {
                                    distanceText.setText(currentPower.getTxPower() + "米");
                                    currentTxPowerLayout.setVisibility(View.VISIBLE);
                                } else {
                                    currentTxPowerLayout.setVisibility(View.INVISIBLE);
                                }
                                txPowerAdapter.setSelectedPower(currentPower);
                            }
                        });
                        break;
                    case BeaconStatus_ConnectFailed:
                    // Both a failed connect and a disconnect show a toast and close the screen on
                    // the UI thread.
                    case BeaconStatus_Disconnect:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showToast2("连接失败");
                                dismissLoading();
                                finish();
                            }
                        });
                        break;
                }
            }

            @Override
            public void onWriteSettings(MinewBeaconConnection connection, final boolean success) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        if (success) {
                            showToast2("保存成功");
                            finish();
                        } else {
                            showToast2("保存失败");
                        }
                    }
                });
            }
        });
        connection.connect();
    }

    private void saveTxPower() {
        // A missing selection stops the save with a prompt; this includes the null set when the
        // device's current power was unknown.
        BeaconTxPower selectedPower = txPowerAdapter.getSelectedPower();
        if (selectedPower == null) {
            showToast2("请选择覆盖范围");
            return;
        }
        // The level is written only when it differs from the device's current value, comparing
        // getTxPower with the enum's getLevel rather than its displayed getTxPower figure.
        if (beacon.getTxPower() != selectedPower.getLevel()) {
            beacon.setTxPower(selectedPower.getLevel());
        }
        // Devices not yet renamed still use the factory password; the new one is set here
        String pwd = "fact1234";
        // The password given to writeSetting depends on the name: a device already named TB-IBC is
        // written with the first value, while any other is renamed, given a new password and
        // written with the second value.
        if (!beacon.getName().equals("TB-IBC")) {
            beacon.setName("TB-IBC");
            beacon.setPassword("fact1234");
            pwd = "minew123";
        }

        // writeSetting starts an asynchronous write; the loading dialog shown next is dismissed in
        // onWriteSettings.
        connection.writeSetting(pwd);

        showLoading12("保存中...");
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_patrol_set_tx;
    }
}
