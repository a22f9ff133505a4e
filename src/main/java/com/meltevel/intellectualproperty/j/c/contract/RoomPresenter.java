/*
 * Presenter contract for loading the rooms of a unit, with destroy handling inherited from
 * Destroyable.
 */
package com.meltevel.intellectualproperty.j.c.contract;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface RoomPresenter extends Destroyable {

    void loadRooms(String unitId, int region, int pageSize, String room);

}
