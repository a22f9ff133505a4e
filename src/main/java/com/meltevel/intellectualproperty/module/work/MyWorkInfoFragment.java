/*
 * Shows a paged list of work items requested from WorkListPresenter with list type 1, drawn by
 * MyWorkInfoAdapter. page is shared by every request: refresh and reload set it to 1, load-more
 * raises it and a failed load lowers it. A good first page replaces the rows, while later pages
 * append. Each resume fetches the first page again with the stored query bean, and a tap opens the
 * work detail screen with the item and no type.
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

public class MyWorkInfoFragment extends BaseMvpFragment<WorkListView, WorkListPresenter> implements XRecyclerView.LoadingListener, WorkListView, RecyclerAdapter.OnRecyclerItemClickListener {
    @BindView(R.id.work_rv)
    XRecyclerView xRecyclerView;

    private MyWorkInfoAdapter adapter;
    /**
     * The adapter holds this same list, so it is only ever changed in place.
     */
    private List<WorkBean> workList = new ArrayList<>();
    private int page=1;
    private WorkBean queryBean = new WorkBean();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_work;

    }

    @Override
    protected void lazyLoad() {
        //懒加载开始
        xRecyclerView.setRefreshing(true);
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(getActivity(),this);
    }

    /**
     * Keeps queryBean for the later refresh, load-more and resume requests; a null one is stored
     * as it is.
     */
    public void reload(WorkBean queryBean) {
        this.queryBean = queryBean;
        page = 1;
        presenter.loadWorkList(1,page,queryBean);
    }

    @Override
    public void onItemClick(View view, int position) {

        RouteRequest request = Router.build("activity://WorkDetailActivity");
        // Positions run one ahead of list indexes: position 1 opens workList.get(0).
        request.withObject("data", workList.get(position-1));
        request.open();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(View v) {
        setBaseRelativeVisibility(View.GONE);
        LogUtil.error("我的工作......");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
        xRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter, the loading listener and the click listener are all set here in initView,
        // because initData does nothing.
        adapter = new MyWorkInfoAdapter(getActivity(),workList,R.layout.item_work_info);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }


    /**
     * Messages passed here and to showError are dropped; failures that reach onError still show a
     * toast.
     */
    @Override
    public void showMessage(String msg) {
    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void onRightClick() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    public void onLoadMore() {
        // page goes up before the request is sent and is lowered again in onError.
        presenter.loadWorkList(1, ++page, queryBean);
    }

    @Override
    public void onError(String msg) {
        // Page 1 stays at 1. A failed request for page 4 sets it back to 3, so the next load-more
        // asks for 4 again.
        if (page > 1)
            page--;
        if (xRecyclerView != null)
            xRecyclerView.reset();
        showToast(msg);
    }

    @Override
    public void onRefresh() {
        // Restarts from the first page with the stored query bean; onSuccess then replaces the
        // rows.
        page = 1;
        presenter.loadWorkList(1, page, queryBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        reload(queryBean);
    }

    @Override
    public void onSuccess(List<WorkBean> workBeanList) {
        // After unbind the bound views are null, so a late answer is dropped.
        if (xRecyclerView == null)
            return;
        xRecyclerView.reset();

        if (workBeanList != null && workBeanList.size() > 0) {
            // Only page 1 clears the list first. A null or empty answer leaves the rows as they
            // are and shows a toast.
            if (page == 1)
                workList.clear();
            workList.addAll(workBeanList);
            adapter.notifyDataSetChanged();
        } else
        {
            showToast("没有更多的工作记录");
        }

    }
}
