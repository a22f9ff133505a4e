/*
 * Drives BLE patrol-station scanning in modes held in state: 1 reports found addresses for adding
 * a station, 2 collects addresses for a manual punch, and any other value (3 is used) records
 * automatic punches. startScan sets the mode, reloads Config and configures BleManager, which
 * calls back through onDeviceFound, onNotify and the timeout methods. Automatic scanning cycles
 * through pollTimer, intervalTimer and startScan(3) while Config allows it. A punch passes through
 * patrolByScan or patrolByHand to recordPatrol or recordManualPatrol, which find the station's
 * punitId, upload through PatrolUploader or store a PatrolStaticon offline, and post PATROL_OK.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.CountDownTimer;
import android.os.Handler;

import com.meltevel.community.common.util.Utils;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BleWriter;
import com.meltevel.intellectualproperty.bean.Config;
import com.meltevel.intellectualproperty.database.PatrolDeviceChecker;
import com.meltevel.intellectualproperty.greendao.entity.PatrolDevice;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStaticon;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.HexUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PatrolBleManager implements com.meltevel.intellectualproperty.ble.BleManager.BleCallback {

    /**
     * Shared singleton, created lazily by getInstance under the class lock; the field is public,
     * so other code can also read or replace it directly.
     */
    public static PatrolBleManager instance;
    private String logTag = "Patrol";
    private String deviceName = "TBLE-04";
    /**
     * Mode set by startScan; 1 and 2 change how found devices and failures are handled, and the
     * timeout and notify callbacks put it back to 3.
     */
    private int state;
    /**
     * Reloaded from GuardPrefs on each startScan; null is treated like isAutoPatro == 1, so
     * automatic patrol stays on.
     */
    private Config config;
    /**
     * Distinct addresses seen during a manual scan; emptied by the delayed task in collectDevice.
     */
    private List<String> scannedMacs = new ArrayList<>();
    private String punitId = "";   // 当前设备所对应的物业id


    /**
     * 600 ms step in mode 1: when it ends it may stop the scan and then starts intervalTimer.
     */
    private ScanTimer pollTimer = new ScanTimer(600, 600, 1);
    /**
     * 15 s step in mode 2: when it ends it calls startScan(3), which starts pollTimer again, so
     * the two timers form the automatic cycle.
     */
    private ScanTimer intervalTimer = new ScanTimer(15000, 15000, 2);
    /**
     * Ends a manual scan after 1.6 s and hands control back to automatic scanning.
     */
    private ManualScanTimer manualTimer = new ManualScanTimer(1600, 1600);
    /**
     * Gate checked by ScanTimer.onFinish; startScan sets it to true.
     */
    private boolean active = true;
    private PatrolUploader uploader;


    /**
     * The null check and creation run under the class lock so two threads cannot each create an
     * instance.
     */
    public static PatrolBleManager getInstance() {
        synchronized (PatrolBleManager.class) {
            if (instance == null) {
                instance = new PatrolBleManager();
            }
        }
        return instance;
    }

    @Override
    public void onConnectTimeout() {
        if (state == 1) {
            EventBus.getDefault().post(new BaseEvent(Event.PATROL_ADD_FAIL));
        } else if (state == 2) {
            EventBus.getDefault().post(new BaseEvent(Event.PATROL_FAIL));
        }
        state = 3;
        BleManager.getInstance().reset();
    }

    @Override
    public void onScanTimeout() {
        LogUtil.error(logTag + "巡更扫描超时--------------------------");
        if (state == 1) {
            EventBus.getDefault().post(new BaseEvent(Event.PATROL_ADD_FAIL));
        } else if (state == 2) {
            EventBus.getDefault().post(new BaseEvent(Event.PATROL_FAIL));
        }
        state = 3;
        BleManager.getInstance().reset();
    }


    /**
     * 保存一个新设备
     */
    private void saveNewDevice(String mac) {
        // A new device starts as not uploaded; PatrolUploader marks it uploaded only after a
        // successful response.
        PatrolDevice device = new PatrolDevice();
        device.setIsUp(false);
        device.setTime(DateUtils.currentTimestampString());
        device.setMac(mac);
        App.getInstance().getDaoSession().getPatrolDeviceDao().insert(device);
        // Type 3 makes the upload send type "0" (automatic).
        recordPatrol(mac, device, false, 3);
        LogUtil.error(logTag + "startAlarm----保存设备");
    }


    private boolean containsMac(List<String> strings, String mac) {
        for (int i = 0; i < strings.size(); i++) {
            if (strings.get(i).equals(mac)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 手动巡更 收藏扫描到的设备
     */
    private void collectDevice(BluetoothDevice device) {
        // Adds the address only if it is not already listed, so repeated advertisements from one
        // station count once.
        if (scannedMacs.size() > 0) {
            if (!containsMac(scannedMacs, device.getAddress()))
                scannedMacs.add(device.getAddress());
        } else {
            scannedMacs.add(device.getAddress());
        }

        if (scannedMacs.size() > 0) {
            // Each found device schedules another task 1700 ms later; the first to run decides and
            // clears the list, so later tasks see an empty list and do nothing unless new devices
            // arrived. Example: stations A and B found 200 ms apart, the first task sees size 2
            // and posts STATION_LIST, the second sees 0.
            DelayedTaskManager.getInstance(Utils.getApp()).postDelayedTask(new Runnable() {
                @Override
                public void run() {
                    LogUtil.error("手动巡更 ---------------------->  ");
                    LogUtil.error("扫描到的size 大小 -----> " + scannedMacs.size());
                    if (scannedMacs.size() == 1) {
                        // Exactly one station is punched directly as a manual punch (type 2);
                        // several go to the UI as a list to choose from.
                        patrolByHand(scannedMacs.get(0), 2);
                    } else if (scannedMacs.size() > 1) {
                        EventBus.getDefault().post(new BaseEvent(Event.STATION_LIST, scannedMacs, "statcionList"));
                    }
                    scannedMacs.clear();
                }
            }, 1700);
        }


    }


    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        LogUtil.error(logTag + "巡更站点MAC------------" + device.getAddress());
        // Every found device is posted, in any mode, before the mode decides what else happens.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_ADD_MAC, device));
        if (state == 1) return;
        if (state == 2) {
            collectDevice(device);
        } else {
            // Automatic punches are recorded only when Config is missing or has automatic patrol
            // switched on.
            if (config == null || config.getIsAutoPatro() == 1) {
                patrolByScan(device.getAddress(), 3);
            }
        }

    }

    @Override
    public void onNotify(BluetoothGatt gatt, BluetoothGattCharacteristic txChara,
                                  BluetoothGattCharacteristic rxChara) {
        // In mode 1 the connected device's address string is posted; in every mode the manager
        // then returns to mode 3 and resets BleManager.
        switch (state) {
            case 1:
                EventBus.getDefault().post(new BaseEvent(Event.PATROL_ADD_MAC, gatt.getDevice().getAddress()));
                break;
            case 2:
                String mac = gatt.getDevice().getAddress();
                break;
            default:
                String macWithoutColons = gatt.getDevice().getAddress().replace(":", "");

                break;
        }
        state = 3;
        BleManager.getInstance().reset();
    }

    @Override
    public void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic txChara) {
        byte[] data = txChara.getValue();
        LogUtil.error(logTag + "写数据回调：" + HexUtils.bytesToHex(data));
    }

    @Override
    public void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic txChara) {
        BleWriter.getInstance(gatt, txChara).requestChannelName();
    }

    /**
     * Colons are removed so the MAC matches stored station keys, e.g. "AA:BB:CC:DD:EE:FF" becomes
     * "AABBCCDDEEFF". Exceptions are logged and swallowed, so a failed punch posts no event.
     */
    public synchronized void patrolByScan(String mac, int type) {
        try {
            mac = mac.replace(":", "");
            boolean isUp = PatrolDeviceChecker.isMacUp(mac);
            // PatrolDeviceChecker.checked and lastDevice are read right after isMacUp(mac) and
            // used below as the lookup result for this MAC.
            boolean isDevice = PatrolDeviceChecker.checked;
            LogUtil.error(logTag + "isPatrolUp ----> " + isUp + "isDevice状态 -----> " + isDevice);
            if (isUp && isDevice) {
                state = 3;
                LogUtil.error(logTag + "设备已经上传过，且已经超过了时间间隔 , 准备上传 --------------> ");
                recordPatrol(mac, PatrolDeviceChecker.lastDevice, false, type);
            } else if (!PatrolDeviceChecker.checked) {
                LogUtil.error(logTag + "本地没有缓存该设备，该设备是新扫描到的  --------------> ");
                saveNewDevice(mac);
            } else {
                // onDeviceFound passes type 3, so for automatic scans this branch records nothing.
                if (type == 2) {
                    recordPatrol(mac, PatrolDeviceChecker.lastDevice, false, type);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(logTag + "报错------------------------------------------------------" + e.getMessage() + e.getCause());
        }
    }


    /**
     * Only type 2 is acted on; any other type does nothing.
     */
    public synchronized void patrolByHand(String mac, int type) {
        try {
            mac = mac.replace(":", "");
            if (type == 2) {
                recordManualPatrol(mac, type);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.error(logTag + "patrolByHand try catch ----------" + e.getMessage() + e.getCause());
        }
    }


    /**
     * 记录一次巡更
     */
    private synchronized void recordPatrol(String mac, PatrolDevice device, boolean forceUpload, int type) {

        // One uploader serves both record methods, so a device set on it by setDevice stays set
        // until the next recordPatrol replaces it.
        if (uploader == null) uploader = new PatrolUploader(com.meltevel.community.common.util.Utils.getApp());
        // 上传的时候 根据 snCode获取 对应的物业id
        List<PatrolStationBean> list = App.getInstance().getDaoSession().getPatrolStationBeanDao().queryBuilder().build().list();
        // punitId is cleared first, so if no station matches, the empty check below stops.
        punitId = "";
        if (list.size() > 0) {
            for (PatrolStationBean stationBean : list) {
                // Colon-free station MACs are compared with exact, case-sensitive equals, and the
                // first match wins.
                if (stationBean.getBleMac().equals(mac)) {
                    punitId = stationBean.getPunitId() + "";
                    break;
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        // The current user must exist; otherwise the exception reaches the catch in patrolByScan.
        map.put("pmuid", user.getPmuid());
        map.put("realName", user.getRealName());
        LogUtil.error("当前设备所对应的物业id --------------------------------- > " + punitId);
        // With no matching station, nothing is uploaded, stored or posted, and the device keeps
        // its earlier state.
        if (punitId.equals("")) return;
        map.put("punitId", punitId);
        map.put("bleMac", mac);
        // Type 2 is sent as "1" (manual); any other type as "0".
        if (type == 2) {
            map.put("type", "1");   // 手动
        } else {
            map.put("type", "0");    //自动
        }
        map.put("pDate", DateUtils.currentTimestampString());
        // Reset to not uploaded before the request; PatrolUploader.showMessage sets it back to
        // true on success.
        device.setIsUp(false);
        device.setTime(DateUtils.currentTimestampString());
        App.getInstance().getDaoSession().getPatrolDeviceDao().update(device);
        LogUtil.error(logTag + "保存巡更点-------->   " + DateUtils.currentTimestampString() + "/" + mac);
        // Offline copy of the punch; its punitId comes from the user, while the upload map uses
        // the station's.
        final PatrolStaticon staticon = new PatrolStaticon();
        staticon.setPmuid(user.getPmuid());
        staticon.setPunitId(user.getPunitId());
        staticon.setTime(DateUtils.currentTimestampString());
        staticon.setStationAddress(mac);
        staticon.setRealName(user.getRealName());

        if (NetworkUtils.isNetworkAvailable(com.meltevel.community.common.util.Utils.getApp())) {
            // Lets the uploader mark this device as uploaded when the server accepts the punch.
            uploader.setDevice(device);
            uploader.uploadPatrolData(map, 1);
            // 提交一个巡更点后
            GuardPrefs.putString(Utils.getApp(),"punch_sn", mac);
        } else {
            // Without a network the punch is kept locally as a PatrolStaticon.
            App.getInstance().getDaoSession().getPatrolStaticonDao().insert(staticon);
        }
        // Posted whether the punch was sent or stored, before any server response.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_OK));
    }

    /**
     * 记录一次巡更
     * 手动
     */
    private synchronized void recordManualPatrol(String mac, int type) {
        // Same flow as recordPatrol except that no PatrolDevice is reset, persisted or passed to
        // setDevice.
        if (uploader == null) uploader = new PatrolUploader(com.meltevel.community.common.util.Utils.getApp());
        // 上传的时候 根据 snCode获取 对应的物业id
        List<PatrolStationBean> list = App.getInstance().getDaoSession().getPatrolStationBeanDao().queryBuilder().build().list();
        punitId = "";
        if (list.size() > 0) {
            for (PatrolStationBean stationBean : list) {
                if (stationBean.getBleMac().equals(mac)) {
                    punitId = stationBean.getPunitId() + "";
                    break;
                }
            }
        }
        Map<String, String> map = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        map.put("pmuid", user.getPmuid());
        map.put("realName", user.getRealName());
        LogUtil.error("当前设备所对应的物业id --------------------------------- > " + punitId);
        if (punitId.equals("")) return;
        map.put("punitId", punitId);
        map.put("bleMac", mac);
        if (type == 2) {
            map.put("type", "1");   // 手动
        } else {
            map.put("type", "0");    //自动
        }
        map.put("pDate", DateUtils.currentTimestampString());
        LogUtil.error(logTag + "保存巡更点-------->   " + DateUtils.currentTimestampString() + "/" + mac);
        final PatrolStaticon staticon = new PatrolStaticon();
        staticon.setPmuid(user.getPmuid());
        staticon.setPunitId(user.getPunitId());
        staticon.setTime(DateUtils.currentTimestampString());
        staticon.setStationAddress(mac);
        staticon.setRealName(user.getRealName());
        if (NetworkUtils.isNetworkAvailable(com.meltevel.community.common.util.Utils.getApp())) {
            uploader.uploadPatrolData(map, 1);
            // 提交一个巡更点后
            GuardPrefs.putString(Utils.getApp(),"punch_sn", mac);
        } else {
            App.getInstance().getDaoSession().getPatrolStaticonDao().insert(staticon);
        }
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_OK));
    }


    /**
     * 手动扫描的方法
     */
    private void startManualScan() {

        // While the guard activity is on top, neither the scan nor the manual timer starts.
        if (!SystemUtils.isGuardActivityTop()) {
            BleManager manager = BleManager.getInstance();
            // A 1.5 s scan delay, shorter than automatic (5 s) or add mode (10 s).
            manager.setScanDelay(1500);
            manager.setScanTimeout(20000);
            manager.scan(deviceName, this, true);
            LogUtil.error("手动点击 ------------------------------>  ");
            if (manualTimer != null) manualTimer.start();
        }
    }

    /**
     * The interval equals the duration, so only onFinish does anything; mode 1 is the poll step
     * and mode 2 the interval step.
     */
    class ScanTimer extends CountDownTimer {
        int mode;

        public ScanTimer(long millisInFuture, long countDownInterval, int mode) {
            super(millisInFuture, countDownInterval);
            this.mode = mode;
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            if (active) {
                switch (mode) {
                    case 1:
                        // The scan keeps running in mode 1 or while the guard activity is on top;
                        // the interval timer starts either way.
                        if (state != 1 && !SystemUtils.isGuardActivityTop()) {
                            BleManager.getInstance().stopScan();
                        }
                        intervalTimer.start();
                        break;
                    case 2:
                        // Automatic patrol switched off in Config ends the cycle; otherwise
                        // startScan(3) begins the next round.
                        if (config != null && config.getIsAutoPatro() != 1) {
                            cancelTimers();
                        } else {
                            startScan(3);

                        }
                        break;
                }
            }

        }
    }

    /**
     * 手动巡更 - 定时取消扫描
     */
    class ManualScanTimer extends CountDownTimer {

        public ManualScanTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // Stops the manual scan whatever was found; tasks queued by collectDevice still run
            // afterwards.
            BleManager.getInstance().stopScan();
            manualTimer.cancel();
            LogUtil.error("停止手动 巡更 定时器------------------------------ >");
            if (config == null || config.getIsAutoPatro() == 1) {
                startScan(3);// 开启自动
                LogUtil.error("onStart  自动巡更 ------------ ");
            }
        }
    }


    /**
     * Sets the mode, reloads Config, resets the timers, then starts the scan for the mode.
     * Example: startScan(3) with automatic patrol on cancels both timers, starts pollTimer and
     * scans with a 5 s delay; startScan(2) with it off cancels timers, stops any scan and starts a
     * manual scan at once.
     */
    public void startScan(int type) {
        state = type;
        active = true;
        config = (Config) GuardPrefs.getObject(com.meltevel.community.common.util.Utils.getApp(), "config_key");
        // 手动巡更 立马结束  自动巡更走原来的业务逻辑
        if (config == null || config.getIsAutoPatro() == 1) {
            cancelTimers();
            if (type == 2) {
                // With automatic patrol on, a manual punch first stops the running automatic scan
                // and starts no pollTimer.
                BleManager.getInstance().stopScan();
            } else {
                pollTimer.start();// 自动立马开启
            }
        } else {
            // 如果当前是手动巡更 , 先取消所有定时器和扫描
            cancelTimers();
            BleManager.getInstance().stopScan();
        }

        switch (state) {
            case 1:
                BleManager manager = BleManager.getInstance();
                manager.setScanDelay(10000);
                manager.setScanTimeout(20000);
                manager.scan(deviceName, this, true);
                break;
            case 2:
                // 如果是自动   isAutoPatro == 1  ，否则按手动处理
                if (config != null && config.getIsAutoPatro() == 1) {
                    // The 1 s delay uses a Handler bound to the calling thread's Looper, so
                    // startScan(2) must be called from a thread that has one.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startManualScan();
                        }
                    }, 1000);
                    LogUtil.error("2000毫秒恢复期 ----------------------> ");
                } else {
                    // 走手动逻辑 立即执行
                    startManualScan();
                }
                break;
            default:
                // Automatic scans are skipped while the guard activity is on top.
                if (!SystemUtils.isGuardActivityTop()) {
                    LogUtil.error("自动扫描--------------------------------------" + type);
                    BleManager _manager = BleManager.getInstance();
                    _manager.setScanDelay(5000);
                    _manager.setScanTimeout(20000);
                    _manager.scan(deviceName, this, true);
                }
                break;
        }
    }

    public void loadStations() {
        List<PatrolStationBean> list = App.getInstance().getDaoSession().getPatrolStationBeanDao().queryBuilder().build().list();
    }

    /**
     * 取消自动巡更定时器
     */
    private void cancelTimers() {
        // Only the automatic timers are cancelled; manualTimer keeps running.
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        if (intervalTimer != null) {
            intervalTimer.cancel();
        }
        LogUtil.error("停止自动巡更定时器 ------- ");
    }

}
