/*
 * Loads the rooms of a unit through UnitRequest, parses them into Room beans and shows them as
 * item rows with type code 3. onDestroy releases the view, after which each callback returns
 * without touching it.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import com.meltevel.intellectualproperty.api.UnitRequest;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.j.c.contract.RoomListView;
import com.meltevel.intellectualproperty.j.c.contract.RoomPresenter;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;

import java.util.ArrayList;

public class RoomPresenterImpl implements RoomPresenter {

    private RoomListView view;
    private UnitRequest unitRepository;

    public RoomPresenterImpl(RoomListView view) {
        this.view = view;
        unitRepository = UnitRequest.getInstance();
    }

    @Override
    public void loadRooms(String unitId, int region, int pageSize, String room) {
        // Without a view there is no context for the request, so nothing is sent.
        if (view == null) return;
        unitRepository.getBuRoomsByUnit(view.getContext(), unitId, region, pageSize, room, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                ArrayList<Room> list = JsonUtils.jsonToList(result, Room.class);
                view.showItems(Room.toItemList(list, 3));
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view == null) return;
                // The raw error message from the request is passed to the view.
                view.showItemError(errorMsg);
            }
        });
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
