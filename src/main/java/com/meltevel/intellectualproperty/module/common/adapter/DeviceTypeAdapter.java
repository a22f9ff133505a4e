/*
 * Binds each DeviceType to a row with its name, introduction text and an image that Glide loads
 * from its URL. Taps on the container are reported by position.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.device.DeviceType;

import java.util.List;

public class DeviceTypeAdapter extends BaseAdapter<DeviceType> {
    /**
     * Held so that bindItem can pass it to Glide.with.
     */
    private Context context;

    public DeviceTypeAdapter(Context context, List<DeviceType> datas, int resId) {
        super(context, datas, resId);
        this.context = context;
    }

    @Override
    public void bindItem(BaseHolder holder, DeviceType item, int position) {
        holder.setText(R.id.title, item.getName());
        holder.setText(R.id.content, item.getIntroduce());
        // The URL is decoded as a bitmap, the same placeholder is shown while loading and on
        // failure, and centerCrop fills the view by cropping the excess.
        RequestBuilder<android.graphics.Bitmap> requestBuilder = Glide.with(context).asBitmap().load(item.getImgUrl());
        requestBuilder.placeholder(R.mipmap.faceloading);
        requestBuilder.error(R.mipmap.faceloading);
        requestBuilder.centerCrop();
        // into replaces any earlier load on the same ImageView, so a recycled row ends up with the
        // new item's image.
        requestBuilder.into((ImageView) holder.getView(R.id.image));
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

}
