/*
 * Shows a paged list of work records in a pull-to-refresh list and lets the user open or accept a
 * record. Every list request goes through presenter.getRepairLogList using the shared fields
 * tabKey, repairType, pageNo and queryBean, so refresh, load-more, resume and EventBus events all
 * reuse the same query state. onSuccess and onError then update the list, dismiss the loading
 * dialog and correct pageNo. Accepting a record passes from the adapter through the handler to
 * AcceptRepairPresenter, and onAcceptSuccess then reloads the first page. The EventBus
 * subscription opens in initView and closes in onDestroyView.
 */
package com.meltevel.intellectualproperty.module.work;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.fragment.BaseMvpFragment;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.event.DataEvent;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.repair.AcceptRepairPresenter;
import com.meltevel.intellectualproperty.module.repair.AcceptRepairView;
import com.meltevel.intellectualproperty.utils.GuardPrefs;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the list view and as the accept view, so one instance receives list results and
 * accept results.
 */
public class RepairFragment extends BaseMvpFragment<WorkListView, WorkListPresenter> implements XRecyclerView.LoadingListener, WorkListView, AcceptRepairView, RecyclerAdapter.OnRecyclerItemClickListener {
    private List<WorkBean> workList = new ArrayList<>();
    /**
     * The page number is 1-based. Page 1 replaces workList in onSuccess, and any higher page
     * appends to it.
     */
    private int pageNo = 1;
    /**
     * Set only by onLoadMore, so onError rolls pageNo back only when the failed request was a
     * load-more.
     */
    private boolean loadingMore;
    private RepairAdapter adapter;
    @BindView(R.id.complaint_listview)
    XRecyclerView xRecyclerView;
    @BindView(R.id.ll_nodata)
    RelativeLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    private LoadingDialog loadingDialog;
    private int tabKey;
    private int repairType;
    /**
     * The filter sent with every list request. It starts as an empty WorkBean and is replaced only
     * by event type 5.
     */
    private WorkBean queryBean = new WorkBean();
    /**
     * Static, so the flag is shared by all instances. Event type 3 sets it to true.
     */
    public static boolean needRefresh = false;
    /**
     * Given to RepairAdapter. A message with what 1 must carry the WorkBean to accept in obj;
     * other what values are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    WorkBean bean = (WorkBean) msg.obj;
                    receiveWork(bean);
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complaint;
    }

    private void receiveWork(WorkBean bean) {
        HashMap<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        // The accept request is skipped when no user is logged in or the list is empty.
        if (user != null && workList.size() > 0) {
            params.put("pmuid", user.getPmuid());
            params.put("punitId", user.getPunitId());
            params.put("repairId", bean.getId() + "");
            new AcceptRepairPresenter(getActivity(), this).acceptRepairWork(params);

        }
    }

    private void dismissLoading() {
        // Posted to the UI thread so result callbacks can call it. Clearing the reference lets
        // showLoadingDialog start fresh.
        postToUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    @Override
    protected WorkListPresenter createPresenter() {
        return new WorkListPresenter(getActivity(), this);
    }

    @Override
    protected void lazyLoad() {
        xRecyclerView.setRefreshing(true);
    }

    public void loadData(WorkBean bean) {
        pageNo = 1;
        // Re-reading the repair_type preference here replaces any repairType set by eventBus,
        // which matters because onResume calls this.
        repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
        presenter.getRepairLogList(tabKey, repairType, pageNo, bean);
    }

    public void showLoadingDialog() {
        // Dismisses any dialog already showing, so at most one loading dialog is up.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(getActivity().getString(R.string.geting));
        // Not cancelable, so the dialog stays until dismissLoading runs from onSuccess or onError.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAcceptSuccess() {
        // Runs on the UI thread. It reloads page 1 with the current queryBean so the list shows
        // the accepted record's new state.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast("接收工作成功，可以开始处理了...");
                pageNo = 1;
                presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);
            }
        });
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onItemClick(View view, int position) {
        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://RepairDetailsActivity");
        // The position is reduced by one before indexing workList, so list position 1 opens
        // workList.get(0).
        request.withSerializable("data", workList.get(position - 1));
        request.open();
    }

    @Override
    public void onRightTextClick() {

    }

    @Override
    protected void onLeftClick() {

    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        setBaseRelativeVisibility(View.GONE);
        repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
        tabKey = GuardPrefs.getInt(getActivity(), "TAB_KEY");
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, R.drawable.divider_1dp));
        xRecyclerView.setLayoutManager(llm);
        // The adapter holds a reference to workList, so changes to the list followed by
        // notifyDataSetChanged show up without creating a new adapter.
        adapter = new RepairAdapter(getActivity(), workList, R.layout.item_complaint_info, handler);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    protected void onRightClick() {

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBus(DataEvent event) {
        // With no network, the method returns before showing the dialog or changing pageNo, so the
        // query state is unchanged.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            // 已无网络连接
            showToastRes(R.string.net_unconnect_check);
            return;
        }
        showLoadingDialog();
        pageNo = 1;
        // tabKey is re-read from the TAB_KEY preference on every event, so a tab change saved
        // elsewhere applies to this reload.
        tabKey = GuardPrefs.getInt(getActivity(), "TAB_KEY");
        // Event types 1 and 2 map to repair types 2 and 1, not their own values. Types 0, 1, 2 and
        // -1 store the type they request in the repairType field, so later refresh and load-more
        // stay on that type.
        if (event.getType() == 0) {
            repairType = 0;
            presenter.getRepairLogList(tabKey, 0, pageNo, queryBean);
        } else if (event.getType() == 1) {
            repairType = 2;
            presenter.getRepairLogList(tabKey, 2, pageNo, queryBean);
        } else if (event.getType() == 2) {
            repairType = 1;
            presenter.getRepairLogList(tabKey, 1, pageNo, queryBean);
        } else if (event.getType() == 3) {
            needRefresh = true;
            repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
            presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);
        } else if (event.getType() == 4) {
            repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
            presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);

        } else if (event.getType() == 5) {
            pageNo = 1;
            // The filter becomes queryBean, so later pages and refreshes keep to it.
            queryBean = (WorkBean) event.getData();
            repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
            presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);
        } else if (event.getType() == -1) {
            repairType = 3;
            presenter.getRepairLogList(tabKey, 3, pageNo, queryBean);

        }
    }


    @Override
    public void onLoadMore() {
        // pageNo is raised before the request and is rolled back by onError if it fails.
        loadingMore = true;
        pageNo++;
        presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initView(View). Both run per view, so a recreated view
        // registers again.
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onError(String message) {
        dismissLoading();
        // For example, a load-more from page 1 raises pageNo to 2; if it fails, pageNo returns to
        // 1 so the next load-more asks for page 2 again.
        if (loadingMore && pageNo > 1) {
            pageNo--;
        }
        loadingMore = false;
        if (xRecyclerView != null) {
            // Resets the refresh and load-more state of the list so the user can pull again.
            xRecyclerView.reset();
        }
        if (message != null) {
            showToast(message);
        }
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        presenter.getRepairLogList(tabKey, repairType, pageNo, queryBean);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with the current filter each time the fragment resumes.
        loadData(queryBean);
    }

    @Override
    public void onSuccess(List<WorkBean> list) {
        dismissLoading();
        loadingMore = false;
        // Returns early if the view bindings were already cleared, after the dialog and
        // loadingMore have been reset.
        if (xRecyclerView == null) {
            return;
        }
        xRecyclerView.reset();
        if (list != null && list.size() > 0) {
            // For example, a refresh returning 10 records clears the list and shows those 10; page
            // 2 returning 10 more brings it to 20.
            if (pageNo == 1) {
                workList.clear();
            }
            workList.addAll(list);
            adapter.notifyDataSetChanged();
            xRecyclerView.setVisibility(View.VISIBLE);
            ll_nodata.setVisibility(View.GONE);
        } else {
            if (pageNo == 1) {
                workList.clear();
                adapter.notifyDataSetChanged();
                xRecyclerView.setVisibility(View.GONE);
                ll_nodata.setVisibility(View.VISIBLE);
                tv_nodata.setText("");
                // The no-data text follows the repair_type preference rather than the current
                // repairType field. Any value other than 0 to 3 leaves the text empty.
                repairType = GuardPrefs.getIntWithDefault(getActivity(), "repair_type", 0);
                if (repairType == 0) {
                    tv_nodata.setText("暂无报修记录");
                } else if (repairType == 1) {
                    tv_nodata.setText("暂无投诉记录");
                } else if (repairType == 2) {
                    tv_nodata.setText("暂无报事记录");
                } else if (repairType == 3) {
                    tv_nodata.setText("暂无记录");
                }
            } else {
                // For an empty later page, the list is kept as it is.
                showToast("没有更多数据...");
            }
        }
    }

}
