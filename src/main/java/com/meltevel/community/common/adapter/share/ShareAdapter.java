/*
 * Binds each Platform entry to one cell of the share grid, setting the label from the entry's
 * string resource and the icon from its image resource; ShareManager.show supplies the cell layout
 * and the chosen platforms.
 */
package com.meltevel.community.common.adapter.share;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.R;
import com.meltevel.community.common.share.Platform;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<Platform, BaseViewHolder> {

    public ShareAdapter(int layoutResId, @Nullable List<Platform> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Platform item) {
        helper.setText(R.id.label, item.getNameRes());
        helper.setImageResource(R.id.icon, item.getIconRes());
    }
}
