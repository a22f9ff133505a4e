/*
 * Shows MonitoringVideo channels as either a grid or a list, with one layout per
 * MonitoringListViewType. A multi-type delegate returns the current view type for every item, so
 * all rows always share one layout. setViewType swaps that mode at runtime. Each row shows the
 * channel name and a Glide-loaded preview, and registers its play button for item-child clicks
 * handled by the attached listener.
 */
package com.meltevel.intellectualproperty.module.monitoring.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.monitoring.MonitoringVideo;
import com.meltevel.intellectualproperty.module.monitoring.type.MonitoringListViewType;

import java.util.List;

public class MonitoringListAdapter extends BaseQuickAdapter<MonitoringVideo, BaseViewHolder> {

    private MonitoringListViewType listViewType;

    public MonitoringListAdapter(@Nullable List<MonitoringVideo> data, MonitoringListViewType listViewType) {
        super(data);
        this.listViewType = listViewType;
        setMultiTypeDelegate(new MultiTypeDelegate<MonitoringVideo>() {
            @Override
            protected int getItemType(MonitoringVideo video) {
                // Reads the field through the outer instance instead of a captured value, so a
                // later setViewType takes effect on the next bind; the item itself is ignored.
                return MonitoringListAdapter.this.listViewType.ordinal();
            }
        });
        MultiTypeDelegate<MonitoringVideo> muilt = getMultiTypeDelegate();
        // Both layouts are bound by the same convert, so each must contain the title, image and
        // play ids.
        muilt.registerItemType(MonitoringListViewType.GRID.ordinal(), R.layout.monitoring_item_grid);
        muilt.registerItemType(MonitoringListViewType.LIST.ordinal(), R.layout.monitoring_item_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MonitoringVideo item) {
        helper.setText(R.id.title, item.getChannelName() );
        RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(mContext).load(item.getPicUrl());
        // The same default image covers loading and failure, so a missing or broken picUrl still
        // fills the slot.
        requestBuilder.placeholder(R.mipmap.bg_monitoring_grid_default);
        requestBuilder.error(R.mipmap.bg_monitoring_grid_default);
        requestBuilder.into((ImageView) helper.getView(R.id.image));
        ViewUtils.applyClickEffect(helper.getView(R.id.play));
        helper.addOnClickListener(R.id.play);
    }

    /**
     * notifyDataSetChanged rebinds every row, which makes the delegate return the new ordinal and
     * switch every row to the other layout.
     */
    public void setViewType(MonitoringListViewType viewType) {
        this.listViewType = viewType;
        notifyDataSetChanged();
    }
}
