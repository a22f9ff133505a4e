/*
 * Binds one household member per row: the name with a bracketed type label, a face-capture status
 * line in a matching colour, the address text and the face picture. The picture view is hidden
 * when the face image URL is empty. Tapping the row's container routes to HouseHold2ModifyActivity
 * with the member id.
 */
package com.meltevel.intellectualproperty.module.househr;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.em.base.data.HouseHoldTypeEm;
import com.meltevel.intellectualproperty.utils.StringUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class ManagerMemberAdapter extends RecyclerAdapter<ManagerMemberBean> {

    private Context context;

    protected ManagerMemberAdapter() {
        super(null, null, 0);
    }

    @Override
    public void convert(RecycleHolder holder, final ManagerMemberBean bean, int position) {
        ImageView image = (ImageView) holder.findCachedView(R.id.select_head);

        // The type string is parsed as an integer and mapped to a label. A non-empty label is
        // wrapped, so name "X" with label "L" shows as "X(L)".
        String type = HouseHoldTypeEm.getLabelByValue(Integer.parseInt(bean.getType()));
        if (StringUtils.isNotEmpty(type)) {
            type = String.format("(%s)", type);
        }
        holder.setText2(R.id.name_tv, bean.getName() + type);
        if (StringUtils.isNotEmpty(bean.getFaceImg())) {
            image.setVisibility(View.VISIBLE);
        } else {
            image.setVisibility(View.GONE);
        }

        // Status "0", "1", "-1" and "-2" each set their own message and colour. Any other value
        // sets neither here.
        if (bean.getPicState().equals("0")) {
            holder.setText2(R.id.phone_tv, "未采集人脸信息");
            holder.setTextColor2(R.id.phone_tv, context.getResources().getColor(R.color.state_normal));
        } else if (bean.getPicState().equals("1")) {
            holder.setText2(R.id.phone_tv, "人脸信息采集成功");


            holder.setTextColor2(R.id.phone_tv, context.getResources().getColor(R.color.state_green));
        } else if (bean.getPicState().equals("-1")) {
            holder.setText2(R.id.phone_tv, "人脸信息采集不合格");
            holder.setTextColor2(R.id.phone_tv, context.getResources().getColor(R.color.state_red));
        } else if (bean.getPicState().equals("-2")) {
            holder.setText2(R.id.phone_tv, "人脸信息过期");
            holder.setTextColor2(R.id.phone_tv, context.getResources().getColor(R.color.state_red));
        }

        holder.setText2(R.id.address_tv, bean.getHinfo());
        // Glide loads the face image as a bitmap, centre-cropped, and shows the placeholder until
        // it arrives.
        RequestBuilder<android.graphics.Bitmap> request = Glide.with(context).asBitmap().load(bean.getFaceImg());
        request.centerCrop();
        request.placeholder(R.mipmap.road_faile);
        request.into(image);

        holder.findCachedView(R.id.container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the member id is passed. The target screen is found by its route string.
                RouteRequest request = Router.build("activity://HouseHold2ModifyActivity");
                request.withObject("id", bean.getId());
                request.open();
            }
        });
    }

}
