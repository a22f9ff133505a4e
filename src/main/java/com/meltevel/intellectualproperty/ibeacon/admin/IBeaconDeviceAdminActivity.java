/*
 * Screen that scans nearby beacons, lists those with one fixed major/minor pair and returns the
 * tapped one to its caller. It registers with the shared BeaconScanManager and keeps the latest
 * matching scan in scannedBeacons. It pushes that scan into the adapter with the current search
 * text, skipping refreshes while the list is being dragged or is settling. A tap returns the MAC,
 * a formatted serial and the battery level with RESULT_OK and closes the screen.
 */
package com.meltevel.intellectualproperty.ibeacon.admin;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minew.beaconset.MinewBeacon;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.utils.MacAddressUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class IBeaconDeviceAdminActivity extends AppActivity implements BeaconScanManager.BeaconScanListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.keyword)
    ClearEditText mKeywordEdit;

    private IBeaconDeviceAdminAdapter adapter;
    private BeaconScanManager scanManager;

    /**
     * Handed to the adapter as its items; clicks look up the tapped position here.
     */
    private List<MinewBeacon> beacons = new ArrayList<>();
    /**
     * The latest scan after the major/minor check but before keyword filtering, so a new search
     * text can be applied without waiting for the next scan.
     */
    private List<MinewBeacon> scannedBeacons = new ArrayList<>();
    /**
     * Last RecyclerView scroll state, read by onBeaconsUpdated to hold back refreshes during a
     * scroll.
     */
    private int scrollState;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ibeacon_device;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.bluetooth_list));
        mKeywordEdit.setHint(R.string.patrol_mg_ibeacon_search_hint);


    }

    @Override
    public void initView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));

        adapter = new IBeaconDeviceAdminAdapter(this, beacons, R.layout.item_ibeacon_device);
        mRecyclerView.setAdapter(adapter);
        // The listener is added before startScan so this screen gets the onScanStarted or
        // Bluetooth-off call that startScan triggers.
        scanManager = BeaconScanManager.getInstance(this);
        scanManager.addListener(this);
        scanManager.startScan();

        // A different class with the same simple name, from the device package, hence the full
        // name.
        com.meltevel.intellectualproperty.ibeacon.device.BeaconScanManager.isBluetoothOn(this);
    }

    @Override
    public void initListener() {
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                IBeaconDeviceAdminActivity.this.scrollState = newState;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Re-filters the most recent scan with the new text; before any scan result
                // arrives this shows an empty list.
                adapter.filterBeacons(new ArrayList<>(scannedBeacons), keyword);
            }
        });

        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Intent data = new Intent();

                String mac = beacons.get(position).getMacAddress();
                data.putExtra("mac", mac);
                // sn is the MAC passed through MacAddressUtils.formatMacAddress, and mac is also
                // sent unchanged.
                data.putExtra("sn", MacAddressUtils.formatMacAddress(mac));
                data.putExtra("electricity", beacons.get(position).getBattery());

                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    @Override
    public void onBluetoothOn() {

    }

    @Override
    public void onBluetoothOff() {
        // Drops the kept scan and empties the list without regard to the search text, so a later
        // keyword change does not bring back beacons from before Bluetooth went off.
        scannedBeacons = new ArrayList<>();
        adapter.filterBeacons(new ArrayList<MinewBeacon>(), "");
    }

    @Override
    public void onBluetoothUnsupported() {

    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanTimedOut() {

    }

    @Override
    public void onScanStopped() {

    }

    @Override
    public void onBeaconsUpdated(List<MinewBeacon> beaconsList) {

        // Skips results that arrive while the bound views are null.
        if (mKeywordEdit == null) return;

        List<MinewBeacon> ibeacons = new ArrayList<>();

        // 只保留指定 major 和 minor 的信标
        for (MinewBeacon beacon : beaconsList) {
            String major = beacon.getMajor();
            String minor = beacon.getMinor();
            if (major.equals("10001") && minor.equals("19641")) {
                ibeacons.add(beacon);
            }
        }

        scannedBeacons = ibeacons;

        // 列表滚动时不刷新
        if (scrollState != RecyclerView.SCROLL_STATE_DRAGGING && scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            String keyword = mKeywordEdit.getText().toString();
            adapter.filterBeacons(ibeacons, keyword);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering is needed because the manager is a static singleton that would otherwise
        // keep calling this finished screen; stopScan sends no onScanStopped.
        scanManager.removeListener(this);
        scanManager.stopScan();
        super.onDestroy();
    }
}
