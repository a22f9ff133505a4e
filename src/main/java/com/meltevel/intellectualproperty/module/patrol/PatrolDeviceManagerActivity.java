/*
 * Lists patrol stations for the current user's unit and sends edit and delete actions through one
 * Handler. PatrolStationPresenter answers through onSuccess and onError. onSuccess keeps only this
 * unit's stations in the static stationList that backs the adapter, then posts message 3 to
 * redraw. On a worker thread it also rewrites the greenDAO station table with the full response
 * and calls PatrolBleManager.loadStations. The adapter's row buttons post message 5, which opens
 * PatrolStationDialog with this same handler. Message 1 opens PatrolAddOrEditActivity for result,
 * and message 2 asks for delete confirmation. loadStations is called with 4 for listing and 2 for
 * delete.
 */
package com.meltevel.intellectualproperty.module.patrol;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.greendao.entity.PatrolStationBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * 添加巡更设备
 */
public class PatrolDeviceManagerActivity extends BaseMvpActivity<StationListCallback, PatrolStationPresenter, BaseEvent>
        implements StationListCallback, XRecyclerView.LoadingListener {

    @BindView(R.id.add_patrol_rv)
    XRecyclerView mAddPatrolRv;
    @BindView(R.id.empty_tv)
    TextView mEmptyTv;
    @BindView(R.id.empty_view)
    RelativeLayout mEmptyView;

    private boolean isDeleting = false;
    private int selectedPosition;
    private PatrolDeviceManagerAdapter adapter;
    /**
     * Static, so these lists outlive the activity and are shared by every instance; the adapter
     * holds stationList itself, so it must be changed in place with clear and addAll, never
     * replaced.
     */
    private static List<PatrolStationBean> stationList = new ArrayList<>();
    /**
     * Only a scratch list for the unit filter in onSuccess.
     */
    private static List<PatrolStationBean> filteredStationList = new ArrayList<>();
    /**
     * Built lazily on the first list request and reused for every reload.
     */
    private Map<String, String> params;
    private PatrolStationBean selectedStation;
    private PatrolStationDialog.Builder actionDialog;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage always runs
     * there, whoever posts the message.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    isDeleting = false;
                    selectedPosition = msg.arg1;
                    // Edit sends selectedStation, not msg.obj, so it relies on message 5 having
                    // already stored the station. Request code 1 matches the check in
                    // onActivityResult.
                    RouteRequest request = Router.build("activity://PatrolAddOrEditActivity");
                    request.withObject("data", selectedStation);
                    request.forResult(PatrolDeviceManagerActivity.this, 1);
                    request.open();
                    break;
                case 2:
                    // isDeleting makes onError show the delete-failure toast. Case 1 and each list
                    // load clear it.
                    isDeleting = true;
                    selectedPosition = msg.arg1;
                    selectedStation = (PatrolStationBean) msg.obj;
                    showDeleteDialog();
                    break;
                // Posted by onSuccess after stationList has been refilled.
                case 3:
                    adapter.notifyDataSetChanged();
                    showToastRes(R.string.refresh_ok);
                    break;
                // Posted by onSuccess when stations is null, so a null reply shows the
                // delete-success toast and triggers a fresh load.
                case 4:
                    showToastRes(R.string.del_ok);
                    requestStationList();
                    break;
                // Sent by both row buttons in PatrolDeviceManagerAdapter; the dialog is built with
                // this handler, and actionDialog must already exist from initData.
                case 5:
                    selectedStation = (PatrolStationBean) msg.obj;
                    if (!actionDialog.build(selectedStation, handler).isShowing()) {
                        actionDialog.build(selectedStation, handler).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected PatrolStationPresenter createPresenter() {
        return new PatrolStationPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // The first load starts only after the presenter exists, since requestStationList calls it
        // directly.
        requestStationList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_patrol;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.patrol_ble_manager));
        // The visible right icon leads to onTitleRightClick, which adds a station.
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.ic_toolbar_add);
    }

    @Override
    public void initData() {
        actionDialog = new PatrolStationDialog.Builder(this);
        mEmptyTv.setText("暂无设备信息");
        // The adapter gets the static stationList and this handler, so its row buttons post
        // message 5 here.
        adapter = new PatrolDeviceManagerAdapter(this, stationList, R.layout.item_patrol_list, handler);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        mAddPatrolRv.setLayoutManager(manager);
        mAddPatrolRv.setEmptyView(mEmptyView);
        mAddPatrolRv.setAdapter(adapter);

        /**
         * 设置整个列表的点击
         */
        mAddPatrolRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.error("..setOnClickListener");
            }
        });

        /**
         * 设置带头尾布局的item的点击
         */
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                LogUtil.error("..setOnItemClickListener");
            }
        });
    }

    @Override
    public void initListener() {
        mAddPatrolRv.setRefreshing(true);
        mAddPatrolRv.setLoadingListener(this);
    }

    @Override
    public void onTitleRightClick() {
        // Adding opens the same screen as edit but without a "data" extra, and uses the same
        // request code 1 so it shares the reload path.
        RouteRequest request = Router.build("activity://PatrolAddOrEditActivity");
        request.forResult(this, 1);
        request.open();
    }

    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("good", "onActivityResult-----------------------------------------------------------requestCode=" + requestCode);
        // Only the presence of "isAddOrAlter" is checked, not its value; runOnUiThread runs the
        // body at once because onActivityResult is already on the main thread.
        if (1 == requestCode) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.e("good", "getData()-----------------------------------=");
                    if (data != null && data.hasExtra("isAddOrAlter")) {
                        requestStationList();
                    }
                }
            });
        }
    }

    /**
     * Uses the selectedStation stored by message 2; isDeleting is still true, so a failed reply
     * shows the delete-failure toast.
     */
    public void showDeleteDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(selectedStation.getDname());
        builder.setMessage(getString(R.string.del_note));
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {  //设置确定按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Map<String, String> params = new HashMap<>();
                // The delete request carries only the station id and the user's pmuid, and its
                // reply comes back through onSuccess or onError.
                params.put("dpId", selectedStation.getId());
                params.put("pmuid", App.getInstance().getCurrentUser().getPmuid());
                presenter.loadStations(params, 2);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {  //设置取消按钮
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields mAddPatrolRv, mEmptyTv and mEmptyView from
        // the content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onLoadMore() {
        // No further page is requested, so the indicator closes at once.
        mAddPatrolRv.loadMoreComplete();
        page++;
    }

    @Override
    public void onError(String msg) {
        // Load errors stay silent; only a failed delete shows a toast.
        if (isDeleting) {
            showToastRes(R.string.patrol_delete_fail);
        }
    }

    @Override
    public void onRefresh() {
        // The indicator closes before the request is made, not when the reply arrives.
        mAddPatrolRv.refreshComplete();
        page = 1;
        requestStationList();
    }

    private void requestStationList() {
        // The parameters come from whoever is the current user at the first call; isAll is always
        // "1".
        if (params == null) {
            params = new HashMap<>();
            UserBean bean = App.getInstance().getCurrentUser();
            params.put("pmuid", bean.getPmuid());
            params.put("punitId", bean.getPunitId());
            params.put("isAll", "1");
        }
        // Clearing the flag here makes a failure on the reload after a delete stay silent.
        isDeleting = false;
        presenter.loadStations(params, 4);
    }

    private int page = 1;

    @Override
    public void onSuccess(final List<PatrolStationBean> stations) {
        if (stations != null) {
            stationList.clear();
            filteredStationList.clear();
            for (PatrolStationBean diningRegister : stations) {
                // The station's punitId is turned into text before comparing; for example, a
                // punitId of 12 becomes "12" and matches a user punitId of "12".
                if ((diningRegister.getPunitId() + "").equals(App.getInstance().getCurrentUser().getPunitId())) {
                    filteredStationList.add(diningRegister);
                }
            }
            stationList.addAll(filteredStationList);
            handler.obtainMessage(3).sendToTarget();
        } else {
            handler.obtainMessage(4).sendToTarget();
        }
        // The manager is fetched on the calling thread, before the worker thread starts.
        final PatrolBleManager bleManager = PatrolBleManager.getInstance();
        Thread thread = new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    if (stations != null) {
                        LogUtil.error("stationBeanList----------------------------------" + stations.size());
                        // The table is wiped and refilled from the full unfiltered response, so it
                        // holds every station, not just this unit's.
                        App.getInstance().getDaoSession().getPatrolStationBeanDao().deleteAll();
                        for (PatrolStationBean stationBean : stations) {
                            App.getInstance().getDaoSession().getPatrolStationBeanDao().insert(stationBean);
                        }
                        // Called only after every insert has finished.
                        bleManager.loadStations();
                    }
                    LogUtil.error("stationBeanList to greenDao----------------" + App.getInstance().getDaoSession().getPatrolStationBeanDao().queryBuilder().build().list().size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
}
