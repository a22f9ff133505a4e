/*
 * Collects a Wi-Fi name and password inside a fragment, starts a door scan, and passes the
 * credentials over Bluetooth to the chosen device, giving up after a timeout. Bluetooth state
 * changes and EventBus events become Handler messages (0 for on, 1 for off, 2 for an event), so a
 * single handleMessage applies them in the order posted. validateAndNext builds loginKey, starts a
 * GuardDoorScanner door scan at most once per 2.5 seconds, and restarts a 5 second
 * ScanTimeoutTimer. A DOOR_CHOICE event then connects through WifiBleManager. A success or the
 * timer ending both stop the scan and drop the BLE link through releaseWifiSession.
 */
package com.meltevel.intellectualproperty.module.menu.wifi;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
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
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.module.menu.GuardDoorScanner;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.WifiScanner;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GuardWifiFragment extends BaseFragment implements BluetoothStateReceiver.StateListener {

    public static String TAG = GuardWifiFragment.class.getName();

    /**
     * Shows the chosen SSID; clicking it opens the scan list through onClick.
     */
    @BindView(R.id.account)
    TextView mAcountEt;
    @BindView(R.id.password)
    EditText mPasswordEt;
    @BindView(R.id.wifi_tv)
    TextView mWifiTv;
    @BindView(R.id.guard_mac_tv)
    TextView mMACTv;

    private LoadingDialog loadingDialog;
    private WifiScanner wifiScanner;
    /**
     * Progress log: cleared by validateAndNext, replaced by WIFI_MAC and extended by the other
     * events in handleMessage.
     */
    private String statusText = "";
    private List<ScanResult> scanResults;
    public int signalLevel;
    String account;
    String password;
    /**
     * Set by validateAndNext and read by connectDevice and message 0, so it is null until the form
     * has passed validation once.
     */
    String loginKey;

    @Override
    protected void initData() {
        // Creates the dialog and asks for Bluetooth to be on as soon as the fragment's data is set
        // up; the result is checked again in connectDevice.
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getString(R.string.neting));
        BluetoothController.getInstance().ensureEnabled(getActivity());
    }

    @Override
    public void initView(View view) {
        wifiScanner = new WifiScanner(getActivity());
        setBaseRelativeVisibility(View.INVISIBLE);
        // Registers for Bluetooth state changes and EventBus delivery; onDestroy undoes both.
        BluetoothController.getInstance().register(getActivity(), this);
        EventBus.getDefault().register(this);

        LogUtil.error("当前在哪个界面 -------->   " + getTopActivityName(getActivity()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guard_wifi;
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onStateOff() {
        if (handler != null) {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment. Because sendMessage queues,
     * state changes and events are applied one at a time in the order they were posted.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The flag is cleared before scanning, so a second on message does nothing.
                    if (connecting) {
                        connecting = false;
                        WifiBleManager.getInstance().scan(loginKey);
                    }
                    break;
                case 1:
                    connecting = false;
                    loadingDialog.cancel();
                    break;

                case 2:
                    if (Event.SEND_WIFI_OK == ((BaseEvent) msg.obj).getType()) {
                        // The timer is cancelled first so that onFinish does not report a missing
                        // device after a success.
                        timeoutTimer.cancel();
                        loadingDialog.dismiss();
                        statusText += "\n设置成功";
                        // mMACTv is checked because this message can be handled when the bound
                        // view is not set; in that case the text is only logged.
                        if (mMACTv != null) {
                            mMACTv.setText(statusText);
                        } else {
                            LogUtil.error("mMACTv -------- null ");
                        }

                        // The toast is shown only while the fragment is attached to an activity.
                        if (isAdded()) {
                            showToastRes(R.string.wifi_set_ok);
                        }
                        releaseWifiSession();

                    }

                    if (Event.WIFI_MAC == ((BaseEvent) msg.obj).getType()) {
                        // WIFI_MAC starts a fresh log from the reported address, discarding
                        // earlier text.
                        statusText = "当前门禁地址：" + ((BaseEvent) msg.obj).getPayload() + "\n正在连接...\n";
                        if (mMACTv != null) {
                            mMACTv.setText(statusText);
                        } else {
                            LogUtil.error("mMACTv -------- null ");
                        }

                    }

                    if (Event.WIFI_CONNECT_OK == ((BaseEvent) msg.obj).getType()) {
                        statusText += "连接成功\n正在设置...";
                        if (mMACTv != null) {
                            mMACTv.setText(statusText);
                        } else {
                            LogUtil.error("mMACTv -------- null ");
                        }

                    }

                    if (Event.WIFI_CONNECT_FAIL == ((BaseEvent) msg.obj).getType()) {
                        // Failure only appends a note; the dialog and timer keep running, so the
                        // timer's onFinish is what closes them.
                        statusText += "连接失败";
                        if (mMACTv != null) {
                            mMACTv.setText(statusText);
                        } else {
                            LogUtil.error("mMACTv -------- null ");
                        }

                    }

                    if (Event.DOOR_CHOICE == ((BaseEvent) msg.obj).getType()) {
                        // The payload is expected to be a BluetoothDevice; a null or other payload
                        // throws inside the try and is only printed, so no connect starts.
                        try {
                            BluetoothDevice device = (BluetoothDevice) ((BaseEvent) msg.obj).getPayload();
                            connectDevice(device.getAddress());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    break;

            }
        }
    };

    @Override
    public void onStateOn() {
        if (handler != null) {
            // Posts message 0 so a pending connect resumes inside handleMessage.
            Message msg = new Message();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    @Override
    @OnClick({R.id.wifi_tv, R.id.account})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.wifi_tv:
                validateAndNext();
                break;

            case R.id.account:
                showWifiChoices();
                break;
        }
    }

    /**
     * Scans, reads the current results and, if there are any, lists them in a dialog; a tapped
     * row's SSID is copied into mAcountEt. An empty list only shows a toast.
     */
    public void showWifiChoices() {
        wifiScanner.scanWifi(getActivity());
        scanResults = wifiScanner.getScanResults();
        if (scanResults.size() > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("请选择wifi名称");
            builder.setAdapter(new ScanWifiAdapter(
                            getActivity(), scanResults),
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
            Toast.makeText(getActivity(), "没有扫描到任何wifi,请重试..", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled first so onFinish cannot run after the fragment is destroyed;
        // then the BLE link is dropped and both registrations are removed.
        timeoutTimer.cancel();
        BleManager.getInstance().disconnect();
        BluetoothController.getInstance().unregister(getActivity());
        EventBus.getDefault().unregister(this);
    }

    /**
     * True from connectDevice until a permission failure, message 1 or message 0 clears it.
     */
    private boolean connecting = false;


    private void connectDevice(String address) {
        // Without fine-location permission the flag is reset and a prompt is shown. When
        // ensureEnabled reports false the flag stays true, so message 0 later runs
        // WifiBleManager.scan(loginKey); otherwise it connects at once with loginKey and the
        // address.
        connecting = true;
        if (!SystemUtils.checkOpAllowed(getActivity(), AppOpsManager.OPSTR_FINE_LOCATION)) {
            connecting = false;
            SystemUtils.showLocationPermissionDialog(getActivity());
            return;
        }

        if (!BluetoothController.getInstance().ensureEnabled(getActivity())) {
            return;
        }
        WifiBleManager.getInstance().connect(loginKey, address);
    }

    /**
     * Rows show the SSID and a signal icon whose image level comes from the RSSI.
     */
    public class ScanWifiAdapter extends BaseAdapter {
        LayoutInflater inflater;
        List<ScanResult> results;

        public ScanWifiAdapter(Context context, List<ScanResult> resultList) {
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
            // calculateSignalLevel maps the RSSI onto 5 buckets, 0 to 4; for example, -50 dBm
            // gives 4 and -100 dBm or below gives 0.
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


    /**
     * Returns the class name of the top activity of the most recent task, asking getRunningTasks
     * for at most one. Any exception, such as an empty list or a null service, is caught and
     * yields an empty string.
     */
    public static String getTopActivityName(Context context) {
        try {
            //获取ActivityManager
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            //获取当前任务栈集合
            List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);

            //获取第一个也就是栈顶Activity
            ActivityManager.RunningTaskInfo task = runningTasks.get(0);

            //返回Activity名字
            return task.topActivity.getClassName();
        } catch (Exception ignore) {
            return "";
        }


    }


    private void validateAndNext() {
        // A missing field ends the method, with a toast shown only while attached.
        account = mAcountEt.getText().toString().trim();
        password = mPasswordEt.getText().toString().trim();

        if (StringUtils.isEmpty(account)) {
            if (isAdded()) {
                showToastRes(R.string.account_null);
            }
            return;
        }

        if (StringUtils.isEmpty(password)) {
            if (isAdded()) {
                showToastRes(R.string.password_null);
            }
            return;
        }

        statusText = "";
        // For example, account Home and password 1234 give HomeaU1234.
        loginKey = account + "aU" + password;
        // A 2.5 second throttle: a scan turns scanAllowed off and a delayed runnable turns it back
        // on, so a second tap inside that window only gets a toast. The timer and dialog below are
        // restarted in both cases.
        if (scanAllowed) {
            GuardDoorScanner.getInstance().startDoorScan();
            scanAllowed = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scanAllowed = true;
                }
            }, 2500);
        } else {
            if (isAdded()) {
                showToast("您联网太频繁了哦...");
            }

        }

        // cancel clears any countdown still running, so start begins a single fresh 5 second one.
        timeoutTimer.cancel();
        timeoutTimer.start();
        loadingDialog.show();


    }

    private void releaseWifiSession() {
        // Stops the door scan and drops the BLE link; called on success and when the timer ends.
        GuardDoorScanner.getInstance().stopScan();
        BleManager.getInstance().disconnect();
    }

    /**
     * 5000 ms in total with a 1000 ms tick; onTick does nothing, so only onFinish has an effect.
     */
    private ScanTimeoutTimer timeoutTimer = new ScanTimeoutTimer(5 * 1000, 1 * 1000);


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuardWifiEvent(BaseEvent baseEvent) {
        // EventBus delivers on the main thread. Events are forwarded only when the saved TAB_KEY
        // value is 1 (default 0); otherwise they are dropped.
        if (GuardPrefs.getIntWithDefault(getActivity(), "TAB_KEY", 0) == 1) {
            if (handler != null) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = baseEvent;
                handler.sendMessage(msg);
            }
        }
    }

    //超时未收到设置结果时结束本次连接
    class ScanTimeoutTimer extends CountDownTimer {

        public ScanTimeoutTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Runs when 5 seconds pass without cancel: the session is released, then the dialog
            // closes with a no-device toast on the UI thread.
            LogUtil.error("计时完毕时触发:");
            releaseWifiSession();
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.cancel();
                    showToastRes(R.string.no_device);
                }
            });
        }
    }

    /**
     * Cleared when a door scan starts and set again 2.5 seconds later by the runnable posted in
     * validateAndNext.
     */
    private boolean scanAllowed = true;
}
