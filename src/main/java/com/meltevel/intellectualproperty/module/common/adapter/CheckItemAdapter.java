/*
 * Renders CheckItem rows, each showing its name and a check mark that is visible only on the row
 * whose id equals the id passed to the constructor. Row taps are sent through the quick adapter's
 * child-click mechanism on the container view.
 */
package com.meltevel.intellectualproperty.module.common.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.common.CheckItem;

import java.util.List;

public class CheckItemAdapter extends BaseQuickAdapter<CheckItem, BaseViewHolder> {
    /**
     * The constructor always overwrites this, so the -1 initializer never takes effect.
     */
    private int checkedId = -1;

    public CheckItemAdapter(@Nullable List<CheckItem> data, int checkedId) {
        super(R.layout.check_item_list, data);
        this.checkedId = checkedId;
    }

    @Override
    protected void convert(BaseViewHolder holder, CheckItem item) {
        holder.setText(R.id.tvTitle, item.getName())
                .setVisible(R.id.ivCheck, item.getId() == checkedId);
        ViewUtils.applyClickEffect(holder.getView(R.id.llContainer));
        // Taps on the container reach the adapter's item-child-click listener, not its item-click
        // listener.
        holder.addOnClickListener(R.id.llContainer);
    }
}
