/*
 * Shows a paged, filterable list of device serial-number authorizations and lets the user add one
 * by scanning a code. Every query goes through loadDevices, which reads the keyword field, the
 * selected type and the filterAll flag and sends them with pageIndex to the presenter. Results
 * come back through showAuths, showAuthTypes, onAddSuccess and onError. The refreshStatus set just
 * before each load tells showAuths whether to replace or append to the deviceAuths list that the
 * adapter renders. onPresenterReady restarts at page one and reloads the type list, and it runs
 * again after a filter change, a successful add or a refresh event.
 */
package com.meltevel.intellectualproperty.module.deviceAuth.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuth;
import com.meltevel.intellectualproperty.bean.deviceAuth.DeviceAuthType;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.em.scan.data.ScanType;
import com.meltevel.intellectualproperty.module.deviceAuth.adapter.DeviceAuthAdapter;
import com.meltevel.intellectualproperty.module.deviceAuth.adapter.DeviceAuthTypeAdapter;
import com.meltevel.intellectualproperty.deviceauth.presenter.DeviceAuthPresenter;
import com.meltevel.intellectualproperty.deviceauth.view.DeviceAuthView;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 序列号上传页面
 */

public class DeviceAuthActivity extends BaseMvpActivity<DeviceAuthView, DeviceAuthPresenter, BaseEvent> implements DeviceAuthView, XRecyclerView.LoadingListener {
    @BindView(R.id.keyword)
    ClearEditText mKeywordEdit;
    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;
    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    /**
     * INIT and REFRESH make showAuths replace the list; any other value, MORE included, makes it
     * append the page.
     */
    private RefreshStateEm refreshStatus;
    /**
     * The adapter is built on this same list object, so it is cleared and filled in place and
     * never reassigned.
     */
    private List<DeviceAuth> deviceAuths = new ArrayList<>();
    private DeviceAuthAdapter deviceAdapter;
    /**
     * One-based page number, reset to 1 for every new query and only advanced by onLoadMore.
     */
    private int pageIndex = 1;
    /**
     * Stays null until the presenter calls showAuthTypes; both type pickers return early while it
     * is null.
     */
    private List<DeviceAuthType> deviceAuthTypes;
    /**
     * Null means no type filter, which loadDevices sends as -1.
     */
    private DeviceAuthType selectedType;
    /**
     * True only when index 0 of the is_all array was picked; the default false makes the picker
     * open at index 1.
     */
    private boolean filterAll;

    private LoadingDialog loadingDialog;

