/*
 * Manages door devices for the current unit through DoorDeviceRequest: paging through them,
 * deleting one and rebooting one. Results go to a DoorListView kept in the inherited value field.
 * loadDoors sends only punitId, while delete and reboot also send pmuid. Delete and reboot run
 * without a loading indicator and report either success or the server message through onError.
 * loadDoors shows the list, or sends failures to showDoorMessage.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.DoorDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.DoorListView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class DoorPresenter extends ValueHolder<DoorListView> {

    private Context context;
    private DoorDeviceRequest doorService;

    public DoorPresenter(Context context, DoorListView view) {
        this.context = context;
        setValue(view);
        doorService = DoorDeviceRequest.getInstance();
    }

    /**
     * Calls deleteDoorDevice for id and reports success as onDoorDeleted. No loading indicator is
     * shown.
     */
    public void deleteDoor(int id) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // The response body is ignored, so any completion is treated as a successful delete.
        doorService.deleteDoorDevice(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override public void onStart() { }
            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;
                value.onDoorDeleted();
            }
        });
    }

    /**
     * Requests the given page of doors filtered by sn. showProgress controls both showLoading in
     * onStart and hideLoading afterwards, so a call with false never touches the indicator.
     */
    public void loadDoors(int page, String sn, final boolean showProgress) {

        String punitId = App.getInstance().getCurrentUser().getPunitId();

        // With no network, the failure goes to showDoorMessage, the same method used for server
        // errors, and no request or callbacks follow.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showDoorMessage(context.getString(R.string.net_unavailable));
            return;
        }

        doorService.getDoorDevices(context, punitId, page, sn, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null && showProgress) {
                    value.showLoading(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                if (showProgress) value.hideLoading();
                value.showDoorMessage(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                // The parsed list goes straight to showDoors, and only afterwards is loading
                // hidden.
                ArrayList<DeviceDoor> doors = JsonUtils.jsonToList(response, DeviceDoor.class);
                value.showDoors(doors);

                if (showProgress) value.hideLoading();
            }
        });
    }

    /**
     * Calls rebootDoor for id and reports success as onDoorRebooted. No loading indicator is shown.
     */
    public void rebootDoor(int id) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // As with delete, completion alone counts as a successful reboot.
        doorService.rebootDoor(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override public void onStart() { }
            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;
                value.onDoorRebooted();
            }
        });
    }
}
