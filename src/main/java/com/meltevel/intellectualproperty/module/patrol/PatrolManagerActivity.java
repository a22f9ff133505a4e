/*
 * Shows a paged, pull-to-refresh list of patrol records for the current user's unit, and lets the
 * user start a manual Bluetooth patrol scan, sync base stations, open a map and switch unit.
 * Record loads go through PatrolRecordPresenter. Their results come back in onRecordsLoaded or
 * onRecordsError, which fill the shared list and then message the main-thread handler to redraw.
 * One params map (punitId, pmuid, page) is built in onPresenterReady and reused by refresh, load
 * more and event-driven reloads, so it must exist before any of those run. The outcome of a manual
 * scan arrives later as an EventBus event, not as a return value.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthChildItem;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.backlog.presenter.UpdatePunitPresenter;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.ble.BluetoothController;
import com.meltevel.intellectualproperty.ble.BluetoothStateReceiver;
import com.meltevel.intellectualproperty.bean.PatrolRecordBean;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.main.contract.SimpleView;
import com.meltevel.intellectualproperty.module.main.activity.SwitchPunitActivity;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The activity is its own presenter callback, Bluetooth state listener, station list callback and
 * SimpleView, so every asynchronous result lands in the methods below.
 */
public class PatrolManagerActivity extends BaseMvpActivity<PatrolRecordCallback, PatrolRecordPresenter, BaseEvent> implements XRecyclerView.LoadingListener, PatrolRecordCallback, BluetoothStateReceiver.StateListener, StationListCallback, SimpleView {
    @BindView(R.id.patrol_hand_tv)
    TextView mPatrolHandTv;
    @BindView(R.id.patrol_rv)
    XRecyclerView mPatrolRv;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;
    @BindView(R.id.add_patrol_tv)
    TextView mAddPatrolTv;
    @BindView(R.id.line_view)
    View mLineView;
    @BindView(R.id.add_patrol_ll)
    LinearLayout mAddPatrolLl;
    @BindView(R.id.manual_patrol)
    TextView manualPatrol;
    @BindView(R.id.tv_select_input)
    TextView mSelectTv;
    @BindView(R.id.title_center_tv)
    TextView title_center_tv;
    @BindView(R.id.maptv_ll)
    LinearLayout maptv_ll;
    /**
     * Request map shared by all record loads; between refresh and load more only the "page" entry
     * changes.
     */
    private Map<String, String> params;
    /**
     * Backing list handed to recordAdapter; it is cleared and refilled in place so the adapter
     * shows new rows after notifyDataSetChanged. Being static, its contents outlive a single
     * activity instance until the next first-page load clears them.
     */
    private static List<PatrolRecordBean> patrolRecords = new ArrayList<>();
    private PatrolRecordAdapter recordAdapter;
    private LoadingDialog loadingDialog;
    private BluetoothStateReceiver receiver;
    /**
     * Set by a manual-patrol tap; only while it is set do patrol events show a toast. PATROL_OK
     * and PATROL_FAIL clear it, RE_PATROL clears it only while the activity is resumed.
     */
    private boolean patrolPending = false;
    /**
     * Gate for manual patrol taps: cleared on a tap and restored 2500 ms later.
     */
    private boolean manualPatrolReady = true;
    /**
     * Tracked in onResume and onPause so the RE_PATROL toast appears only while the activity is in
     * the foreground.
     */
    private boolean isResumed = true;
    private PatrolStationPresenter stationPresenter;

