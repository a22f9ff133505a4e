/*
 * Receives a list result as JSON objects, with error reporting inherited from ErrorListener.
 */
package com.meltevel.intellectualproperty.network;

import com.google.gson.JsonObject;
import com.meltevel.intellectualproperty.base.callback.ErrorListener;

import java.util.ArrayList;

/**
 * 请求回调方法
 */
public interface ListCallback extends ErrorListener {
    void onSuccess(ArrayList<JsonObject> data);
}
