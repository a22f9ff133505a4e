/*
 * Sends the room list request when a network is available and delivers the parsed Room list, or
 * the error message, to a RoomView. No loading dialog is used, so start does nothing and neither
 * result callback switches to the UI thread.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class RoomListLoader implements HttpUtils.HttpCallback {

    private FragmentActivity activity;
    private RoomView callback;

    public RoomListLoader(Context context, RoomView callback) {
        // The context must be a FragmentActivity or this cast throws.
        this.activity = (FragmentActivity) context;
        this.callback = callback;
    }

    @Override
    public void onError(String errorMsg) {
        if (callback != null) {
            callback.onRoomFailed(errorMsg);
        }
    }

    @Override
    public void onSuccess(String string) {
        if (callback != null) {
            try {
                // A parse failure only prints the stack trace; the callback gets neither
                // onRoomsLoaded nor onRoomFailed.
                ArrayList<Room> rooms = JsonUtils.jsonToList(string, Room.class);
                callback.onRoomsLoaded(rooms);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void requestData(String requestString, String apiName) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(requestString, apiName, this);
        } else {
            // When offline, only a toast appears and no callback is invoked.
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    @Override
    public void start() {

    }
}
