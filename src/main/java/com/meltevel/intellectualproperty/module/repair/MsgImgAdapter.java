/*
 * Binds each PicBean of a repair message to a PhotoView, hiding the view when the picture has no
 * URL and otherwise loading the image with a placeholder. Tapping a loaded picture posts an
 * EventPic, carrying the tapped view and its URL, on the default EventBus. A subscriber such as
 * the repair details screens picks up that event and enlarges the picture from the tapped view's
 * position.
 */
package com.meltevel.intellectualproperty.module.repair;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.EventPic;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.utils.GlideUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.photoview.PhotoView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgImgAdapter extends RecyclerAdapter<PicBean> {
    private Context context;
    /**
     * The Handler argument is accepted but not kept; only the context is stored, for image loading
     * in convert.
     */
    public MsgImgAdapter(List<PicBean> data, int layoutId, final Context context, Handler imgHandler) {
        super(context, data, layoutId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, final PicBean pic, int position) {
        LogUtil.error(pic.toString());
        final PhotoView exception_photo_view = (PhotoView) holder.findCachedView(R.id.iv_repair_pic);
        // An empty or null URL collapses the view with GONE, so rows without a picture take no
        // space.
        if(TextUtils.isEmpty(pic.url)){
            exception_photo_view.setVisibility(View.GONE);
        }else {
            exception_photo_view.setVisibility(View.VISIBLE);
            // Shows the pic mipmap until the remote image arrives.
            GlideUtils.loadImageWithPlaceholder(context, exception_photo_view, pic.url, R.mipmap.pic);
            try {
                if (!TextUtils.isEmpty(pic.url)) {
                    exception_photo_view.setClickable(true);
                    exception_photo_view.enable();
                    // The listener reads url from the final pic captured for this bind, so a
                    // recycled view always posts the URL of the item it was last bound to.
                    exception_photo_view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventPic eventPic = new EventPic();
                            eventPic.setView(v);
                            eventPic.setUrl(pic.url);
                            // Sends the view along with the URL so the receiver can read the
                            // view's on-screen info and animate from and back to it.
                            EventBus.getDefault().post(eventPic);
                        }
                    });
                } else {
                    exception_photo_view.setClickable(false);
                }
            } catch (Exception e) {
                LogUtil.error("捕获开门图片 异常---------" + e.getMessage());
            }
        }
    }
}
