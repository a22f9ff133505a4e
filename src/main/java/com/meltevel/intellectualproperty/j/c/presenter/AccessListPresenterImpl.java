/*
 * Fetches a form's required-field list for an identifier and hands it to the view as a string
 * array, splitting the pipe-separated response. onDestroy clears the view reference, and each
 * callback checks it, so a late response does nothing.
 */
package com.meltevel.intellectualproperty.j.c.presenter;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.ResidentRequest;
import com.meltevel.intellectualproperty.j.c.contract.AccessListPresenter;
import com.meltevel.intellectualproperty.j.c.contract.AccessListView;
import com.meltevel.intellectualproperty.network.ApiClient;

public class AccessListPresenterImpl implements AccessListPresenter {

    private AccessListView view;
    private ResidentRequest repository;

    public AccessListPresenterImpl(AccessListView view) {
        this.view = view;
        repository = ResidentRequest.getInstance();
    }

    @Override
    public void loadAccessList(String nlid) {
        // Without a view there is no context to send the request with, so nothing is sent.
        if (view == null) return;
        repository.getFormRequiredFields(view.getContext(), nlid, new ApiClient.RequestCallback() {
            @Override
            public void onStart() {
                if (view == null) return;
                view.showError(view.getContext().getString(R.string.geting));
            }

            @Override
            public void onComplete(String result) {
                if (view == null) return;
                // Defaults to a zero-length array, because splitting an empty string would instead
                // give one empty item.
                String[] items = {};
                // Example: "a|b|c" gives three items, and "a||b" gives three with an empty middle
                // one; String.split drops trailing empties, so "a|b|" gives two.
                if (!StringUtils.isEmpty(result)) {
                    items = result.split("\\|"); //注意：值要前面加\\
                }
                view.showAccessList(items);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view == null) return;
                // The error code and server message are not read; a fixed failure text is shown
                // instead.
                view.showAccessListError("获取失败");
            }
        });
    }

    @Override
    public void onDestroy() {
        view = null;
    }
}
