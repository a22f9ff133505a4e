/*
 * Binds each facility to a row with an icon, its name, its code and its region, and shows null
 * strings as empty. The icon comes from the adapter-wide type, not from the item, so every row
 * shows the same icon.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.facility;

import android.content.Context;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Patrol points or facilities (the type picks the icon); a tap on a row's container reports its
 * position.
 */
public class PatrolMgFacilityAdapter extends BaseAdapter<PatrolMgFacility> {

    /**
     * All rows share this value. setType changes it only for rows bound afterwards and does not
     * itself refresh the list.
     */
    private PatrolMgTypeEm type;

    public PatrolMgFacilityAdapter(Context context, PatrolMgTypeEm type, List<PatrolMgFacility> list, int layoutId) {
        super(context, list, layoutId);
        this.type = type;
    }

    public void setType(PatrolMgTypeEm type) {
        this.type = type;
    }

    @Override
    public void bindItem(BaseHolder holder, PatrolMgFacility facility, int position) {
        // Only Patrol gives the point icon; Facility or a null type gives the facility icon.
        holder.setImageResource(R.id.icon, type == PatrolMgTypeEm.Patrol ? R.mipmap.ic_patrol_point : R.mipmap.ic_patrol_facility);
        holder.setText(R.id.title, StringUtils.nullToEmpty(facility.getName()));
        holder.setText(R.id.sn, StringUtils.nullToEmpty(facility.getSn()));
        holder.setText(R.id.region, StringUtils.nullToEmpty(facility.getRegionName()));
        // A new listener is made on each bind and holds the position at that moment.
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }
}
