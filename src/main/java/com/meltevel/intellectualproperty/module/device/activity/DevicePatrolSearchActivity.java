/*
 * Shows a searchable, paged list of patrol points, loading each page through PatrolPresenter and
 * passing results back through the PatrolPointView callbacks into the BaseSearchActivity list
 * handling. The write-permission flag from the launching Intent is read in beforeInit and fixed
 * into DevicePatrolAdapter, and row delete taps open a confirm dialog before anything reaches the
 * presenter. The screen registers on the default EventBus in beforeInit and unregisters in
 * onDestroy, and a PATROL_POINT_LIST_REFRESH event reloads the list.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.devicemgr.view.PatrolPointView;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DevicePatrolAdapter;
import com.meltevel.intellectualproperty.presenter.device.PatrolPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DevicePatrolSearchActivity extends BaseSearchActivity implements PatrolPointView {

    private PatrolPresenter presenter;
    private boolean hasWritePermission;

    /**
     * The extra key here must match the one beforeInit reads; if the extra is absent, the flag
     * falls back to false.
     */
    public static Intent newIntent(Context context, boolean hasWritePermission) {
        Intent intent = new Intent(context, DevicePatrolSearchActivity.class);
        intent.putExtra("hasDeviceWritePermission", hasWritePermission);
        return intent;
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        hasWritePermission = getIntent().getBooleanExtra("hasDeviceWritePermission", false);
        // Registration here pairs with the unregister in onDestroy; without it refresh events
        // never arrive, and without the unregister the bus keeps a reference to the destroyed
        // activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, so loadData and the delete dialog rely on initData having
        // run; the activity acts as both its context and its view.
        presenter = new PatrolPresenter(this, this);
    }

    @Override
    public void loadData(int page, String kw) {
        // Page and keyword come from the base search screen; the third argument is false for every
        // search made here.
        presenter.loadPatrolPoints(page, kw, false);
    }

    @Override
    protected String getSearchHint() {
        return "请输入巡航基站名称";
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // The adapter starts empty and is filled through onLoadSuccess; the permission flag is
        // captured once at creation and does not change later.
        BaseQuickAdapter<PatrolMgPoint, BaseViewHolder> adapter = new DevicePatrolAdapter(new ArrayList<>(), hasWritePermission);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                final PatrolMgPoint item = (PatrolMgPoint) adapter.getItem(position);
                // Only taps on the view with id delete are handled; other child clicks fall
                // through with no effect.
                if (view.getId() == R.id.delete) {
                    final BaseAppActivity activity = DevicePatrolSearchActivity.this;
                    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(activity);
                    builder.setTitle(getString(R.string.delete_common_confirm, item.getName()));
                    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Without a network the dialog stays open and a toast is shown, so the
                            // user can retry or cancel.
                            if (!NetworkUtils.isNetworkAvailable(activity)) {
                                showToast(getString(R.string.net_unavailable));
                                return;
                            }
                            dialog.dismiss();
                            // The dialog is closed first, then the point id and its adapter
                            // position go to presenter.loadPatrolRecord.
                            presenter.loadPatrolRecord(item.getId(), position);
                        }
                    });
                    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(getActivity(), 1, R.drawable.divider_transparent);
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showPoints(List<PatrolMgPoint> patrolMgPoints) {
        onLoadSuccess(patrolMgPoints);
    }

    @Override
    public void showPointCount(int totalCount) {
        // The count itself is not displayed; any count update triggers a full reload through
        // refresh().
        refresh();
    }

    @Override
    public void showPointTitle(String title) {
        // The title text goes to onLoadError, so it is handled by the base screen's error path
        // rather than shown as a title.
        onLoadError(title);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // Delivered on the main thread; only PATROL_POINT_LIST_REFRESH is acted on, and other
        // event types pass through the switch with no effect.
        switch (event.getType()) {
            case PATROL_POINT_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The guard covers a destroy that happens before initData has created the presenter.
        if (presenter != null) {
            presenter.clear();
        }
    }
}
