/*
 * Keeps one shared wrapper around the beacon SDK manager that starts and stops scanning and passes
 * its events on to registered listeners. Each ranging callback is re-posted to the UI thread of
 * the activity last passed to getInstance. There, non-empty results are sorted strongest-first and
 * forwarded, and empty ones are counted until maxEmptyScans triggers a rescan plus a timeout
 * notice. Bluetooth power changes are forwarded too: power-on starts a scan when none is running,
 * and power-off clears the scanning flag.
 */
package com.meltevel.intellectualproperty.ibeacon.device;

import android.app.Activity;
import android.content.Context;

import com.minew.beacon.BluetoothState;
import com.minew.beacon.MinewBeacon;
import com.minew.beacon.MinewBeaconManager;
import com.minew.beacon.MinewBeaconManagerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BeaconScanManager {
	// 单例实例
	private static BeaconScanManager instance;
	// 蓝牙管理器
	private MinewBeaconManager beaconManager;
	// 搜索监听器
	private List<BeaconScanListener> listeners;
	// 活动对象
	private Activity activity;
	// RSSI比较器
	private BeaconRssiComparator rssiComparator;
	// 是否正在扫描
	private boolean scanning;
	// 最大空扫描次数
	private int maxEmptyScans = 3;
	// 空扫描计数
	private int emptyScanCount = 0;

	private BeaconScanManager(final Activity act) {
		this.activity = act;
		rssiComparator = new BeaconRssiComparator();
		beaconManager = MinewBeaconManager.getInstance(act);
		@SuppressWarnings("UnnecessaryLocalVariable")
		MinewBeaconManagerListener listener = new MinewBeaconManagerListener() {
			@Override
			public void onAppearBeacons(List<MinewBeacon> list) {
			}

			@Override
			public void onDisappearBeacons(List<MinewBeacon> list) {
			}

			@Override
			public void onRangeBeacons(final List<MinewBeacon> beacons) {
				// Results that arrive before any listener is added, or while scanning is false,
				// are dropped, so nothing is forwarded after stopScan or a power-off.
				if (listeners == null || scanning == false) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (beacons != null && beacons.size() > 0) {
							emptyScanCount = 0;

							// Sorts the SDK's list in place with the RSSI comparator, so every
							// listener gets the strongest beacon at index 0.
							Collections.sort(beacons, rssiComparator);
							for (BeaconScanListener listener : listeners) {
								listener.onBeaconsRanged(beacons);
							}
						} else {
							// Only consecutive empty results count, since any non-empty one resets
							// the counter; with maxEmptyScans at 3, the third empty result in a
							// row fires.
							emptyScanCount++;
							if (emptyScanCount >= maxEmptyScans) {
								// startScan resets the counter and sends onScanStarted before the
								// timeout loop runs, so listeners see a restart first and then the
								// timeout.
								startScan();
								for (BeaconScanListener l : listeners) {
									l.onScanTimeout();
								}
							}
						}
					}
				});
			}

			@Override
			public void onUpdateState(BluetoothState bluetoothState) {
				switch (bluetoothState) {
					case BluetoothStatePowerOn:
						if (listeners != null) {
							for (BeaconScanListener listener : listeners) {
								listener.onBluetoothOn();
							}
						}
						if (!scanning) {
							startScan();
						}
						break;
					case BluetoothStatePowerOff:
						if (listeners != null) {
							for (BeaconScanListener listener : listeners) {
								listener.onBluetoothOff();
							}
						}
						scanning = false;
						break;
				}
			}
		};
		beaconManager.setDeviceManagerDelegateListener(listener);
	}

	public static boolean isBluetoothOn(Context context) {
		MinewBeaconManager beaconManager = MinewBeaconManager
				.getInstance(context);
		return beaconManager.checkBluetoothState() == BluetoothState.BluetoothStatePowerOn;
	}

	/**
	 * Double-checked creation builds the instance once; every call then swaps in the given
	 * activity, which later UI-thread posts use.
	 */
	public static BeaconScanManager getInstance(Activity act) {
		if (instance == null) {
			synchronized (BeaconScanManager.class) {
				if (instance == null) {
					instance = new BeaconScanManager(act);
				}
			}
		}
		instance.activity = act;
		return instance;
	}

	/**
	 * The list is created lazily, which is why the other methods check it for null; adding the
	 * same listener twice gets it notified twice.
	 */
	public void addListener(BeaconScanListener listener) {
		if (listeners == null) {
			listeners = new ArrayList<>();
		}
		listeners.add(listener);
	}

	public boolean isScanning() {
		return scanning;
	}

	/**
	 * Stops without sending onScanStopped; stopAndNotify is the variant that notifies.
	 */
	public void stopScan() {
		if (scanning) {
			if (beaconManager != null) {
				beaconManager.stopScan();
			}
			scanning = false;
		}
	}

	public void removeListener(BeaconScanListener listener) {
		if (listeners == null) {
			return;
		}
		listeners.remove(listener);
	}

	/**
	 * The SDK scan is started and scanning set only when Bluetooth is neither off nor unsupported;
	 * in those two cases listeners are told and scanning is left as it was.
	 */
	public void startScan() {
		emptyScanCount = 0;
		try {
			BluetoothState bluetoothState = beaconManager
					.checkBluetoothState();
			switch (bluetoothState) {
				case BluetoothStatePowerOff:
					if (listeners != null) {
						for (BeaconScanListener listener : listeners) {
							listener.onBluetoothOff();
						}
					}
					break;
				case BluetoothStateNotSupported:
					if (listeners != null) {
						for (BeaconScanListener listener : listeners) {
							listener.onScanNotSupported();
						}
					}
					break;
				default:
					beaconManager.startScan();
					scanning = true;
					if (listeners != null) {
						for (BeaconScanListener listener : listeners) {
							listener.onScanStarted();
						}
					}
					break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Listeners get onScanStopped even when no scan was running.
	 */
	public void stopAndNotify() {
		if (scanning) {
			if (beaconManager != null) {
				beaconManager.stopScan();
			}
			scanning = false;
		}
		if (listeners != null) {
			for (BeaconScanListener listener : listeners) {
				listener.onScanStopped();
			}
		}
	}

	public interface BeaconScanListener {
		void onBluetoothOn();

		void onBluetoothOff();

		void onScanNotSupported();

		void onBeaconsRanged(List<MinewBeacon> beacons);

		void onScanTimeout();

		void onScanStarted();

		void onScanStopped();
	}
}
