/*
 * Drives one Bluetooth LE session at a time: a scan is filtered by name prefixes, then a GATT
 * connection is made to one device. Scan results and GATT events arrive on system threads and are
 * re-posted to a main-looper handler, so the fields shared between them (callback, scanning, gatt,
 * writeChar) are only touched on that thread. The usual order is scan, then onDeviceFound, then
 * connect(mac), then onServiceReady, then writes with onNotify and onWriteComplete. Two posted
 * timers bound the scan and the connect, and every failure reaches the caller as onConnectTimeout.
 * reset returns to idle.
 */
package com.meltevel.intellectualproperty.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meltevel.community.common.util.Utils;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 低功耗蓝牙：按广播名称扫描门禁、巡更等设备，一次连接一个设备，找到它的写特征和通知特征，
 * 所有结果都在主线程回调给当前的 BleCallback。
 */
public class BleManager {

    /** 通知特征的配置描述符 */
    private static final UUID CLIENT_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Lazily created singleton. Only its creation is synchronized; the other state assumes
     * main-thread use.
     */
    private static BleManager instance;

    /**
     * Runs the re-posted system callbacks and both timers on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The single listener. Each scan and each connect replaces it. startScan does not close an
     * open gatt, so that gatt's later events also go to the new listener.
     */
    private BleCallback callback;
    /**
     * Name prefixes to match. An empty array, or entries that are all empty, matches every device
     * (see matches).
     */
    private String[] names = new String[0];
    private boolean continuous;
    /**
     * Results already queued on the handler can still run after stopScan; onScanned checks this
     * flag and drops them.
     */
    private boolean scanning;
    /**
     * Defaults to 0, so every advertisement is reported.
     */
    private long scanDelay;
    /**
     * Maps a device address to the elapsedRealtime of its last report. Cleared at each scan start.
     */
    private final Map<String, Long> reported = new HashMap<>();
    /**
     * Both timeouts are in milliseconds and default to 10 seconds.
     */
    private long scanTimeout = 10000;
    private long connectTimeout = 10000;
    /**
     * The live connection. GATT events are compared to it by identity, so events from a gatt that
     * disconnect has already replaced or closed are ignored.
     */
    private BluetoothGatt gatt;
    /**
     * Set by onServicesReady and cleared by disconnect. onDescriptorWrite treats null as "setup
     * not finished".
     */
    private BluetoothGattCharacteristic writeChar;

    public static BleManager getInstance() {
        synchronized (BleManager.class) {
            if (instance == null) {
                instance = new BleManager();
            }
        }
        return instance;
    }

    /**
     * 扫描时间到：停止扫描并回调 onScanTimeout
     */
    private final Runnable scanTimer = new Runnable() {
        @Override
        public void run() {
            BleCallback cb = callback;
            // startScan posts this timer and every stopScan removes it, so it only fires for the
            // scan still running.
            stopScan();
            if (cb != null) cb.onScanTimeout();
        }
    };

    /**
     * Posted by connect when connectTimeout >= 0. It is removed by disconnect and once the service
     * is ready. If it fires, it closes the gatt and reports onConnectTimeout.
     */
    private final Runnable connectTimer = new Runnable() {
        @Override
        public void run() {
            BleCallback cb = callback;
            disconnect();
            if (cb != null) cb.onConnectTimeout();
        }
    };

