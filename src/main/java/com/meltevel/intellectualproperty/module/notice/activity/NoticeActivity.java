/*
 * Shows the internal notice list one page at a time, loaded through NoticePresenter.
 * onPresenterReady, onRefresh and onLoadMore each set pageNumber and refreshStatus before calling
 * fetchNotices. The presenter answers through showNotices, which reads refreshStatus to decide
 * whether to replace or append, or through onError, which undoes a failed load-more step. The
 * notices list is handed to NoticeAdapter in initData and is only changed in place. Tapping an
 * item marks it read and opens its detail URL in a web view through the router.
 */
package com.meltevel.intellectualproperty.module.notice.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.notice.Notice;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.notice.contract.NoticeView;
import com.meltevel.intellectualproperty.notice.presenter.NoticePresenter;
import com.meltevel.intellectualproperty.module.notice.adapter.NoticeAdapter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class NoticeActivity extends BaseMvpActivity<NoticeView, NoticePresenter,BaseEvent> implements NoticeView,
        XRecyclerView.LoadingListener {

    @BindView(R.id.recyclerView)
    XRecyclerView mRecyclerView;

    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    private LoadingDialog loadingDialog;
    private NoticeAdapter adapter;
    /**
     * Passed to NoticeAdapter in initData; showNotices only clears it and adds to it, then calls
     * notifyDataSetChanged, and never assigns a new list.
     */
    private List<Notice> notices = new ArrayList<>();

    /**
     * 1-based page sent to the presenter: reset to 1 on first load and on refresh, raised by
     * load-more and lowered again by onError when a load-more fails.
     */
    private int pageNumber = 1;
    /**
     * Records what started the current request; showNotices uses it to choose between replace and
     * append, and onError uses it to decide on rollback.
     */
    private RefreshStateEm refreshStatus;


    @Override
    protected NoticePresenter createPresenter() {
        return new NoticePresenter(NoticeActivity.this, this);
    }

    /**
     * 加载通知
     */
    public void fetchNotices(boolean showLoading) {
        // Only pageNumber is sent, so callers must set pageNumber and refreshStatus first for the
        // response to be handled in the right mode.
        presenter.loadNotices(pageNumber, showLoading);
    }

    @Override
    protected void onPresenterReady() {
        pageNumber = 1;
        refreshStatus = RefreshStateEm.INIT;
        fetchNotices(true);
    }

    /**
     * 更新空界面
     */
    private void updateEmptyView() {
        // notifyDataSetChanged runs only in the non-empty branch; an empty list just hides the
        // recycler and shows the no-data layout.
        if (notices != null && notices.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
    }

    @Override
    public void initData() {
        setTitleText("内部公告");
        mRecyclerView.setRefreshing(true);
        mRecyclerView.setLoadingListener(this);
        // The adapter is created here, and initListener reads adapter, so initListener depends on
        // initData having run first.
        adapter = new NoticeAdapter(this, notices, R.layout.item_notice);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // NoticeAdapter registers its click listener on R.id.container, so only taps on
                // the row container get here.
                if (view.getId() == R.id.container) {
                    // 标记为已读
                    presenter.markNoticeRead(notices.get(position).getId());
                    //网页地址
                    RouteRequest logger = Router.build("activity://WebViewExActivity");
                    // The web view screen receives the notice's detail address under the key
                    // "url".
                    logger.withString("url", notices.get(position).getDetailUrl());
                    logger.open();
                }
            }
        });
    }

    @Override
    @OnClick({R.id.title_left_iv})
    public void onClick(View v) {
        if (v.getId() == R.id.title_left_iv) {
            finish();
        }
    }

    // 加载更多
    @Override
    public void onLoadMore() {
        // Example: while on page 2, this asks for page 3; if that request fails, onError sets the
        // number back to 2 so the next load-more asks for page 3 again.
        pageNumber++;
        refreshStatus = RefreshStateEm.MORE;
        mRecyclerView.loadMoreComplete();
        fetchNotices(true);
    }

    // 重新加载
    @Override
    public void onRefresh() {
        pageNumber = 1;
        refreshStatus = RefreshStateEm.REFRESH;
        mRecyclerView.refreshComplete();
        fetchNotices(true);
    }

    /**
     * 显示隐藏加载进度
     */
    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }


    @Override
    public void showNotices(List<Notice> data) {
        // On first load or refresh the list is replaced; null or empty data leaves it empty, which
        // updateEmptyView turns into the no-data layout.
        if (refreshStatus == RefreshStateEm.INIT || refreshStatus == RefreshStateEm.REFRESH) {
            notices.clear();
            if (data != null && data.size() > 0) {
                notices.addAll(data);
            }
        } else {
            // An empty further page turns off more loading and shows a toast; the rows already
            // loaded stay.
            if (data == null || data.isEmpty()) {
                mRecyclerView.setNoMore(true);
                showError(getString(R.string.list_no_data));
            } else {
                notices.addAll(data);
            }
        }
        updateEmptyView();
    }

    @Override
    public void showReadSuccess(int id) {

    }

    @Override
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public void onError(String message) {
        // Rolls back only for load-more and never below 1, so the page counter matches what has
        // actually been loaded.
        if (refreshStatus == RefreshStateEm.MORE && pageNumber > 1) {
            pageNumber--;
        }
        showToast2(message);
    }

}
