/*
 * Uploads face photos and reports the server's review result to a FaceUploadView, which it reaches
 * through ValueHolder's value. uploadPicture sends a member's picture through PeopleModel, and
 * uploadFace sends the logged-in account's own picture through AccountApi. Both check the network
 * first and read the current user from App. The callbacks then drive the view: onStart shows a
 * loading tip, onError hides it and shows the message, and onComplete maps the JSON picState to
 * accepted, rejected or an error before hiding the tip.
 */
package com.meltevel.intellectualproperty.picture.presenter;

import android.content.Context;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.AccountApi;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.presenter.people.impl.PeopleModel;
import com.meltevel.intellectualproperty.picture.view.FaceUploadView;
import com.meltevel.intellectualproperty.network.ApiClient;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class FaceUploadPresenter extends ValueHolder<FaceUploadView> {

    /**
     * Singleton used only by uploadPicture, for member face uploads tied to a property unit.
     */
    private PeopleModel faceRepository;
    /**
     * Singleton used only by uploadFace, for the account holder's own face picture.
     */
    private AccountApi imageUploader;
    private Context context;

    public FaceUploadPresenter(Context context,FaceUploadView view) {
        this.context = context;
        setValue(view);
        faceRepository = PeopleModel.getInstance();
        imageUploader = AccountApi.getInstance();
    }

    public void uploadPicture(Integer memberId, File file){
        // With no network only a message is shown; no request is made and no loading tip appears.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }

        // A current user must be available here; its punitId and pmuid are sent with the upload.
        UserBean currentUser = App.getInstance().getCurrentUser();
        String punitId = currentUser.getPunitId();
        String pmuid = currentUser.getPmuid();
        faceRepository.uploadFacePic(context, punitId,  pmuid, memberId, file, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                value.hideLoading();
                value.showUploadError(errorMsg);
            }

            @Override
            public void onComplete(String result) {
                // Stays empty if parsing fails, which leads to the error branch. For example,
                // {"picState":1} gives "1" and onFaceAccepted, {"picState":-1} gives "-1" and
                // onFaceRejected, and a missing key gives "" and showUploadError.
                String picStatus = "";
                try {
                    JSONObject object = new JSONObject(result);
                    picStatus = String.valueOf(object.getInt("picState"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (picStatus.equals("1")){//审核通过
                    // This response is not read for an image, so the view gets an empty URL.
                    value.onFaceAccepted("");
                }else if (picStatus.equals("-1")){
                    value.onFaceRejected("");
                }else {
                        value.showUploadError("");
                }
                value.hideLoading();
            }
            @Override
            public void onStart() {
                if (value != null) {
                    value.showLoading(context.getString(R.string.uping));
                }
            }
        });
    }

    /**
     * 上传人脸
     * @param obj
     */
    public void uploadFace(File obj) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            value.showMessage(context.getString(R.string.net_unavailable));
            return;
        }
        UserBean currentUser = App.getInstance().getCurrentUser();
        String pmuid = currentUser.getPmuid();
        imageUploader.uploadPmFacePic(context, pmuid, obj, new ApiClient.RequestCallback() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                if (value == null) return;
                value.hideLoading();
                value.showUploadError(errorMsg);
            }

            @Override
            public void onComplete(String result) {
                String picStatus = "";
                String faceImg = "";
                try {
                    JSONObject object = new JSONObject(result);
                    picStatus = String.valueOf(object.getInt("picState"));
                    // optString does not throw, so a missing faceImg leaves an empty URL while
                    // picState still picks the branch.
                    faceImg = object.optString("faceImg","");
                } catch (JSONException e) {
                    // Control continues past the catch with picStatus empty, so a parse failure
                    // calls showUploadError and hideLoading twice each: once here and once below.
                    e.printStackTrace();
                    value.showUploadError("错误");
                    value.hideLoading();
                }
                if (picStatus.equals("1")){//审核通过
                    value.onFaceAccepted(faceImg);
                }else if (picStatus.equals("-1")){
                    value.onFaceRejected(faceImg);
                }else {
                    value.showUploadError("");
                }
                value.hideLoading();
            }
            @Override
            public void onStart() {
                if (value != null) {
                    value.showLoading(context.getString(R.string.uping));
                }
            }
        });
    }
}
