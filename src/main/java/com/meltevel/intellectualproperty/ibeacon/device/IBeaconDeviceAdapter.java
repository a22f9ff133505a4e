/*
 * Shows each ranged beacon as a row with its MAC, major, minor, RSSI, name and battery percentage,
 * and swaps in a MAC-filtered subset on request. filterBeacons builds the subset first, then
 * clears and refills the adapter's item list and redraws every row.
 */
package com.meltevel.intellectualproperty.ibeacon.device;

import android.content.Context;
import android.text.TextUtils;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.holder.BaseHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IBeaconDeviceAdapter extends BaseAdapter<MinewBeacon> {
	private Context context;

	public IBeaconDeviceAdapter(Context context, List<MinewBeacon> items, int layoutId) {
		super(context, items, layoutId);
		this.context = context;
	}

	@Override
	public void bindItem(
			BaseHolder holder, MinewBeacon item, int position) {
		String mac = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_MAC).getStringValue();
		String major = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Major).getStringValue();
		String minor = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Minor).getStringValue();


		String rssi = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_RSSI).getStringValue();
		String name = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Name).getStringValue();
		int battery  = item.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_BatteryLevel).getIntValue();
		holder.setText(R.id.mac,context.getString(R.string.mac_val,mac));
		holder.setText(R.id.descs1,String.format("Major:%s  Minor:%s  RSSI:%s",major,minor,rssi));
		holder.setText(R.id.descs2,String.format("名称:%s",name));
		// The battery level is shown as an integer percent, so a level of 87 displays as "87%".
		holder.setText(R.id.battery,battery+"%");
		holder.setOnClickListener(R.id.container, new PositionClickListener(position));
	}

	public void filterBeacons(List<MinewBeacon> allBeacons, String keyword) {
		// A copy: the caller may pass this adapter's own item list, which is cleared below.
		List<MinewBeacon> filteredBeacons = new ArrayList<>(allBeacons);
		// A null or empty keyword keeps every beacon; in both branches the kept beacons stay in
		// input order.
		if (!TextUtils.isEmpty(keyword)) {
			filteredBeacons = new ArrayList<>();
			// The keyword is matched literally anywhere in the MAC, so "AB:" matches any MAC
			// containing it.
			Pattern pattern = Pattern.compile(Pattern.quote(keyword));
			Matcher matcher;
			// Matching is case-sensitive, so the keyword "ab" does not match a MAC containing
			// "AB".
			for (int i = 0; i < allBeacons.size(); i++) {
				MinewBeacon beacon = allBeacons.get(i);
				String mac = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_MAC).getStringValue();
				matcher = pattern.matcher(mac);
				if (matcher.find()) {
					filteredBeacons.add(beacon);
				}
			}
		}
		// The old items are dropped only after the new subset is ready, and notifyDataSetChanged
		// redraws all rows rather than animating single changes.
		int size = this.getItems() != null ? this.getItemCount() : 0;
		if (size > 0) {
			this.getItems().clear();
		}
		this.getItems().addAll(filteredBeacons);
		notifyDataSetChanged();
	}
}
