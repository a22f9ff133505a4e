package com.meltevel.intellectualproperty.module.menu.addguard;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

import java.util.ArrayList;

/**
 * 小区设备View
 */

public interface ParkChannelView extends ErrorListener {


    /**
     * 查询小区设备成功
     */
    void onSuccess(ArrayList<com.google.gson.JsonObject> elements);
}
