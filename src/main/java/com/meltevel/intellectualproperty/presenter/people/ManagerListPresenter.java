package com.meltevel.intellectualproperty.presenter.people;

import com.meltevel.intellectualproperty.base.callback.Destroyable;

public interface ManagerListPresenter extends Destroyable {
    /**
     * count is the number of pages.
     */
    void showPageCount(int count);

    /**
     * hasNext tells whether a page after page can still be requested.
     */
    void updatePageState(int page, int total, boolean hasNext);
}
