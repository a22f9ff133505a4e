/*
 * Searchable, paged list of meter devices backed by MeterPresenter. The base search screen calls
 * loadData with a page index and keyword, and the presenter answers through the MeterView
 * callbacks. showMeters feeds the list's success path and showMeterSn feeds its error path. Row
 * buttons open the edit, register and log screens through the router, or delete a meter after
 * confirmation, and a successful delete reloads the list. The list also reloads on a main-thread
 * METER_LIST_REFRESH event, which DeviceModifyActivity posts after saving a meter.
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
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.devicemgr.view.MeterView;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceMeterAdapter;
import com.meltevel.intellectualproperty.presenter.device.MeterPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceMeterSearchActivity extends BaseSearchActivity implements MeterView {
    private MeterPresenter presenter;
    /**
     * Read from the launching intent in beforeInit and handed to the adapter together with the
     * rows; it is false when the extra is absent.
     */
    private boolean hasWritePermission;

    /**
     * The extra key must match the one beforeInit reads, or the flag falls back to false.
     */
    public static Intent newIntent(Context context, boolean hasWritePermission) {
        Intent intent = new Intent(context, DeviceMeterSearchActivity.class);
        intent.putExtra("hasDeviceWritePermission", hasWritePermission);
        return intent;
    }

    @Override
    public void showMeterSn(String sn) {
        // The presenter's message goes to the base list's error path, not to a toast.
        onLoadError(sn);
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter is created here, so loadData and the delete button rely on initData having
        // run; onDestroy checks for null in case it never did.
        presenter = new MeterPresenter(this, this);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        hasWritePermission = getIntent().getBooleanExtra("hasDeviceWritePermission", false);
        // Paired with the unregister call in onDestroy. onBaseEvent below depends on it.
        EventBus.getDefault().register(this);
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
    public void showMeters(List<DeviceMeter> meters) {
        onLoadSuccess(meters);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        // Starts with an empty list; rows arrive later through onLoadSuccess.
        DeviceMeterAdapter mAdapter = new DeviceMeterAdapter(new ArrayList<>(), hasWritePermission);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is looked up by position at click time, so every branch below acts on
                // the item shown at that position.
                DeviceMeter meter = (DeviceMeter) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.edit:
                        // Opens the shared edit screen. The Meter type extra makes it cast data to
                        // DeviceMeter, lock the sn row, allow a room change, and post
                        // METER_LIST_REFRESH on success.
                        RouteRequest editRequest = Router.build("activity://DeviceModifyActivity");
                        editRequest.withSerializable("data", meter);
                        editRequest.withInt("type", DeviceTypeEm.Meter.getValue());
                        editRequest.open();
                        break;
                    case R.id.register:
                        RouteRequest registerRequest = Router.build("activity://DeviceMeterRegisterActivity");
                        registerRequest.withSerializable("data", meter);
                        registerRequest.open();
                        break;
                    case R.id.logList:
                        RouteRequest logRequest = Router.build("activity://DeviceMeterLogActivity");
                        // The log screen gets only the id, while edit and register receive the
                        // whole serialized meter.
                        logRequest.withInt("id", meter.getId());
                        logRequest.open();
                        break;
                    case R.id.delete:
                        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                        builder.setTitle(meter.getAlias());
                        builder.setMessage(getString(R.string.del_note));

                        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The id comes from the meter captured when the row was clicked;
                                // the list reloads when the presenter reports onMeterDeleted.
                                presenter.deleteMeter(meter.getId());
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
        presenter.loadMeters(pageIndex, keyword, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case METER_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in beforeInit; clear is skipped if initData
        // never created the presenter.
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
    public void onMeterDeleted() {
        // A successful delete reloads the list from the presenter instead of removing the row
        // locally.
        refresh();
    }

    @Override
    protected String getSearchHint() {
        return "请输入智能抄表名称";
    }

    @Override
    protected boolean enableLoadMore() {
        // Lets the base class request further pages through loadData.
        return true;
    }
}
