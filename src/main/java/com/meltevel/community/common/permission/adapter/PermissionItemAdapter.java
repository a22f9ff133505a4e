/*
 * Renders PermissionItem rows with the module title, a granted or not-granted color and a check
 * icon, and finds a row by its module.
 */
package com.meltevel.community.common.permission.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.R;
import com.meltevel.community.common.permission.bean.PermissionItem;
import com.meltevel.community.common.permission.bean.PermissionModule;

import java.util.List;

public class PermissionItemAdapter extends BaseQuickAdapter<PermissionItem, BaseViewHolder> {

    public PermissionItemAdapter(@Nullable List<PermissionItem> data) {
        super(data);
        this.mLayoutResId = R.layout.permission_item;
    }

    @Override
    protected void convert(BaseViewHolder helper, PermissionItem item) {
        TextView titleView = helper.getView(R.id.tvTitle);
        titleView.setText(item.getModule().getTitle());

        // Granted rows get the open color and checked icon, and the rest get the close color and
        // normal icon. Both branches set both views because recycled rows keep their old values.
        if (item.isGranted()) {
            titleView.setTextColor(ContextCompat.getColor(this.mContext, R.color.permission_open));
            helper.setImageResource(R.id.ivCheck, R.mipmap.ic_permission_check_checked);
        } else {
            titleView.setTextColor(ContextCompat.getColor(this.mContext, R.color.permission_close));
            helper.setImageResource(R.id.ivCheck, R.mipmap.ic_permission_check_normal);
        }

        // Taps on the row container arrive as child clicks, not item clicks.
        helper.addOnClickListener(R.id.llContainer);
    }

    /**
     * Linear scan comparing module ids that returns the first match's index, or -1 for a null or
     * absent module. For example, with rows Camera then GetLocation, GetLocation gives 1.
     */
    public int findPosition(PermissionModule module) {
        if (module == null) return -1;
        for (int i = 0; i < this.getData().size(); i++) {
            PermissionItem permission = this.getData().get(i);
            if (permission.getModule().getId() == module.getId())
                return i;
        }
        return -1;
    }
}
