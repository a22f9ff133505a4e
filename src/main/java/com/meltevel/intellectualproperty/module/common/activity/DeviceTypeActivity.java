/*
 * Shows the DeviceType list passed in the "list" extra and returns the tapped entry as the
 * "deviceType" extra with RESULT_OK. Nothing is loaded here; the adapter displays exactly the list
 * the caller sent.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceType;
import com.meltevel.intellectualproperty.module.common.adapter.DeviceTypeAdapter;

import java.util.List;

/**
 * @desc 选择设备类型
 */
public class DeviceTypeActivity extends AppActivity<BaseEvent> {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private DeviceTypeAdapter deviceTypeAdapter;
    private List<DeviceType> deviceTypes;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_type;
    }
    @Override
    public void initView() {
        setTitleText("请选择类型");
    }
    @Override
    public void initData() {
        // Unchecked cast: the caller must put a Serializable List of DeviceType under "list".
        deviceTypes = (List<DeviceType>) getIntent().getSerializableExtra("list");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Sets up the list and its adapter in initData; initListener then attaches the tap handler
        // to this adapter.
        deviceTypeAdapter = new DeviceTypeAdapter(this, deviceTypes, R.layout.item_device_type);
        mRecyclerView.setAdapter(deviceTypeAdapter);
    }
    @Override
    public void initListener() {
        deviceTypeAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Only clicks reported for the row's container view select a type; clicks on other
                // child views are ignored.
                if (v.getId() == R.id.container) {
                    DeviceType type = deviceTypes.get(position);
                    Intent result = new Intent();
                    result.putExtra("deviceType", type);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
    }
}
