/*
 * Posts a member GPS query through HttpUtils when a network is available and otherwise shows a
 * toast. A reply is parsed from JSON into a list of PatrolerGpsBean and handed to a MemberGpsView;
 * errors go to showError.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.content.Context;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;
import com.meltevel.intellectualproperty.network.HttpUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.List;

public class MemberGpsCallback implements HttpUtils.HttpCallback{

    private Context context;
    private MemberGpsView view;

    public MemberGpsCallback(Context context, MemberGpsView view){
        this.context = context;
        this.view = view;
    }

    @Override
    public void start() {

    }

    @Override
    public void onError(String error) {
        if (view != null)
            view.showError(error);
    }

    @Override
    public void onSuccess(String response) {
        // Without a view, the response is neither parsed nor used.
        if (view != null){

            LogUtil.error("good-----------------------");

            // The whole response body is parsed as a list of PatrolerGpsBean before its size is
            // logged and the list is passed on.
            List<PatrolerGpsBean>  memberGpsBeanList = JsonUtils.jsonToList(response, PatrolerGpsBean.class);


            LogUtil.error("good-----------------------memberGpsBeanList:"+memberGpsBeanList.size());

            view.showMemberGps(memberGpsBeanList);
        }
    }


    public void fetch(String data, String url){
        if (NetworkUtils.isNetworkAvailable(context)){
            HttpUtils.postData(data, url, this);
        }else {
            Toaster.showToast(context, R.string.net_unconnect_check);
        }
    }
}