    @Override
    protected DeviceAuthPresenter createPresenter() {
        return new DeviceAuthPresenter(this, this);
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.upload_sn));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        mKeywordEdit.setHint(R.string.please_enter_sn_chinese);
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLoadingListener(this);
        deviceAdapter = new DeviceAuthAdapter(this, deviceAuths, R.layout.item_device_auth);
        mRecyclerView.setAdapter(deviceAdapter);

        // The button exists only after addTitleRightView has inflated the header layout, so this
        // lookup must come after that call.
        TextView btn = mTitleRightLayout.findViewById(R.id.info);
        btn.setText("添加序列号");
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps are ignored until the type list has loaded.
                if (deviceAuthTypes == null)
                    return;
                DeviceAuthTypeAdapter adapter = new DeviceAuthTypeAdapter(DeviceAuthActivity.this, deviceAuthTypes, R.layout.item_sheet_label);
                DialogHelper.showBottomAdapterDialog(DeviceAuthActivity.this, getString(R.string.please_choose_option), adapter, R.id.container, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem item, Object data, View view, int position) {
                        // The position indexes deviceAuthTypes directly, which works because the
                        // adapter was built from that same list.
                        DeviceAuthType type = deviceAuthTypes.get(position);
                        // open the scanner, the result comes back in onActivityResult
                        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://ScanActivity");
                        // Request code 1000 is the value onActivityResult checks before reading
                        // the scan result.
                        request.forResult(DeviceAuthActivity.this, 1000);
                        request.withInt("scanType", ScanType.DeviceAuth.getValue());
                        request.withInt("deviceType", type.getType());
                        request.open();
                    }
                });
            }
        });
        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each text change starts a new query from page one, with withLoading false so no
                // loading dialog is shown.
                pageIndex = 1;
                refreshStatus = RefreshStateEm.INIT;
                loadDevices(false);
            }
        });
    }

    /**
     * Reads the filters at call time, so callers set pageIndex and refreshStatus first; with no
     * selected type the type sent is -1.
     */
    public void loadDevices(boolean withLoading) {
        String keyword = mKeywordEdit.getText().toString();
        int type = selectedType != null ? selectedType.getType() : -1;
        presenter.loadAuthList(pageIndex, keyword, type, filterAll, withLoading);
    }

    @Override
    public void hideLoading() {
        // loadingDialog is created in initView, and both loading methods use that instance.
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            // A list-refresh event reloads page one and the type list, the same as a filter
            // change.
            case DEVICE_AUTH_LIST_REFRESH:
                onPresenterReady();
                break;
        }
    }

    @Override
    public void showAuthTypes(List<DeviceAuthType> types) {
        this.deviceAuthTypes = types;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(this,
                0, R.drawable.divider_1dp));
    }

    @Override
    public void onLoadMore() {
        // The page advances before the request, for example from 2 to 3, and status MORE makes
        // showAuths append that page.
        pageIndex++;
        refreshStatus = RefreshStateEm.MORE;
        // The footer is marked complete right away, before the page has arrived.
        mRecyclerView.loadMoreComplete();
        loadDevices(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            DeviceQRCodeResult result = (DeviceQRCodeResult) data.getSerializableExtra("result");
            // The device type comes from the returned "type" extra, with Door as the fallback, not
            // from the type chosen before scanning.
            int deviceType = data.getIntExtra("type", DeviceTypeEm.Door.getValue());
            if (result != null) {
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
                builder.setTitle(getString(R.string.device_auth_confirm_title, result.getSn()));
                builder.setMessage(getString(R.string.device_auth_confirm_content));
                // The authorization is only sent after the user confirms the scanned serial number
                // in this dialog.
                builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // On success the presenter calls onAddSuccess, which reloads the list from
                        // page one.
                        presenter.addAuth(result.getSn(), deviceType);
                    }
                });
                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                builder.create().show();
            }
        }
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh restarts at page one with status REFRESH, so the first page replaces
        // the list.
        pageIndex = 1;
        refreshStatus = RefreshStateEm.REFRESH;
        mRecyclerView.refreshComplete();
        loadDevices(true);
    }

    @OnClick({R.id.selectType, R.id.selectState})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectState: {
                String[] stateOptions = getResources().getStringArray(R.array.is_all);
                // Maps the flag to a picker index: true gives 0, false gives 1.
                int position = filterAll ? 0 : 1;
                DialogHelper.showNumberPickerDialog(DeviceAuthActivity.this, Arrays.asList(stateOptions), position, new OnItemClickListener() {
                    @Override
                    public void onItemClick(PickerItem item, View view, int position) {
                        // Any index other than 0 sets the flag to false.
                        filterAll = position == 0;
                        item.dismiss();
                        onPresenterReady();
                    }
                });
                break;
            }
            case R.id.selectType: {
                if (deviceAuthTypes == null)
                    return;
                // Preselects the current type in the picker.
                int typePos = DeviceAuthType.getPosition(deviceAuthTypes, selectedType);
                DialogHelper.showNumberPickerDialog(DeviceAuthActivity.this, DeviceAuthType.toNameList(deviceAuthTypes), typePos, new OnItemClickListener() {
                    @Override
                    public void onItemClick(PickerItem item, View view, int position) {
                        // The picked type replaces the filter, and onPresenterReady then reloads
                        // page one with it.
                        selectedType = deviceAuthTypes.get(position);
                        item.dismiss();
                        onPresenterReady();
                    }
                });
                break;
            }
        }
    }

    @Override
    public void onAddSuccess() {
        onPresenterReady();
    }

    @Override
    public void showAuths(List<DeviceAuth> authList) {
        // A first page clears the old rows and calls setNoMore(false) so loading more works again;
        // an empty first page leaves the list empty.
        if (refreshStatus == RefreshStateEm.INIT || refreshStatus == RefreshStateEm.REFRESH) {
            mRecyclerView.setNoMore(false);
            deviceAuths.clear();
            if (authList != null && authList.size() > 0)
                deviceAuths.addAll(authList);
        } else {
            // An empty later page turns off further loading and shows a toast, and the rows
            // already loaded stay.
            if (authList == null || authList.isEmpty()) {
                mRecyclerView.setNoMore(true);
                showToast(getString(R.string.no_more_data));
            } else {
                deviceAuths.addAll(authList);
            }
        }
        updateListVisibility();
    }

    private void updateListVisibility() {
        // The adapter is notified only when there are rows; with none, the list is hidden and the
        // no-data layout is shown instead.
        if (deviceAuths != null && deviceAuths.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            deviceAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPresenterReady() {
        // Restarts at page one with status INIT, so the results replace whatever is shown.
        pageIndex = 1;
        refreshStatus = RefreshStateEm.INIT;
        loadDevices(true);
        // The type list is fetched again on every reload, so both type pickers use the latest
        // types.
        presenter.loadAuthTypes();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_auth_list;
    }
}
