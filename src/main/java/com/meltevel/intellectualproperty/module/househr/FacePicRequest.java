/*
 * Serves two calls through one HttpUtils callback: registering a person and uploading a face
 * picture. The mode field decides how onSuccess and onError read the reply, so a caller sets it
 * before each request, and a reply that arrives after mode has changed is read under the new mode.
 * start does nothing, so no loading dialog is shown.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增人员接口，人脸提交接口
 */
public class FacePicRequest implements HttpUtils.HttpCallback {
    private FragmentActivity activity;
    private PeopleRegView view;
    /**
     * Only 0 and 1 are handled; with any other value, both callbacks do nothing.
     */
    private int mode = 0; // 0:新增人员接口，1:人脸提交接口


    public FacePicRequest(Context context, PeopleRegView view) {
        this.activity = (FragmentActivity) context;
        this.view = view;
    }

    @Override
    public void start() {
    }

    @Override
    public void onError(String msg) {
        // In mode 0 an error goes down the general ErrorListener path, and in mode 1 it goes to
        // onFaceError.
        if (mode == 0) {
            if(view != null){
                view.onError(msg);
            }
        } else if (mode == 1) {
            view.onFaceError();
        }
    }

    @Override
    public void onSuccess(String result) {
        if (mode == 0) {
            if (view != null) {
                // The raw reply string is passed on without parsing.
                view.onRegSuccess(result);
            }
        } else if (mode == 1) {
            // If parsing fails or picState is missing, the face error callback fires instead.
            String state = "";
            try {
                JSONObject jo = new JSONObject(result);
                state = jo.getString("picState");
            } catch (JSONException e) {
                view.onFaceError();
                return;
            }
            // For example, a reply of {"picState":"1"} calls onFaceApproved, and {"picState":"-1"}
            // calls onFaceRejected.
            if (state.equals("1")) {
                view.onFaceApproved();
            } else if (state.equals("-1")) {
                view.onFaceRejected();
            }
        }
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void postRequest(String params, String method) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            HttpUtils.postData(params, method, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }

    public void uploadFile(String params, String method, File file) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // The file is sent along with params under the method, and the result comes back through
            // this callback.
            HttpUtils.uploadFile(activity, params, method, file, true, this);
        } else {
            Toaster.showToast(activity, R.string.net_unconnect_check);
        }
    }
}
