/*
 * Catalogue of permission-like requirements, each pairing a numeric id, a display title and the
 * checker that tests it. Most wrap RuntimePermissionChecker over manifest permission names, while
 * OpenBlueTooth and OpenGPS use their own checkers.
 */
package com.meltevel.community.common.permission.bean;

import android.Manifest;

import com.meltevel.community.core.dispatch.checker.BluetoothChecker;
import com.meltevel.community.core.dispatch.checker.LocationChecker;
import com.meltevel.community.core.dispatch.checker.PermissionChecker;
import com.meltevel.community.core.dispatch.checker.RuntimePermissionChecker;

public enum PermissionModule {
    Camera(1, "允许拍摄照片",
            new RuntimePermissionChecker(new String[]{Manifest.permission.CAMERA})),

    RecordAudio(2, "允许录制音频",
            new RuntimePermissionChecker(new String[]{Manifest.permission.RECORD_AUDIO})),

    FileStorage(3, "允许读取文件目录",
            new RuntimePermissionChecker(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})),

    OpenBlueTooth(4, "打开蓝牙",
            new BluetoothChecker()),

    /**
     * Both location permission names go to one checker.
     */
    GetLocation(5, "允许获取地理位置",
            new RuntimePermissionChecker(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})),

    OpenGPS(6, "开启定位",
            new LocationChecker()),


    ReadContact(7, "读取通讯录",
            new RuntimePermissionChecker(new String[]{Manifest.permission.READ_CONTACTS})),
    ReadPhoneState(8, "获取手机标识",
            new RuntimePermissionChecker(new String[]{Manifest.permission.READ_PHONE_STATE}));

    /**
     * Ids 1 to 8 are distinct, and PermissionItemAdapter.findPosition matches rows by this id.
     */
    private int id;
    private String title;
    /**
     * Each constant builds its checker once, so the same instance serves every use of that
     * constant.
     */
    private PermissionChecker checker;

    PermissionModule(int id, String title, PermissionChecker checker) {
        this.id = id;
        this.title = title;
        this.checker = checker;
    }

    public int getId() {
        return id;
    }

    public PermissionChecker getChecker() {
        return checker;
    }

    public String getTitle() {
        return title;
    }
}
