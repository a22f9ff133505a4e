/*
 * Shows the result screen opened after a meter registration, under a fixed title, and closes
 * itself when the confirm button is tapped.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

public class DeviceMeterRegisterResultActivity extends AppActivity
{
    @Override
    public void initListener()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_meter_register_result;
    }

    @OnClick(R.id.btnConfirm)
    public void onViewClicked()
    {
        // Only finishes the activity; no result is passed back.
        finish();
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {
        setTitleText("提交结果");
    }
}
