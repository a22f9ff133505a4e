/*
 * Lists contacts fetched through a ContactLoaderImpl presenter, refreshes them on pull-down and
 * dials a contact when its row is tapped; a title-bar button opens the contact search screen.
 * initView must run before initListener, because initListener attaches the row click listener to
 * contactAdapter, which initView creates. The presenter answers through showContacts or
 * showListError. refreshState tells those callbacks whether the answer belongs to the first load
 * or to a pull-to-refresh. The loading flag stops a second request from starting while one is
 * still pending.
 */
package com.meltevel.intellectualproperty.module.contact.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.Contact;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.presenter.contact.ContactLoaderImpl;
import com.meltevel.intellectualproperty.view.contact.ContactListView;
import com.meltevel.intellectualproperty.view.contact.ContactLoader;
import com.meltevel.intellectualproperty.module.contact.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;

public class ContactListActivity extends AppActivity implements ContactListView {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Says which kind of load the next presenter answer completes. It is INIT for the first load
     * and is set to REFRESH by the pull-to-refresh listener. It is never set back, so every later
     * answer is handled as a refresh.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Set true when a request starts and false when either callback arrives; the refresh listener
     * reads it to refuse overlapping requests.
     */
    private boolean loading = false;
    private ContactLoader presenter;
    private ContactListAdapter contactAdapter;

    /**
     * Requests every contact with no search word; showDialog is passed through, true for the first
     * load and false for a refresh.
     */
    private void loadData(boolean showDialog) {
        loading = true;
        presenter.loadContacts(showDialog, null);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.contact_activity_list;
    }

    @Override
    public void initData() {
        // The presenter receives this activity as its ContactListView, so its answers come back
        // through showContacts and showListError.
        presenter = new ContactLoaderImpl(this);
        refreshState = RefreshStateEm.INIT;
        loadData(true);
    }

    @Override
    public void initListener() {
        // mTitleRightLayout holds the header that initView adds with addTitleRightView, so the
        // search view can only be found after initView has run.
        mTitleRightLayout
                .findViewById(R.id.search)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Router.open("activity://ContactSearchActivity");
                    }
                });
        contactAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Contact contact = (Contact) adapter.getItem(position);
                // Only clicks on the row container, which ContactListAdapter registers for child
                // clicks, dial the contact's mobile number.
                if (view.getId() == R.id.llContainer) {
                    startActivity(IntentUtils.getDialIntent(contact.getMobile()));
                }
            }
        });
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showContacts(List<Contact> list) {
        // A null answer is shown as an empty list instead of being handed to the adapter.
        if (list == null) list = new ArrayList<>();
        switch (refreshState) {
            case INIT:
                // The empty-view layout is attached only once the first answer has arrived, so it
                // appears for an empty result and not while the list is still waiting for data.
                contactAdapter.setNewData(list);
                contactAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                // A refresh replaces all rows and closes the pull-down header as successful.
                contactAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
                break;
            // Any other state leaves the rows as they are, but loading is still cleared below.
            default:
        }
        loading = false;
    }

    @Override
    public void showListError(String msg) {
        showToast2(msg);
        loading = false;
        // Only a pull-to-refresh has a header to close, here marked as failed; a failed first load
        // just shows the toast.
        switch (refreshState) {
            case REFRESH:
                mRefreshLayout.finishRefresh(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText("通讯录");
        addTitleRightView(R.layout.contact_layout_list_header);
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, false);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is still pending, the header is closed at once as failed instead
                // of starting a second request.
                if (!loading) {
                    refreshState = RefreshStateEm.REFRESH;
                    loadData(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(
                new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL
                , R.drawable.divider_transparent));
        // With item animations off, setNewData replaces the rows without animating them.
        mRecyclerView.setItemAnimator(null);
        List<Contact> contacts = new ArrayList<>();
        // The adapter starts empty and receives its rows through setNewData in showContacts.
        contactAdapter = new ContactListAdapter(contacts);
        contactAdapter.bindToRecyclerView(mRecyclerView);
        // Load-more is switched off, so pull-to-refresh is the only gesture that requests
        // contacts.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran; otherwise its onDestroy is called when the
        // activity goes away.
        if (presenter != null) presenter.onDestroy();
    }
}
