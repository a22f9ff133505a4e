/*
 * Receives room-list results: onSuccess gets the rooms parsed as Gson objects, and errors arrive
 * through the inherited ErrorListener.
 */
package com.meltevel.intellectualproperty.module.househr;

import com.google.gson.JsonObject;
import com.meltevel.intellectualproperty.base.callback.ErrorListener;

import java.util.ArrayList;

public interface BURoomListView extends ErrorListener {
    void onSuccess(ArrayList<JsonObject> rooms);
}
