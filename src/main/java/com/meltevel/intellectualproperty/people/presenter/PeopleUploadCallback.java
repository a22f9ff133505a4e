/*
 * Handles the reply to ManagerMemberPhotoPresenter's basic-info update and, when a photo file was
 * given, starts the face-picture upload for the same member. It reads the presenter's view,
 * context and repository directly. The upload result is handed to PhotoUploadCallback, which reads
 * memberId and the presenter back through this object.
 */
package com.meltevel.intellectualproperty.people.presenter;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.io.File;

class PeopleUploadCallback implements ApiClient.RequestCallback{

    /**
     * Only a reference is held; the view is looked up again through presenter.value on each
     * callback, so a cleared view is noticed.
     */
    final ManagerMemberPhotoPresenter presenter;
    final File photoFile;
    final String punitId;
    final String pmuid;
    final Integer memberId;

    PeopleUploadCallback(ManagerMemberPhotoPresenter presenter,File photoFile,String punitId,String pmuid, Integer memberId){
        this.presenter=presenter;
        this.photoFile=photoFile;
        this.punitId=punitId;
        this.pmuid=pmuid;
        this.memberId=memberId;
    }

    @Override
    public void onError(String responseCode, String message) {
        if ( presenter.value == null) return;
        presenter.value.hideLoading();
        // Update failures send the server message to showMemberPhone.
        presenter.value.showMemberPhone(message);
        
    }

    @Override
    public void onComplete(String response) {
        if ( presenter.value == null) return;
        // The photo is uploaded only after the basic update succeeds, using the same punitId,
        // pmuid and memberId.
        if ( photoFile != null){
            presenter.repository.uploadFacePic(presenter.context, punitId, pmuid, memberId, photoFile, new PhotoUploadCallback(this));
        }
        else{
            // With no photo, onMemberRemoved reports the member id and loading ends here.
            presenter.value.onMemberRemoved(memberId);
            presenter.value.hideLoading();
        }

    }

    @Override
    public void onStart() {
        if ( presenter.value != null){
            // This progress text stays up until the update or photo callback hides it.
            presenter.value.showLoading(presenter.context.getString(R.string.uping));
        }

    }

}
