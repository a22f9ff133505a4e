package com.meltevel.intellectualproperty.module.houseHoldRegist.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.a_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.utils.StringUtils2;

import app.logging.LogFacade;
import app.logging.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 人脸管理
 */
public class HouseHoldMemberAdapter extends BaseQuickAdapter<ManagerMemberBean, BaseViewHolder> {

    /**
     * Rows bind ManagerMemberBean to household_item_list, which is stored in y after the super
     * call. The list passed in may be null.
     */
    public HouseHoldMemberAdapter(@Nullable List<ManagerMemberBean> data) {
        super(data);
        y = R.layout.household_item_list;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ManagerMemberBean item) {
        a_2 builder = Glide.with(mContext).load(item.getFaceImg()).Q();
        builder.z();
        builder.H(R.mipmap.road_faile);
        builder.n((ImageView) helper.getView(R.id.face));

        helper.r(R.id.name,item.getName());
        helper.n(R.id.type,StringUtils2.isNotEmpty(item.getTypeStr()));
        helper.r(R.id.type,item.getTypeStr());
        // Rows without a mobile number show a placeholder text instead of an empty label.
        helper.r(R.id.mobile,StringUtils2.isNotEmpty(item.getMobile())?"手机号码："+item.getMobile():"未录入手机号码");
        // picState is matched only against "0", "1", "-1" and "-2". Any other value leaves
        // updateFaceLabel and state as a recycled row last set them.
        if (item.getPicState().equals("0")) {
            helper.r(R.id.updateFaceLabel, "录入人脸");
            helper.r(R.id.state, "未采集人脸信息");
            helper.s(R.id.state, mContext.getResources().getColor(R.color.state_normal));
        } else if (item.getPicState().equals("1")) {
            helper.r(R.id.updateFaceLabel, "更新人脸");
            helper.r(R.id.state, "人脸信息采集成功");
            helper.s(R.id.state, mContext.getResources().getColor(R.color.state_green));
        } else if (item.getPicState().equals("-1")) {
            helper.r(R.id.updateFaceLabel, "更新人脸");
            helper.r(R.id.state, "人脸信息采集不合格");
            helper.s(R.id.state, mContext.getResources().getColor(R.color.state_red));
        } else if (item.getPicState().equals("-2")){
            helper.r(R.id.updateFaceLabel, "更新人脸");
            helper.r(R.id.state, "人脸信息过期");
            helper.s(R.id.state, mContext.getResources().getColor(R.color.state_red));
        }
        helper.c(R.id.modifyInfo);
        helper.c(R.id.updateFace);
        helper.c(R.id.delete);
        // The listener is set anew on each bind, so the preview opens the image of the item this
        // row shows now, not one from an earlier bind.
        helper.getView(R.id.face).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview takes a list of urls and a start position. With a single image the
                // position is always 0.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(item.getFaceImg());
                RouteRequest request = (RouteRequest) LogFacade.getLogger("activity://PhotoPreviewActivity");
                request.putSerializable("url", urls);
                request.putInt("position",0);
                request.open();
            }
        });


    }
}
