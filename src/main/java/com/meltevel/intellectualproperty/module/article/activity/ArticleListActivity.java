/*
 * Shows a paged list of articles split into tabs, with one tab for each backlog value that
 * ArticleListPresenter loads, plus pull-to-refresh and load-more through a SmartRefreshLayout.
 * initData asks the presenter for the backlog values, and showBacklog builds the tabs and selects
 * the first, which loads page 1 for that tab. Every load goes through loadData, which sets
 * isLoading; the presenter answers with showArticles or showArticleError, which clear it. The
 * gesture listeners and the event handler set pageNum and refreshState before a request, and the
 * callbacks read them to decide whether to replace the list, append to it, or roll the page back.
 */
package com.meltevel.intellectualproperty.module.article.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.module.article.contract.ArticleListView;
import com.meltevel.intellectualproperty.module.article.presenter.ArticleListPresenter;
import com.meltevel.intellectualproperty.module.article.adapter.ArticleListAdapter;
import com.meltevel.intellectualproperty.module.main.fragment.EmptyFragment;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;
import java.util.List;


/**
 * 放行管理
 */
public class ArticleListActivity extends AppActivity implements ArticleListView {
    @BindView(R.id.progressState)
    DotProgressBar progressState;
    @BindView(R.id.llContainer)
    View llContainer;
    @BindView(R.id.tabState)
    SmartTabLayout tabState;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    private FragmentPagerItemAdapter pagerAdapter;
    private ArticleListPresenter presenter;
    private ArticleListAdapter adapter;
    /**
     * Tells showArticles how to apply the next result: INIT replaces the data and installs the
     * empty view, REFRESH replaces the data and closes the header, and MORE appends rows and
     * closes the footer.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;

    private List<BacklogValue> backlogs;
    private BacklogValue selectedBacklog;
    /**
     * Page sent to the presenter; it is reset to 1 by tab changes, refresh and the event bus,
     * raised by load-more, and lowered again if that load-more fails.
     */
    private int pageNum = 1;
    /**
     * Set from loadData until showArticles or showArticleError runs; refresh and load-more
     * gestures started while it is set are closed at once without sending a request.
     */
    private boolean isLoading = false;

    /**
     * Marks the tab at position as selected (fake bold, primary colour, with every other tab in
     * the normal title colour) and reloads page 1 for its backlog value. Requires backlogs to hold
     * position, and each tab view must be a TextView because it is cast.
     */
    private void selectTab(int position) {
        selectedBacklog = backlogs.get(position);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TextView tvTab = (TextView) tabState.getTabAt(i);
            TextPaint paint = tvTab.getPaint();
            paint.setFakeBoldText(i == position);
            tvTab.setTextColor(ContextCompat.getColor(getActivity(), i == position ? R.color.colorPrimary : R.color.item_title));
        }

