/*
 * Shows scanned beacons as rows of MAC, major/minor/RSSI, name and battery percent, and lets the
 * screen replace the shown rows with a MAC-substring filter. bindItem fills one row and attaches a
 * click listener for its position. filterBeacons rebuilds the item list and redraws it.
 */
package com.meltevel.intellectualproperty.ibeacon.admin;

import android.content.Context;
import android.text.TextUtils;

import com.minew.beaconset.MinewBeacon;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IBeaconDeviceAdminAdapter extends BaseAdapter<MinewBeacon> {

    private Context context;

    public IBeaconDeviceAdminAdapter(Context context, List<MinewBeacon> items, int layoutId) {
        super(context, items, layoutId);
        this.context = context;
    }

    @Override
    public void bindItem(BaseHolder holder, MinewBeacon beacon, int position) {

        String mac = beacon.getMacAddress();
        String major = beacon.getMajor();
        String minor = beacon.getMinor();
        String rssi = String.valueOf(beacon.getRssi());
        String name = beacon.getName();
        int battery = beacon.getBattery();

        // RSSI is shown through String.valueOf of the raw value, and battery as the number
        // followed by a percent sign, e.g. 85%.
        holder.setText(R.id.mac, context.getString(R.string.mac_val, mac));
        holder.setText(R.id.descs1, String.format("Major:%s  Minor:%s  RSSI:%s", major, minor, rssi));
        holder.setText(R.id.descs2, String.format("名称:%s", name));
        holder.setText(R.id.battery, battery + "%");
        holder.setOnClickListener(R.id.container, new PositionClickListener(position));
    }

    /**
     * Replaces the shown items with the given list, or with only those entries whose getMacAddress() contains
     * the keyword. A null or empty keyword keeps the list unfiltered.
     */
    public void filterBeacons(List<MinewBeacon> beacons, String keyword) {

        // A copy: the caller may pass this adapter's own item list, which is cleared below.
        List<MinewBeacon> newList = new ArrayList<>(beacons);
        if (!TextUtils.isEmpty(keyword)) {
            newList = new ArrayList<>();
            // 按字面匹配关键字
            Pattern pattern = Pattern.compile(Pattern.quote(keyword));
            // The loop reads beacons completely before the items are cleared, so beacons may be
            // the adapter's own list.
            for (int i = 0; i < beacons.size(); i++) {
                String mac = beacons.get(i).getMacAddress();
                // find matches the keyword anywhere in the MAC and is case-sensitive, so "B2"
                // matches "A1:B2:C3" but "b2" does not.
                Matcher matcher = pattern.matcher(mac);
                if (matcher.find()) {
                    newList.add(beacons.get(i));
                }
            }
        }

        if (getItems() != null && getItemCount() > 0) {
            getItems().clear();
        }
        getItems().addAll(newList);
        // Redraws every row, since no item-level change is computed.
        notifyDataSetChanged();
    }

}
