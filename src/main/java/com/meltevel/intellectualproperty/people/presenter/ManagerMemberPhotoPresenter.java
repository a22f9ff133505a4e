/*
 * Loads one manager member's record and submits edits to it, reporting each stage to a
 * PictureEditView. Both public methods first check network availability and stop with an error
 * message if there is none. They then read the current user's punitId from the App singleton and
 * hand the request to the shared PeopleModel. loadManagerMember parses the reply into a
 * ManagerMemberBean for the view. addPeople sends the basic fields and leaves the follow-up,
 * including any photo upload, to PeopleUploadCallback, which reads this presenter's context,
 * repository and value.
 */
package com.meltevel.intellectualproperty.people.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.picture.contract.PictureEditView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

public class ManagerMemberPhotoPresenter extends ValueHolder<PictureEditView> {

    /**
     * Package-private, like repository, so that PeopleUploadCallback in the same package can reuse
     * it for the later photo upload and for string lookups.
     */
    Context context;

    PeopleModel repository;

    public ManagerMemberPhotoPresenter(Context context,PictureEditView view){
        this.context=context;
        // The view is handed to ValueHolder through setValue, and every method here then reads it
        // back as the inherited value field.
        setValue(view);
        repository=PeopleModel.getInstance();
    }

    public void loadManagerMember(Integer peopleId) {
        // Without a network, the method returns before any request and no loading indicator is
        // shown.
        if ( !NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        String punitId= App.getInstance().getCurrentUser().getPunitId();
        repository.getPeopleById(context, punitId, peopleId, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                // The reply can arrive after the view is gone, so each callback checks value
                // before touching it.
                if ( value == null) return;
                value.hideLoading();
                // On failure, the server message is passed to showMemberName.
                value.showMemberName(message);
            }

            @Override
            public void onComplete(String response) {
                if ( value == null) return;
                // The whole response body is mapped onto ManagerMemberBean before it is shown, and
                // loading is hidden only afterwards.
                ManagerMemberBean member=JsonUtils.fromJsonToClass(response, ManagerMemberBean.class);
                value.showMemberInfo(member);
                value.hideLoading();
            }

            @Override
            public void onStart() {
                if ( value != null){
                    value.showLoading(context.getString(R.string.geting));
                }
                
            }
        });

    }

    /**
     * Photo may be null; in that case PeopleUploadCallback reports onMemberRemoved instead of
     * starting an upload.
     */
    public void addPeople(String openId, String loName, Integer peopleId, String loTel, String idCard, String address, String nation, String ssnid, int sex, List<AuthBean> entList, File photo){
        if ( !NetworkUtils.isNetworkAvailable(context)) {
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean user= App.getInstance().getCurrentUser();
        final String punitId=user.getPunitId();
        final String pmuid=user.getPmuid();
        // punitId, pmuid and peopleId also go to the callback, so that the later uploadFacePic
        // call targets the same unit, operator and member as this update.
        repository.updatePeopleBasic(context, punitId, pmuid, openId, loName, peopleId, loTel, idCard, address, nation, ssnid, sex, entList, new PeopleUploadCallback(this,photo, punitId, pmuid, peopleId));

    }

}
