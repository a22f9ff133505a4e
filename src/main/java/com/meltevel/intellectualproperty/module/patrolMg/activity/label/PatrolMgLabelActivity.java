/*
 * Shows the patrol labels as a list, lets the user pick one and hand it back to the calling
 * screen, and deletes a label after a long press and confirmation. The label passed in under the
 * "label" extra is read first, and every list load (presenter.loadLabels, answered through
 * showLabels) marks that label as selected again. A tap on a row's container stores the pick in
 * the adapter and turns the save button on or off. The delete callback showLabelCount clears any
 * selection of the removed id and reloads the list. Reloads also happen when the add screen posts
 * PATROL_LABEL_LIST_REFRESH, which arrives through onBaseEvent.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.label;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.patrol.view.label.PatrolLabelListView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.label.PatrolMgLabelAdapter;
import com.meltevel.intellectualproperty.module.patrol.presenter.label.PatrolLabelPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description: 巡更管理标签界面
 */
public class PatrolMgLabelActivity extends BaseMvpActivity<PatrolLabelListView,
        PatrolLabelPresenter, BaseEvent> implements PatrolLabelListView {

    /**
     * 标签列表
     */
    private List<PatrolMgLabel> labels = new ArrayList<>();

    /**
     * 适配器
     */
    private PatrolMgLabelAdapter adapter;

    /**
     * 传入的已选标签
     */
    private PatrolMgLabel selectedLabel;

    /*********************** UI相关 ********************************/
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.save)
    TextView mSaveBtn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_label;
    }

    @Override
    protected PatrolLabelPresenter createPresenter() {
        return new PatrolLabelPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadLabels();
    }

    @Override
    public void initData() {
        // Null when the caller passed no label. showLabels copies this value into the adapter on
        // every load, so each reload sets the highlighted row back to this incoming label.
        selectedLabel = (PatrolMgLabel) getIntent().getSerializableExtra("label");
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.patrol_mg_label_list));
        // 右上角的“新增标签”按钮
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        // The info view exists only after addTitleRightView has inflated the right-hand title
        // layout. initListener looks up the same id to attach the open-add-screen handler.
        TextView info = mTitleRightLayout.findViewById(R.id.info);
        info.setText("新增标签");

        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), 0, R.drawable.divider_item));

        adapter = new PatrolMgLabelAdapter(labels);
        adapter.bindToRecyclerView(mRecyclerView);
        // The lambda's adapter parameter hides the field, so this.adapter names the field. The
        // full notifyDataSetChanged redraws every row, which removes the highlight from the row
        // that was selected before.
        adapter.setOnItemChildClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            int id = view.getId();
            switch (id) {
                case R.id.container:
                    this.adapter.setSelectedLabel((PatrolMgLabel) adapter.getItem(position));
                    this.adapter.notifyDataSetChanged();
                    updateSaveButton();
                    break;
            }
        });
        // Returning true marks every long press as handled, including presses on views other than
        // the container.
        adapter.setOnItemChildLongClickListener((BaseQuickAdapter adapter, View view, int position) -> {
            int id = view.getId();
            switch (id) {
                case R.id.container:
                //提示
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setTitle(getString(R.string.delete_patrol_mg_label_confirm));
                builder.setPositiveButton(R.string.text_confirm, (dialog, which) -> {
                    // The network check runs before dismiss, so with no connection the dialog
                    // stays open and the user can retry or cancel.
                    if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                        showError(getString(R.string.net_unavailable));
                        return;
                    }
                    dialog.dismiss();
                    // The id of the item at the long-pressed position goes to the presenter, and
                    // the result comes back through showLabelCount with that id.
                    presenter.loadLabel(((PatrolMgLabel) adapter.getItem(position)).getId());
                });
                builder.setNegativeButton(R.string.text_cancel, (dialog, which) -> dialog.dismiss());
                builder.create().show();
                break;
            }
            return true;
        });

        // No list has been loaded yet and the adapter holds no selection, so save starts out
        // disabled.
        updateSaveButton();
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.build("activity://PatrolMgLabelAddActivity").open();
            }
        });
    }

    /**
     * 更新底部“保存”按钮状态
     */
    private void updateSaveButton() {
        // Save is enabled exactly when the adapter holds a selection. Tapping a row, loading a
        // list and deleting the selected label all change that state.
        boolean has = adapter.getSelectedLabel() != null;
        mSaveBtn.setEnabled(has);
    }


    /**
     * 展示标签列表
     *
     * @param labels 标签列表
     */
    @Override
    public void showLabels(List<PatrolMgLabel> labels) {
        // A null result becomes an empty list, so the adapter always receives a list and the empty
        // view can appear.
        if (labels == null) {
            labels = new ArrayList<>();
        }
        adapter.setSelectedLabel(selectedLabel);
        adapter.setNewData(labels);
        updateSaveButton();
        adapter.setEmptyView(R.layout.view_data_empty);
    }

    @Override
    public void showLabelCount(int id) {
        // 如果当前选中的是被删除标签的话直接取消选中状态
        if (adapter.getSelectedLabel() != null && adapter.getSelectedLabel().getId() == id) {
            adapter.setSelectedLabel(null);
            adapter.notifyDataSetChanged();
        }
        // Clearing the incoming label keeps the next showLabels from selecting the deleted label
        // again. The event tells other screens that the label they were editing is gone.
        if (selectedLabel != null && selectedLabel.getId() == id) {
            selectedLabel = null;
            EventBus.getDefault().post(new BaseEvent(Event.PATROL_LABEL_CLEAR_EDIT));
        }
        showToast2("删除成功");
        // Reloads through the same presenter call used on first start, so the list no longer shows
        // the deleted label.
        onPresenterReady();
    }

    /*************** 公共方法 ****************************************/
    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String message) {
        showToast2(message);
    }

    @Override
    public void showMessage(String message) {
        showLoading12(message);
    }

    @OnClick(R.id.save)
    public void onViewClicked() {
        PatrolMgLabel label = adapter.getSelectedLabel();
        // A second guard in case save is clicked while nothing is selected.
        if (label == null) {
            showToast2("请选择标签");
            return;
        }

        Intent intent = new Intent();
        // Uses the same "label" key that initData reads, so the caller can pass this label back in
        // when it opens the screen again.
        intent.putExtra("label", label);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            // Posted by the add screen after a label has been saved.
            case PATROL_LABEL_LIST_REFRESH:
                onPresenterReady();
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(String errorMsg) {
        showToast2(errorMsg);
    }
}
