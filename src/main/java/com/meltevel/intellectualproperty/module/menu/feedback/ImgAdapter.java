/*
 * Binds each picture entry to a grid cell and turns taps into handler messages for
 * ImagePickerView. An entry with an empty url is an add slot: tapping its image sends message 1,
 * and its delete icon is hidden. A filled entry shows a delete icon that sends message 2. In both
 * cases the entry's position is stamped on it first, so the handler knows which index to act on.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.utils.GlideUtils;

import java.util.List;

public class ImgAdapter extends RecyclerAdapter<PicBean> {
    /**
     * Index of the cell that is hidden. ImagePickerView passes maxCount, so with maxCount 3 the
     * add slot at index 3, which exists once three images are set, is not shown.
     */
    private int      hiddenPosition;
    private Context  context;
    private Handler  handler;

    public ImgAdapter(Context context, List<PicBean> datas, int layoutId, Handler handler, int hiddenPosition) {
        super(context, datas, layoutId);

        this.context = context;
        this.handler=handler;

        this.hiddenPosition = hiddenPosition;
    }

    @Override
    public void convert(RecycleHolder holder, final PicBean item, final int position) {
        final ImageView iv = holder.findCachedView(R.id.item_article_img);
        iv.setScaleType(ImageView.ScaleType.CENTER);

        GlideUtils.loadImage(context, item.url, iv,R.mipmap.add_img);
        // Visibility is set in both branches because a recycled cell may still carry the state of
        // another position.
        if (position == hiddenPosition) {
            iv.setVisibility(View.GONE);
        } else {
            iv.setVisibility(View.VISIBLE);
        }

        if (item.url.isEmpty()) {
            holder.setVisibility2(R.id.item_article_img_delete,View.GONE);
            holder.setOnClick(R.id.item_article_img, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setPosition(position);
                    handler.obtainMessage(1,item).sendToTarget();
                }
            });
        } else {
            holder.setVisibility2(R.id.item_article_img_delete,View.VISIBLE);
            // Removes any image listener a recycled add-slot cell left behind, so tapping a filled
            // picture does nothing.
            iv.setOnClickListener(null);
            holder.setOnClick(R.id.item_article_img_delete, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.setPosition(position);
                    handler.obtainMessage(2,item).sendToTarget();
                }
            });
        }
    }
}
