/*
 * View callbacks that receive an access list as string items or as an error message.
 */
package com.meltevel.intellectualproperty.j.c.contract;

import com.meltevel.intellectualproperty.base.BaseView;

public interface AccessListView extends BaseView {

    void showAccessList(String[] items);

    void showAccessListError(String error);
}
