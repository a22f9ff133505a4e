/*
 * Loads two list levels for a door-channel picker: building units through UnitRequest and door
 * channels through ResidentRequest, both scoped to the current user's punitId. Each load first
 * checks connectivity and, when offline, shows a message instead of sending a request. A response
 * is parsed from JSON into beans and converted to item rows with a type code. The rows go to the
 * held ItemListView, and the progress of the given level is shown at start and hidden on every
 * response.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.api.UnitRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;
import com.meltevel.intellectualproperty.bean.unit.Unit;
import com.meltevel.intellectualproperty.view.list.ItemListView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

/**
 * level is the list level (1 to 3) being loaded. onStart calls showLevelProgress(level), and every
 * response calls hideLevelProgress(level). Callbacks return early once the view is cleared.
 */
public class DoorChannelPresenter extends ValueHolder<ItemListView> {

    /**
     * Used for the connectivity check, for string lookups and as the request context, separately
     * from the view.
     */
    private Context context;
    private UnitRequest unitRepository;
    private ResidentRequest channelRepository;

    public DoorChannelPresenter(Context context, ItemListView view) {
        this.context = context;
        setValue(view);
        unitRepository = UnitRequest.getInstance();
        channelRepository = ResidentRequest.getInstance();
    }

    /**
     * Loads units filtered by buName. Here level only picks which progress indicator is toggled:
     * results go to showItems without a level, and errors always go to the first-level error slot.
     */
    public void loadUnits(final int level, String buName) {
        // Read before the connectivity check, so a current user must exist even when offline.
        String punitId = App.getInstance().getCurrentUser().getPunitId();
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
                ArrayList<Unit> list = JsonUtils.jsonToList(result, Unit.class);
                // Unit rows use type code 1 and are shown before the progress of level is hidden.
                value.showItems(Unit.toItemList(list, 1));
                value.hideLevelProgress(level);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                // Progress is hidden before the message is shown, as on the success path, so the
                // indicator does not stay up after a failure.
                value.hideLevelProgress(level);
                value.showFirstLevelError(errorMsg);
            }
        });
    }

    /**
     * Loads one page of door channels for building buId. The level is passed to the view along
     * with both the results and the errors so that the view can place the page.
     */
    public void loadDoorChannels(final int level, int buId, int page) {
        // Read before the connectivity check, as in loadUnits.
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        channelRepository.getDoorChannels(context, buId, page, punitId, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showLevelProgress(level);
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                ArrayList<DoorChannel> list = JsonUtils.jsonToList(result, DoorChannel.class);
                // Channel rows use type code 4 and are handed level before hideLevelProgress(level)
                // runs, so keep this call order.
                value.showItemsPage(level, DoorChannel.toItemList(list, 4));
                value.hideLevelProgress(level);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                // On failure the progress is hidden, then the error is shown for that level.
                value.hideLevelProgress(level);
                value.showLevelError(level, errorMsg);
            }
        });
    }

}
