package com.meltevel.intellectualproperty.module.yunshanfu.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.c_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;

import java.util.List;

/**
 * Binds each String item into the record row; the string is used as the image source.
 */
public class YunShanFuRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public YunShanFuRecordAdapter(@Nullable List<String> data) {
        super(data);
        y = R.layout.yunshanfu_item_record;
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        // Each data string is passed straight to the image loader as the thing to load, with no
        // check for null or empty.
        c_2 load = com.bumptech.glide.g.w(x).v(s);
        load.K(R.mipmap.faceloading);
        load.G(R.mipmap.ic_img_error);
        load.z();
        load.n((ImageView) holder.j(R.id.imageView));
        holder.c(R.id.imageView);
    }
}
