/*
 * Fetches the property member list for the current user, sending both the user's punitId and
 * pmuid, and shows the parsed PropertyMember list on the held PropertyMemberView. When offline it
 * shows a message and sends nothing. Otherwise progress is shown at start and hidden on every
 * response.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.view.list.PropertyMemberView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;

public class PropertyMemberPresenter extends ValueHolder<PropertyMemberView> {

    /**
     * Used for the connectivity check, for string lookups and as the request context.
     */
    private Context context;
    private ResidentRequest channelRepository;

    public PropertyMemberPresenter(Context context, PropertyMemberView view) {
        this.context = context;
        setValue(view);
        channelRepository = ResidentRequest.getInstance();
    }

    public void loadPropertyMembers() {
        // The user is read once so that both ids come from the same UserBean; this happens before
        // the connectivity check.
        UserBean user = App.getInstance().getCurrentUser();
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        channelRepository.getPmList(context, punitId, pmuid, null, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (value == null) return;
                value.showProgress(context.getString(R.string.geting));
            }

            @Override
            public void onComplete(String result) {
                if (value == null) return;
                ArrayList<PropertyMember> list = JsonUtils.jsonToList(result, PropertyMember.class);
                // Members are shown before the progress is hidden; on failure the order is
                // reversed, and the server message goes to onError.
                value.showMembers(list);

                value.hideProgress();
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                value.hideProgress();
                value.onError(errorMsg);
            }
        });
    }

}
