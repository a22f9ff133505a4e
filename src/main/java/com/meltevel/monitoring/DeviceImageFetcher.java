/*
 * Requests a capture image for every camera device that has an access token, a serial and a
 * non-zero channel. It sends one asynchronous POST per device through a single shared client. A
 * device is reported through DeviceImageCallback only when the server answers with success and a
 * non-empty picture URL. Every failure, whether network, parsing or server-side, is dropped
 * silently. Calls arrive on OkHttp worker threads, at most once per device, and not necessarily in
 * list order.
 */
package com.meltevel.monitoring;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.monitoring.bo.RequestDeviceImageBO;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DeviceImageFetcher {
    /**
     * Runs on an OkHttp worker thread. The device passed is the same object the caller supplied,
     * so its index identifies which entry the image belongs to.
     */
    public interface DeviceImageCallback {
        void onImageUrl(CameraDevice device, String url);
    }

    public void fetchDeviceImages(List<CameraDevice> devices, final DeviceImageCallback callback) {
        // Nothing is sent and the callback is never called.
        if (devices == null || devices.isEmpty()) {
            return;
        }

        // One client serves all requests in the loop.
        final OkHttpClient client = new OkHttpClient();
        for (final CameraDevice device : devices) {
            // A device missing its token or serial, or whose channel is 0, is skipped without
            // notice.
            if (StringUtils.isEmpty(device.getAccessToken()) || StringUtils.isEmpty(device.getDeviceSerial()) || device.getChannelNo() == 0) {
                continue;
            }

            FormBody.Builder builder = new FormBody.Builder();
            builder.add("accessToken", device.getAccessToken());
            builder.add("deviceSerial", device.getDeviceSerial());
            // The channel number is sent as its decimal string, for example 1 becomes "1".
            builder.add("channelNo", device.getChannelNo() + "");

            FormBody body = builder.build();

            Request.Builder rBuilder = new Request.Builder();
            rBuilder.url(System.getProperty("videocloud.url", "https://open.ys7.com") + "/api/lapp/device/capture");
            rBuilder.post(body);

            final Call call = client.newCall(rBuilder.build());
            // device is captured by the callback so each response maps back to its own device.
            call.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {

                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String respStr = response.body().string();
                    RequestDeviceImageBO bo;
                    try {
                        bo = new Gson().fromJson(respStr, RequestDeviceImageBO.class);
                    } catch (JsonParseException e) {
                        bo = null;
                    }
                    // A malformed or empty body ends here with no callback.
                    if (bo == null) {
                        return;
                    }

                    if (bo.isSuccess()) {
                        RequestDeviceImageBO.Data data = bo.getData();
                        // A success without a picture URL is also treated as no result.
                        if (!StringUtils.isEmpty(data.getPicUrl())) {
                            callback.onImageUrl(device, data.getPicUrl());
                        }
                    }
                }
            });

        }
    }

    /**
     * index is not sent in the request. It travels with the object returned in onImageUrl.
     */
    public static class CameraDevice {
        private String deviceSerial;
        private int channelNo;
        private String accessToken;
        private int index;

        public String getAccessToken() {
            return accessToken;
        }

        public int getChannelNo() {
            return channelNo;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getIndex() {
            return index;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setChannelNo(int channelNo) {
            this.channelNo = channelNo;
        }

        public void setDeviceSerial(String deviceSerial) {
            this.deviceSerial = deviceSerial;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }
}
