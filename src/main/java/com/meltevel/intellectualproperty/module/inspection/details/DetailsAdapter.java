/*
 * Binds each PicBean to an image cell for a RecyclerView of inspection photos, loading the url
 * through GlideUtils at 130 by 180 with a fallback image, and hiding the image when the url is
 * null or empty. Tapping a shown image gathers the urls of every item and routes to a full-screen
 * preview, passing the tapped row's position.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.utils.GlideUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class DetailsAdapter extends BaseQuickAdapter<PicBean, BaseViewHolder> {
    public static String TAG = DetailsAdapter.class.getName();
    private Context context;
    /**
     * Replaced in the constructor by the same list object the caller passes in, so the owner's
     * in-place changes to that list are seen here.
     */
    private List<PicBean> pictures = new ArrayList<>();

    public DetailsAdapter(Context context, List<PicBean> data, int layoutResId) {
        super(layoutResId, data);
        this.context = context;
        this.pictures = data;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final PicBean item) {
        LogUtil.error(TAG + item.toString());
        ImageView img = holder.getConvertView().findViewById(R.id.item_equipment_img);
        if (item.url != null && !item.url.isEmpty()) {
            img.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithSize(context, img, item.url, R.mipmap.road_faile, 130, 180);
        } else
            img.setVisibility(View.GONE);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.url != null && !item.url.isEmpty()) {
                    ArrayList<String> temp = new ArrayList<>();
                    // Every entry is copied, including ones whose image is hidden for an empty
                    // url, so the preview list keeps the data list's order and size; three
                    // pictures always send three urls.
                    for (int i = 0; i < pictures.size(); i++) {
                        temp.add(pictures.get(i).url);
                    }
                    // open the full-screen preview of all pictures at the clicked position
                    RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                    request.withObject("url", temp);
                    request.withInt("position", holder.getLayoutPosition());
                    request.open();
                }
            }
        });
    }
}
