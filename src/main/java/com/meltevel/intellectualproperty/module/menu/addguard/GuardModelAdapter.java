/*
 * Fills each guard model row with the model's name, its introduction or a no-introduction text,
 * and an image that Glide loads from imgUrl.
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
import com.meltevel.intellectualproperty.bean.GuradDetailInfo;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class GuardModelAdapter extends RecyclerAdapter<GuradDetailInfo> {

    /**
     * The context given to Glide.with for every image load.
     */
    private Context context;

    public GuardModelAdapter(Context context, List<GuradDetailInfo> mDatas, int mLayoutId) {
        super(context, mDatas, mLayoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, GuradDetailInfo model, int position) {
        ImageView image = holder.findCachedView(R.id.iv_guard_type);
        // An empty name leaves tv_guard_title untouched, so the view keeps whatever text it last
        // held.
        if (!TextUtils.isEmpty(model.getName())) holder.setText2(R.id.tv_guard_title,model.getName());
        // Unlike the name, the introduction always gets a value, falling back to the no_introduce
        // string.
        if (!TextUtils.isEmpty(model.getIntroduce())) {
            holder.setText2(R.id.tv_guard_introduce,model.getIntroduce());
        }else holder.setTextRes(R.id.tv_guard_introduce,R.string.no_introduce);
        // Without an image URL, any pending load is cleared and visitor_default_pic is shown.
        if (!StringUtils.isEmpty(model.getImgUrl())) {
            // The request for imgUrl is given visitor_default_pic as both its placeholder and its
            // error image, then loaded into the row's ImageView.
            RequestBuilder<android.graphics.drawable.Drawable> glideRequest = Glide.with(context).load(model.getImgUrl());
            glideRequest.placeholder(R.drawable.visitor_default_pic);
            glideRequest.error(R.drawable.visitor_default_pic);
            glideRequest.into(image);
        } else {
            Glide.with(context).clear(image);
            image.setImageResource(R.drawable.visitor_default_pic);
        }
    }
}
