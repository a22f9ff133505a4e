/*
 * Registers a new person and, when a photo file is given, uploads it as that person's face
 * picture, reporting to a PictureUploadView. The method checks the network first, then calls
 * registerPeopleBasic. The nested callback reads the new peopleId from the reply and chains
 * uploadFacePic with the same punitId and pmuid. The upload's picState chooses which view method
 * reports the result.
 */
package com.meltevel.intellectualproperty.people.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.picture.contract.PictureUploadView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PeoplePhotoPresenter extends ValueHolder<PictureUploadView> {

    /**
     * Used both for the network check and for resolving the progress and error strings.
     */
    private Context context;

    private PeopleModel repository;

    public PeoplePhotoPresenter(Context context,PictureUploadView view){
        this.context=context;
        setValue(view);
        repository=PeopleModel.getInstance();
    }

    /**
     * Photo may be null, in which case registration alone is done and onPictureLoaded reports the
     * new id.
     */
    public void uploadPhoto(String openId, String loName, String loTel, String idCard, String address, String nation, String ssnid, int sex,List<AuthBean> entList,File photo){

        if ( !NetworkUtils.isNetworkAvailable(context)) {
            // Without a network the method stops here, so no loading indicator is shown and no
            // request is made.
            value.showError(context.getString(R.string.net_unavailable));
            return;
        }

        UserBean user= App.getInstance().getCurrentUser();
        // punitId and pmuid are final so the nested upload callback can reuse them.
        final String punitId=user.getPunitId();
        final String pmuid=user.getPmuid();
        repository.registerPeopleBasic(context, punitId, pmuid, openId, loName, loTel, idCard, address, nation, ssnid, sex, entList, new ApiClient.RequestCallback() {
            @Override
            public void onError(String responseCode, String message) {
                if ( value == null) return;
                value.hideLoading();
                // A registration failure sends the server message to showImage.
                value.showImage(message);
            }

            @Override
            public void onComplete(String response) {
                if ( value == null) return;

                // parsedId starts at 0, so if the reply has no integer peopleId the exception is
                // printed and 0 is used as the id.
                Integer parsedId=0;
                try {
                    JSONObject object=new JSONObject(response);
                    parsedId=object.getInt("peopleId");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // A final copy is needed because the inner upload callback captures the id.
                final Integer peopleId=parsedId;
                if ( peopleId != null){
                    if ( photo != null){
                        repository.uploadFacePic(context, punitId, pmuid, peopleId, photo, new ApiClient.RequestCallback() {
                            @Override
                            public void onError(String responseCode, String message) {
                                if ( value == null) return;
                                value.hideLoading();
                                value.onPictureSaved(peopleId, message);
                            }

                            @Override
                            public void onComplete(String response) {
                                 // Stays empty if picState cannot be read, and that falls through
                                 // to the onPictureSaved branch.
                                 String picState="";

                                try {
                                    JSONObject object=new JSONObject(response);
                                    picState=String.valueOf(object.getInt("picState"));
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                // picState 1 calls setPictureStatus and -1 calls onPictureDeleted;
                                // any other number, e.g. 0, reports onPictureSaved with an empty
                                // message.
                                if ( picState.equals("1")){
                                    value.setPictureStatus(peopleId);
                                }
                                else if ( picState.equals("-1")){
                                    value.onPictureDeleted(peopleId);
                                }
                                else{
                                    value.onPictureSaved(peopleId, "");
                                }
                                // Loading is hidden after every picState branch.
                                value.hideLoading();
                                
                            }

                            @Override
                            public void onStart() {

                            }
                        });
                    }
                    else{
                        value.onPictureLoaded(peopleId);
                    }
                }
                else{
                    // This branch reports a server-exception message through showImage.
                    value.showImage(context.getString(R.string.servier_exception));
                }
                
            }

            @Override
            public void onStart() {
                if ( value != null){
                    // The upload-progress text appears once the registration request starts and
                    // stays up through the photo upload until one of the callbacks hides it.
                    value.showLoading(context.getString(R.string.uping));
                }
            }
        });

    }

}
