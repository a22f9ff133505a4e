/*
 * Lets the user pick one beacon from a live, searchable list and returns its MAC, a formatted
 * serial and its battery level to the calling screen. It registers with the shared scan manager
 * and starts scanning when the views are set up. Each sorted ranging result is narrowed to one
 * fixed major/minor pair, cached in rangedBeacons and shown through the adapter's MAC keyword
 * filter, unless the list is being scrolled. Typing re-filters the cached result, and destroying
 * the activity unregisters it and stops scanning.
 */
package com.meltevel.intellectualproperty.ibeacon.device;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.utils.MacAddressUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class IBeaconDeviceActivity extends AppActivity implements
		BeaconScanManager.BeaconScanListener {
	@BindView(R.id.keyword)
	ClearEditText mKeywordEdit;
	@BindView(R.id.recyclerView)
	RecyclerView mRecyclerView;
	// 数据
	private List<MinewBeacon> beacons = new ArrayList<>();
	private IBeaconDeviceAdapter adapter;
	// Last unfiltered ranging result, used as the source when the search text changes.
	private List<MinewBeacon> rangedBeacons = new ArrayList<>();
	/**
	 * Latest RecyclerView scroll state, read by onBeaconsRanged to hold the list still during a
	 * drag or a fling.
	 */
	private int scrollState;
	private BeaconScanManager scanManager;

	@Override
	public int getLayoutId() {
		return R.layout.activity_ibeacon_device;
	}

	@Override
	public void initView() {
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.addItemDecoration(new RecycleViewDivider(this, 0, R.drawable.divider_1dp));

		adapter = new IBeaconDeviceAdapter(this, beacons,
				R.layout.item_ibeacon_device);
		mRecyclerView.setAdapter(adapter);
		// Passing this activity makes the manager post ranging results to its UI thread; the
		// listener is added before startScan so the Bluetooth and scan-start notices reach this
		// screen.
		scanManager = BeaconScanManager.getInstance(this);
		scanManager.addListener(this);
		scanManager.startScan();
		BeaconScanManager.isBluetoothOn(this);
	}

	@Override
	public void initListener() {
		mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(
					RecyclerView recyclerView, int newState) {
				scrollState = newState;
			}

			@Override
			public void onScrolled(RecyclerView recyclerView,
					int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		mKeywordEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String keyword = s.toString();
				// Filters a copy of the last ranged set, so each keystroke updates the list at
				// once instead of waiting for the next ranging result.
				adapter.filterBeacons(new ArrayList<>(rangedBeacons), keyword);
			}
		});
		adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				Intent intent = new Intent();
				String mac = beacons.get(position).getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_MAC).getStringValue();
				intent.putExtra("mac",mac);
				intent.putExtra("sn", MacAddressUtils.formatMacAddress(mac));
				intent.putExtra("electricity",beacons.get(position).getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_BatteryLevel).getIntValue());
				// Returns mac, sn (the MAC run through MacAddressUtils.formatMacAddress) and
				// electricity (the battery level) as extras, then closes.
				setResult(RESULT_OK,intent);
				finish();
			}
		});
	}

	@Override
	public void initData() {
		setTitleText(getString(R.string.bluetooth_list));
		mKeywordEdit.setHint(R.string.patrol_mg_ibeacon_search_hint);
	}

	@Override
	protected void onDestroy() {
		// Unregistering first stops the shared manager from calling back into this destroyed
		// activity; stopScan sends no onScanStopped.
		scanManager.removeListener(this);
		scanManager.stopScan();
		super.onDestroy();
	}

	@Override
	public void onScanStarted() {

	}

	@Override
	public void onScanTimeout() {

	}

	@Override
	public void onScanStopped() {

	}

	@Override
	public void onBluetoothOn() {

	}

	@Override
	public void onBluetoothOff() {
		// Clears both the cache and the shown list, so a keystroke after Bluetooth turns off
		// cannot bring back stale beacons.
		rangedBeacons = new ArrayList<>();
		adapter.filterBeacons(new ArrayList<MinewBeacon>(), "");
	}

	@Override
	public void onScanNotSupported() {

	}

	@Override
	public void onBeaconsRanged(List<MinewBeacon> allBeacons) {
		// Returns early while the keyword view is not bound.
		if (mKeywordEdit == null) {
			return;
		}
		// 10001--19641
		List<MinewBeacon> beacons=new ArrayList<>();
		for (MinewBeacon beacon : allBeacons){
			String majorStr = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Major).getStringValue();
			String minorStr = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Minor).getStringValue();
			// Major and minor are compared as strings, so each must equal that text exactly; the
			// loop keeps the manager's strongest-first order.
			if (majorStr.equals("10001")&&minorStr.equals("19641")){
				beacons.add(beacon);
			}
		}
		// Cached before keyword filtering, so a later keyword change can widen the list again from
		// the full fixed-pair set.
		rangedBeacons = new ArrayList<>(beacons);
		// While the user drags or a fling settles, the shown list is left as it is; the cache is
		// still refreshed, so the next result after scrolling stops, or the next keystroke, shows
		// current data.
		if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
				&& scrollState != RecyclerView.SCROLL_STATE_SETTLING){
			String keyword = mKeywordEdit.getText().toString();
			adapter.filterBeacons(beacons, keyword);
		}
	}
}
