/*
 * Fetches park channels for the current user's punitId, filtered by keyword, and shows the parsed
 * ParkChannel list on the held ParkChannelView. Connectivity is checked first; when offline, a
 * message is shown and no request is made. Progress, when requested, appears at start and is
 * hidden on every response.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.unit.ParkChannel;
import com.meltevel.intellectualproperty.view.list.ParkChannelView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class ParkChannelPresenter extends ValueHolder<ParkChannelView> {

    /**
     * Used for the connectivity check, for string lookups and as the request context.
     */
    private Context context;
    private ResidentRequest channelRepository;

    public ParkChannelPresenter(Context context, ParkChannelView view) {
        this.context = context;
        setValue(view);
        channelRepository = ResidentRequest.getInstance();
    }

    /**
     * showLoading only gates the progress shown in onStart. hideProgress still runs on every
     * response, so with false a refresh just hides an indicator that was never shown.
     */
    public void loadParkChannels(String keyword, final boolean showLoading) {
        String punitId = App.getInstance().getCurrentUser().getPunitId();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        channelRepository.getParkChannels(context, punitId, keyword, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                if (showLoading) value.showProgress(context.getString(R.string.geting));
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                ArrayList<ParkChannel> list = JsonUtils.jsonToList(result, ParkChannel.class);
                // Channels are handed over before the progress is hidden, so the list is in place
                // when the indicator goes away.
                value.showChannels(list);

                value.hideProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                // On failure the progress is hidden first, then the server message goes to the
                // view's onError.
                value.hideProgress();
                value.onError(errorMsg);
            }
        });
    }

}
