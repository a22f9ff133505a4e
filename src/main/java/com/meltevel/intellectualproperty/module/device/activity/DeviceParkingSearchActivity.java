/*
 * Searchable, paged list of parking devices driven by ParkingPresenter. loadData asks the
 * presenter for a page by keyword, and showParkings or showParkingTitle feed the base list's
 * success or error path. Row buttons open the shared edit screen with the parking type, or ask for
 * confirmation before deleting; the list reloads when onParkingDeleted arrives. A main-thread
 * EventBus subscription, registered in beforeInit and removed in onDestroy, also reloads the list
 * on PARKING_LIST_REFRESH.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceParking;
import com.meltevel.intellectualproperty.devicemgr.view.ParkingView;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceParkingAdapter;
import com.meltevel.intellectualproperty.presenter.device.ParkingPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceParkingSearchActivity extends BaseSearchActivity implements ParkingView {
    private ParkingPresenter presenter;
    /**
     * Read from the launching intent in beforeInit and passed to the adapter; it is false when the
     * extra is absent.
     */
    private boolean hasWritePermission;

    /**
     * The extra key must match the one beforeInit reads, or the flag falls back to false.
     */
    public static Intent newIntent(Context context, boolean hasWritePermission) {
        Intent intent = new Intent(context, DeviceParkingSearchActivity.class);
        intent.putExtra("hasDeviceWritePermission", hasWritePermission);
        return intent;
    }

    /**
     * Shows a two-button dialog titled with the device name. Only the confirm button reaches the
     * presenter, using the id captured when the row was clicked.
     */
    private void confirmDelete(String name, int id) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(name);
        builder.setMessage(getString(R.string.del_note));

        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A successful delete comes back through onParkingDeleted, which reloads the list.
                presenter.deleteParking(id);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public void showParkingMessage(String msg) {
        // Presenter messages sent here appear as a toast, while showParkingTitle routes its text
        // to the list's error path.
        showToast2(msg);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, so loadData and delete rely on initData having run;
        // onDestroy checks for null in case it never did.
        presenter = new ParkingPresenter(this, this);
    }

    @Override
    public void showParkings(List<DeviceParking> parking) {
        onLoadSuccess(parking);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        hasWritePermission = getIntent().getBooleanExtra("hasDeviceWritePermission", false);
        // Paired with the unregister call in onDestroy. onBaseEvent below depends on it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onParkingDeleted() {
        // The list is reloaded from the presenter rather than having the row removed locally.
        refresh();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showParkingTitle(String title) {
        // The title string becomes the base list's error message.
        onLoadError(title);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with an empty list; rows arrive later through onLoadSuccess.
        DeviceParkingAdapter mAdapter = new DeviceParkingAdapter(new ArrayList<>(), hasWritePermission);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read by position at click time, so edit and delete act on the item
                // shown there.
                DeviceParking parking = (DeviceParking) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edit:
                        RouteRequest editRequest = Router.build("activity://DeviceModifyActivity");
                        editRequest.withSerializable("data", parking);
                        // The Parking type makes the edit screen cast data to DeviceParking, lock
                        // the sn row, and send channelId on save.
                        editRequest.withInt("type", DeviceTypeEm.Parking.getValue());
                        editRequest.open();
                        break;
                    case R.id.delete:
                        // The name becomes the dialog title and the id is what gets deleted.
                        confirmDelete(parking.getName(), parking.getId());
                        break;
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent);
    }

    @Override
    public void loadData(int pageIndex, String keyword) {
        // The page index and keyword come from the base search activity; the third argument is
        // false on this screen.
        presenter.loadParkingList(pageIndex, keyword, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            // Posted by DeviceModifyActivity.onParkingUpdated, so this list reloads after that
            // screen reports success.
            case PARKING_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with beforeInit; clear is skipped if the presenter was never
        // created.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.clear();
        }
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    protected String getSearchHint() {
        return "请输入停车设备名称或序列号";
    }

    @Override
    protected boolean enableLoadMore() {
        // Lets the base class request further pages through loadData.
        return true;
    }
}
