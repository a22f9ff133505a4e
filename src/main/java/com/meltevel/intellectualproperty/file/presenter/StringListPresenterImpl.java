/*
 * Fetches a list of strings for the signed-in user through AcceptImageApi.getAcceptImages and
 * feeds it to a StringListView. loadStringList reads punitId and pmuid from App's current user. It
 * passes the R.string.geting text to showError and then starts the request. On success, fastjson
 * parses the response as a JSON array of strings. A parse that yields null goes through the same
 * onError path as a request failure.
 */
package com.meltevel.intellectualproperty.file.presenter;

import com.alibaba.fastjson.JSON;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.AcceptImageApi;
import com.meltevel.intellectualproperty.file.contract.StringListPresenter;
import com.meltevel.intellectualproperty.file.contract.StringListView;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.util.List;

public class StringListPresenterImpl implements StringListPresenter {
    private StringListView view;
    private AcceptImageApi fileData;

    public StringListPresenterImpl(StringListView view) {
        this.view = view;
        this.fileData = AcceptImageApi.getInstance();
    }

    @Override
    public void loadStringList() {
        // Returns before any message or request when there is no view or no current user.
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.geting));
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        fileData.getAcceptImages(view.getContext(), punitId, pmuid, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                view.showLoading();
                view.showLoadError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                // A response such as ["a","b"] gives a two-element list, which is handed to
                // showStringList before showLoading.
                List<String> data = JSON.parseArray(response, String.class);
                if (data != null) {
                    view.showStringList(data);
                    view.showLoading();
                } else {
                    // Reusing onError means the view still gets showLoading, then showLoadError
                    // with a null message, since both code and error are null here.
                    onError(null, null);
                }
            }

            @Override
            public void onStart() {

            }
        });
    }
}
