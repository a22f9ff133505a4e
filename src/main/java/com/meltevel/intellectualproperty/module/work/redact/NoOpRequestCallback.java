/*
 * An HTTP callback whose error, success and start hooks all do nothing, so a request given it
 * shows no loading state, no message and no result.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.meltevel.intellectualproperty.network.HttpUtils;

/**
 * @Description: 空回调
 */

public class NoOpRequestCallback implements HttpUtils.HttpCallback {


    public NoOpRequestCallback(Context context, RedactWorkView view) {

        FragmentActivity activity = (FragmentActivity) context;
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(String res) {


    }

    @Override
    public void start() {

    }


}
