/*
 * Lists door authorization records that were already granted. initData creates an
 * AuthListPresenterImpl with this activity as its AuthListView and asks it to load. The presenter
 * returns the list through showAuths, which binds a new DoorAuthorizedAdapter to the RecyclerView.
 * Errors and messages from the presenter appear as toasts through showToast2. No item or header
 * click listeners are set.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.doorAuth.adapter.DoorAuthorizedAdapter;
import com.meltevel.intellectualproperty.presenter.auth.AuthListPresenter;
import com.meltevel.intellectualproperty.presenter.auth.AuthListView;
import com.meltevel.intellectualproperty.presenter.auth.impl.AuthListPresenterImpl;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.List;

public class DoorAuthorizedListActivity extends AppActivity implements AuthListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null until showAuths first runs, and written only there.
     */
    private DoorAuthorizedAdapter adapter;
    private AuthListPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.doorauth_activity_authorized_list;
    }

    @Override
    public void initView() {
        setTitleText("授权记录");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item));
    }

    @Override
    public void initData() {
        // Loading starts as soon as the presenter exists, and showAuths is the only place its list
        // reaches the screen.
        presenter = new AuthListPresenterImpl(this);
        presenter.loadAuths();
    }

    @Override
    public void initListener() {

    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showLoadError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showAuths(List<PMAuth> list) {
        // Each result builds a new adapter, and view_data_empty is its empty view.
        adapter = new DoorAuthorizedAdapter(list);
        // The adapter is bound before setEmptyView because the layout-id form of setEmptyView
        // needs the RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_data_empty);
    }

}
