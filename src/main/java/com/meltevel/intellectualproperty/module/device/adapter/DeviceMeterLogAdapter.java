/*
 * Shows one meter-reading log per row, with the reading value, its time and the reading photo
 * loaded by Glide. Tapping the photo opens the photo preview route with a one-element list holding
 * that photo's URL, starting at index 0. There are no operation buttons on these rows.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import android.view.View;
import android.widget.ImageView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.device.DeviceMeterLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 抄表记录
 */
public class DeviceMeterLogAdapter extends BaseQuickAdapter<DeviceMeterLog, BaseViewHolder> {

    public DeviceMeterLogAdapter(List<DeviceMeterLog> data) {
        super(R.layout.item_device_meter_log, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DeviceMeterLog item) {
        helper.setText(R.id.tvNum, String.format("读数：%s", item.getPhotoNum()));
        helper.setText(R.id.tvTime,item.getPhotoDateStr());
        RequestBuilder<android.graphics.Bitmap> builder;
        // The photo is loaded as a bitmap; road_faile is shown both while loading and on error,
        // and the result is scaled to fit inside the view.
        builder = Glide.with(mContext).asBitmap().load(item.getPhotoUrl());
        builder.placeholder(R.mipmap.road_faile);
        builder.error(R.mipmap.road_faile);
        builder.fitCenter();
        builder.into((ImageView) helper.getView(R.id.image));

        // A new listener is set on every bind and replaces the one left by the item this row
        // showed before.
        helper.getView(R.id.image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> images = new ArrayList<>();
                images.add(item.getPhotoUrl());

                // The preview takes a list and a start index, so the single URL is wrapped and
                // position 0 points at it.
                RouteRequest r = Router.build("activity://PhotoPreviewActivity");
                r.withObject("url", images);
                r.withInt("position", 0);
                r.open();
            }
        });
    }
}
