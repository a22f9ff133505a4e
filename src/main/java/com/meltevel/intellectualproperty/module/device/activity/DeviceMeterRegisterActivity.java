/*
 * Collects an initial reading for a meter device and submits it for registration. initData binds
 * the device passed under "data". The commit button rejects an empty entry with a toast and
 * otherwise sends the device id and the entered text to the presenter. When the presenter calls
 * onInfoEmpty, the activity posts METER_LIST_REFRESH on EventBus, opens the result screen and
 * finishes. A title-bar button opens the debug screen for the same device.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.presenter.device.RegisterPresenter;
import com.meltevel.intellectualproperty.devicemgr.view.DeviceInfoView;

import org.greenrobot.eventbus.EventBus;

public class DeviceMeterRegisterActivity extends
        BaseMvpActivity<DeviceInfoView, RegisterPresenter, BaseEvent> implements DeviceInfoView
{
    @BindView(R.id.tvBurName)
    TextView tvBurName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.etNum)
    EditText etNum;

    private DeviceMeter device;

    @Override
    public void onInfoEmpty()
    {
        // Posted before finishing, so any subscriber to METER_LIST_REFRESH can reload.
        EventBus.getDefault().post(new BaseEvent(Event.METER_LIST_REFRESH));
        Router.open(getActivity(), "activity://DeviceMeterRegisterResultActivity");
        finish();
    }

    @Override
    protected RegisterPresenter createPresenter()
    {
        return new RegisterPresenter(this, this);
    }

    @Override
    public void onError(String msg)
    {
        showToast2(msg);
    }

    @Override
    protected void onPresenterReady()
    {

    }

    @Override
    public void hideLoading()
    {
        dismissLoading();
    }

    @Override
    public void showLoading(String message)
    {
        showLoading12(message);
    }

    @Override
    public void showInfo(String message)
    {
        showToast2(message);
    }

    private void bindDeviceInfo()
    {
        tvBurName.setText(device.getBrName());
        tvName.setText(device.getAlias());
        tvSn.setText(device.getSn());
    }

    @OnClick({R.id.btnCommit})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btnCommit:
                String num = etNum.getText().toString();
                // An empty entry stops here with a toast, and no request is sent.
                if (StringUtils.isEmpty(num))
                {
                    showToast2("设备初始化值不能为空");
                    return;
                }
                // The text is sent as entered, without parsing.
                presenter.registerMeter(device.getId(), num);
                break;
        }
    }

    @Override
    public void initListener()
    {
        // Looks up the info view that initView added to the title's right layout; tapping it
        // passes the current device under "data".
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                RouteRequest routeRequest = Router.build("activity://DeviceMeterDebugActivity");
                routeRequest.withSerializable("data", device);
                routeRequest.open();
            }
        });
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_meter_register;
    }

    @Override
    public void initData()
    {
        device = (DeviceMeter) getIntent().getSerializableExtra("data");
        bindDeviceInfo();
    }

    @Override
    public void initView()
    {
        setTitleText("初始化注册");
        // Inflates the right header layout that holds the info view initListener looks up.
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView tvInfo = mTitleRightLayout.findViewById(R.id.info);
        tvInfo.setText("调试设备");
    }
}
