/*
 * Sends a complaint form to the server. submitComplaint reads the logged-in user, puts the user
 * ids and the form fields into a JSON string, and signs it with a fresh timestamp. It then hands
 * the JSON, a route carrying the timestamp and signature, and an optional photo file to the
 * RepairPresenter built in the constructor, which does the upload and reports to the view.
 */
package com.meltevel.intellectualproperty.module.work;

import android.app.Activity;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;

import java.io.File;
import java.util.HashMap;

/**
 * 投诉中间层
 */
public class ComplaintPresenter extends ValueHolder<RepairView> {
    private RepairPresenter request;
    private File photoFile;
    private String imagePath = "";

    public ComplaintPresenter(Activity context, RepairView view) {
        // The photo path is a fixed file name under the app's image cache directory, so every
        // instance points at the same file.
        photoFile = new File(CacheDirs.getImageDir(context), "complain_photo1.jpg");
        imagePath = photoFile.getPath();
        request = new RepairPresenter(context, view);
    }

    /**
     * 获取图片的路径
     */
    private String getImagePath() {
        String imageUrl = imagePath;
        LogUtil.debug("--imgUrl---" + imageUrl);
        return imageUrl;
    }



    /**
     * file_local is the photo picked or taken on the form; an empty path sends no photo.
     */
    public void submitComplaint(String addr, String tel, String content, int type, String file_local) {
        UserBean user = App.getInstance().getCurrentUser();
        // With no logged-in user nothing is sent, and this method gives the view no callback.
        if (user == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("punitId", user.getPunitId());
        //参数 用户id
        map.put("pmuid", user.getPmuid());
        map.put("addr", addr);
        map.put("tel", tel);
        map.put("content", content);
        map.put("type", String.valueOf(type));


        String params = JsonUtils.mapToJson(map);
        File file = null;
        // An empty path leaves file null, so the upload goes out without a photo.
        if (!StringUtils.isEmpty(file_local))
            file = new File(file_local);


        if (file != null)
            LogUtil.debug("--file大小---" + file.length() + ",名称：" + file.getName());

        String time = DateUtils.currentTimestampString();
        LogUtil.debug("时间:" + time);
        // The signature covers both the JSON body and the time string, and it is lowercased. The
        // same time string also goes into the route below, next to the signature.
        String sign = SystemUtils.buildSignParams(params, time).toLowerCase();
        LogUtil.debug("sign:" + sign);

        String route = "subRepair" + ApiConfig.queryParams + time + "&sign=" + sign;
        request.uploadImage(params, route, file);
    }


}
