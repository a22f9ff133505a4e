/*
 * Lists and deletes indoor devices for the current unit through IndoorRequest and reports to an
 * ExtensionListView kept in the inherited value field. deleteExtension sends punitId, pmuid and
 * the id, then signals onExtensionDeleted or onError. loadExtensions sends punitId with a page and
 * filter. It passes the parsed DeviceExtension list to showExtensions, or the server message to
 * showExtensionMessage. Each callback that touches the view first checks that value is not null.
 */
package com.meltevel.intellectualproperty.presenter.device;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.IndoorRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.devicemgr.view.ExtensionListView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class ExtensionPresenter extends ValueHolder<ExtensionListView> {

    private Context context;
    private IndoorRequest deviceService;

    public ExtensionPresenter(Context context, ExtensionListView view) {
        this.context = context;
        setValue(view);
        deviceService = IndoorRequest.getInstance();
    }

    /**
     * Calls deleteIndoor for id and reports success as onExtensionDeleted. No loading indicator is
     * shown.
     */
    public void deleteExtension(int id) {
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();

        // Completion alone counts as success; the response body is not read.
        deviceService.deleteIndoor(context, punitId, pmuid, id, new ApiClient.RequestCallback() {
            @Override public void onStart() { }
            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;
                value.onExtensionDeleted();
            }
        });
    }

    /**
     * Lists indoor devices for page and filter under the current unit. showProgress gates both
     * showing and hiding the indicator.
     */
    public void loadExtensions(int page, String filter, final boolean showProgress) {

        String punitId = App.getInstance().getCurrentUser().getPunitId();

        // With no network, a toast is shown and the request is skipped, unlike DoorPresenter,
        // which sends that message to its list view instead.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }

        deviceService.getIndoorList(context, punitId, page, filter, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value != null && showProgress) {
                    value.showLoading(context.getString(R.string.geting));
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                if (value == null) return;
                // On error the indicator is hidden before the message is shown. On success the
                // list is shown first and the indicator is hidden after.
                if (showProgress) value.hideLoading();
                value.showExtensionMessage(message);
            }

            @Override
            public void onComplete(String response) {
                if (value == null) return;

                // jsonToList turns the raw response into an ArrayList of DeviceExtension, which
                // goes to the view unchanged.
                ArrayList<DeviceExtension> extensions = JsonUtils.jsonToList(response, DeviceExtension.class);
                value.showExtensions(extensions);

                if (showProgress) value.hideLoading();
            }
        });
    }
}
