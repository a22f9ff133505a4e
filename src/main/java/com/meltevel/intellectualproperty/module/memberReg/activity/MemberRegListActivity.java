/*
 * Shows paged member registration applications in a pull-to-refresh list and lets the user open,
 * call, accept or refuse each one. Every fetch goes through load, which records the page and a
 * RefreshStateEm before calling the presenter. The presenter answers through showMemberApplies or
 * showListError, and these read that recorded state to decide whether to replace the rows, append
 * them or roll the page back. Refresh, load-more and the event handler start a fetch only while
 * loading is false. An accepted or refused application posts MEMBER_REG_APPLY_REFRESH, which
 * eventBus answers by reloading page 1.
 */
package com.meltevel.intellectualproperty.module.memberReg.activity;

import android.content.Context;
import android.content.Intent;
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
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnResultListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyListPresenter;
import com.meltevel.intellectualproperty.member.apply.contract.MemberApplyListView;
import com.meltevel.intellectualproperty.member.apply.presenter.MemberApplyListPresenterImpl;
import com.meltevel.intellectualproperty.module.memberReg.adapter.MemberRegListAdapter;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 房屋成员注册申请列表：分页显示申请，点击看详情，待审核的可直接通过或拒绝（需填写意见）。
 */
public class MemberRegListActivity extends AppActivity<BaseEvent> implements MemberApplyListView {
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;

    private MemberApplyListPresenter presenter;
    private MemberRegListAdapter adapter;

    /**
     * Tells the result handlers which kind of fetch the pending reply belongs to; INIT also
     * installs the empty view when the first page arrives.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page last requested, starting at 1. Load-more asks for pageIndex + 1, and a failed or empty
     * load-more steps it back.
     */
    private int pageIndex = 1;
    /**
     * True from load until a result or error arrives; refresh, load-more and
     * MEMBER_REG_APPLY_REFRESH are ignored while it is set.
     */
    private boolean loading = false;
    /** The punit of the application last sent for audit, for the result screen. */
    private String auditPunitId;

    @Override
    public int getLayoutId() {
        return R.layout.memberreg_activity_list;
    }

    @Override
    public void initView() {
        setTitleText("房屋审批");
        RefreshLayoutHelper.setupWithFooter(this, srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    load(1, RefreshStateEm.REFRESH, false);
                } else {
                    // A pull during a running fetch is closed at once as failed, so the header
                    // stops spinning instead of waiting on a request it did not start.
                    srlMain.finishRefresh(false);
                }
            }
        });
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    load(pageIndex + 1, RefreshStateEm.MORE, false);
                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });
        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, R.drawable.divider));
        adapter = new MemberRegListAdapter(new ArrayList<MemberApplyBean>());
        adapter.bindToRecyclerView(rvMain);
        // Load-more stays off until showMemberApplies receives a page with rows.
        srlMain.setEnableLoadMore(false);
        srlMain.setEnableAutoLoadMore(false);
    }

    @Override
    public void initData() {
        presenter = new MemberApplyListPresenterImpl(this);
        // Only this first fetch passes true for showProgress; refresh and load-more pass false and
        // rely on the layout's header and footer.
        load(1, RefreshStateEm.INIT, true);
    }

    @Override
    public void initListener() {
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The four ids below are the child views that MemberRegListAdapter registers with
                // addOnClickListener.
                final MemberApplyBean item = (MemberApplyBean) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llContainer:
                        Intent intent = new Intent(MemberRegListActivity.this, MemberRegItemDetailActivity.class);
                        // The detail screen receives both the application id and its punit id.
                        intent.putExtra("id", item.getId());
                        intent.putExtra("punitId", item.getPunitId());
                        startActivity(intent);
                        break;
                    case R.id.btnCall:
                        startActivity(IntentUtils.getDialIntent(item.getMobile()));
                        break;
                    case R.id.btnAccept:
                        showRemarkDialog(true, item);
                        break;
                    case R.id.btnRefuse:
                        showRemarkDialog(false, item);
                        break;
                }
            }
        });
    }

    /**
     * Every fetch must start here. The result handlers trust pageIndex and refreshState, so both
     * are written before the presenter call.
     */
    private void load(int page, RefreshStateEm state, boolean showProgress) {
        loading = true;
        pageIndex = page;
        refreshState = state;
        presenter.loadList(showProgress, pageIndex);
    }

    private void showRemarkDialog(final boolean pass, final MemberApplyBean item) {
        // The second argument is true only for a refusal; the remark the user types is sent with
        // the audit.
        DialogUtil.showBottomEditDialog(getSupportFragmentManager(), !pass, "请输入审核意见", new OnResultListener() {
            @Override
            public void onResult(String remark) {
                // Saved before the request because showAuditSuccess does not receive the punit but
                // must pass it to the result screen.
                auditPunitId = item.getPunitId();
                presenter.audit(pass, item.getId(), item.getName(), remark);
            }
        });
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // presenter is null until initData runs, so an early event is dropped. An event that
        // arrives during a fetch is also dropped, not queued.
        if (event.getType() == Event.MEMBER_REG_APPLY_REFRESH && presenter != null && !loading) {
            load(1, RefreshStateEm.REFRESH, false);
        }
    }

    @Override
    public void showMemberApplies(List<MemberApplyBean> applies) {
        // A null list is treated as empty, so the size checks below need no null test.
        if (applies == null) applies = new ArrayList<>();
        switch (refreshState) {
            case INIT:
                adapter.setNewData(applies);
                // Set only on the first load, so an empty first page shows the empty layout.
                adapter.setEmptyView(R.layout.view_data_empty);
                break;
            case REFRESH:
                adapter.setNewData(applies);
                srlMain.finishRefresh();
                break;
            case MORE:
                if (applies.size() > 0) {
                    adapter.addData(applies);
                    srlMain.finishLoadMore();
                } else {
                    // An empty later page counts as not loaded, so the index goes back. For
                    // example, asking for page 3 and getting nothing leaves pageIndex at 2, and
                    // the footer shows no more data.
                    pageIndex--;
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more stays enabled after any load-more. After a first load or a refresh it stays
        // enabled only if that page had rows. So a refresh returning 0 rows turns it off, while a
        // load-more returning 0 keeps it on behind the no-more-data footer.
        boolean more = refreshState == RefreshStateEm.MORE || applies.size() > 0;
        srlMain.setEnableLoadMore(more);
        srlMain.setEnableAutoLoadMore(more);
        loading = false;
    }

    @Override
    public void showListError(String error) {
        showToast2(error);
        loading = false;
        // An INIT failure shows only the toast, and the list keeps whatever it held.
        switch (refreshState) {
            case REFRESH:
                srlMain.finishRefresh(false);
                break;
            case MORE:
                // Undoes the page step made in load, so the next load-more asks for the same page
                // again. For example, a failed page 2 leaves pageIndex at 1.
                pageIndex--;
                srlMain.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void showAuditError(boolean pass, String error) {
        showToast2(error);
    }

    @Override
    public void showAuditSuccess(boolean pass, Integer peopleId, String name, String message) {
        showToast2(message);
        // This is the event that eventBus answers by reloading page 1 while no fetch is running.
        EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));
        // An accepted application goes on to the member's result screen, as from the detail.
        if (pass && peopleId != null) {
            RouteRequest request = Router.build("activity://CheckMemberResultActivity");
            request.withInt("peopleId", peopleId);
            request.withString("punitId", auditPunitId);
            request.open();
        }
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
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter exists only once initData has run, hence the null test.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
