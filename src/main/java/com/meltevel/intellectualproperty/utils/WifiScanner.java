/*
 * Scans for Wi-Fi networks and keeps a filtered list of the results. scanWifi starts a scan, waits
 * briefly and reads the system's latest results. When there are none it shows a Toast chosen by
 * Wi-Fi state; otherwise it rebuilds the stored list that getScanResults returns.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 无线网络Wifi扫描工具类
 */
public class WifiScanner {
    private List<ScanResult> scanResultList;
    private WifiInfo wifiInfo;
    private WifiManager wifiManager;

    /**
     * Requires the Wi-Fi system service; the connection info is read once here.
     */
    public WifiScanner(Context context) {
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        this.wifiInfo = this.wifiManager.getConnectionInfo();
    }

    /**
     * Null until a scan returns a non-null result list; after that, the list built from the last
     * such scan.
     */
    public List<ScanResult> getScanResults() {
        return this.scanResultList;
    }

    /**
     * Runs on the caller's thread, which needs a Looper for Toast; on the main thread the sleep
     * blocks it for 100 ms. The results read are whatever the system last stored, which may
     * predate this scan.
     */
    public void scanWifi(Context context) {
        this.wifiManager.startScan();
        try {
            Thread.sleep(100);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        List<ScanResult> scanResults = this.wifiManager.getScanResults();
        this.wifiManager.getConfiguredNetworks();
        // With no results, the stored list is left unchanged. The toast depends on whether Wi-Fi
        // is enabled, enabling, or in any other state.
        if (scanResults == null) {
            if (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {
                Toast.makeText(context, "\u5f53\u524d\u533a\u57df\u6ca1\u6709\u65e0\u7ebf\u7f51\u7edc", Toast.LENGTH_SHORT).show();
            } else if (this.wifiManager.getWifiState() == WifiManager.WIFI_STATE_ENABLING) {
                Toast.makeText(context, "wifi\u6b63\u5728\u5f00\u542f\uff0c\u8bf7\u7a0d\u540e\u626b\u63cf", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "WiFi\u6ca1\u6709\u5f00\u542f", Toast.LENGTH_SHORT).show();
            }
        } else {
            // Drops results with an empty or missing SSID and ad hoc ([IBSS]) networks, and keeps
            // only the first result for each SSID and capabilities pair. Example: two access
            // points with the same name and identical capabilities give one entry; with different
            // capabilities both stay.
            this.scanResultList = new ArrayList<>();
            for (ScanResult scanResult : scanResults) {
                if (!(scanResult.SSID == null || scanResult.SSID.length() == 0)) {
                    String capabilities = scanResult.capabilities;
                    if (!capabilities.contains("[IBSS]")) {
                        String resultInfo = "result= " + scanResult.SSID + " capabilities= " + capabilities;
                        boolean found = false;
                        for (ScanResult existing : this.scanResultList) {
                            String itemInfo = "item= " + existing.SSID + " capabilities=" + existing.capabilities;
                            if (existing.SSID.equals(scanResult.SSID) && existing.capabilities.equals(scanResult.capabilities)) {
                                found = true;
                                break;
                            }
                        }
                        if (!found) {
                            this.scanResultList.add(scanResult);
                        }
                    }
                }
            }
        }
    }
}
