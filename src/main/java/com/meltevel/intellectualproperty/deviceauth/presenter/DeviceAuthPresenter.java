/*
 * Presenter that fetches pages of device authorisations, adds one, and loads the authorisation
 * types through the LegalDeviceRequest singleton, delivering results to the view stored through
 * ValueHolder. Each method reads the current user's punitId and pmuid, passes them with its own
 * arguments to the request, and supplies an anonymous RequestCallback. The callback sends errors
 * to onError and parses successful JSON into a list for showAuths or showAuthTypes. Every callback
 * first checks value for null, so a result that arrives after the view is cleared is dropped.
 */
package com.meltevel.intellectualproperty.deviceauth.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.LegalDeviceRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuth;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuthType;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.deviceauth.view.DeviceAuthView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class DeviceAuthPresenter extends ValueHolder<DeviceAuthView> {

    /**
     * Used for the network check, for string resources and as the first argument of every request.
     */
    private Context context;
    private LegalDeviceRequest authRepository;

    public DeviceAuthPresenter(Context context, DeviceAuthView deviceAuthView) {
        this.context = context;
        // Stores the view in the inherited value field that every callback reads.
        setValue(deviceAuthView);
        authRepository = LegalDeviceRequest.getInstance();
    }

    /**
     * Fetches one page of authorisations. isShowLoading gates both showLoading and hideLoading,
     * so each shown indicator is hidden again on error or completion. isUpglide is passed to the
     * request unchanged.
     */
    public void loadAuthList(final int page, String deviceName, final int pageSize, boolean isUpglide, final boolean isShowLoading) {
        // The user is dereferenced without a null check, so a current user must exist before any
        // load or add is started.
        UserBean user = App.getInstance().getCurrentUser();
        final String punitId = user.getPunitId();
        final String pmuid = user.getPmuid();
        // When offline, the view gets a toast and no request is sent, so neither onStart nor the
        // loading indicator runs.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showToast(context.getString(R.string.net_unavailable));
            return;
        }
        authRepository.getLegalDevices(context, punitId, pmuid, page, deviceName, pageSize, isUpglide, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (null == value) return;
                if (isShowLoading)
                    value.showLoading(context.getString(R.string.geting));
            }

            @Override
            public void onError(String s, final String message) {
                if (null == value) return;
                if (isShowLoading)
                    value.hideLoading();
                value.onError(message);
            }

            @Override
            public void onComplete(String json) {
                if (null == value) return;
                // The JSON is parsed as a list of DeviceAuth before showAuths, and the indicator
                // is hidden only afterwards, so the list is shown while loading is still visible.
                ArrayList<DeviceAuth> authList = JsonUtils.jsonToList(json, DeviceAuth.class);
                value.showAuths(authList);
                if (isShowLoading)
                    value.hideLoading();
            }
        });
    }

    /**
     * Sends no network check and shows no loading indicator; on success the response body is
     * ignored and only onAddSuccess is called.
     */
    public void addAuth(String sn, int deviceType) {
        UserBean user = App.getInstance().getCurrentUser();
        final String punitId = user.getPunitId();
        final String pmuid = user.getPmuid();
        authRepository.addLegalDevice(context, punitId, pmuid, sn, deviceType, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(String s, final String message) {
                if (null == value) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String result) {
                if (null == value) return;
                value.onAddSuccess();
            }
        });
    }

    /**
     * Unlike loadAuthList, returns silently when offline, so the view gets neither a toast nor an
     * error.
     */
    public void loadAuthTypes() {
        UserBean user = App.getInstance().getCurrentUser();
        final String punitId = user.getPunitId();
        final String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            return;
        }
        authRepository.getLegalDeviceTypes(context, punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onError(String s, final String message) {
                if (null == value) return;
                value.onError(message);
            }

            @Override
            public void onComplete(String json) {
                if (null == value) return;
                // Parsed the same way as the list load, with DeviceAuthType as the element class.
                ArrayList<DeviceAuthType> authTypes = JsonUtils.jsonToList(json, DeviceAuthType.class);
                value.showAuthTypes(authTypes);
            }
        });
    }
}
