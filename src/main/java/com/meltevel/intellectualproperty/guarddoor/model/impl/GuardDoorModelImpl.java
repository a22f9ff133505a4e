/*
 * Sends door-opening, channel-listing and open-log requests through the DoorOpenApi singleton,
 * using the current user's ids. openDoor reports its outcome by posting an OpenDoorResult on the
 * default EventBus rather than returning it. requestDoorChannel gives the caller's ChannelCallback
 * either the parsed GuardMac list or an error message. uploadOpenInfo only logs its failures. The
 * view passed to the constructor is not stored.
 */
package com.meltevel.intellectualproperty.guarddoor.model.impl;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.meltevel.door.DoorHelper;
import com.meltevel.door.bean.GuardMac;
import com.meltevel.door.bean.OpenDoorInfo;
import com.meltevel.door.bean.OpenDoorResult;
import com.meltevel.door.bean.OpenDoorStatus;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.api.DoorOpenApi;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.guarddoor.model.GuardDoorModel;
import com.meltevel.intellectualproperty.guarddoor.model.GuardDoorView;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GuardDoorModelImpl implements GuardDoorModel {

    private Context context;
    private DoorOpenApi doorRepository;

    public GuardDoorModelImpl(Context context, GuardDoorView view) {
        this.context = context;
        doorRepository = DoorOpenApi.getInstance();
    }

    @Override
    public void openDoor(final String bleMac, int numByte) {
        UserBean user = App.getInstance().getCurrentUser();
        // Without a user, no request is sent and no OpenDoorResult is posted, so EventBus
        // listeners get nothing for this attempt.
        if (user == null) return;
        String punitId = user.getPunitId();
        String mobile = user.getMobile();
        doorRepository.openDoor(context, punitId, bleMac, mobile, numByte, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s, final String message) {
                Log.e("AppOpenDoor", "openDoor failure, exception: " + message);
                // A failure is posted as OpenDoorStatus.Other so listeners still receive a result.
                EventBus.getDefault().post(new OpenDoorResult(bleMac, OpenDoorStatus.Other));
            }

            @Override
            public void onComplete(String result) {
                // The response body is ignored; any completed request counts as Success.
                EventBus.getDefault().post(new OpenDoorResult(bleMac, OpenDoorStatus.Success));
            }
        });
    }

    @Override
    public void requestDoorChannel(final DoorHelper.ChannelCallback callback) {
        UserBean user = App.getInstance().getCurrentUser();
        // The callback gets a fixed message here, so the caller hears back even when no request is
        // made.
        if (user == null) { callback.onFailure("user is null"); return; }
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        doorRepository.listDoorChannels(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s, final String message) {
                Log.e("AppOpenDoor", "requestCurUnitDoorChannel failure, exception: " + message);
                callback.onFailure(message);
            }

            @Override
            public void onComplete(String json) {
                // The JSON is parsed with fastjson into GuardMac objects and handed to the
                // callback.
                List<GuardMac> list = JSON.parseArray(json, GuardMac.class);
                callback.onSuccess(list);
            }
        });
    }


    @Override
    public void uploadOpenInfo(OpenDoorInfo info) {
        // openType and ioType are sent as read from info; GuardDoorPresenter.onOpenDoorResult does
        // not set them, so they keep whatever the new OpenDoorInfo holds.
        doorRepository.reportOpenLog(context,
                info.getBleMac(),
                info.getMobile(),
                info.getOpenType(),
                info.getIoType(),
                info.getOpenStatus(),
                info.getOpenTime(),
                new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s, final String message) {
                Log.e("AppOpenDoor", "uploadOpenDoorInfo failure, exception: " + message);
            }

            @Override
            public void onComplete(String result) {}
        });
    }

}
