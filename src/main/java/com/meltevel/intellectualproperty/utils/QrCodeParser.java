/*
 * Interprets a scanned QR code for a given device type and reports the outcome through a callback,
 * filling DeviceQRCodeResult with type, model and serial. The text is parsed as JSON with
 * fastjson, and the presence of the "type" and "sn" keys picks the branch. Text that fastjson
 * cannot parse is accepted whole as a bare serial.
 */
package com.meltevel.intellectualproperty.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;

public class QrCodeParser {
    /**
     * The result object is passed on failure too and may already hold the type.
     */
    public interface QrCodeCallback {
        void onResult(boolean isSuccess, DeviceQRCodeResult result);
    }

    /**
     * Calls back once; with a null callback nothing happens. A "type" that does not fit the
     * device type, or only "sn" for other types, fails.
     */
    public static void parseDeviceQrCode(DeviceTypeEm deviceTypeEm, String qrcode, QrCodeCallback callback) {
        if (callback == null) {
            return;
        }
        DeviceQRCodeResult result = new DeviceQRCodeResult();
        // Blank text fails before any parsing.
        if (StringUtils.isBlank(qrcode)) {
            callback.onResult(false, result);
            return;
        }
        try {
            JSONObject jo = JSON.parseObject(qrcode);
            boolean jsonContainT = jo.containsKey("type");
            boolean jsonContainSn = jo.containsKey("sn");
            String sn = "";
            if (!jsonContainT && !jsonContainSn) {
                callback.onResult(false, result);
            } else if (jsonContainT) {
                sn = jo.getString("sn");
                String type = jo.getString("type");
                result.setType(type);
                if (deviceTypeEm == DeviceTypeEm.Extension && type.equals("IN")) {
                    String model = jo.getString("m");
                    result.setModel(model);
                    result.setSn(sn);
                    callback.onResult(true, result);
                } else if (deviceTypeEm == DeviceTypeEm.Door && (type.equals("EN") || type.equals("CH"))) {
                    result.setSn(sn);
                    callback.onResult(true, result);
                } else if (deviceTypeEm == DeviceTypeEm.Parking && type.equals("NONV")) {
                    String model = jo.getString("m");
                    result.setModel(model);
                    result.setSn(sn);
                    callback.onResult(true, result);
                } else {
                    callback.onResult(false, result);
                }
            } else {
                // Only "sn" is present: this is accepted for Door and Patrol alone.
                if (deviceTypeEm == DeviceTypeEm.Door || deviceTypeEm == DeviceTypeEm.Patrol) {
                    sn = jo.getString("sn");
                    result.setSn(sn);
                    callback.onResult(true, result);
                } else {
                    callback.onResult(false, result);
                }
            }
        } catch (JSONException e) {
            result.setSn(qrcode);
            callback.onResult(true, result);
        }
    }
}
