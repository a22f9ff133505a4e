/*
 * View for a list of items arranged by level. Item pages, progress and errors are all reported per
 * level, and a separate hook reports first-level errors.
 */
package com.meltevel.intellectualproperty.view.list;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.Item;

import java.util.List;

public interface ItemListView extends ErrorListener {

    void showMessage(String message);
    void showItems(List<Item> items);
    void showItemsPage(int level, List<Item> items);

    void showLevelProgress(int level);
    void hideLevelProgress(int level);
    void showLevelError(int level, String message);

    void showFirstLevelError(String message);
}
