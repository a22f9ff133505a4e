/*
 * Shows a paged list of work records in an XRecyclerView and opens a detail screen for a tapped
 * record. initView sets up the layout manager and divider. initData builds the adapter over the
 * shared workList. lazyLoad gives the presenter to the adapter and shows the refresh spinner.
 * Refresh, load-more, resume and queryWork each ask the presenter for a page, and the answer comes
 * back through onSuccess or onError, which keep pageIndex and workList in step.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class OtherWorkInfoFragment extends BaseMvpFragment<WorkListView, WorkListPresenter>
      implements XRecyclerView.LoadingListener, WorkListView, RecyclerAdapter.OnRecyclerItemClickListener {

   @BindView(R.id.work_rv)
   XRecyclerView xRecyclerView;

   private OtherWorkInfoAdapter adapter;
   /**
    * The fragment owns this list and hands it to the adapter, so onSuccess changes it in place and
    * then notifies the adapter.
    */
   private List<WorkBean> workList = new ArrayList<>();
   private int pageIndex = 1;
   /**
    * The current filter; refresh, load-more and resume reuse it until queryWork replaces it.
    */
   private WorkBean queryBean = new WorkBean();

   /**
    * Depends on initData having run first, since it uses the adapter built there.
    */
   @Override protected void lazyLoad() {
      adapter.setPresenter(presenter);
      xRecyclerView.setRefreshing(true);
   }

   @Override protected WorkListPresenter createPresenter() {
      return new WorkListPresenter(getActivity(), this);
   }

   @Override protected void initData() {

      adapter = new OtherWorkInfoAdapter(getActivity(), workList, R.layout.item_work_info_other);
      xRecyclerView.startLayoutAnimation();
      xRecyclerView.setAdapter(adapter);
      xRecyclerView.setLoadingListener(this);
      adapter.setOnItemClickListener(this);
   }

   /**
    * Resets to the first page, so the next successful answer replaces the list instead of
    * appending to it.
    */
   public void queryWork(WorkBean bean) {
      queryBean = bean;
      pageIndex = 1;
      presenter.loadWorkList(0, 1, bean);
   }

   @Override protected int getLayoutId() {
      return R.layout.activity_work;
   }

   @Override protected void onLeftClick() {

   }

   @Override protected void onRightClick() {

   }

   @Override public void onRightTextClick() {

   }

   @Override public void onItemClick(View view, int position) {
      RouteRequest workDetailActivity = Router.build("activity://WorkDetailActivity");
      // position - 1 is used as the list index, so position 1 opens the first record in workList.
      workDetailActivity.withObject("data", workList.get(position - 1));
      workDetailActivity.open();
   }

   @Override protected void initView(View view) {
      setBaseRelativeVisibility(View.GONE);
      LogUtil.error("我的工作......");
      LinearLayoutManager llmanager = new LinearLayoutManager(getActivity());
      llmanager.setOrientation(RecyclerView.VERTICAL);
      xRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),
            0, R.drawable.divider_1dp));
      xRecyclerView.setLayoutManager(llmanager);
   }

   @Override public void showError(String errorMsg) {
      showToast(errorMsg);
   }

   @Override public void showMessage(String message) {
      showToast(message);
   }

   @Override public void onLoadMore() {
      LogUtil.error("加载了 ----" + pageIndex);
      // pageIndex is advanced before the call, so after page 1 a load-more requests page 2.
      // onError lowers it again.
      presenter.loadWorkList(0, ++pageIndex, queryBean);
   }

   @Override public void onError(String message) {
      // Undoes the advance made by onLoadMore, so a retry asks for the same page; the floor of 1
      // keeps a failed first page at 1.
      if (pageIndex > 1)
         pageIndex--;
      xRecyclerView.refreshComplete();
      showToast(message);
   }

   @Override public void onRefresh() {
      pageIndex = 1;
      LogUtil.error("刷新了 ----" + pageIndex);
      presenter.loadWorkList(0, pageIndex, queryBean);
   }

   @Override public void onResume() {
      super.onResume();
      // Every return to the fragment reloads the first page with the last filter.
      queryWork(queryBean);
   }

   @Override public void onSuccess(List<WorkBean> workBeans) {
      // After unbind the bound views are null, so a late answer is dropped.
      if (xRecyclerView == null) {
         return;
      }
      xRecyclerView.refreshComplete();
      // A null or empty answer leaves workList as it was and only shows a toast.
      if (workBeans != null && workBeans.size() > 0) {
         // Page 1 replaces the list and later pages append to it; for example, pages 1 and 2 of 10
         // records each give 20 rows.
         if (pageIndex == 1) {
            workList.clear();
         }
         workList.addAll(workBeans);
         adapter.notifyDataSetChanged();
      } else {
         showToast("未查询到工作记录");
      }
   }
}
