/*
 * Sends files for the signed-in user through AcceptImageApi.uploadAcceptImages and reports the
 * outcome to a FileUploadView. uploadFiles reads punitId and pmuid from App's current user. It
 * then passes the R.string.uping text to showError and starts the request with a callback. The
 * callback ends in either showUploadError or onUploadComplete, and each is paired with
 * showLoading. The view is set only in the constructor and is never cleared in this class.
 */
package com.meltevel.intellectualproperty.file.presenter;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.api.AcceptImageApi;
import com.meltevel.intellectualproperty.file.contract.FileUploadPresenter;
import com.meltevel.intellectualproperty.file.contract.FileUploadView;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ApiClient;

import java.io.File;
import java.util.List;

public class FileUploadPresenterImpl implements FileUploadPresenter {
    private FileUploadView view;
    private AcceptImageApi fileData;

    public FileUploadPresenterImpl(FileUploadView view) {
        this.view = view;
        this.fileData = AcceptImageApi.getInstance();
    }

    @Override
    public void uploadFiles(List<File> files) {
        // When there is no view or no current user, the method returns with no message, no request
        // and no callback.
        if (view == null) {
            return;
        }
        UserBean user = App.getInstance().getCurrentUser();
        if (user == null) {
            return;
        }
        view.showError(view.getContext().getString(R.string.uping));
        String punitId = user.getPunitId();
        String pmuid = user.getPmuid();
        fileData.uploadAcceptImages(view.getContext(), punitId, pmuid, files, new ApiClient.RequestCallback() {
            @Override
            public void onError(String code, String error) {
                if (view == null) {
                    return;
                }
                // On failure showLoading runs before showUploadError, while on success the order
                // is reversed.
                view.showLoading();
                view.showUploadError(error);
            }

            @Override
            public void onComplete(String response) {
                if (view == null) {
                    return;
                }
                view.onUploadComplete();
                view.showLoading();
            }

            @Override
            public void onStart() {

            }
        });
    }
}
