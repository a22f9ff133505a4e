/*
 * Contract for loading an access list by identifier and for releasing the view.
 */
package com.meltevel.intellectualproperty.j.c.contract;

public interface AccessListPresenter {

    void loadAccessList(String nlid);

    void onDestroy();
}
