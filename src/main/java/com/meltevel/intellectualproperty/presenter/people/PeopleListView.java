package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface PeopleListView extends Destroyable {
    /**
     * Deletes the member with this peopleId.
     */
    void deleteMember(int peopleId);

    /**
     * Loads one page of the members of room burId; showProgress shows the loading text meanwhile.
     */
    void loadMembers(int burId, int page, boolean showProgress);
}
