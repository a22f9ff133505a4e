/*
 * Binds each VisitorBean to a list row: name, address, time text, the getPeerNum value, and a
 * photo loaded with a placeholder. Tapping a row opens a photo preview of that visitor's picture
 * through the router. Rows without a picture URL ignore the tap.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.VisitorBean;
import com.meltevel.intellectualproperty.utils.GlideUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecordAdapter extends RecyclerAdapter<VisitorBean> {
    private Context context;

    public VisitorRecordAdapter(Context context, List<VisitorBean> list, int layoutId) {
        super(context,list,layoutId);
        this.context=context;
    }

    @Override
    public void convert(RecycleHolder holder, VisitorBean visitorBean, int position) {

        holder.setText2(R.id.name,visitorBean.getVname());
        holder.setText2(R.id.address,visitorBean.getToAddr());
        holder.setText2(R.id.time,visitorBean.getTimeStr());
        // Appending an empty string turns the number into text for setText2.
        holder.setText2(R.id.visitorNum,visitorBean.getPeerNum()+"");
        ImageView imageView=(ImageView) holder.findCachedView(R.id.image);
        GlideUtils.loadImageWithPlaceholder(context,imageView,visitorBean.getPicUrl(),R.mipmap.faceloading);
        holder.setOnClick(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The URL is read from the bound bean when the row is clicked, and an empty URL
                // returns before any route is built.
                if (StringUtils.isEmpty(visitorBean.getPicUrl())){
                    return;
                }

                ArrayList<String> images = new ArrayList<>();
                images.add(visitorBean.getPicUrl());
                // The single URL goes in as a one-element list under "url", and "position" 0
                // selects it.
                lib.router.core.api.request.RouteRequest photoPreview = lib.router.core.api.Router.build("activity://PhotoPreviewActivity");
                photoPreview.withSerializable("url",images);
                photoPreview.withInt("position",0);
                photoPreview.open();


            }
        });
    }
}
