/*
 * Drives a remote photo capture for a meter device and shows the latest photo. initData binds the
 * device passed under "data" and enters state 1, and once the presenter is ready it asks for any
 * existing photo. Presenter callbacks set the state: showDeviceName stores the URL and moves to 3,
 * showDeviceMessage moves to 2, and showDeviceStatus returns to 1. Each then calls
 * updateViewState, which redraws the views for that state. In state 2 a 50 second countdown keeps
 * the capture button disabled; when it ends the state becomes 1 or 3, depending on whether a photo
 * URL is known, and the photo is requested again.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.presenter.device.DeviceCommandPresenter;
import com.meltevel.intellectualproperty.devicemgr.view.DeviceNameView;

public class DeviceMeterDebugActivity extends BaseMvpActivity<DeviceNameView, DeviceCommandPresenter, BaseEvent> implements DeviceNameView
{
    @BindView(R.id.tvBurName)
    TextView tvBurName;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSn)
    TextView tvSn;
    @BindView(R.id.flPhotoEmpty)
    FrameLayout flPhotoEmpty;
    @BindView(R.id.ivPhoto)
    ImageView ivPhoto;
    @BindView(R.id.tvLabel)
    TextView tvLabel;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.rlOpt)
    RelativeLayout rlOpt;
    @BindView(R.id.btnOptRight)
    TextView btnOptRight;

    /**
     * Read from the "data" extra in initData; every presenter call uses its id.
     */
    private DeviceMeter device;

    // 1: no photo yet, 2: waiting for the remote capture, 3: photo loaded
    private int state = 0;

    @Override
    protected void onPresenterReady()
    {
        // The first argument is true here and when the countdown ends; the refresh click and the
        // image event pass false.
        presenter.loadPhoto(true, device.getId());
    }

    @Override
    protected DeviceCommandPresenter createPresenter()
    {
        return new DeviceCommandPresenter(this, this);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Cancelling the countdown stops onFinish from updating views or calling the presenter
        // after the activity is destroyed.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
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

    private void bindDeviceInfo()
    {
        tvBurName.setText(device.getBrName());
        tvName.setText(device.getAlias());
        tvSn.setText(device.getSn());
    }

    private CountDownTimer countDownTimer;
    /**
     * Empty until showDeviceName stores a URL. Whether it is empty decides if state 2 keeps
     * showing the old photo and whether the finished countdown returns to state 1 or 3.
     */
    private String photoUrl = "";

    @Override
    public void showDeviceMessage(String message)
    {
        // State 2 disables the capture button and starts the countdown.
        showToast2(message);
        state = 2;
        updateViewState();
    }

    @Override
    public void showDeviceStatus(String message)
    {
        showToast2(message);
        // Returning to state 1 shows the empty placeholder and enables capture again.
        state = 1;
        updateViewState();
    }

    @Override
    public void showDeviceName(String url)
    {
        showToast2("获取成功");
        // Kept so that a later state 2 or the end of the countdown keeps the photo visible instead
        // of the placeholder.
        photoUrl = url;
        Glide.with(this).load(url).into(ivPhoto);
        state = 3;
        updateViewState();
    }

    @Override
    public void showDeviceNo(String message)
    {
        showToast2(message);
    }

    @Override
    public void onError(String msg)
    {
        showToast2(msg);
    }

    private void updateViewState()
    {
        // Any running countdown is cancelled and dropped first, so each state change starts with
        // no timer; state 2 then builds a new one.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        switch (state)
        {
            case 1:
                flPhotoEmpty.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
                rlOpt.setVisibility(View.INVISIBLE);
                tvLabel.setText(getString(R.string.request_image_text));
                btnCommit.setEnabled(true);
                btnCommit.setText("远程拍照");
                break;
            case 2:
                // While waiting, an earlier photo stays visible if one was loaded; otherwise the
                // placeholder is shown.
                if (!StringUtils.isEmpty(photoUrl))
                {
                    flPhotoEmpty.setVisibility(View.GONE);
                    ivPhoto.setVisibility(View.VISIBLE);
                }
                else
                {
                    flPhotoEmpty.setVisibility(View.VISIBLE);
                    ivPhoto.setVisibility(View.GONE);
                }
                rlOpt.setVisibility(View.INVISIBLE);
                // The label and the button both start at 50 seconds, matching the 50000 ms timer
                // in startCountdown.
                tvLabel.setText(getString(R.string.request_image_loading_text, 50));
                btnCommit.setEnabled(false);
                btnCommit.setText(String.format("重新远程拍照(%d秒)", 50));
                startCountdown();
                break;
            case 3:
                flPhotoEmpty.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
                rlOpt.setVisibility(View.VISIBLE);
                btnOptRight.setVisibility(View.VISIBLE);
                btnOptRight.setText("刷新图片");
                tvLabel.setText(getString(R.string.request_image_text));
                btnCommit.setEnabled(true);
                btnCommit.setText("远程拍照");
                break;
        }
    }

    @OnClick({R.id.btnCommit, R.id.btnOptRight})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.btnCommit:
                // A capture can be sent only in states 1 and 3; in state 2 the click is ignored.
                if (state == 1 || state == 3)
                    presenter.sendCommand(device.getId());
                break;
            case R.id.btnOptRight:
                // The refresh button is shown only in state 3, and this check enforces the same
                // rule.
                if (state == 3)
                    presenter.loadPhoto(false, device.getId());
                break;
        }
    }

    private void startCountdown()
    {
        if (countDownTimer == null)
        {
            // Ticks every 1000 ms for 50000 ms, and onTick shows whole seconds left; for example,
            // 37800 ms left displays 37.
            countDownTimer = new CountDownTimer(50000, 1000)
            {
                @Override
                public void onTick(long millisUntilFinished)
                {
                    btnCommit.setText(String.format("重新远程拍照(%d秒)", millisUntilFinished / 1000));
                }

                @Override
                public void onFinish()
                {
                    // With a stored URL the state becomes 3, otherwise 1; the photo is then
                    // requested again.
                    state = StringUtils.isEmpty(photoUrl) ? 1 : 3;
                    updateViewState();
                    presenter.loadPhoto(true, device.getId());
                }
            };
            countDownTimer.start();
        }
        else
        {
            // Here an existing timer is cancelled and restarted after a 500 ms delay, instead of a
            // new timer being built.
            countDownTimer.cancel();
            new Handler().postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    countDownTimer.start();
                }
            }, 500);
        }
    }

    @Override
    public void onUserEvent(BaseEvent event)
    {
        super.onUserEvent(event);
        switch (event.getType())
        {
            case DEVICE_METER_RECEIVE_IMAGE:
                // Reacts only when the event data, cast to int, equals this device's id; the null
                // check covers a device that is not yet set.
                if (device != null && device.getId() == (int) event.getData())
                    presenter.loadPhoto(false, device.getId());
                break;
        }
    }

    @Override
    public void initListener()
    {

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_device_meter_debug;
    }

    @Override
    public void initData()
    {
        device = (DeviceMeter) getIntent().getSerializableExtra("data");
        bindDeviceInfo();
        // Moves from the initial 0, which updateViewState has no case for, to state 1.
        state = 1;
        updateViewState();
    }

    @Override
    public void initView()
    {
        setTitleText("调试设备");
    }
}
