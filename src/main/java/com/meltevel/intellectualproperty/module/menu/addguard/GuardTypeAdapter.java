/*
 * Fills each guard-type row with its name, introduction and image. The image is loaded with Glide
 * from the item's URL, and visitor_default_pic is used as the fallback.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class GuardTypeAdapter extends RecyclerAdapter<GuardTypeInfo> {

    private Context context;

    public GuardTypeAdapter(Context context, List<GuardTypeInfo> datas, int layoutId) {
        super(context, datas, layoutId);
        // Kept for the Glide.with calls in convert.
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, GuardTypeInfo data, int position) {
        ImageView imageView = holder.findCachedView(R.id.iv_guard_type);
        // An empty name is skipped, so a recycled row keeps the name it showed before.
        if (!TextUtils.isEmpty(data.getName())) {
            holder.setText2(R.id.tv_guard_title, data.getName());
        }
        // Unlike the name, an empty introduction is written as an empty string, so a reused row
        // cannot keep an old introduction.
        if (!TextUtils.isEmpty(data.getIntroduce())) {
            holder.setText2(R.id.tv_guard_introduce, data.getIntroduce());
        } else {
            holder.setText2(R.id.tv_guard_introduce, "");
        }
        // With no image URL, any pending load is cleared and visitor_default_pic is shown. Both calls
        // below are given the visitor_default_pic drawable.
        if (!StringUtils.isEmpty(data.getImgUrl())) {
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(context).load(data.getImgUrl());
            request.placeholder(R.drawable.visitor_default_pic);
            request.error(R.drawable.visitor_default_pic);
            request.into(imageView);
        } else {
            // Clearing the Glide request first stops an earlier load into this recycled ImageView
            // from later replacing the default picture.
            Glide.with(context).clear(imageView);
            imageView.setImageResource(R.drawable.visitor_default_pic);
        }
    }
}