    private final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onScanned(result);
                }
            });
        }

        @Override
        public void onScanFailed(int errorCode) {
            // A failed scan is reported the same way as unavailable Bluetooth, through
            // onConnectTimeout.
            LogUtil.error("BLE scan failed: " + errorCode);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    BleCallback cb = callback;
                    stopScan();
                    if (cb != null) cb.onConnectTimeout();
                }
            });
        }
    };

    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(final BluetoothGatt g, int status, final int newState) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Drops state changes from a gatt that is no longer current.
                    if (g != gatt) return;
                    if (newState == BluetoothProfile.STATE_CONNECTED) {
                        // Setup continues in onServicesDiscovered, then in onServicesReady.
                        g.discoverServices();
                    } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                        // This path also runs after the device was ready, so a dropped link
                        // reaches the caller as onConnectTimeout and the gatt is closed.
                        BleCallback cb = callback;
                        disconnect();
                        if (cb != null) cb.onConnectTimeout();
                    }
                }
            });
        }

        @Override
        public void onServicesDiscovered(final BluetoothGatt g, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt) onServicesReady(g);
                }
            });
        }

        @Override
        public void onCharacteristicChanged(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic) {
            // Snapshots the bytes on the callback thread. The same characteristic object can
            // receive later notifications before the posted runnable runs; the copy is put back so
            // the listener reads this notification's value.
            byte[] current = characteristic.getValue();
            final byte[] value = current == null ? null : current.clone();
            handler.post(new Runnable() {
                @Override
                public void run() {
                    characteristic.setValue(value);
                    if (g == gatt && callback != null) callback.onNotify(g, characteristic, writeChar);
                }
            });
        }

        @Override
        public void onCharacteristicWrite(final BluetoothGatt g, final BluetoothGattCharacteristic characteristic, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (g == gatt && callback != null) callback.onWriteComplete(g, characteristic);
                }
            });
        }

        @Override
        public void onDescriptorWrite(final BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Completion of the notification-descriptor write is the final setup step. The
                    // write status is not checked.
                    if (g != gatt || writeChar == null) return;
                    handler.removeCallbacks(connectTimer);
                    if (callback != null) callback.onServiceReady(g, writeChar);
                }
            });
        }
    };

    /**
     * Returns null when the system Bluetooth service is missing; callers treat that as
     * "unavailable".
     */
    private BluetoothAdapter getAdapter() {
        BluetoothManager manager = (BluetoothManager) Utils.getApp().getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    /**
     * 扫描时长（毫秒），超过后停止扫描
     */
    public void setScanTimeout(long timeout) {
        this.scanTimeout = timeout;
    }

    /**
     * 同一设备两次上报的最小间隔（毫秒），0 表示每次广播都上报
     */
    public void setScanDelay(int delay) {
        this.scanDelay = delay;
    }

    /**
     * 连接超时（毫秒），小于 0 表示不限时
     */
    public void setConnectTimeout(long timeout) {
        // A timeout of 0 is not "no limit": it posts the timer with zero delay, so the connect
        // times out at once.
        this.connectTimeout = timeout;
    }

    /**
     * 扫描名称以 name 开头的设备（name 为空时不限名称）；continuous 为 false 时扫到第一个就停止
     */
    public void scan(String name, BleCallback callback, boolean continuous) {
        // Only this overload lets the caller choose continuous. The two- and three-name overloads
        // always keep scanning.
        startScan(callback, continuous, name);
    }

    public void scan(String name1, String name2, BleCallback callback) {
        startScan(callback, true, name1, name2);
    }

    public void scan(String name1, String name2, String name3, BleCallback callback) {
        startScan(callback, true, name1, name2, name3);
    }

    private void startScan(BleCallback cb, boolean continuous, String... names) {
        // Ends any previous scan and its timer before the name filter and listener are replaced.
        stopScan();
        this.callback = cb;
        this.names = names;
        this.continuous = continuous;
        reported.clear();
        BluetoothAdapter adapter = getAdapter();
        // A scanner is requested only when the adapter exists and is enabled.
        BluetoothLeScanner scanner = adapter != null && adapter.isEnabled() ? adapter.getBluetoothLeScanner() : null;
        if (scanner == null) {
            LogUtil.error("BLE scan: bluetooth unavailable");
            // Reports synchronously on the caller's thread, and it dereferences cb without a null
            // check, so cb must be non-null.
            cb.onConnectTimeout();
            return;
        }
        ScanSettings settings = new ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        // Passes no system filter, so every advertisement is delivered and the name filtering
        // happens in matches.
        scanner.startScan(null, settings, scanCallback);
        scanning = true;
        handler.postDelayed(scanTimer, scanTimeout);
    }

    /**
     * Returns true on the first non-empty prefix that the name starts with. With names {"AB", ""}:
     * "AB12" matches and "CD1" does not. With only empty or null entries it returns true, even for
     * a null device name.
     */
    private boolean matches(String deviceName) {
        boolean any = true;
        for (String name : names) {
            if (TextUtils.isEmpty(name)) continue;
            any = false;
            if (deviceName != null && deviceName.startsWith(name)) return true;
        }
        return any;
    }

    /**
     * Runs on the main thread for each posted result. Order: drop the result if the scan stopped,
     * match the name, rate-limit per address, then report.
     */
    private void onScanned(ScanResult result) {
        if (!scanning || callback == null) return;
        BluetoothDevice device = result.getDevice();
        String name = device.getName();
        // Falls back to the name in the advertisement when the device has no cached name.
        if (name == null && result.getScanRecord() != null) name = result.getScanRecord().getDeviceName();
        if (!matches(name)) return;
        Long last = reported.get(device.getAddress());
        long now = SystemClock.elapsedRealtime();
        // With scanDelay 3000 and a last report at 10000: a result at 12000 is skipped because
        // 2000 < 3000, and one at 13000 is reported. Skipped results do not move the timestamp.
        if (last != null && now - last < scanDelay) return;
        reported.put(device.getAddress(), now);
        // Uses an empty array, never null, when there is no scan record.
        byte[] record = result.getScanRecord() != null ? result.getScanRecord().getBytes() : new byte[0];
        BleCallback cb = callback;
        // Stops before calling the listener, so onDeviceFound can call connect or scan again
        // without the old scan still delivering results.
        if (!continuous) stopScan();
        cb.onDeviceFound(device, result.getRssi(), record);
    }

    public void stopScan() {
        // Removes the timer even when no scan is active, so a stale timer cannot fire.
        handler.removeCallbacks(scanTimer);
        if (!scanning) return;
        scanning = false;
        BluetoothAdapter adapter = getAdapter();
        // If Bluetooth was turned off meanwhile, only the flag is reset.
        if (adapter != null && adapter.isEnabled() && adapter.getBluetoothLeScanner() != null) {
            adapter.getBluetoothLeScanner().stopScan(scanCallback);
        }
    }

    /**
     * 回到空闲：停止扫描、断开连接，不再回调
     */
    public void reset() {
        stopScan();
        disconnect();
        callback = null;
    }

    /**
     * 用当前回调连接设备
     */
    public void connect(String mac) {
        // Reuses the listener from the last scan or connect, which fits connecting from inside
        // onDeviceFound.
        connect(mac, callback);
    }

    /**
     * 连接 mac（可带或不带冒号）的设备；就绪后回调 onServiceReady
     */
    public void connect(String mac, BleCallback callback) {
        // Closes any previous gatt first, so there is only ever one connection. Late events from
        // the old gatt then fail the identity check.
        disconnect();
        this.callback = callback;
        BluetoothAdapter adapter = getAdapter();
        String address = toAddress(mac);
        // An invalid address, or no adapter, is reported synchronously, and gatt stays null.
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            LogUtil.error("BLE connect: cannot reach " + mac);
            if (callback != null) callback.onConnectTimeout();
            return;
        }
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect is false, so this is a direct connection attempt.
        gatt = device.connectGatt(Utils.getApp(), false, gattCallback);
        if (connectTimeout >= 0) handler.postDelayed(connectTimer, connectTimeout);
    }

    /**
     * Normalises to colon-separated upper case. "aabbccddeeff" and "aa:bb:cc:dd:ee:ff" both give
     * "AA:BB:CC:DD:EE:FF". Any other length, such as "ab:cd", is returned upper-cased and fails
     * checkBluetoothAddress. null gives "".
     */
    private static String toAddress(String mac) {
        if (mac == null) return "";
        String hex = mac.replace(":", "").toUpperCase();
        if (hex.length() != 12) return mac.toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) sb.append(':');
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    /**
     * Scans services and characteristics in discovery order. It takes the first characteristic
     * that supports write or write-without-response, and the first that supports notify or
     * indicate; these may be the same characteristic.
     */
    private void onServicesReady(BluetoothGatt g) {
        BluetoothGattCharacteristic notifyChar = null;
        writeChar = null;
        for (BluetoothGattService service : g.getServices()) {
            for (BluetoothGattCharacteristic c : service.getCharacteristics()) {
                int properties = c.getProperties();
                if (writeChar == null && (properties & (BluetoothGattCharacteristic.PROPERTY_WRITE
                        | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)) != 0) {
                    writeChar = c;
                }
                if (notifyChar == null && (properties & (BluetoothGattCharacteristic.PROPERTY_NOTIFY
                        | BluetoothGattCharacteristic.PROPERTY_INDICATE)) != 0) {
                    notifyChar = c;
                }
            }
        }
        // A device without a writable characteristic counts as a failed connect.
        if (writeChar == null) {
            LogUtil.error("BLE connect: no writable characteristic");
            BleCallback cb = callback;
            disconnect();
            if (cb != null) cb.onConnectTimeout();
            return;
        }
        boolean pending = false;
        if (notifyChar != null) {
            g.setCharacteristicNotification(notifyChar, true);
            BluetoothGattDescriptor descriptor = notifyChar.getDescriptor(CLIENT_CONFIG);
            if (descriptor != null) {
                // Uses notification when the characteristic supports it, and indication only
                // otherwise.
                descriptor.setValue((notifyChar.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0
                        ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
                        : BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                // True means the write was queued, and onDescriptorWrite will report ready. If it
                // is false, or there is no descriptor or no notify characteristic, readiness is
                // reported here without waiting.
                pending = g.writeDescriptor(descriptor);
            }
        }
        if (pending) return;
        // Setup is complete, so the connect timer must not fire later.
        handler.removeCallbacks(connectTimer);
        if (callback != null) callback.onServiceReady(g, writeChar);
    }

    /**
     * 断开并释放当前连接，不回调
     */
    public void disconnect() {
        // Clears gatt and writeChar before closing, so queued events from this gatt are dropped.
        // The listener is kept.
        handler.removeCallbacks(connectTimer);
        BluetoothGatt g = gatt;
        gatt = null;
        writeChar = null;
        if (g != null) {
            g.disconnect();
            g.close();
        }
    }

    /**
     * 扫描与连接的回调，按需覆盖
     */
    public interface BleCallback {
        /** 扫到名称相符的设备 */
        default void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        }

        /** 扫描时间到 */
        default void onScanTimeout() {
        }

        /** 已连接且找到写特征，可以发指令 */
        default void onServiceReady(BluetoothGatt gatt, BluetoothGattCharacteristic writeChar) {
        }

        /** 设备通知：readChar 带回的数据，writeChar 用于回写 */
        default void onNotify(BluetoothGatt gatt, BluetoothGattCharacteristic readChar, BluetoothGattCharacteristic writeChar) {
        }

        /** 一次写入完成 */
        default void onWriteComplete(BluetoothGatt gatt, BluetoothGattCharacteristic writeChar) {
        }

        /** 扫描或连接失败：蓝牙不可用、连接超时或断开 */
        default void onConnectTimeout() {
        }
    }
}
