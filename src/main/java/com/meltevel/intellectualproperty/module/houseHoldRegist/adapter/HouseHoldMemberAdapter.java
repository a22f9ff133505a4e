/*
 * Binds each household member to one list row for face management. It loads the face photo, shows
 * the name, an optional type label and a mobile line, and turns the picture state code into a
 * button label and a coloured status text. Taps on the modify, update-face and delete views go to
 * whatever child-click listener the host set on the adapter. A tap on the photo opens a
 * full-screen preview through the router.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 人脸管理
 */
public class HouseHoldMemberAdapter extends BaseQuickAdapter<ManagerMemberBean, BaseViewHolder> {

    /**
     * Rows bind ManagerMemberBean to household_item_list, which is stored in mLayoutResId after the super
     * call. The list passed in may be null.
     */
    public HouseHoldMemberAdapter(@Nullable List<ManagerMemberBean> data) {
        super(data);
        mLayoutResId = R.layout.household_item_list;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ManagerMemberBean item) {
        // The photo is decoded as a bitmap, center-cropped into the face view, with road_faile
        // drawn until the image arrives.
        RequestBuilder<android.graphics.Bitmap> builder = Glide.with(mContext).asBitmap().load(item.getFaceImg());
        builder.centerCrop();
        builder.placeholder(R.mipmap.road_faile);
        builder.into((ImageView) helper.getView(R.id.face));

        helper.setText(R.id.name,item.getName());
        // setGone with true makes the type view visible and with false hides it, so the label only
        // appears when typeStr is non-empty.
        helper.setGone(R.id.type,StringUtils.isNotEmpty(item.getTypeStr()));
        helper.setText(R.id.type,item.getTypeStr());
        // An empty or missing mobile shows the fixed "not entered" text instead of the "手机号码："
        // prefix.
        helper.setText(R.id.mobile,StringUtils.isNotEmpty(item.getMobile())?"手机号码："+item.getMobile():"未录入手机号码");
        // The state code picks three things together: the button label, the status text and its
        // colour. "0" means no face yet, so the button reads "录入人脸". "1" is a successful capture
        // shown in green. "-1" (rejected) and "-2" (expired) are shown in red. Any other value
        // changes none of these three views.
        if (item.getPicState().equals("0")) {
            helper.setText(R.id.updateFaceLabel, "录入人脸");
            helper.setText(R.id.state, "未采集人脸信息");
            helper.setTextColor(R.id.state, mContext.getResources().getColor(R.color.state_normal));
        } else if (item.getPicState().equals("1")) {
            helper.setText(R.id.updateFaceLabel, "更新人脸");
            helper.setText(R.id.state, "人脸信息采集成功");
            helper.setTextColor(R.id.state, mContext.getResources().getColor(R.color.state_green));
        } else if (item.getPicState().equals("-1")) {
            helper.setText(R.id.updateFaceLabel, "更新人脸");
            helper.setText(R.id.state, "人脸信息采集不合格");
            helper.setTextColor(R.id.state, mContext.getResources().getColor(R.color.state_red));
        } else if (item.getPicState().equals("-2")){
            helper.setText(R.id.updateFaceLabel, "更新人脸");
            helper.setText(R.id.state, "人脸信息过期");
            helper.setTextColor(R.id.state, mContext.getResources().getColor(R.color.state_red));
        }
        // These three ids are only registered here. The clicks themselves reach the adapter's
        // OnItemChildClickListener along with the row position.
        helper.addOnClickListener(R.id.modifyInfo);
        helper.addOnClickListener(R.id.updateFace);
        helper.addOnClickListener(R.id.delete);
        // The photo tap is handled in place rather than through the child-click listener. The
        // preview activity receives a one-element URL list and starts at index 0.
        helper.getView(R.id.face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> urls = new ArrayList<>();
                urls.add(item.getFaceImg());
                RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                request.withSerializable("url", urls);
                request.withInt("position",0);
                request.open();
            }
        });


    }
}
