/*
 * View for searching items. It receives search results by page and the full item list, reports
 * progress and errors per level, and has separate error hooks for the first and second levels.
 */
package com.meltevel.intellectualproperty.view.list;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.Item;

import java.util.List;

public interface ItemSearchView extends ErrorListener {

    void showMessage(String message);
    void showItems(List<Item> items);
    void showSearchResults(int page, List<Item> items);
    void showAllItems(List<Item> items);

    void hideLevelProgress(int level);
    void showLevelError(int level, String message);
    void showLevelProgress(int level);

    void showFirstLevelError(String message);
    void showSecondLevelError(String message);
}
