/*
 * Shows a paged list of patrol points with pull-to-refresh and load-more. Each row offers a delete
 * action, confirmed through a dialog, and a transmit power action that goes through a BLE search
 * permission step. initData prepares the refresh layout, the adapter and the row listener, then
 * asks the presenter for page 1. showPoints applies returned pages, and showPointTitle toasts and
 * rolls back the page state. refreshState, pageIndex and loading are shared between the gesture
 * listeners and these callbacks. showPointCount and the PATROL_POINT_LIST_REFRESH event both
 * restart the list from page 1.
 */
package com.meltevel.intellectualproperty.module.device.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.BleSearchPermission;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpTabFragment;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.devicemgr.view.PatrolPointView;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DevicePatrolAdapter;
import com.meltevel.intellectualproperty.presenter.device.PatrolPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePatrolFragment extends BaseMvpTabFragment<PatrolPointView, PatrolPresenter>
        implements PatrolPointView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private DevicePatrolAdapter adapter;
    /**
     * Which load is pending: INIT, REFRESH or MORE. It is set before each request and read by
     * showPoints and showPointTitle.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * 1-based page sent to the presenter. Load-more increments it up front, and showPointTitle
     * decrements it again.
     */
    private int pageIndex = 1;
    /**
     * Set by loadPatrolPoints and cleared by showPoints or showPointTitle. While it is true, the
     * gestures are ended without a new request.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        return new Bundle();
    }

    /**
     * Depends on the adapter created in initData. Each click reads the tapped row's PatrolMgPoint
     * by position.
     */
    private void setAdapterListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final PatrolMgPoint point = (PatrolMgPoint) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.delete:
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        // The title is a formatted string with the point's name filled in.
                        builder.setTitle(getString(R.string.delete_common_confirm, point.getName()));
                        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The network check runs before dismiss, so with no connection the
                                // dialog stays open and only a message is shown.
                                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                                    showMessage(getString(R.string.net_unavailable));
                                    return;
                                }
                                dialog.dismiss();
                                // Sends the point id together with the tapped row's position to
                                // the presenter.
                                presenter.loadPatrolRecord(point.getId(), position);
                            }
                        });

                        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        CommonDialog dialog_custom = builder.create();
                        dialog_custom.show();
                        break;
                    case R.id.setTxPower:
                        // The route to the transmit power screen is wrapped in a StartupTask and
                        // handed to PermissionDialog through BleSearchPermission. The screen
                        // receives the point's sn as its mac extra.
                        new PermissionDialog(getContext()).show(new BleSearchPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                RouteRequest routeRequest =
                                        Router.build("activity://DevicePatrolSetTxPowerActivity");
                                routeRequest.withString("mac", point.getSn());
                                routeRequest.open();
                            }
                        }));
                        break;
                }
            }
        });
    }

    @Override
    public void showPointCount(int count) {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadPatrolPoints(true);
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_SN_REFRESH));
    }

    @Override
    public void showPointTitle(String title) {
        showToast(title);
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                mRefreshLayout.finishLoadMore(false);
                break;
        }
        // Cleared so later gestures can send requests again.
        loading = false;
    }

    @Override
    public void showPoints(List<PatrolMgPoint> points) {
        if (points == null) {
            points = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                adapter.setNewData(points);
                // The empty layout is set on INIT so an empty first result shows it.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(points);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (points.size() > 0) {
                    adapter.addData(points);
                    mRefreshLayout.finishLoadMore();
                } else {
                    // An empty next page leaves the rows unchanged and puts the footer in its
                    // no-more-data state.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more is disabled only when a non-MORE load returns no points. For example, INIT
        // with 0 points turns it off, REFRESH with 5 turns it on, and MORE with 0 keeps it on.
        if (refreshState != RefreshStateEm.MORE && points.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        loading = false;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void showMessage(String msg) {
        showToast(msg);
    }

    @Override
    protected PatrolPresenter createPresenter() {
        return new PatrolPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_patrol;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        // The cast requires the host to be a DeviceActivity, otherwise it throws
        // ClassCastException. canAdd goes to the adapter.
        boolean canAdd = ((DeviceActivity) getActivity()).getCanAdd();
        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh that arrives while loading is true is ended as unsuccessful rather
                // than overlapping the running request.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadPatrolPoints(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // Advanced before the request, and showPointTitle steps it back on failure.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadPatrolPoints(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item animations are disabled, so row updates appear without animation.
        mRecyclerView.setItemAnimator(null);
        adapter = new DevicePatrolAdapter(new ArrayList<>(), canAdd);
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more stays off until showPoints delivers rows.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        setAdapterListener();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // The first load passes true, and the gesture-driven loads pass false.
        loadPatrolPoints(true);
    }

    public void loadPatrolPoints(boolean load) {
        // Sets loading, then requests pageIndex from the presenter with an empty string as the
        // second argument.
        loading = true;
        presenter.loadPatrolPoints(pageIndex, "", load);
    }

    /**
     * Main-thread subscriber. PATROL_POINT_LIST_REFRESH reloads from page 1 in INIT state, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent baseEvent) {
        switch (baseEvent.getType()) {
            case PATROL_POINT_LIST_REFRESH:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadPatrolPoints(true);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in initData, so no events arrive after the view is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onError(String info) {
        showToast(info);
    }
}
