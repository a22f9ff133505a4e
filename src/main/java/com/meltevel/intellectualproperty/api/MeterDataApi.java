/*
 * Sends meter-reading requests that add a reading, fetch the last one, page through readings, list
 * the details for a month and list meter devices. Every method builds a new parameter map and
 * passes it, with an action name and the callback, to the inherited postMap, and one shared
 * instance comes from getInstance. The add and fetch-last calls share the same identifying keys,
 * and both treat a pmid of -1 as absent.
 */
package com.meltevel.intellectualproperty.api;

import android.content.Context;

import com.meltevel.intellectualproperty.base.RequestSender;
import com.meltevel.intellectualproperty.network.ApiClient.RequestCallback;

import java.util.HashMap;
import java.util.Map;

public class MeterDataApi extends RequestSender {
    private static MeterDataApi instance;

    public static MeterDataApi getInstance() {
        if (instance == null) {
            synchronized (MeterDataApi.class) {
                // Checked again under the class lock so that callers arriving at the same time on
                // first use create only one instance.
                if (instance == null) {
                    instance = new MeterDataApi();
                }
            }
        }
        return instance;
    }

    public void addMeterReading(Context context, String cmuptid, String houseId, String meterId, String yearMonth, int type, double value,
                                int pmid, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        // meterId is sent under the key burId, as in every method of this class.
        param.put("burId", meterId);
        param.put("date", yearMonth);
        param.put("meterType", type);
        // The double is put as it is, boxed to Double, with no rounding here.
        param.put("meterData", value);
        // -1 means there is no pmid, and the did key is then left out: a call with pmid 7 sends
        // did=7, while one with -1 sends no did at all.
        if (pmid != -1) {
            param.put("did", pmid);
        }
        postMap(context, "addMeterData", param, callback);
    }

    public void fetchLastMeterReading(Context context, String cmuptid, String houseId, String meterId, String yearMonth, int type, int pmid,
                                      RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        param.put("burId", meterId);
        param.put("date", yearMonth);
        param.put("meterType", type);
        if (pmid != -1) {
            param.put("did", pmid);
        }
        postMap(context, "getLastMeterData", param, callback);
    }

    public void listMeterData(Context context, String cmuptid, String houseId, String meterId, int pageNum, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        param.put("burId", meterId);
        // Unlike the add and fetch calls, this listing takes no month or meter type, only a page
        // number.
        param.put("page", pageNum);
        postMap(context, "getMeterDataList", param, callback);
    }

    public void listMeterDetails(Context context, String cmuptid, String houseId, String meterId, String yearMonth, int type,
                                 RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("pmuid", houseId);
        param.put("burId", meterId);
        param.put("date", yearMonth);
        param.put("meterType", type);
        postMap(context, "getMeterDataDetailList", param, callback);
    }

    public void listMeterDevices(Context context, String cmuptid, String meterId, int type, RequestCallback callback) {
        Map<String, Object> param = new HashMap<>();
        param.put("punitId", cmuptid);
        param.put("burId", meterId);
        param.put("meterType", type);
        postMap(context, "getMeterDeviceList", param, callback);
    }
}