        // A new tab starts over, and INIT makes showArticles replace the previous tab's rows
        // rather than append to them.
        pageNum = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(true);
    }

    private void setupTabs() {
        // With no backlog values, no pager or tabs are built and no article load starts.
        if (backlogs == null || backlogs.isEmpty()) return;

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        for (BacklogValue backlog : backlogs) {
            // Every page is an EmptyFragment; the rows themselves appear in rvMain, which is
            // reloaded for whichever tab is selected.
            creator.add(backlog.getName(), EmptyFragment.class, new Bundle());
        }

        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        tabState.setViewPager(viewPager);
        // A click on a tab reloads the list for that tab through selectTab.
        tabState.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                selectTab(position);
            }
        });

        // Selecting the first tab starts the first article load.
        selectTab(0);
    }

    /**
     * isRefresh is passed on to the presenter; within this class only selectTab passes true.
     */
    private void loadData(boolean isRefresh) {
        isLoading = true;
        presenter.loadArticles(selectedBacklog, isRefresh, pageNum);
    }

    @Override
    public void showBacklog(List<BacklogValue> bs) {
        this.backlogs = bs;
        setupTabs();
    }

    @Override
    public void showBacklogLoading() {
        llContainer.setVisibility(View.INVISIBLE);
        progressState.startProgress();
    }

    @Override
    public void hideBacklogLoading() {
        progressState.stopProgress();
        llContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showBacklogError(String msg) {
        showToast(msg);

        // On failure the tab container stays hidden, so no tabs are shown.
        llContainer.setVisibility(View.INVISIBLE);
        progressState.stopProgress();
    }

    @Override
    public void initData() {
        // Creates the presenter with this activity as its view and requests the backlog values for
        // articles; the answer arrives through showBacklog or showBacklogError.
        presenter = new ArticleListPresenter(this);
        presenter.loadBacklog(BacklogType.Article);
    }

    @Override
    public void initListener() {
        // Uses adapter, so initView must already have run. Each row registers llContainer and
        // btnCall as child clicks, and this listener tells them apart by view id.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Article article = (Article) adapter.getItem(position);

                switch (view.getId()) {
                    case R.id.llContainer:
                        // 详情
                        Intent intent = new Intent(ArticleListActivity.this, ArticleDetailActivity.class);
                        // The article id is sent to the detail screen as a String extra under the
                        // key "id".
                        intent.putExtra("id", String.valueOf(article.getId()));
                        startActivity(intent);
                        break;

                    case R.id.btnCall:
                        startActivity(IntentUtils.getDialIntent(article.getMobile()));
                        break;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.article_activity_list;
    }

    @Override
    public void initView() {
        setTitleText("放行管理");

        RefreshLayoutHelper.setupWithFooter(this, srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a load is running, the header is closed as failed and no request is sent,
                // which keeps the pageNum and refreshState of the running request intact.
                if (!isLoading) {
                    pageNum = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadData(false);

                } else {
                    srlMain.finishRefresh(false);
                }
            }
        });
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    // pageNum is raised before the request is sent; showArticleError lowers it
                    // again if the request fails.
                    pageNum++;
                    refreshState = RefreshStateEm.MORE;
                    loadData(false);

                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecycleViewDivider(getActivity(),
                LinearLayoutManager.HORIZONTAL,
                R.drawable.divider_transparent));
        rvMain.setItemAnimator(null);

        adapter = new ArticleListAdapter(new ArrayList<Article>());
        adapter.bindToRecyclerView(rvMain);

        // 初始禁用下拉刷新和上拉加载
        srlMain.setEnableLoadMore(false);
        // showArticles turns these on once a result with items arrives, or after any load-more.
        srlMain.setEnableAutoLoadMore(false);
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
    public void showToast(String content) {
        showToast2(content);
    }

    @Override
    public void showArticles(List<Article> articles) {
        // A null result is treated as an empty page.
        if (articles == null) {
            articles = new ArrayList<>();
        }

        switch (refreshState) {
            case INIT:
                // 页面初始时初始化适配器
                adapter.setNewData(articles);

                // 无数据
                adapter.setEmptyView(R.layout.view_data_empty);
                break;

            case REFRESH:
                // 刷新最新数据，直接重新设置数据
                adapter.setNewData(articles);

                srlMain.finishRefresh();
                break;

            case MORE:
                // An empty page during load-more switches the footer to its no-more-data state
                // instead of adding rows.
                if (articles.size() > 0) {
                    // 加载到更多数据，新增到集合中
                    adapter.addData(articles);

                    srlMain.finishLoadMore();
                } else {
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }

        // 更新刷新启用状态
        if (refreshState == RefreshStateEm.MORE ||
                articles.size() != 0) {
            // Load-more is enabled after any load-more or when the result has items, and disabled
            // only when an INIT or REFRESH result is empty. For example, a tab whose first page
            // has 0 articles shows the empty view with load-more off, while a load-more that
            // returns 0 leaves it on with the footer showing no more data.
            srlMain.setEnableLoadMore(true);
            srlMain.setEnableAutoLoadMore(true);

        } else {
            srlMain.setEnableLoadMore(false);
            srlMain.setEnableAutoLoadMore(false);
        }

        isLoading = false;
    }

    @Override
    public void showArticleError(String msg) {
        showToast2(msg);

        // Cleared before the indicators close, so the next gesture is accepted.
        isLoading = false;

        // 失败后停止刷新
        switch (refreshState) {
            case REFRESH:
                srlMain.finishRefresh(false);
                break;

            case MORE:
                // Undoes the increment made in onLoadMore, so the next load-more asks for the same
                // page again; for example, a failed request for page 3 leaves pageNum at 2. An
                // INIT failure closes no indicator.
                pageNum--;
                srlMain.finishLoadMore(false);
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // presenter is null if the activity is destroyed before initData has run.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @Override
    public void eventBus(BaseEvent event) {
        switch (event.getType()) {
            // An ARTICLE_STATE event reloads page 1 for the selected tab and replaces the current
            // rows; other event types are ignored.
            case ARTICLE_STATE:
                pageNum = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;
        }
    }
}
