/*
 * Shows a paged message list with pull-to-refresh, load-more and an edit mode that marks selected
 * messages read or deletes them. The presenter fetches one page per request. refreshState and
 * pageIndex record which kind of request is outstanding, so that showMessages and showLoadError
 * know whether to replace, append or roll back. The loading flag makes gestures refuse a new
 * request while one is pending; every path that starts a load sets it, and showMessages and
 * showLoadError clear it. Edit mode and selection live in MessageListAdapter, and updateManageView
 * and updateCheckAllView copy that state into the title button and the footer.
 */
package com.meltevel.intellectualproperty.module.message.activity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.message.Message;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.h.MessageClickHandler;
import com.meltevel.intellectualproperty.message.contract.MessagePresenter;
import com.meltevel.intellectualproperty.message.contract.MessageView;
import com.meltevel.intellectualproperty.message.presenter.MessagePresenterImpl;
import com.meltevel.intellectualproperty.module.message.adapter.MessageListAdapter;
import com.meltevel.intellectualproperty.utils.ViewAnimUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：消息列表
 */
public class MessageListActivity extends AppActivity implements MessageView {
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.ivAllCheck)
    ImageView ivAllCheck;
    @BindView(R.id.tvAllCheck)
    TextView tvAllCheck;
    @BindView(R.id.rlFooter)
    View rlFooter;

    private MessagePresenter presenter;
    private MessageListAdapter adapter;

    /**
     * Decides how showMessages applies the next result: INIT replaces the list and sets the empty
     * view, REFRESH replaces it and ends the refresh animation, MORE appends it.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * One-based number of the last requested page; load-more increments it before requesting, and
     * showLoadError decrements it on failure.
     */
    private int pageIndex = 1;
    /**
     * True from the moment a request is sent until showMessages or showLoadError handles its
     * result.
     */
    private boolean loading = false;

    @Override
    public int getLayoutId() {
        return R.layout.message_activity_list;
    }

    @Override
    public void initView() {
        setTitleText("消息中心");
        addTitleRightView(R.layout.layout_header_blue_btn_right);

        RefreshLayoutHelper.setupWithFooter(this, srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refused pull still has to end the gesture, otherwise the refresh header would
                // keep spinning.
                if (!loading) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loading = true;
                    presenter.loadMessages(pageIndex, false);
                } else {
                    srlMain.finishRefresh(false);
                }
            }
        });
        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    // For example, after pages 1 and 2 have loaded, this requests page 3; if that
                    // fails, showLoadError sets pageIndex back to 2 so the next pull asks for page
                    // 3 again.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loading = true;
                    presenter.loadMessages(pageIndex, false);
                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });

        rvMain.setLayoutManager(new LinearLayoutManager(this));
        rvMain.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, R.drawable.divider));
        rvMain.setItemAnimator(null);
        adapter = new MessageListAdapter(new ArrayList<Message>());
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.llContainer:
                        Message message = (Message) adapter.getItem(position);
                        // The outer adapter is named explicitly because the listener's own
                        // parameter shadows the field. In edit mode a tap only toggles selection.
                        if (MessageListActivity.this.adapter.isEditMode()) {
                            MessageListActivity.this.adapter.toggleChecked(message);
                            updateCheckAllView();
                        } else {
                            MessageClickHandler handler = new MessageClickHandler();
                            handler.navigateToMessage(getActivity(), message);
                            // Sets the read flag locally and redraws, so the row re-renders as
                            // read without another request.
                            message.setIsRead(1);
                            MessageListActivity.this.adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        });
        adapter.bindToRecyclerView(rvMain);

        // Load-more starts disabled; showMessages turns it on once a result warrants it.
        srlMain.setEnableLoadMore(false);
        srlMain.setEnableAutoLoadMore(false);
        updateManageView();
    }

    @Override
    public void initListener() {
        // The same R.id.info view is cast to TextView in updateManageView to switch its label.
        View btnManage = mTitleRightLayout.findViewById(R.id.info);
        btnManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (adapter == null)
                    return;

                // setEditMode also clears the selection and allChecked, so the footer checkbox
                // must be refreshed as well.
                adapter.setEditMode(!adapter.isEditMode());
                updateManageView();
                updateCheckAllView();
            }
        });
    }

    @Override
    public void initData() {
        presenter = new MessagePresenterImpl(this);
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        // Set before the first request, so that pull gestures are refused until its result
        // arrives.
        loading = true;
        presenter.loadMessages(pageIndex, true);
    }

    @OnClick({R.id.btnSetRead, R.id.btnDelete, R.id.llAllCheck})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnSetRead:
                // The presenter receives the comma-joined checked ids together with the
                // all-checked flag.
                presenter.updateMessage(adapter.getCheckedIdsString(), adapter.isAllChecked());
                break;
            case R.id.btnDelete:
                presenter.deleteMessage(adapter.getCheckedIdsString(), adapter.isAllChecked());
                break;
            case R.id.llAllCheck:
                adapter.setAllChecked(!adapter.isAllChecked());
                updateCheckAllView();
                break;
        }
    }

    private void updateManageView() {
        TextView btnManage = mTitleRightLayout.findViewById(R.id.info);
        if (adapter.isEditMode()) {
            btnManage.setText("取消");
            ViewAnimUtils.show(rlFooter);
        } else {
            btnManage.setText("编辑");
            ViewAnimUtils.hide(rlFooter);
        }
    }

    /**
     * When all rows are checked, the footer shows the same selected_nor icon that the adapter
     * draws on checked rows.
     */
    private void updateCheckAllView() {
        if (adapter.isAllChecked()) {
            ivAllCheck.setImageResource(R.mipmap.selected_nor);
            tvAllCheck.setText("全选");
            tvAllCheck.setTextColor(getColorCompat(R.color.colorPrimary));
        } else {
            ivAllCheck.setImageResource(R.mipmap.selected_pre);
            tvAllCheck.setText("取消");
            tvAllCheck.setTextColor(getColorCompat(R.color.item_subtitle));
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
    public void showMessages(List<Message> messages) {
        // A null result is treated as an empty page, so a MORE request ends with the no-more-data
        // state.
        if (messages == null)
            messages = new ArrayList<>();

        switch (refreshState) {
            case INIT:
                adapter.setData(messages, true);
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
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }

        // For example, an INIT result with 0 messages disables load-more, while an empty MORE
        // result keeps it enabled and relies on finishLoadMoreWithNoMoreData to mark the end.
        if (refreshState == RefreshStateEm.MORE || messages.size() > 0) {
            srlMain.setEnableLoadMore(true);
            srlMain.setEnableAutoLoadMore(true);
        } else {
            srlMain.setEnableLoadMore(false);
            srlMain.setEnableAutoLoadMore(false);
        }

        loading = false;
    }

    @Override
    public void showLoadError(String error) {
        showToast2(error);
        loading = false;
        // An INIT failure has no gesture to finish, so it gets only the toast and the cleared
        // flag.
        switch (refreshState) {
            case REFRESH:
                srlMain.finishRefresh(false);
                break;
            case MORE:
                // Rolls back the increment made in onLoadMore, so a retry requests the same page.
                pageIndex--;
                srlMain.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void showUpdateSuccess(String msg) {
        showToast2(msg);
        // Leaves edit mode, which also clears the selection, and then reloads from page 1 as INIT
        // so the list reflects the server state.
        adapter.setEditMode(false);
        updateManageView();

        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loading = true;
        presenter.loadMessages(pageIndex, true);
    }

    @Override
    public void showUpdateError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showDeleteSuccess(String msg) {
        showToast2(msg);
        // Same reset as after an update: exit edit mode and reload page 1 as INIT.
        adapter.setEditMode(false);
        updateManageView();

        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loading = true;
        presenter.loadMessages(pageIndex, true);
    }

    @Override
    public void showDeleteError(String msg) {
        showToast2(msg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null if initData never ran.
        if (presenter != null)
            presenter.onDestroy();
    }
}
