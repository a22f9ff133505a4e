/*
 * Callback for room loading: it gets the room list on success, or an error message through
 * onRoomFailed or the inherited onError.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.unit.Room;

import java.util.List;

public interface RoomView extends ErrorListener {

    void onRoomsLoaded(List<Room> rooms);

    void onRoomFailed(String errorStr);
}