    /**
     * SimpleView callback: on the UI thread it broadcasts UPDATE_UNIT and rebuilds params from the
     * current user, so a changed punitId is used, then reloads page 1.
     */
    @Override
    public void showEmptyState() {
        LogUtil.error("上传小区成功 --------------------- ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.UPDATE_UNIT));
                // isRefreshing is left as is here; page == 1 alone makes onRecordsLoaded replace
                // the list.
                page = 1;
                params = new HashMap<>();
                UserBean bean = App.getInstance().getCurrentUser();
                params.put("punitId", bean.getPunitId());
                params.put("pmuid", bean.getPmuid());
                params.put("page", page + "");
                presenter.loadRecords(params, true);
            }
        });
    }

    /**
     * Together with page, decides whether loaded records replace the list (true or page 1) or are
     * appended (load more).
     */
    private boolean isRefreshing = true;
    private int page = 1;

    @Override
    protected PatrolRecordPresenter createPresenter() {
        return new PatrolRecordPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_manager;
    }

    @Override
    public void initData() {
        // Used only by the sync button to fetch base stations.
        stationPresenter = new PatrolStationPresenter(this, this);

        recordAdapter = new PatrolRecordAdapter(this, patrolRecords, R.layout.item_patrol);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mPatrolRv.setLayoutManager(manager);
        // XRecyclerView shows mEmptyView instead of rows when the adapter has no items.
        mPatrolRv.setEmptyView(mEmptyView);
        mPatrolRv.setAdapter(recordAdapter);
    }

    @Override
    public void initListener() {
        // Shows the refresh indicator until the handler calls refreshComplete after the first
        // load.
        mPatrolRv.setRefreshing(true);
        mPatrolRv.setLoadingListener(this);
    }

    /**
     * On page 1 the list is emptied so stale records are not left on screen; later pages keep what
     * is already loaded. Message 2 then redraws and shows the empty toast.
     */
    @Override
    public void onRecordsError(String error) {
        if (page == 1) {
            patrolRecords.clear();
            patrolRecords.addAll(new ArrayList<PatrolRecordBean>());
        }
        handler.obtainMessage(2).sendToTarget();
    }

    /**
     * Example: page 1 with 10 beans replaces the list with those 10. Page 3 after a load more with
     * 0 beans marks no more data and leaves the list unchanged.
     */
    @Override
    public void onRecordsLoaded(List<PatrolRecordBean> beans) {
        if (isRefreshing || page == 1) {
            patrolRecords.clear();
            patrolRecords.addAll(beans);
        } else {
            if (beans == null || beans.size() == 0) {
                // An empty later page stops further load-more requests from the list.
                mPatrolRv.setNoMore(true);
            }
            patrolRecords.addAll(patrolRecords.size(), beans);
        }
        // Views are touched only in the handler, which runs on the main looper because the field
        // is created while the activity is built.
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Receives the outcome of a Bluetooth patrol scan. Every case hides the loading dialog; toasts
     * appear only for scans started by the manual-patrol button.
     */
    @Override
    protected void eventBus(BaseEvent event) {
        switch (event.getType()) {
            case PATROL_OK:
                loadingDialog.dismiss();
                if (patrolPending) {
                    patrolPending = false;
                    showToastRes(R.string.patrol_hand_ok);
                }
                // isRefreshing = true makes onRecordsLoaded replace the list, even though the page
                // field may still be above 1 after earlier load-mores.
                isRefreshing = true;
                params.put("page", "1");
                presenter.loadRecords(params, false);
                break;
            case PATROL_FAIL:
                loadingDialog.dismiss();
                if (patrolPending) {
                    patrolPending = false;
                    showToastRes(R.string.patrol_hand_fail);
                }
                break;
            case RE_PATROL:
                loadingDialog.dismiss();
                // Besides a pending tap, the activity must be resumed, so a background re-patrol
                // is neither toasted nor cleared.
                if (isResumed && patrolPending) {
                    patrolPending = false;
                    showToastRes(R.string.patrol_hand_re);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void initView() {
        title_center_tv.setVisibility(View.GONE);
        mSelectTv.setVisibility(View.VISIBLE);
        UserBean bean = App.getInstance().getCurrentUser();
        // The unit selector keeps its layout text when there is no user or the unit name is empty.
        if (bean != null && !TextUtils.isEmpty(bean.getPunitName())) {
            mSelectTv.setText(bean.getPunitName());
        }
        loadingDialog = new LoadingDialog(this);
        // Cancelable, so the user can dismiss a dialog whose result never arrives.
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);

        /* 控制权限 */
        applyAuthVisibility();

        // The returned receiver is kept so onDestroy can unregister it.
        receiver = BluetoothController.getInstance().register(this, this);
    }


    /**
     * When set, the next Bluetooth-on event shows the dialog and starts a scan; Bluetooth-off
     * clears it.
     */
    private boolean scanPending = false;

    /**
     * Bluetooth turned off: drops any pending scan and hides the dialog on the UI thread;
     * exceptions are only printed.
     */
    @Override
    public void onStateOff() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    scanPending = false;
                    loadingDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Bluetooth turned on: runs a pending scan once, then clears the flag so a later on-event does
     * not scan again.
     */
    @Override
    public void onStateOn() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (scanPending) {
                        loadingDialog.show();
                        PatrolBleManager.getInstance().startScan(2);
                        scanPending = false;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Example: page 1 becomes 2, and isRefreshing = false makes the results append. The
     * pull-refresh indicator is stopped so only load more is in progress.
     */
    @Override
    public void onLoadMore() {
        page++;
        isRefreshing = false;
        mPatrolRv.refreshComplete();
        params.put("page", page + "");
        presenter.loadRecords(params, true);
    }


    /**
     * Request code 1 is the unit picker opened from tv_select_input. A result without punitName,
     * pressing back for instance, only logs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                if (data != null && data.hasExtra("punitName")) {
                    String punitName = data.getStringExtra("punitName").toString();
                    String punitId = data.getStringExtra("punitId").toString();
                    String punitAddr = data.getStringExtra("punitAddr").toString();
                    // All three values must be non-empty; otherwise nothing is shown, sent or
                    // saved.
                    if (TextUtils.isEmpty(punitName) || TextUtils.isEmpty(punitId) || TextUtils.isEmpty(punitAddr)) {
                        return;
                    }
                    mSelectTv.setText(punitName);
                    // Server update carries the new punitId with the user's pmuid.
                    Map map = new HashMap();
                    UserBean bean = App.getInstance().getCurrentUser();
                    if (bean != null) {
                        map.put("punitId",punitId);
                        map.put("pmuid",bean.getPmuid());
                        new UpdatePunitPresenter(this, this).requestUpdate(map);
                    }
                    // Saved locally so later loads that read punitId from the current user use the
                    // new unit.
                    saveCurrentPunit(punitName, punitId, punitAddr);
                } else {
                    LogUtil.error("返回键  ---------------------  ");
                }
                break;

        }
    }

    /**
     * Single handler for every clickable view bound in PatrolManagerActivity_ViewBinding.
     */
    @OnClick({R.id.manual_patrol, R.id.add_patrol_tv, R.id.synch_tv, R.id.tv_select_input, R.id.patrol_maptv, R.id.title_left_iv, R.id.patrol_hand_tv})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.add_patrol_tv:
                Router.open(this, "activity://PatrolDeviceManagerActivity");
                break;
            case R.id.manual_patrol:
                // Example: a tap at 0 s starts a scan, a tap at 1 s gets the busy toast, and a tap
                // after 2.5 s is accepted again.
                if (manualPatrolReady) {
                    showToastRes(R.string.patrol_hand_ready);
                    patrolPending = true;
                    manualPatrolReady = false;
                    PatrolBleManager.getInstance().startScan(2);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manualPatrolReady = true;
                        }
                    }, 2500);
                } else {
                    showToastRes(R.string.patrol_hand_busy);
                }
                break;
            case R.id.synch_tv:

                // The dialog shown here is hidden by onSuccess or onError from the station
                // presenter.
                loadingDialog.setMessage(getString(R.string.geting));
                loadingDialog.show();
                Map params = new HashMap();
                UserBean bean = App.getInstance().getCurrentUser();
                params.put("pmuid", bean.getPmuid());                   // 用户唯一ID
                params.put("punitId", bean.getPunitId());              // 管理处ID
                stationPresenter.loadStations(params, 4);
                break;
            case R.id.patrol_maptv:
                // Any isAdmin other than "0", null included, opens the Bluetooth map; only "0"
                // opens the trajectory map.
                if (!"0".equals(App.getInstance().getCurrentUser().getIsAdmin())) {  // 物管
                    Router.open(this, "activity://PatrolBleMapActivity");
                } else { //楼栋用户 走这里
                    Router.open(this, "activity://PatrolBleTrajectoryMapActivity", "");
                }
                break;
            case R.id.tv_select_input:
                Intent intent = new Intent(this, SwitchPunitActivity.class);
                // The result is handled in onActivityResult under request code 1.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        unregisterReceiver(receiver);
    }

    /**
     * Error callback: only hides the loading dialog, with no message to the user.
     */
    @Override
    public void onError(String error) {
        loadingDialog.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isResumed = false;
    }

    @Override
    public void onRefresh() {
        isRefreshing = true;
        mPatrolRv.loadMoreComplete();
        page = 1;
        params.put("page", page + "");
        presenter.loadRecords(params, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isResumed = true;
    }

    /**
     * Station list loaded: confirms with a toast, then rewrites the local greenDAO station table
     * off the main thread so database work does not block the UI.
     */
    @Override
    public void onSuccess(final List<PatrolStationBean> stations) {
        loadingDialog.dismiss();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2("基站点已更新");
            }
        });
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // A null list leaves the table untouched; an empty list clears it.
                    if (stations != null) {
                        LogUtil.error("stationBeanList----------------------------------" + stations.size());
                        // The table is wiped before the inserts, so it ends up holding exactly the
                        // server's list.
                        App.getInstance().getDaoSession().getPatrolStationBeanDao().deleteAll();
                        for (PatrolStationBean stationBean : stations) {
                            App.getInstance().getDaoSession().getPatrolStationBeanDao().insert(stationBean);
                        }
                    }
                    // Logs the row count read back after the rewrite.
                    LogUtil.error("stationBeanList to greenDao----------------" + App.getInstance().getDaoSession().getPatrolStationBeanDao().queryBuilder().build().list().size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    /**
     * First record load; it must run before onRefresh, onLoadMore or PATROL_OK, which all write
     * into params.
     */
    @Override
    protected void onPresenterReady() {
        params = new HashMap<>();
        UserBean bean = App.getInstance().getCurrentUser();
        params.put("punitId", bean.getPunitId());
        params.put("pmuid", bean.getPmuid());
        params.put("page", "1");
        presenter.loadRecords(params, true);
    }

    /**
     * Both messages hide the dialog, stop the refresh indicator and redraw from patrolRecords; 1
     * is a successful load, 2 a failed one that also shows the empty toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    loadingDialog.dismiss();
                    mPatrolRv.refreshComplete();
                    recordAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    loadingDialog.dismiss();
                    mPatrolRv.refreshComplete();
                    recordAdapter.notifyDataSetChanged();
                    showToastRes(R.string.patrol_empty_view);
                    break;

                default:
                    break;
            }
        }
    };


    /**
     * Returns "all" when isAllAuth is 1. Otherwise it finds the first auth entry named juxingItem
     * that yields a flag and appends "map" or "add" for each child named itemMap or idAdd.
     * Example: children [itemMap, idAdd] give "mapadd"; no match gives "". Once str is non-empty
     * the next iteration breaks. A matching entry without matching children leaves str empty, so
     * later entries are still checked.
     */
    private String getAuthFlags(String juxingItem, String itemMap, String idAdd) {
        String str = "";
        AuthConfig authConfig = App.getInstance().getAuthConfig();
        if (authConfig != null && authConfig.getIsAllAuth() == 1) {  //都有权限
            str = "all";
        } else {
            if (authConfig != null && authConfig.getAuthList() != null && authConfig.getAuthList().size() > 0) {
                for (int i = 0; i < authConfig.getAuthList().size(); i++) {
                    if (TextUtils.isEmpty(str)) {
                        if (authConfig.getAuthList().get(i).getName().equals(juxingItem)) {//判断每一个父item权限
                            if (authConfig.getAuthList().get(i).getItem() != null && authConfig.getAuthList().get(i).getItem().size() > 0) {
                                for (int j = 0; j < authConfig.getAuthList().get(i).getItem().size(); j++) {
                                    AuthChildItem childItems = authConfig.getAuthList().get(i).getItem().get(j);
                                    if (childItems.getName().equals(itemMap)) {
                                        str += "map";
                                    } else if (childItems.getName().equals(idAdd)) {
                                        str += "add";
                                    }
                                }
                            }
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return str;
    }

    /**
     * An empty result hides both sections. Otherwise each is shown when its flag is present or the
     * result is "all": "map" shows only the map section, "mapadd" or "all" shows both.
     */
    private void applyAuthVisibility() {
        String flags = getAuthFlags("O", "O1", "O2");
        if (TextUtils.isEmpty(flags)) {
            maptv_ll.setVisibility(View.GONE);
            mAddPatrolLl.setVisibility(View.GONE);
            return;
        }
        if (!flags.contains("map") && !flags.equals("all")) {
            maptv_ll.setVisibility(View.GONE);
        } else {
            maptv_ll.setVisibility(View.VISIBLE);
        }
        if (!flags.contains("add") && !flags.equals("all")) {
            mAddPatrolLl.setVisibility(View.GONE);
        } else {
            mAddPatrolLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the current user's unit fields and persists them through greenDAO, so later reads of
     * getPunitId and getPunitName see the new unit.
     */
    private void saveCurrentPunit(String punitName, String punitId, String punitAddr) {
        UserBean bean = App.getInstance().getCurrentUser();
        bean.setPunitName(punitName);
        bean.setPunitId(punitId);
        bean.setPunitAddr(punitAddr);
        App.getInstance().getDaoSession().getUserBeanDao().update(bean);
    }

}
