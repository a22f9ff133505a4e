/*
 * Loads three levels of a unit-structure search through UnitRequest: units by name, entrances for
 * a building id, and rooms for buId and bueId. The caller supplies punitId on every load. Each
 * load checks connectivity first, then parses the JSON response into beans. Those beans become
 * item rows tagged with a type code (1 for units, 2 for entrances, 3 for rooms) and are sent to
 * the held ItemSearchView, while the progress of the given level is toggled.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.UnitRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.unit.Entrance;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.bean.unit.Unit;
import com.meltevel.intellectualproperty.view.list.ItemSearchView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each load takes the level (1 to 3) it fills. onStart calls showLevelProgress(level), and every
 * response calls hideLevelProgress(level). All callbacks return early if the view has been cleared.
 */
public class UnitStructurePresenter extends ValueHolder<ItemSearchView> {

    private Context context;
    /**
     * Shared UnitRequest instance used by all three loads.
     */
    private UnitRequest unitRepository;

    public UnitStructurePresenter(Context context, ItemSearchView view) {
        this.context = context;
        setValue(view);
        unitRepository = UnitRequest.getInstance();
    }

    /**
     * Loads the entrances of buildingId filtered by keyword. Results go to showAllItems without a
     * level and errors always go to the second-level slot, so level only picks the progress
     * indicator.
     */
    public void loadEntrances(String punitId, final int level, int buildingId, String keyword) {
        // When offline a message is shown and no request is sent, so no progress is toggled; the
        // other two loads behave the same way.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        unitRepository.getBuEntrances(context, punitId, buildingId, keyword, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLevelProgress(level);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                ArrayList<Entrance> list = JsonUtils.jsonToList(result, Entrance.class);
                // Rows are shown before the progress of the level is hidden.
                value.showAllItems(Entrance.toItemList(list, 2));
                value.hideLevelProgress(level);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                // Progress is hidden before the error is shown, as in the other failure paths.
                value.hideLevelProgress(level);
                value.showSecondLevelError(errorMsg);
            }
        });
    }

    /**
     * Loads units filtered by buName; errors always go to the first-level slot, whatever level is.
     */
    public void loadUnitsOf(String punitId, final int level, String buName) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        unitRepository.getBuUnits(context, punitId, buName, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLevelProgress(level);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                // Parsed units pass through Unit.formatUnitList before becoming rows, whereas
                // DoorChannelPresenter converts the raw list.
                List<Unit> list = Unit.formatUnitList(JsonUtils.jsonToList(result, Unit.class));
                value.showItems(Unit.toItemList(list, 1));
                value.hideLevelProgress(level);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                value.hideLevelProgress(level);
                value.showFirstLevelError(errorMsg);
            }
        });
    }

    /**
     * Loads rooms for buId and bueId filtered by keyword. Unlike the other two loads, both the
     * results and the errors here are tagged with level.
     */
    public void loadRoomsOf(String punitId, final int level, int buId, int bueId, String keyword) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        unitRepository.getBuRoomsByUnit(context, punitId, buId, bueId, keyword, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLevelProgress(level);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                ArrayList<Room> list = JsonUtils.jsonToList(result, Room.class);
                // Room rows use type code 3 and are tied to level as search results, before the
                // progress is hidden.
                value.showSearchResults(level, Room.toItemList(list, 3));
                value.hideLevelProgress(level);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                value.hideLevelProgress(level);
                // The error is shown for level after its progress is hidden.
                value.showLevelError(level, errorMsg);
            }
        });
    }

}
