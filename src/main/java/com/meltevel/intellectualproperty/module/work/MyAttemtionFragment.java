/*
 * Shows a paged list of work items requested from WorkListPresenter with list type 2 and the
 * current query bean, drawn by MyAttemtionAdapter. page is the shared cursor: refresh and reload
 * set it to 1, load-more raises it and a failed load lowers it. A successful first page replaces
 * the rows, while later pages append. Every resume reloads the first page with the stored query
 * bean, and a tapped row opens the work detail screen with type 2 and that item.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpFragment;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

public class MyAttemtionFragment extends BaseMvpFragment<WorkListView, WorkListPresenter> implements XRecyclerView.LoadingListener, WorkListView, RecyclerAdapter.OnRecyclerItemClickListener {
    @BindView(R.id.work_rv)
    XRecyclerView xRecyclerView;
    private MyAttemtionAdapter adapter;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private List<WorkBean> workList = new ArrayList<>();
    /**
     * 1-based number of the last page requested.
     */
    private int page=1;
    private WorkBean queryBean = new WorkBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;
    }

    @Override
    protected void lazyLoad() {
        //懒加载开始
        adapter.setPresenter(presenter);
        // Uses the adapter made in initData, so initData must run before lazyLoad.
        xRecyclerView.setRefreshing(true);
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(getActivity(),this);
    }

    @Override
    protected void initData() {
        adapter = new MyAttemtionAdapter(getActivity(),workList,R.layout.item_work_info_other);
        xRecyclerView.startLayoutAnimation();
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Stores the queryBean passed in, so later refresh, load-more and resume calls use it too.
     */
    public void reload(WorkBean queryBean) {
        this.queryBean = queryBean;
        page = 1;
        presenter.loadWorkList(2,page,queryBean);
    }

    @Override
    public void onItemClick(View view, int position) {

        RouteRequest request = Router.build("activity://WorkDetailActivity");
        request.withInt("type",2);
        // Positions run one ahead of workList indexes: position 1 opens workList.get(0).
        request.withObject("data", workList.get(position-1));
        request.open();
    }

    @Override
    protected void initView(View v) {
        setBaseRelativeVisibility(View.GONE);
        LogUtil.error("我的工作......");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
        xRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showMessage(String msg) {

        showToast(msg);

    }

    @Override
    public void onLoadMore() {
        LogUtil.error("加载了 ----" + page);
        // page goes up before the request is sent. onError lowers it again.
        presenter.loadWorkList(2, ++page, queryBean);
    }

    @Override
    public void onError(String msg) {
        // reset runs first in both answers, so the list's refresh or load-more state ends whatever
        // the outcome.
        if (xRecyclerView != null)
            xRecyclerView.reset();
        // The page never drops below 1. A failed first page keeps page at 1, and a failed request
        // for page 3 goes back to 2.
        if (page > 1)
            page--;
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        page = 1;
        LogUtil.error("刷新了 ----" + page);
        presenter.loadWorkList(2, page, queryBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume goes through reload, so the first page is fetched again every time.
        reload(queryBean);
    }

    @Override
    public void onSuccess(List<WorkBean> workBeanList) {
        if (xRecyclerView != null)
            xRecyclerView.reset();

        if (workBeanList != null && workBeanList.size() > 0) {
            // Only page 1 clears old rows, so a second page of 10 after a first page of 10 leaves
            // 20 rows. A null or empty answer keeps the current rows, page 1 included, and shows a
            // toast.
            if (page == 1)
                workList.clear();
            workList.addAll(workBeanList);
            adapter.notifyDataSetChanged();
        } else
        {
            showToast("未查询到工作记录");
        }

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void onRightTextClick() {

    }
}
