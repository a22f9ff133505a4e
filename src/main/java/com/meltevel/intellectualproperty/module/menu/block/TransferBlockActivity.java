/*
 * Lets the user pick one of eight power levels for a BLE block device and reports whether the
 * device accepted it. initData stores the target MAC in the static deviceMac, which
 * BleBlockManager matches scan results against, and stores the device type that picks the scan
 * mode. Each level button calls startBlock, which throttles requests, starts a 5-second timer,
 * shows a loading dialog and starts the scan. EventBus results from BleBlockManager end the timer
 * early. Either way, BlockCountDownTimer.onFinish stops the scan, disconnects and shows a success
 * or failure toast, and a later Bluetooth-on event resends the chosen level.
 */
package com.meltevel.intellectualproperty.module.menu.block;

import android.app.AppOpsManager;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ble.BleManager;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

public class TransferBlockActivity extends AppActivity<BaseEvent> implements BluetoothStateReceiver.StateListener {
    @BindView(R.id.one_tv)
    TextView mOneTv;
    @BindView(R.id.two_tv)
    TextView mTwoTv;
    @BindView(R.id.three_tv)
    TextView mThreeTv;
    @BindView(R.id.four_tv)
    TextView mFourTv;
    @BindView(R.id.five_tv)
    TextView mFiveTv;
    @BindView(R.id.sex_tv)
    TextView mSexTv;
    @BindView(R.id.seven_tv)
    TextView mSevenTv;
    @BindView(R.id.default_tv)
    TextView mDefaultTv;
    @BindView(R.id.nite_tv)
    TextView niteTv;

    /**
     * Read from the "type" extra; 0 selects the two-name scan in BleBlockManager.startScan and any
     * other value selects the single-name scan.
     */
    private int blockType = 0;

    /**
     * Static so BleBlockManager can read it without a reference to this screen. It holds the "mac"
     * extra as given and keeps its value across instances until an intent carrying "mac" replaces
     * it.
     */
    public static String deviceMac = "";
    // Blocks repeated requests for 3 seconds after one is sent
    private boolean canSend = true;
    /**
     * Stays 0 until a level button is pressed; onStateOn sends nothing before the first press.
     */
    private byte blockLevel;
    private boolean levelChosen = false;

    /**
     * Set by BOLOCK_OK, then read and cleared by the timer's onFinish, so one success produces one
     * success toast.
     */
    private boolean blockOk = false;
    /**
     * Runs 5000 ms in total and ticks every 1000 ms; onTick is empty, so only onFinish has an
     * effect.
     */
    private BlockCountDownTimer timer = new BlockCountDownTimer(5000, 1000);

