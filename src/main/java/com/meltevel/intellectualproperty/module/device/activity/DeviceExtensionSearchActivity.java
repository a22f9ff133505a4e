/*
 * Lists indoor extension devices in a paged keyword search and lets the user edit or delete each
 * one. The base search activity calls loadData with a page and keyword. The presenter fetches
 * extensions and reports back through showExtensions or showExtensionMessage, which pass the
 * result to onLoadSuccess or onLoadError. Edit opens the device modify screen with the item;
 * delete asks for confirmation before calling the presenter. The activity registers with EventBus
 * in beforeInit and unregisters in onDestroy, so an EXTENSION_LIST_REFRESH event posted elsewhere
 * also reloads the list.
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
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.device.adapter.DeviceExtensionAdapter;
import com.meltevel.intellectualproperty.presenter.device.ExtensionPresenter;
import com.meltevel.intellectualproperty.devicemgr.view.ExtensionListView;
import com.meltevel.intellectualproperty.utils.CommonDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DeviceExtensionSearchActivity extends BaseSearchActivity implements ExtensionListView
{
    private ExtensionPresenter presenter;
    /**
     * Read from the launching intent in beforeInit and given to the adapter when it is built; it
     * is false when the extra is missing.
     */
    private boolean hasWritePermission;

    /**
     * Builds the launch intent; the extra key must match the one read in beforeInit, or the
     * permission quietly falls back to false.
     */
    public static Intent newIntent(Context context, boolean hasWritePermission)
    {
        Intent intent = new Intent(context, DeviceExtensionSearchActivity.class);
        intent.putExtra("hasDeviceWritePermission", hasWritePermission);
        return intent;
    }

    @Override
    protected String getSearchHint() {
        return "请输入室内分机序列号";
    }

    @Override
    protected boolean enableLoadMore() {
        return true;
    }

    @Override
    protected void beforeInit()
    {
        super.beforeInit();
        // Uses the same key as newIntent, with false as the default when no extra was supplied.
        hasWritePermission = getIntent().getBooleanExtra("hasDeviceWritePermission", false);
        // Without this registration onBaseEvent would never receive refresh events; it is paired
        // with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initData()
    {
        super.initData();
        // The presenter only exists after initData, and both loadData and the delete confirmation
        // call it.
        presenter = new ExtensionPresenter(this, this);
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showLoading(String message) {
        showLoadingDialog(message);
    }

    @Override
    public void showToast(String toast) {
        showToast2(toast);
    }

    @Override
    public BaseQuickAdapter createAdapter()
    {
        // Starts with an empty list; the write-permission flag is handed to the adapter when it is
        // created.
        BaseQuickAdapter<DeviceExtension, BaseViewHolder> adapter = new DeviceExtensionAdapter(new ArrayList<>(), hasWritePermission);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                DeviceExtension item = (DeviceExtension) adapter.getItem(position);
                // Only the edit and delete child views react; clicks on any other child id fall
                // through the switch and do nothing.
                switch (view.getId())
                {
                    case R.id.edit:
                        // Opens the modify screen by route, passing the clicked extension under
                        // "data" and the extension type value under "type".
                        RouteRequest routeRequest = Router.build("activity://DeviceModifyActivity");
                        routeRequest.withSerializable("data", item);
                        routeRequest.withInt("type", DeviceTypeEm.Extension.getValue());
                        routeRequest.open();
                        break;
                    case R.id.delete:
                        // Nothing is deleted yet: the name becomes the dialog title, and only the
                        // indoor id is carried to the presenter.
                        confirmDelete(item.getName(), item.getIndoorId());
                        break;
                }
            }
        });
        return adapter;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider_transparent);
    }

    @Override
    public void showExtensions(List<DeviceExtension> extensions)
    {
        onLoadSuccess(extensions);
    }

    @Override
    public void onExtensionDeleted()
    {
        // A successful delete leads to a full refresh() of the search list.
        refresh();
    }

    @Override
    public void showExtensionMessage(String toast)
    {
        onLoadError(toast);
    }

    @Override
    public void loadData(int pageIndex, String keyword) {
        // Called by the base search class for each page; the presenter replies through
        // showExtensions on success or showExtensionMessage on failure.
        presenter.loadExtensions(pageIndex, keyword, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event)
    {
        // Only EXTENSION_LIST_REFRESH is handled and other event types are ignored; delivery runs
        // on the main thread, so refresh may touch views.
        switch (event.getType())
        {
            case EXTENSION_LIST_REFRESH:
                refresh();
                break;
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering stops EventBus from delivering events to a destroyed activity; the
        // presenter is cleared only if initData created it.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (presenter != null)
            presenter.clear();
    }

    @Override
    public void onError(String message)
    {
        showToast2(message);
    }

    /**
     * The positive button sends the delete for indoorId and then closes the dialog; the negative
     * button only closes it.
     */
    private void confirmDelete(String name, final int indoorId)
    {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(name);
        builder.setMessage(getString(R.string.del_note));
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                presenter.deleteExtension(indoorId);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }
}
