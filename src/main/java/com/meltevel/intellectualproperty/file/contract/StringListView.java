/*
 * View callbacks that receive a fetched list of strings or the message for a failed fetch.
 */
package com.meltevel.intellectualproperty.file.contract;

import com.meltevel.intellectualproperty.base.BaseView;

import java.util.List;

public interface StringListView extends BaseView  {
    void showStringList(List<String> data);
    void showLoadError(String error);
}
