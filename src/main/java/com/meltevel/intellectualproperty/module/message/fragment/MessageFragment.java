/*
 * Shows the user's messages as a paged list driven by a MessagePresenter, which answers through
 * the MessageView callbacks. Every request goes through load, which records the page and a
 * RefreshStateEm before calling the presenter. showMessages and showLoadError then read that state
 * to decide how to apply rows and which refresh or load-more gesture to finish. The loading flag
 * spans from request to callback and keeps gestures, tab switches and bus events from starting a
 * second request. The first page is reloaded on refresh, on returning to the tab, on an
 * unread-count event and after a delete or update succeeds.
 */
package com.meltevel.intellectualproperty.module.message.fragment;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment;
import com.meltevel.intellectualproperty.bean.message.Message;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.h.MessageClickHandler;
import com.meltevel.intellectualproperty.message.contract.MessagePresenter;
import com.meltevel.intellectualproperty.message.contract.MessageView;
import com.meltevel.intellectualproperty.message.presenter.MessagePresenterImpl;
import com.meltevel.intellectualproperty.module.message.adapter.MessageListAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The message tab of the main screen: the user's messages, newest first, paged by pull-to-refresh
 * and load-more. A tap opens the message's target and marks it read; editing (read/delete in
 * bulk) stays in MessageListActivity.
 */
public class MessageFragment extends BaseFragment implements MessageView {
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;

    private MessagePresenter presenter;
    private MessageListAdapter adapter;
    private LoadingDialog loadingDialog;

    /**
     * Tells the next response how to apply: INIT and REFRESH pass true to setData, while MORE
     * passes false and may roll back the page.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page last requested; it is stepped back when a load-more page comes back empty or fails, so
     * the next gesture asks for the same page again.
     */
    private int pageIndex = 1;
    private boolean loading = false;

    @Override
    protected int getLayoutId() {
        return R.layout.message_fragment;
    }

    @Override
    protected void initView(View view) {
        setTitle("消息");
        setTitleLeftVisibility(View.GONE);
        // Registration here is paired with unregister in onDestroyView; registering twice without
        // it would throw, and the bus would keep a destroyed fragment.
        EventBus.getDefault().register(this);

        RefreshLayoutHelper.setupWithFooter(getActivity(), srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A gesture made while a request is running is closed as failed instead of being
                // sent, because refreshState and pageIndex can describe only one request at a
                // time.
                if (!loading) {
                    load(1, RefreshStateEm.REFRESH, false);
                } else {
                    srlMain.finishRefresh(false);
                }
            }
        });
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // Asks for the page after the last one, e.g. 3 once page 2 is shown.
                    load(pageIndex + 1, RefreshStateEm.MORE, false);
                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });

        rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvMain.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider));
        rvMain.setItemAnimator(null);
        adapter = new MessageListAdapter(new ArrayList<Message>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter quickAdapter, View view, int position) {
                // Only taps on a row's llContainer child act; other child ids fall through.
                if (view.getId() == R.id.llContainer) {
                    // Opens the message and posts SetRead (MainActivity marks it read on the
                    // server); the row is shown read at once.
                    Message message = (Message) quickAdapter.getItem(position);
                    new MessageClickHandler().navigateToMessage(getActivity(), message);
                    message.setIsRead(1);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        adapter.bindToRecyclerView(rvMain);
        // Load-more starts off and is switched on by showMessages once a page has rows.
        srlMain.setEnableLoadMore(false);
        srlMain.setEnableAutoLoadMore(false);
    }

    @Override
    protected void initData() {
        presenter = new MessagePresenterImpl(this);
        load(1, RefreshStateEm.INIT, false);
    }

    /**
     * The callbacks read these fields to know which request they are answering, so they are set
     * before the presenter is called.
     */
    private void load(int page, RefreshStateEm state, boolean showProgress) {
        loading = true;
        pageIndex = page;
        refreshState = state;
        presenter.loadMessages(pageIndex, showProgress);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Coming back to the tab shows what arrived meanwhile.
        if (!hidden && presenter != null && !loading) {
            load(1, RefreshStateEm.REFRESH, false);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // A new unread count means messages came or were read elsewhere.
        switch (event.getType()) {
            case MESSAGE_COUNT_UPDATE:
                // A hidden tab skips the reload, and onHiddenChanged does it when the tab is shown
                // again; the presenter check covers events that arrive before initData.
                if (presenter != null && !loading && !isHidden()) {
                    load(1, RefreshStateEm.REFRESH, false);
                }
                break;
        }
    }

    @Override
    public void showMessages(List<Message> messages) {
        // A null list is handled as an empty page.
        if (messages == null)
            messages = new ArrayList<>();
        switch (refreshState) {
            case INIT:
                adapter.setData(messages, true);
                // Only the INIT case installs the empty-data view.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setData(messages, true);
                srlMain.finishRefresh();
                break;
            case MORE:
                if (messages.size() > 0) {
                    adapter.setData(messages, false);
                    srlMain.finishLoadMore();
                } else {
                    // An empty load-more page undoes the increment, e.g. pageIndex 3 goes back to
                    // 2.
                    pageIndex--;
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // E.g. an INIT or REFRESH with 0 messages turns load-more off; one with rows, or any MORE
        // answer even if it is empty, leaves it on.
        boolean more = refreshState == RefreshStateEm.MORE || messages.size() > 0;
        srlMain.setEnableLoadMore(more);
        srlMain.setEnableAutoLoadMore(more);
        loading = false;
    }

    @Override
    public void showLoadError(String error) {
        showToast(error);
        loading = false;
        // INIT has no case because no gesture is open to finish.
        switch (refreshState) {
            case REFRESH:
                srlMain.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                srlMain.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void showDeleteSuccess(String message) {
        // Reloads page 1 as INIT, the same path as the first load.
        load(1, RefreshStateEm.INIT, false);
    }

    @Override
    public void showDeleteError(String error) {
        showToast(error);
    }

    @Override
    public void showUpdateSuccess(String message) {
        load(1, RefreshStateEm.INIT, false);
    }

    @Override
    public void showUpdateError(String error) {
        showToast(error);
    }

    @Override
    public void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * The title bar's left button is hidden, and its click hooks do nothing on this tab.
     */
    @Override
    protected void onLeftClick() {
    }

    @Override
    protected void onRightClick() {
    }

    @Override
    public void onRightTextClick() {
    }

    /**
     * Undoes initView's registration; the presenter is null if initData never ran.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
