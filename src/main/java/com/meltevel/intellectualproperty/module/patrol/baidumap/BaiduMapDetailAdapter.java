/*
 * Renders each PatrolerGpsBean as a row with the member's name, the straight-line distance from
 * PatrolBaiduMapActivity.currentLatLng and a query button. Tapping the button posts a
 * GET_MEMBER_GPS event carrying the bean on EventBus and finishes the hosting activity. Whichever
 * screen handles that event can then open the member's track.
 */
package com.meltevel.intellectualproperty.module.patrol.baidumap;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.bean.PatrolerGpsBean;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class BaiduMapDetailAdapter extends RecyclerAdapter<PatrolerGpsBean>{

    private Context context;

    public BaiduMapDetailAdapter(Context context, List<PatrolerGpsBean> list, int itemId) {
        super(context, list, itemId);
        this.context = context;
    }

    @Override
    public void convert(RecycleHolder holder, final PatrolerGpsBean bean, final int position) {
        holder.setText2(R.id.name_tv, "姓名：" + bean.getRealName());
        // Latitude and longitude come as strings; a non-numeric value makes Double.valueOf throw
        // NumberFormatException.
        LatLng gps = new LatLng(Double.valueOf(bean.getLatitude()),Double.valueOf(bean.getLongitude()));
        // Reads the static position stored by PatrolBaiduMapActivity on its first location fix;
        // the result is in metres.
        double distance = DistanceUtil.getDistance(PatrolBaiduMapActivity.currentLatLng, gps);
        // The cast truncates, so a distance of 152.9 is shown as "距离：152米".
        holder.setText2(R.id.time_tv, "距离：" + (int)distance + "米");
        holder.findCachedView(R.id.query_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The bean travels in the event; the cast below requires the adapter to be built
                // with an Activity context.
                EventBus.getDefault().post(new BaseEvent(Event.GET_MEMBER_GPS, bean));
                ((Activity)context).finish();
            }
        });
    }
}
