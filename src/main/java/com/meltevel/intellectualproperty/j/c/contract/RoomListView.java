/*
 * View callbacks that receive a list of rows or an error message for a room list.
 */
package com.meltevel.intellectualproperty.j.c.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.Item;

import java.util.List;

public interface RoomListView extends BaseView {

    void showItems(List<Item> items);

    void showItemError(String error);

}
