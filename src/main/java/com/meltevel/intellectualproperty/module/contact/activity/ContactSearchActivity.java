/*
 * Contact search screen built on BaseSearchActivity. loadData forwards the typed word to a
 * ContactLoaderImpl presenter, and the presenter's answers are handed back to the base class
 * through onLoadSuccess or onLoadError. Rows use the same ContactListAdapter as the contact list
 * and dial the tapped contact. The activity is registered with EventBus from beforeInit until
 * onDestroy, and it reruns the search when a VISITOR_LIST_REFRESH event is posted.
 */
package com.meltevel.intellectualproperty.module.contact.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.weiget.RecyclerViewDivider;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.Contact;
import com.meltevel.intellectualproperty.view.contact.ContactLoader;
import com.meltevel.intellectualproperty.view.contact.ContactListView;
import com.meltevel.intellectualproperty.presenter.contact.ContactLoaderImpl;
import com.meltevel.intellectualproperty.module.common.activity.BaseSearchActivity;
import com.meltevel.intellectualproperty.module.contact.adapter.ContactListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ContactSearchActivity extends BaseSearchActivity
        implements ContactListView {
    private ContactLoader presenter;

    @Override
    public void initData() {
        super.initData();
        // The presenter is created only after the base class's initData returns, so a loadData
        // call made during super.initData would find it null.
        presenter = new ContactLoaderImpl(this);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public BaseQuickAdapter<? extends Object, BaseViewHolder> createAdapter() {
        // The adapter starts empty; rows arrive from the presenter's answers.
        ContactListAdapter adapter = new ContactListAdapter(new ArrayList<>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Contact contact = (Contact) adapter.getItem(position);
                // Only clicks on the row container, registered as a child-click view by the
                // adapter, dial the contact's mobile number.
                if (view.getId() == R.id.llContainer) {
                    startActivity(IntentUtils.getDialIntent(contact.getMobile()));
                }
            }
        });
        return adapter;
    }

    @Override
    protected String getSearchHint() {
        return "请输入姓名";
    }

    @Override
    protected boolean enableLoadMore() {
        // The contact request has no pages: one answer holds every match.
        return false;
    }

    @Override
    protected RecyclerView.ItemDecoration getItemDecoration() {
        return new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.VERTICAL
                , R.drawable.divider_transparent);
    }

    @Override
    public void loadData(int page, String searchWord) {
        // page is not used: the presenter is asked for every contact matching searchWord, without
        // showing the loading dialog.
        presenter.loadContacts(false, searchWord);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        // Registered here and unregistered in onDestroy, so events reach the activity for its
        // whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showContacts(List<Contact> list) {
        onLoadSuccess(list);
    }

    @Override
    public void showListError(String msg) {
        onLoadError(msg);
    }

    /**
     * Delivered on the main thread, so refresh can work on views directly; any other event type is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case VISITOR_LIST_REFRESH:
                refresh();
                break;
            default:
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering lets the bus drop its reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.onDestroy();
    }
}