    class BlockCountDownTimer extends CountDownTimer {
        public BlockCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            LogUtil.debug("计时完毕时触发:");
            progressDialog.dismiss();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BleBlockManager.stopScan();
                    BleManager.getInstance().disconnect();
                    if (blockOk) {
                        blockOk = false;
                        showToastRes(R.string.block_ok);
                    } else {
                        showToastRes(R.string.block_fail);
                    }
                }
            });
        }
    }

    /**
     * Puts all eight level buttons back to the unselected look; onClick calls it first so only the
     * pressed button ends up highlighted.
     */
    private void resetButtons() {
        mOneTv.setBackgroundResource(R.drawable.house_register_normal);
        mOneTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mTwoTv.setBackgroundResource(R.drawable.house_register_normal);
        mTwoTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mThreeTv.setBackgroundResource(R.drawable.house_register_normal);
        mThreeTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mFourTv.setBackgroundResource(R.drawable.house_register_normal);
        mFourTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mFiveTv.setBackgroundResource(R.drawable.house_register_normal);
        mFiveTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mSexTv.setBackgroundResource(R.drawable.house_register_normal);
        mSexTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mSevenTv.setBackgroundResource(R.drawable.house_register_normal);
        mSevenTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mDefaultTv.setBackgroundResource(R.drawable.house_register_normal);
        mDefaultTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
    }

    private LoadingDialog progressDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_block;
    }

    @Override
    public void initData() {
        // Both extras are optional. Without "mac", deviceMac keeps whatever an earlier screen left
        // there; without "type", blockType stays 0.
        if (getIntent().hasExtra("mac")) {
            deviceMac = getIntent().getStringExtra("mac");
            LogUtil.debug("TransferBlockActivity 设备SN ----------> " + deviceMac);
        }
        if (getIntent().hasExtra("type")) {
            blockType = getIntent().getIntExtra("type", 0);
            LogUtil.debug("TransferBlockActivity 设备type ----------> " + blockType);
        }
        setTitleText(getString(R.string.ble_trasfer_block));
    }

    @Override
    public void initListener() {
        // Registers this activity for Bluetooth on/off callbacks, which onDestroy undoes, then
        // asks for Bluetooth to be enabled.
        BluetoothController.getInstance().register(this, this);
        BluetoothController.getInstance().ensureEnabled(this);

        // BLE scanning on Android depends on location access; when it is missing, only a dialog is
        // shown and setup continues.
        if (!SystemUtils.checkOpAllowed(this, AppOpsManager.OPSTR_FINE_LOCATION)) {
            SystemUtils.showLocationPermissionDialog(this);
        }
    }

    @Override
    protected void eventBus(BaseEvent object) {
        // A result ends the attempt at once: onFinish runs directly to stop BLE and show the
        // toast, then cancel stops the pending countdown so the timer does not fire onFinish a
        // second time.
        if (Event.BOLOCK_OK == object.getType()) {
            LogUtil.debug("功率设置OK ------------------------------------->  ");
            // Must be set before onFinish, which reads it to choose the toast.
            blockOk = true;
            timer.onFinish();
            timer.cancel();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }
        if (Event.BLOCK_FAIL == object.getType()) {
            timer.onFinish();
            timer.cancel();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                }
            });
        }

    }

    @Override
    public void initView() {
        progressDialog = new LoadingDialog(this);
        progressDialog.setMessage(getString(R.string.setting));
        progressDialog.setCancelable(true);
    }


    /**
     * The pressed button is highlighted after resetButtons clears all of them, then its fixed
     * level byte goes to startBlock, e.g. one_tv sends 0xec and default_tv sends 0xe2.
     */
    @OnClick({R.id.one_tv, R.id.two_tv, R.id.three_tv, R.id.four_tv, R.id.five_tv, R.id.sex_tv, R.id.seven_tv, R.id.default_tv})
    @Override
    public void onClick(View v) {
        resetButtons();
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.one_tv:
                mOneTv.setBackgroundResource(R.drawable.house_register_press);
                mOneTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xec);
                break;
            case R.id.two_tv:
                mTwoTv.setBackgroundResource(R.drawable.house_register_press);
                mTwoTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xf0);
                break;
            case R.id.three_tv:
                mThreeTv.setBackgroundResource(R.drawable.house_register_press);
                mThreeTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xf4);
                break;
            case R.id.four_tv:
                mFourTv.setBackgroundResource(R.drawable.house_register_press);
                mFourTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xf8);
                break;
            case R.id.five_tv:
                mFiveTv.setBackgroundResource(R.drawable.house_register_press);
                mFiveTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xfc);
                break;
            case R.id.sex_tv:
                mSexTv.setBackgroundResource(R.drawable.house_register_press);
                mSexTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0x00);
                break;
            case R.id.seven_tv:
                mSevenTv.setBackgroundResource(R.drawable.house_register_press);
                mSevenTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0x04);
                break;
            case R.id.default_tv:
                mDefaultTv.setBackgroundResource(R.drawable.house_register_press);
                mDefaultTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                startBlock((byte) 0xe2);
                break;
        }
    }

    /**
     * Scans only if no request went out in the last 3 seconds; a scan starts or restarts the
     * 5-second timer and shows the dialog.
     */
    private void startBlock(byte level) {
        // The level and levelChosen are stored even when the request is throttled, so a later
        // onStateOn sends this latest choice.
        blockLevel = level;
        levelChosen = true;
        LogUtil.debug("Block--开始调档-------------------------------------------------" + blockLevel);

        if (canSend) {
            timer.start();
            progressDialog.show();
            BleBlockManager.getInstance().startScan(blockLevel, blockType);
            canSend = false;
            // Reopens sending after 3000 ms. new Handler() binds to the calling thread's looper,
            // which is the UI thread for clicks.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    canSend = true;
                }
            }, 3000);
        } else {
            showToast2("您操作太频繁了哦...");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling keeps the countdown from firing onFinish after this screen is destroyed; then
        // scanning stops, the dialog closes and Bluetooth state callbacks end.
        timer.cancel();
        BleBlockManager.stopScan();
        progressDialog.dismiss();
        BluetoothController.getInstance().unregister(this);
    }

    @Override
    public void onStateOn() {
        // Resends the stored level when Bluetooth comes on, without the throttle, timer or dialog
        // that startBlock adds.
        if (levelChosen) {
            BleBlockManager.getInstance().startScan(blockLevel, blockType);
        }
        LogUtil.debug("bleOn 开启扫描 -------------------------- ");
    }

    @Override
    public void onStateOff() {

    }
}
