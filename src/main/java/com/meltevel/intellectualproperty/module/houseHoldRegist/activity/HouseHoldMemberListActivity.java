/*
 * Shows a paged, pull-to-refresh list of members for the burId passed in the launching Intent.
 * Each row can open an edit screen, a face-capture screen or a delete confirmation. initData, the
 * swipe listeners, showDeleteSuccess and the MANAGE_MEMBER_REFRESH event each set pageIndex and
 * refreshState before calling loadMembers. The presenter answers through showManagers or
 * showLoadError, which read refreshState to decide whether to replace or append rows and how to
 * close the footer. isLoading is shared by the swipe listeners and these callbacks, so only one
 * swipe-started request runs at a time.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.presenter.people.ManagerListView;
import com.meltevel.intellectualproperty.presenter.people.PeopleListView;
import com.meltevel.intellectualproperty.people.presenter.MemberListPresenter;
import com.meltevel.intellectualproperty.module.houseHoldRegist.adapter.HouseHoldMemberAdapter;
import com.meltevel.intellectualproperty.module.intoFace.activity.IntoFaceResultActivity;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 住户成员列表界面
 */
public class HouseHoldMemberListActivity extends AppActivity implements ManagerListView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Set just before each loadMembers call and read when the answer arrives: INIT and REFRESH
     * replace the rows, MORE appends them.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;    //刷新的状态
    /**
     * One-based page passed to loadMembers. It is reset to 1 for INIT and REFRESH, raised by one
     * for MORE, and lowered again if that page fails.
     */
    private int pageIndex = 1;    //页码
    /**
     * Held through the PeopleListView interface and released in onDestroy.
     */
    private PeopleListView presenter;    //presenter

    /**
     * Refresh and load-more only send a request while this is false; showManagers and
     * showLoadError set it back to false.
     */
    private boolean isLoading = false; //是否加载中

    private HouseHoldMemberAdapter memberAdapter;    //list adapter

    /**
     * Both come from Intent extras and are forwarded to the add screen; only burId is parsed and
     * sent with every load.
     */
    private String buId, burId;


    @Override
    public int getLayoutId() {
        return R.layout.household_activity_member_list;
    }

    @Override
    public void initData() {
        buId = getIntent().getStringExtra("buId");
        burId = getIntent().getStringExtra("burId");
        presenter = new MemberListPresenter(this);
        this.pageIndex = 1;
        this.refreshState = RefreshStateEm.INIT;
        // burId must be a decimal integer string, or Integer.valueOf throws NumberFormatException.
        // This first load is the only call that passes true as the third argument; every later
        // call passes false.
        presenter.loadMembers(Integer.valueOf(burId), pageIndex, true);
    }


    @Override
    public void initListener() {
        // Looks up the info view in the title's right area, which initView fills with
        // layout_header_blue_btn_right.
        TextView rightBtn = mTitleRightLayout.findViewById(R.id.info);
        rightBtn.setText(R.string.house_registration_str);
        rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add screen through the router with both ids. The list itself is not
                // reloaded here.
                RouteRequest request = lib.router.core.api.Router.build("activity://HouseHold2AddActivity");
                request.withString("buId", buId);
                request.withString("burId", burId);
                request.open();
            }
        });
    }

    /**
     * 删除失败
     *
     * @param errorMsg 错误提示
     */
    @Override
    public void showDeleteSuccess(String message) {
        showToast2(message);
        // After a delete, the list reloads from page 1 in INIT state, so the result goes
        // through the INIT branch of showManagers.
        this.pageIndex = 1;
        this.refreshState = RefreshStateEm.INIT;
        presenter.loadMembers(Integer.valueOf(burId), pageIndex, false);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    /**
     * Presenter Toast提示
     *
     * @param msg 提示信息
     */
    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    /**
     * 显示管理人列表请求成功
     *
     * @param list 管理人列表数据
     */
    @Override
    public void showManagers(List<ManagerMemberBean> list) {
        // A null answer is treated as an empty page, so the size checks below cannot throw.
        if (list == null) {
            list = new ArrayList<>();
        }
        // For example, after a pull-to-refresh the state is REFRESH, so the rows are replaced and
        // the header is closed. During a load-more the state is MORE, so 10 rows are appended,
        // while 0 rows mark the footer as having no more data.
        switch (refreshState) {
            case INIT:
                memberAdapter.setNewData(list);
                break;
            case REFRESH:
                memberAdapter.setNewData(list);
                mRefreshLayout.finishRefresh();
                break;
            case MORE:
                if (list != null && list.size() > 0) {
                    memberAdapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // An empty INIT or REFRESH page turns load-more off, so the footer never asks for page 2
        // of an empty list. Any non-empty page, or any MORE answer even if empty, turns it back
        // on.
        if (refreshState != RefreshStateEm.MORE && list.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        // Cleared on every answer so the next swipe can send a request.
        isLoading = false;

    }

    /**
     * 显示请求失败
     *
     * @param errorMsg msg
     */
    @Override
    public void showLoadError(String errorMsg) {
        showToast2(errorMsg);
        // An INIT failure only shows the toast, because no header or footer is open.
        if (refreshState == RefreshStateEm.REFRESH) {
            mRefreshLayout.finishRefresh(false);
        } else if (refreshState == RefreshStateEm.MORE) {
            // Undoes the increment from onLoadMore. For example, if page 3 fails, pageIndex drops
            // back to 2, so the next load-more asks for page 3 again.
            pageIndex--;
            mRefreshLayout.finishLoadMore(false);
        }
        isLoading = false;
    }

    /**
     * 显示请求保存失败
     *
     * @param message 错误信息
     */
    @Override
    public void showDeleteError(String message) {
        // The rows are left as they are.
        showToast2(message);
    }


    /**
     * 获取上下文
     *
     * @return 上下文
     */
    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 响应事件接收
     *
     * @param event 事件BUS
     */
    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        // MANAGE_MEMBER_REFRESH reloads page 1 in INIT state, as initData does, but does not set
        // isLoading. Other event types are left to the parent class.
        switch (event.getType()) {
            case MANAGE_MEMBER_REFRESH:
                this.pageIndex = 1;
                this.refreshState = RefreshStateEm.INIT;
                presenter.loadMembers(Integer.valueOf(burId), pageIndex, false);
                break;
        }
    }

    /**
     * 初始化界面
     */
    @Override
    public void initView() {
        setTitleText(getString(R.string.select_member));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // While a request is in flight, the gesture is closed as failed and no second
                // request is sent.
                if (!isLoading) {
                    isLoading = true;
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    presenter.loadMembers(Integer.valueOf(burId), pageIndex, false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!isLoading) {
                    isLoading = true;
                    // The page is raised before the request; showLoadError lowers it again if the
                    // load fails.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    presenter.loadMembers(Integer.valueOf(burId), pageIndex, false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setItemAnimator(null);

        // The adapter starts empty; its first rows come from showManagers.
        List<ManagerMemberBean> list = new ArrayList<>();

        memberAdapter = new HouseHoldMemberAdapter(list);

        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's member is read once and used by all three buttons.
                ManagerMemberBean member = memberAdapter.getItem(position);
                switch (view.getId()) {
                    case R.id.modifyInfo:
                        RouteRequest request = lib.router.core.api.Router.build("activity://HouseHold2ModifyActivity");
                        // The edit screen gets only the member id.
                        request.withInt("id", member.getId());
                        request.open();
                        break;
                    case R.id.updateFace:
                        Intent intoFaceIntent = new Intent(HouseHoldMemberListActivity.this.getActivity(), IntoFaceResultActivity.class);
                        intoFaceIntent.putExtra("imageUrl", member.getFaceImg());
                        intoFaceIntent.putExtra("title", "人脸录入");
                        intoFaceIntent.putExtra("picState", member.getPicState());
                        // The face screen gets the stored image, its state and the member id.
                        intoFaceIntent.putExtra("peopleId", Integer.valueOf(member.getId()));
                        startActivity(intoFaceIntent);
                        break;
                    case R.id.delete:
                        // Deleting asks for confirmation first, with the member's name put into
                        // the delete_common_confirm string.
                        CommonDialog.CommonDialogBuilder commonDialogBuilder = new CommonDialog.CommonDialogBuilder(HouseHoldMemberListActivity.this.getActivity());
                        commonDialogBuilder.setTitle(getString(R.string.delete_common_confirm, member.getName()));
                        commonDialogBuilder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Confirming passes the member id to the presenter. A failure
                                // comes back through showDeleteSuccess, which reloads page 1.
                                presenter.deleteMember(member.getId());
                                dialog.dismiss();
                            }
                        });
                        // Cancel only closes the dialog; nothing is sent.
                        commonDialogBuilder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        CommonDialog commonDialog = commonDialogBuilder.create();
                        commonDialog.show();
                        break;
                }
            }
        });

        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), DividerItemDecoration.VERTICAL, R.drawable.divider));
        memberAdapter.bindToRecyclerView(mRecyclerView);
        // Shown while the adapter has no rows, for example after an empty first page.
        memberAdapter.setEmptyView(R.layout.view_data_empty);
        // Load-more starts off, and showManagers turns it on once a non-empty page arrives.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }


    @Override
    @OnClick({R.id.title_left_iv})
    public void onClick(View v) {
        // The back icon is the only view routed here, both by the OnClick annotation and by the
        // view binding.
        if (v.getId() == R.id.title_left_iv) {
            finish();
        }
    }

    /**
     * 销毁界面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null if initData never ran, so the check avoids a NullPointerException
        // here.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
