/*
 * Shows a paged, pull-to-refresh list of extension devices with delete and edit actions on each
 * row. initData wires the refresh layout and adapter, then asks ExtensionPresenter for page 1.
 * Results come back through showExtensions; failures come through onError, which checks
 * refreshState against the refresh layout's live state to decide which animation to end. The swipe
 * listeners and the EventBus handler set pageIndex and refreshState before each request, and the
 * callbacks read them when the answer arrives. A successful delete reloads from the first page and
 * posts an event for other screens.
 */
package com.meltevel.intellectualproperty.module.device.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpTabFragment;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.devicemgr.view.ExtensionListView;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.device.activity.DeviceActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceExtensionAdapter;
import com.meltevel.intellectualproperty.presenter.device.ExtensionPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * Serves as both the fragment and the ExtensionListView the presenter reports to.
 */
public class DeviceExtensionFragment extends BaseMvpTabFragment<ExtensionListView, ExtensionPresenter> implements ExtensionListView {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private LoadingDialog loadingDialog;
    private DeviceExtensionAdapter extensionAdapter;
    /**
     * 刷新状态标识
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page number sent to the presenter, starting at 1. Load-more raises it before asking, and
     * onError lowers it again when a load-more fails.
     */
    private int pageIndex = 1;
    /**
     * Checked by both swipe listeners before they send a request, and cleared at the end of
     * showExtensions.
     */
    private boolean loading = false;

    public static Bundle newArguments() {
        return new Bundle();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_device_extension;
    }

    @Override
    protected void initData() {
        // Paired with the unregister in onDestroyView, so onBaseEvent hears events only while the
        // view exists.
        EventBus.getDefault().register(this);
        // The host must be a DeviceActivity or this cast throws. Its getCanAdd value is passed to
        // the adapter.
        DeviceActivity deviceActivity = ((DeviceActivity) getActivity());
        boolean canAdd = deviceActivity.getCanAdd();

        loadingDialog = new LoadingDialog(getActivity());
        RefreshLayoutHelper.setupWithFooter(getActivity(), mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh swipe restarts at page 1 in REFRESH mode so the result replaces the
                // list. If loading is set, the gesture ends at once as failed.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    requestExtensionList(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // Load-more asks for the next page in MORE mode so the result is appended;
                    // after page 1 this requests page 2.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    requestExtensionList(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setItemAnimator(null);
        extensionAdapter = new DeviceExtensionAdapter(new ArrayList<>(), canAdd);
        extensionAdapter.bindToRecyclerView(mRecyclerView);


        // Load-more starts off, and showExtensions switches it on once rows arrive.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
        bindAdapterClicks();
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // The first load uses INIT mode and passes true for isShow, while the swipe paths pass
        // false.
        requestExtensionList(true);
    }

    /**
     * Asks for pageIndex with an empty second argument. Callers set pageIndex and refreshState
     * first, because the result handlers read both.
     */
    public void requestExtensionList(boolean isShow) {
        presenter.loadExtensions(pageIndex, "", isShow);
    }

    private void bindAdapterClicks() {
        // The clicked child view id picks the action; only delete and edit are handled, and any
        // other id does nothing.
        extensionAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The extension is captured as final so the dialog callback below can still use it
                // after this method returns.
                final DeviceExtension extension = (DeviceExtension) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.delete:
                        // Deletes only after confirmation. The positive button sends the
                        // extension's getIndoorId value to deleteExtension, and success returns
                        // through onExtensionDeleted.
                        CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(getActivity());
                        commonDialogBuilder.setTitle(extension.getName());
                        commonDialogBuilder.setMessage(getString(R.string.del_note));
                        commonDialogBuilder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                presenter.deleteExtension(extension.getIndoorId());
                                dialog.dismiss();
                            }
                        });
                        commonDialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        commonDialogBuilder.create().show();
                        break;
                    case R.id.edit:
                        // Edit opens the shared modify screen with the extension object, tagged
                        // with the extension type value.
                        RouteRequest request = Router.build("activity://DeviceModifyActivity");
                        request.withObject("data", extension);
                        request.withInt("type", DeviceTypeEm.Extension.getValue());
                        request.open();
                        break;
                }
            }
        });
    }

    @Override
    public void onError(String message) {
        showToast(message);
        if (refreshState == RefreshStateEm.REFRESH && mRefreshLayout.getState() == RefreshState.Refreshing) {
            mRefreshLayout.finishRefresh(false);
        } else if (refreshState == RefreshStateEm.MORE && mRefreshLayout.getState() == RefreshState.Loading) {
            pageIndex--;
            mRefreshLayout.finishLoadMore(false);
        }
    }

    @Override
    public void onExtensionDeleted() {
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        requestExtensionList(true);

        BaseEvent event = new BaseEvent(Event.PATROL_SN_REFRESH);
        EventBus.getDefault().post(event);
    }

    @Override
    public void showExtensionMessage(String message) {
        showToast(message);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    protected ExtensionPresenter createPresenter() {
        return new ExtensionPresenter(getActivity(), this);
    }

    @Override
    public void showExtensions(List<DeviceExtension> extensions) {
        if (null == extensions) {
            extensions = new ArrayList<>();
        }
        switch (refreshState) {
            case INIT:
                extensionAdapter.setNewData(extensions);
                extensionAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                extensionAdapter.setNewData(extensions);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (extensions.size() > 0) {
                    extensionAdapter.addData(extensions);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more stays on after any MORE result, and after INIT or REFRESH only if rows came
        // back. A first load that returns 0 extensions leaves load-more off and shows the empty
        // view.
        if (refreshState == RefreshStateEm.MORE || extensions.size() != 0) {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        } else {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        }
        loading = false;
    }

    /**
     * Runs on the main thread because it touches views. EXTENSION_LIST_REFRESH reloads from page 1
     * in INIT mode, and other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case EXTENSION_LIST_REFRESH:
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                requestExtensionList(true);
                break;
            default: {

            }
            break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the register in initData, so the bus stops delivering once the view is torn
        // down.
        EventBus.getDefault().unregister(this);
    }
}
