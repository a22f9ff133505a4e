/*
 * Handles the face-picture upload reply for a member update, reaching the view and member id
 * through the PeopleUploadCallback that started it. Errors and each picState value each map to one
 * view method, and loading is hidden afterwards.
 */
package com.meltevel.intellectualproperty.people.presenter;

import com.meltevel.intellectualproperty.network.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class PhotoUploadCallback implements ApiClient.RequestCallback{

    /**
     * This object supplies the presenter, for value, and memberId, the member the photo belongs
     * to.
     */
    final PeopleUploadCallback peopleCallback;

    PhotoUploadCallback(PeopleUploadCallback peopleCall){
        this.peopleCallback=peopleCall;
    }

    @Override
    public void onError(String responseCode, String message) {
        if ( peopleCallback.presenter.value == null) return;
        peopleCallback.presenter.value.hideLoading();
        // The upload error message goes to onPictureSaved together with the member id.
        peopleCallback.presenter.value.onPictureSaved(peopleCallback.memberId, message);
        
    }

    @Override
    public void onComplete(String response) {
        // Remains empty if the reply has no integer picState, which leads to the onPictureSaved
        // branch with an empty message.
        String picState="";

        try {
            JSONObject object=new JSONObject(response);
            picState=String.valueOf(object.getInt("picState"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For example, picState 1 calls setPictureStatus, -1 calls onPictureDeleted, and 0 or an
        // unreadable reply calls onPictureSaved.
        if ( picState.equals("1")){
            peopleCallback.presenter.value.setPictureStatus(peopleCallback.memberId);
        }
        else if ( picState.equals("-1")){
            peopleCallback.presenter.value.onPictureDeleted(peopleCallback.memberId);
        }
        else{
            peopleCallback.presenter.value.onPictureSaved(peopleCallback.memberId, "");
        }
        peopleCallback.presenter.value.hideLoading();

    }

    @Override
    public void onStart() {

    }

}
