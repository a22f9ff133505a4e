// Stand-in for the EZVIZ open SDK (com.videogo.openapi.EZOpenSDK): no camera or video cloud is reached. Playing needs
// initLib and an access token; a device is online unless setDeviceOffline says otherwise; a device's recordings are
// those handed in with setRecordFiles (by a test or a run).
package com.videogo.openapi;

import android.app.Application;

import com.videogo.openapi.bean.EZRecordFile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EZOpenSDK {

    private static final EZOpenSDK instance = new EZOpenSDK();
    private static final Set<String> offlineDevices = new HashSet<>();
    private static final Map<String, List<EZRecordFile>> recordFiles = new HashMap<>();

    private static Application application;
    private static String appKey;
    private static boolean showLog;
    private String accessToken;

    public static boolean initLib(Application app, String key) {
        application = app;
        appKey = key;
        return key != null && key.length() > 0;
    }

    public static void showSDKLog(boolean show) {
        showLog = show;
    }

    public static EZOpenSDK getInstance() {
        return instance;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer(deviceSerial, cameraNo);
    }

    /** The recordings of a device's channel that overlap [start, end], oldest first. */
    public List<EZRecordFile> searchRecordFile(String deviceSerial, int cameraNo, long start, long end) {
        List<EZRecordFile> out = new ArrayList<>();
        synchronized (recordFiles) {
            List<EZRecordFile> files = recordFiles.get(deviceSerial + "/" + cameraNo);
            if (files != null) {
                for (EZRecordFile f : files) {
                    if (f.getEndTime() > start && f.getStartTime() < end) out.add(f);
                }
            }
        }
        return out;
    }

    /** Why a play of this device fails now, as the SDK's error code; null when it can play. */
    String playError(String deviceSerial) {
        if (appKey == null || appKey.isEmpty() || accessToken == null || accessToken.isEmpty()) {
            return "UE105";
        }
        synchronized (offlineDevices) {
            return offlineDevices.contains(deviceSerial) ? "UE102" : null;
        }
    }

    /** The device goes offline (true) or back online. */
    public static void setDeviceOffline(String deviceSerial, boolean offline) {
        synchronized (offlineDevices) {
            if (offline) offlineDevices.add(deviceSerial);
            else offlineDevices.remove(deviceSerial);
        }
    }

    /** The recordings a device's channel holds. */
    public static void setRecordFiles(String deviceSerial, int cameraNo, List<EZRecordFile> files) {
        synchronized (recordFiles) {
            recordFiles.put(deviceSerial + "/" + cameraNo, files == null ? new ArrayList<EZRecordFile>() : new ArrayList<>(files));
        }
    }
}
