/*
 * Shows the visitor records for one backlog category at a time, with one tab per category.
 * initData asks the presenter for the categories, and showBacklogValues builds the tabs and
 * selects the first, which starts the first page load. Refresh, load-more, tab clicks and the
 * VISITOR_LIST_REFRESH event all set pageIndex and refreshState, then call loadRecords, which
 * raises the shared loading flag. The presenter answers through showVisitorRecords or
 * showVisitorRecordsError, which read refreshState to decide how to apply the result, and both
 * clear loading. The presenter is released in onDestroy.
 */
package com.meltevel.intellectualproperty.module.visitor.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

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
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.callback.Destroyable;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
import com.meltevel.intellectualproperty.bean.visitor.VisitorRecord;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.module.main.fragment.EmptyFragment;
import com.meltevel.intellectualproperty.module.visitor.adapter.VisitorRecordListAdapter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogPresenter;
import com.meltevel.intellectualproperty.module.visitor.contract.VisitorBacklogView;
import com.meltevel.intellectualproperty.module.visitor.presenter.VisitorBacklogPresenterImpl;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;
import java.util.List;

public class VisitorRecordListActivity extends AppActivity implements VisitorBacklogView {
    @BindView(R.id.tabState)
    SmartTabLayout tabState;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.progressState)
    DotProgressBar progressState;
    @BindView(R.id.llContainer)
    View llContainer;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    /**
     * Tells showVisitorRecords how to apply a result: INIT replaces the list and sets the empty
     * view, REFRESH replaces it and ends the refresh animation, MORE appends. It must be set
     * before every loadRecords call.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * One-based page sent to the presenter. Tab changes, refresh and the refresh event reset it to
     * 1, load-more increments it, and a failed load-more rolls it back.
     */
    private int pageIndex = 1;
    /**
     * True from loadRecords until a result or error callback arrives; a gesture made while it is
     * true is ended as failed instead of starting a second request.
     */
    private boolean loading = false;
    private VisitorRecordListAdapter adapter;

    private FragmentPagerItemAdapter pagerAdapter;
    /**
     * Tabs are created in list order, so a tab position indexes straight into this list.
     */
    private List<BacklogValue> backlogValues;
    /**
     * The filter passed to every record load; it stays null until the first tab is selected.
     */
    private BacklogValue selectedBacklog;
    private VisitorBacklogPresenter presenter;
    private boolean showRecord;

    @Override
    public int getLayoutId() {
        return R.layout.visitor_activity_record_list;
    }

    @Override
    public void initData() {
        // Defaults to false when the extra is absent, which hides the right-hand title area.
        showRecord = getIntent().getBooleanExtra("showRecord", false);
        setTitleRightLayoutVisible(showRecord);

        presenter = new VisitorBacklogPresenterImpl(this);
        // Records cannot load until a category arrives and is selected, because selectedBacklog is
        // null until then.
        presenter.loadBacklogValues(BacklogType.VisitorRecord);
    }

    @Override
    public void initView() {
        setTitleText("访客记录");
        addTitleRightView(R.layout.visitor_layout_record_list_header);

        RefreshLayoutHelper.setupWithFooter(this, srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Only one request runs at a time; a pull made during a load is finished as failed
                // so the load already running keeps control of the list.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadRecords(false);
                } else {
                    srlMain.finishRefresh(false);
                }
            }
        });
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // The page is advanced before the request. If page 3 fails,
                    // showVisitorRecordsError drops the index back to 2, so the next load-more
                    // asks for page 3 again.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadRecords(false);
                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_transparent));
        rvMain.setItemAnimator(null);
        final List<VisitorRecord> mList = new ArrayList<>();
        adapter = new VisitorRecordListAdapter(mList);
        adapter.bindToRecyclerView(rvMain);

        // Load-more stays off until showVisitorRecords receives a first non-empty result and turns
        // it on.
        srlMain.setEnableLoadMore(false);
        srlMain.setEnableAutoLoadMore(false);
    }

    @Override
    public void initListener() {
        findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://AddVisitorActivity");
                request.withSerializable("showRecord", false);
                request.open();
            }
        });
        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("activity://VisitorRecordSearchActivity").open();
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks are dispatched by view id: btnCall dials the visitor's number,
                // btnSelectImage previews the face image, and llContainer opens the detail screen.
                VisitorRecord record = (VisitorRecord) adapter.getItem(position);
                int id = view.getId();
                if (id != R.id.btnCall) {
                    if (id == R.id.btnSelectImage) {
                        // A record without a face image does nothing on tap.
                        if (StringUtils.isEmpty(record.getFaceImg()))
                            return;
                        ArrayList<String> images = new ArrayList<>();
                        images.add(record.getFaceImg());
                        RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                        request.withSerializable("url", images);
                        request.withInt("position", 0);
                        request.open();
                    } else if (id == R.id.llContainer) {
                        RouteRequest request = Router.build("activity://VisitorRecordDetailActivity");
                        request.withInt("id", record.getId());
                        // The punit id is concatenated with an empty string so it is passed as its
                        // string form.
                        request.withString("punitId", record.getPunitId()+"");
                        request.open();
                    }
                } else {
                    startActivity(IntentUtils.getDialIntent(record.getVmobile()));
                }
            }
        });
    }

    /**
     * Highlights the tab at index, resets paging and reloads with the progress overlay. It needs
     * backlogValues and pagerAdapter set and an index within the list.
     */
    private void selectTab(int index){
        selectedBacklog = backlogValues.get(index);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            // The cast assumes each tab view is a TextView.
            TextView tvTab = (TextView) tabState.getTabAt(i);
            tvTab.getPaint().setFakeBoldText(i == index);
            tvTab.setTextColor(ContextCompat.getColor(getActivity(), i == index ? R.color.colorPrimary : R.color.item_title));
        }
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadRecords(true);
    }

    private void setupTabs(){
        // With no categories, no tabs are built and records are never requested.
        if (backlogValues == null || backlogValues.isEmpty())
            return;

        FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
        for (BacklogValue value : backlogValues) {
            // Each page is an EmptyFragment; the pager only drives the tab strip, and every tab
            // shares the single rvMain list.
            creator.add(value.getName(), EmptyFragment.class, new Bundle());
        }
        pagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), creator.create());
        viewPager.setAdapter(pagerAdapter);
        tabState.setViewPager(viewPager);
        // Only tab clicks call selectTab; no page-change listener is registered here.
        tabState.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                selectTab(position);
            }
        });
        // Selecting the first tab starts the initial load with refreshState INIT.
        selectTab(0);
    }

    private void loadRecords(boolean showLoading){
        loading = true;
        presenter.loadVisitorRecords(selectedBacklog, showLoading, pageIndex, null);
    }

    @Override
    public void showBacklogValues(List<BacklogValue> backlogValues) {
        this.backlogValues = backlogValues;
        setupTabs();
    }

    @Override
    public void showVisitorRecordsLoading() {
        srlMain.setVisibility(View.INVISIBLE);
        progressMain.startProgress();
    }

    @Override
    public void hideVisitorRecordsLoading() {
        progressMain.stopProgress();
        srlMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVisitorRecords(List<VisitorRecord> data) {
        // A null result is treated as empty so the size checks below always have a list.
        if (data == null)
            data = new ArrayList<>();
        switch (refreshState){
            case INIT:
                adapter.setNewData(data);
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(data);
                srlMain.finishRefresh();
                break;
            case MORE:
                // An empty MORE page shows the no-more-data footer and leaves pageIndex advanced.
                if (data.size() > 0) {
                    adapter.addData(data);
                    srlMain.finishLoadMore();
                } else {
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // An empty INIT or REFRESH result turns load-more off, for example on a tab with zero
        // records; every other result turns it on.
        if (refreshState != RefreshStateEm.MORE && data.size() == 0){
            srlMain.setEnableLoadMore(false);
            srlMain.setEnableAutoLoadMore(false);
        }else {
            srlMain.setEnableLoadMore(true);
            srlMain.setEnableAutoLoadMore(true);
        }
        loading = false;
    }

    @Override
    public void showVisitorRecordsError(String msg) {
        showToast2(msg);
        loading = false;
        // An INIT failure needs no finish call because no gesture started it; a MORE failure
        // undoes the page increment.
        switch (refreshState){
            case REFRESH: srlMain.finishRefresh(false);break;
            case MORE: pageIndex--; srlMain.finishLoadMore(false);break;
        }
    }

    @Override
    public void showBacklogLoading() {
        // The tab area stays hidden while categories load.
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
        // On failure the tab area stays hidden, so the screen shows no tabs.
        llContainer.setVisibility(View.INVISIBLE);
        progressState.stopProgress();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // VISITOR_LIST_REFRESH reloads page one of the current tab without the overlay; INIT makes
        // the result replace the list and reapply the empty view.
        switch (event.getType()){
            case VISITOR_LIST_REFRESH: {
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadRecords(false);
            }break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released through its Destroyable interface. The null check covers a
        // destroy that happens before initData has created it.
        Destroyable destroyable = presenter;
        if (destroyable != null){
            destroyable.onDestroy();
        }
    }
}
