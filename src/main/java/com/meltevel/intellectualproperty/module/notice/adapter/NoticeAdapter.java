/*
 * Binds each Notice to an item row: title, publish time, read count, whether the important marker
 * shows, and a cover image loaded with Glide. The row container gets a PositionClickListener built
 * with the row position, which NoticeActivity's item listener then receives.
 */
package com.meltevel.intellectualproperty.module.notice.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.notice.Notice;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * 公告列表适配器
 */
public class NoticeAdapter extends BaseAdapter<Notice> {

    private Context context;

    public NoticeAdapter(Context context, List<Notice> datas, int layoutResId) {
        super(context, datas, layoutResId);
        this.context = context;
    }

    @Override
    public void bindItem(BaseHolder holder, Notice data, int position) {
        holder.setText(R.id.title, data.getTitle());
        // Example: the text is "发布时间:" followed by whatever StringUtils.formatTime returns for the
        // notice time.
        holder.setText(R.id.time, String.format("发布时间:%s", StringUtils.formatTime(data.getTime())));
        holder.setText(R.id.readCount, String.format("阅读量:%s", data.getReadCount()));
        // The important marker uses GONE rather than INVISIBLE, so it takes no space when absent.
        holder.setVisibility(R.id.important, data.important() ? View.VISIBLE : View.GONE);
        // Placeholder and error use the same default image, so the default shows both while
        // loading and when the URL fails; centerCrop fills the view.
        RequestBuilder<android.graphics.Bitmap> builder = Glide.with(context).asBitmap().load(data.getImgUrl());
        builder.placeholder(R.mipmap.ic_default_notice);
        builder.error(R.mipmap.ic_default_notice);
        builder.centerCrop();
        builder.into((ImageView) holder.getView(R.id.image));
        // The row position is captured at bind time and later used by NoticeActivity to index its
        // notices list.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
