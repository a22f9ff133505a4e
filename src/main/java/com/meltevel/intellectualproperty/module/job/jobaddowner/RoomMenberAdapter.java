/*
 * Binds one ManagerMemberBean per RecyclerView row: name, address info, a face-info status line,
 * and an avatar loaded with Glide. convert picks visibility from faceImg and the status text and
 * colour from picState. It treats the literal string "null" the same as empty for name, faceImg
 * and hinfo. When a field fails those checks, its view is left as the holder already had it.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;

import java.util.List;

public class RoomMenberAdapter extends RecyclerAdapter<ManagerMemberBean> {

    /**
     * Kept to read colour resources and to start Glide loads.
     */
    private Context context;

    public RoomMenberAdapter(Context context,List<ManagerMemberBean> mDatas, int layoutId) {
        super(context,mDatas, layoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, ManagerMemberBean data, int position) {
        ImageView touxiang = (ImageView)holder.findCachedView(R.id.select_head);
        TextView tv1 =(TextView) holder.findCachedView(R.id.detal_tv01);
        TextView tv2 =(TextView) holder.findCachedView(R.id.detal_tv02);
        if(!TextUtils.isEmpty(data.getName()) && !data.getName().equals("null")){
            holder.setText2(R.id.name_tv,data.getName());
        }

        // With a face image the avatar and detal_tv01 show and detal_tv02 is hidden; without one
        // it is the reverse, so exactly one of the two text views is visible.
        if(!TextUtils.isEmpty(data.getFaceImg()) && !data.getFaceImg().equals("null")){
            touxiang.setVisibility(View.VISIBLE);
            tv1.setVisibility(View.VISIBLE);
            tv2.setVisibility(View.GONE);
        }else{
            touxiang.setVisibility(View.GONE);
            tv1.setVisibility(View.GONE);
            tv2.setVisibility(View.VISIBLE);
        }
        /**
         * 人脸信息 0：未录入；1：合格；-1：不合格；-2：过期；
         */
        if (!TextUtils.isEmpty(data.getPicState()) && data.getPicState().equals("0")) {
            // picState maps "0" to the normal colour, "1" to green, and both "-1" and "-2" to red.
            // For example, "-2" shows the expired message in red, while any other value sets
            // neither text nor colour.
            holder.setText2(R.id.phone_tv,"暂未录入人脸信息");
            holder.setTextColor2(R.id.phone_tv,context.getResources().getColor(R.color.state_normal));
        }else if (!TextUtils.isEmpty(data.getPicState()) && data.getPicState().equals("1")) {
            holder.setText2(R.id.phone_tv,"人脸信息合格");
            holder.setTextColor2(R.id.phone_tv,context.getResources().getColor(R.color.state_green));
        }else if (!TextUtils.isEmpty(data.getPicState()) && data.getPicState().equals("-1")) {
            holder.setText2(R.id.phone_tv,"人脸信息不合格");
            holder.setTextColor2(R.id.phone_tv,context.getResources().getColor(R.color.state_red));
        }else if (!TextUtils.isEmpty(data.getPicState()) && data.getPicState().equals("-2")) {
            holder.setText2(R.id.phone_tv,"人脸信息过期");
            holder.setTextColor2(R.id.phone_tv,context.getResources().getColor(R.color.state_red));
        }
        if(!TextUtils.isEmpty(data.getHinfo()) && !data.getHinfo().equals("null")){
            holder.setText2(R.id.address_tv,data.getHinfo());
        }
        // The load runs even when faceImg is empty and the avatar is hidden; the household mipmap
        // is the placeholder until the image arrives.
        RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(context).load(data.getFaceImg());
        requestBuilder.placeholder(R.mipmap.household);
        requestBuilder.into(touxiang);
    }
}
