/*
 * Lets the user pick a door unit from nearby Bluetooth devices. startScan empties the device list,
 * makes sure Bluetooth is on and asks GuardBleMacManager to scan. Each GUARD_MAC event that
 * carries a BluetoothDevice adds that device once and updates the found count. Tapping a row stops
 * the scan, posts DOOR_CHOICE with that device and closes the screen. The title's right text
 * starts a fresh scan, and destroying the screen stops scanning.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.holder.RecycleHolder;
import com.meltevel.intellectualproperty.ble.BluetoothController;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择门禁：蓝牙扫描附近的门禁（GuardBleMacManager 每发现一台发一个 GUARD_MAC），点选一台后以
 * DOOR_CHOICE 事件（载荷为 BluetoothDevice）交给打开本页的界面并关闭。
 */
public class ChoiceGuardMacActivity extends AppActivity<BaseEvent> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.scanState)
    TextView mScanStateTv;

    /**
     * The list handed to the adapter; every change made here is followed by notifyDataSetChanged.
     */
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private GuardMacAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_guard_mac;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.choice_guard));
        setTitleRightText(getString(R.string.rescan));
        adapter = new GuardMacAdapter(this, devices);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        startScan();
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Ignores a position outside the list.
                if (pos < 0 || pos >= devices.size()) return;
                // The scan stops before the choice is posted and the screen closes.
                GuardBleMacManager.getInstance().stopScan();
                EventBus.getDefault().post(new BaseEvent(Event.DOOR_CHOICE, devices.get(pos)));
                finish();
            }
        });
    }

    @Override
    public void onTitleRightTextClick() {
        startScan();
    }

    private void startScan() {
        // Old results are dropped, so the rows and the count reflect only the current scan.
        devices.clear();
        adapter.notifyDataSetChanged();
        mScanStateTv.setText(R.string.guard_scanning);
        // With Bluetooth off it is switched on; the scan then finds nothing until a rescan.
        BluetoothController.getInstance().ensureEnabled(this);
        GuardBleMacManager.getInstance().startGuardScan();
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // The instanceof test also rejects a null payload and any non-device payload.
        if (event.getType() == Event.GUARD_MAC && event.getPayload() instanceof BluetoothDevice) {
            BluetoothDevice device = (BluetoothDevice) event.getPayload();
            // BluetoothDevice equality compares addresses, so repeated reports of one device add
            // one row. The count text is refreshed either way.
            if (!devices.contains(device)) {
                devices.add(device);
                adapter.notifyDataSetChanged();
            }
            // For example, with three devices found the text is guard_found formatted with 3.
            mScanStateTv.setText(getString(R.string.guard_found, devices.size()));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the scan on every exit, including leaving without a choice.
        GuardBleMacManager.getInstance().stopScan();
    }

    /**
     * Row binder for the device list: name_tv shows the device name, or 未知设备 when it has none, and
     * mac_tv shows the address.
     */
    static class GuardMacAdapter extends RecyclerAdapter<BluetoothDevice> {

        GuardMacAdapter(Context context, List<BluetoothDevice> items) {
            super(context, items, R.layout.item_guard_mac);
        }

        @Override
        public void convert(RecycleHolder holder, BluetoothDevice device, int position) {
            // getName can return null; null and empty names both show 未知设备.
            String name = device.getName();
            holder.setText2(R.id.name_tv, TextUtils.isEmpty(name) ? "未知设备" : name);
            holder.setText2(R.id.mac_tv, device.getAddress());
        }
    }
}
