/*
 * Binds each inspection log to a list row and opens its detail screen when the row's detail button
 * is tapped, passing the entry id and the unit id given at construction.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import android.content.Context;
import android.view.View;


import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.utils.DateUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.List;

public class FindEquipmentAdapter extends RecyclerAdapter<FacilitiesLog> {
    private long fid;
    private String punitId;

    public FindEquipmentAdapter(Context context, List<FacilitiesLog> data, int layoutId, long fid, String punitId) {
        super(context, data, layoutId);
        this.fid = fid;
        this.punitId = punitId;
    }

    @Override
    public void convert(RecycleHolder holder, final FacilitiesLog item, int position) {
        holder.setText2(R.id.item_equipment_name, item.getFtName() + "：");
        holder.setText2(R.id.item_equipment_addr, item.getPosition());
        holder.setText2(R.id.item_equipment_time, "录入时间：" + DateUtils.formatTimestampString(item.getCheckDate()));
        holder.setText2(R.id.item_patrol_name, "巡检人：" + item.getCheckName());
        // The remark and its divider appear only for a non-empty remark. Both branches set
        // visibility because a recycled row keeps the previous row's state.
        if (!item.getRemark().isEmpty()) {
            holder.setVisibility2(R.id.item_equipment_view, View.VISIBLE);
            holder.setVisibility2(R.id.item_equipment_remark, View.VISIBLE);
            holder.setText2(R.id.item_equipment_remark, "备注：" + item.getRemark());
        } else {
            holder.setVisibility2(R.id.item_equipment_view, View.GONE);
            holder.setVisibility2(R.id.item_equipment_remark, View.GONE);
        }
        // State 0 shows the normal icon; any other state shows the abnormal icon.
        if (item.getState() == 0) {
            holder.setImageRes(R.id.item_equipment_state, R.mipmap.normal_img);
        } else {
            holder.setImageRes(R.id.item_equipment_state, R.mipmap.abnormity_img);
        }
        // With fid 0 each row shows its own name and address. Any other fid hides them, leaving
        // the activity header to show the first row's.
        if (fid == 0) {
            holder.setVisibility2(R.id.item_equipment_name, View.VISIBLE);
            holder.setVisibility2(R.id.item_equipment_addr, View.VISIBLE);
        } else {
            holder.setVisibility2(R.id.item_equipment_name, View.GONE);
            holder.setVisibility2(R.id.item_equipment_addr, View.GONE);
        }
        // item is final, so each listener keeps its own row's entry; punitId comes from the
        // adapter, not from the item.
        holder.setOnClick(R.id.particulars_but, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteRequest routeRequest = Router.build("activity://DetailsInfoActivity");
                routeRequest.withLong("id", item.getId());
                routeRequest.withString("punitId", punitId);
                routeRequest.open();
            }
        });
    }
}
