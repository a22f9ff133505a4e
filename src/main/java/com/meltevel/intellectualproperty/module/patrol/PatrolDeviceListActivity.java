/*
 * Scans for BLE devices through PatrolBleManager and lists them so the user can pick one. Devices
 * arrive asynchronously as PATROL_ADD_MAC EventBus events, and eventBus appends each new one to
 * bluetoothDevices. The adapter shares that list object, so notifyDataSetChanged is all it takes
 * to redraw. The loading dialog closes on the first new device, when the 10 s ScanTimer finishes,
 * or when a separate 10 s delayed runnable fires. Tapping a row posts PATROL_CHOICE with that
 * device and closes the screen. initData uses the dialog and timer made in initView, and
 * initListener needs the adapter from initData, so these hooks must run in that order.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.bluetooth.BluetoothDevice;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PatrolDeviceListActivity extends AppActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.empty_view)
    TextView mEmptyView;
    @BindView(R.id.patrol_device_rv)
    XRecyclerView mDeviceRv;

    private String tag = "PatrolDeviceListActivity";
    private LoadingDialog loadingDialog;
    private PatrolDeviceListAdapter adapter;
    private List<BluetoothDevice> bluetoothDevices;
    /**
     * Created in initView, started at the end of initData and cancelled in onDestroy.
     */
    private ScanTimer scanTimer;

    /**
     * Only onFinish matters; the 1 s ticks are ignored.
     */
    class ScanTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public ScanTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // When the scan window ends, the dialog closes and the list redraws even if no device
            // arrived, so the empty view can show.
            hideLoading();
            adapter.notifyDataSetChanged();
        }
    }

    private void hideLoading() {
        // The null check allows calls from the timer or an event at any time, including before
        // initView has built the dialog.
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void showLoading(String s) {
        // The dialog shows only for non-empty text, but the auto-dismiss below is scheduled either
        // way.
        if (loadingDialog != null && !StringUtils.isEmpty(s)) {
            loadingDialog.setMessage(s);
            loadingDialog.show();
        }
        // new Handler() binds to the calling thread's looper, so when called from initData the 10
        // 000 ms (1000 * 10) dismiss runs on the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideLoading();
            }
        }, 1000 * 10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_device_list;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.patrol_device_list));
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        // 10 * 1000 gives a 10 000 ms scan window with 1 000 ms ticks.
        scanTimer = new ScanTimer(10 * 1000, 1 * 1000);
    }

    @Override
    public void initData() {
        showLoading(getString(R.string.patrol_search));
        // The list is created before the adapter so that the adapter, eventBus and onRefresh all
        // work on this same instance.
        bluetoothDevices = new ArrayList<>();
        // Nothing is returned here; results come back through eventBus as PATROL_ADD_MAC events.
        PatrolBleManager.getInstance().startScan(1);
        LogUtil.error(tag + "----------mBluetoothDeviceList:" + bluetoothDevices.size());
        adapter = new PatrolDeviceListAdapter(this, bluetoothDevices, R.layout.item_patrol_device_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mDeviceRv.setLayoutManager(manager);
        mDeviceRv.setAdapter(adapter);
        mDeviceRv.setEmptyView(mEmptyView);
        adapter.notifyDataSetChanged();
        scanTimer.start();
    }

    @Override
    public void initListener() {
        mDeviceRv.setLoadingListener(this);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The listener's position is treated as one past the list index, so position 1
                // selects bluetoothDevices.get(0).
                EventBus.getDefault().post(new BaseEvent(Event.PATROL_CHOICE, bluetoothDevices.get(position - 1)));
                finish();
            }
        });
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.title_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_iv:
                // The right title icon is bound but does nothing.
                break;
            default:
                break;
        }
    }

    @Override
    protected void eventBus(final BaseEvent event) {
        super.eventBus(event);
        // The list itself is only read and changed inside the runnable, which runs on the main
        // thread, so all changes to it happen on one thread.
        synchronized (PatrolDeviceListActivity.this) {
            if (Event.PATROL_ADD_MAC == event.getType()) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        BluetoothDevice mBluetoothDevice = (BluetoothDevice) event.getPayload();
                        // BluetoothDevice equality compares hardware addresses, so repeat scan
                        // reports of one device are dropped.
                        if (!bluetoothDevices.contains(mBluetoothDevice)) {
                            bluetoothDevices.add(mBluetoothDevice);
                            LogUtil.error(tag + "----------mBluetoothDeviceList:" + bluetoothDevices.size());
                            adapter.notifyDataSetChanged();
                            // The first device found closes the dialog early, before the timer
                            // ends.
                            hideLoading();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onRefresh() {
        // The pull indicator ends at once; the new results fill the cleared list later as events
        // arrive.
        mDeviceRv.refreshComplete();
        bluetoothDevices.clear();
        adapter.notifyDataSetChanged();
        PatrolBleManager.getInstance().startScan(1);
    }

    @Override
    public void onLoadMore() {
        // There is no paging, so load-more just closes its indicator.
        mDeviceRv.loadMoreComplete();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from touching the adapter after the screen is gone.
        if (scanTimer != null) scanTimer.cancel();
        super.onDestroy();
    }
}
