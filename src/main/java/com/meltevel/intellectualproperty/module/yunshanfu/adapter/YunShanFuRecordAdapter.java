/*
 * Shows one image per URL string in the list. Glide loads each into the item's ImageView with a
 * placeholder, an error image and center crop. Taps on the image are forwarded to the adapter's
 * child click listener.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;

import java.util.List;

public class YunShanFuRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YunShanFuRecordAdapter(@Nullable List<String> data) {
        super(data);
        // This constructor receives only the data, so the item layout is assigned directly to
        // mLayoutResId.
        mLayoutResId = R.layout.yunshanfu_item_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        RequestBuilder<android.graphics.drawable.Drawable> load = Glide.with(mContext).load(s);
        load.placeholder(R.mipmap.faceloading);
        load.error(R.mipmap.ic_img_error);
        load.centerCrop();
        // Loading into a recycled ImageView replaces Glide's earlier request for that view, so a
        // fast scroll never shows an old row's image.
        load.into((ImageView) holder.getView(R.id.imageView));
        holder.addOnClickListener(R.id.imageView);
    }
}
