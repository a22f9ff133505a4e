/*
 * Lets the user pick door authorization entries from a list and submit them. initData creates an
 * AuthEditPresenterImpl with this activity as its view and asks it to load entries. The entries
 * come back through showAuths, which builds a DoorAuthAdapter and makes row taps toggle selection.
 * The all-select label and the submit button both read the adapter's checked state, and both guard
 * against taps that arrive before showAuths has run. Submitting, after a confirmation dialog,
 * joins the selected unit ids for presenter.updateAuth; on success the activity posts a refresh
 * event, opens the result screen and closes.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.doorAuth.adapter.DoorAuthAdapter;
import com.meltevel.intellectualproperty.presenter.auth.AuthEditPresenter;
import com.meltevel.intellectualproperty.presenter.auth.AuthEditView;
import com.meltevel.intellectualproperty.presenter.auth.impl.AuthEditPresenterImpl;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import lib.router.core.api.Router;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DoorAuthListActivity extends AppActivity implements AuthEditView {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.allCheck)
    TextView mAllCheckText;
    @BindView(R.id.finish)
    TextView mFinishText;

    /**
     * Null until the first showAuths call. onViewClicked checks for null before use, but
     * updateCheckAllText does not, so that method is only reached after an adapter exists.
     */
    private DoorAuthAdapter adapter;
    private AuthEditPresenter presenter;
    /**
     * Holds the list last given to showAuths; the adapter is built from this same reference.
     */
    private List<PMAuth> authList;

    @Override
    public int getLayoutId() {
        return R.layout.doorauth_activity_list;
    }

    @Override
    public void initView() {
        setTitleText("门禁授权");
        // The right header layout supplies an info text view that becomes the link to the
        // authorization record list, wired up in initListener.
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        ((TextView) mTitleRightLayout.findViewById(R.id.info)).setText("授权记录");
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item));
    }

    @Override
    public void initData() {
        // The presenter gets this activity as its AuthEditView, so its load and update results
        // come back through this class's view methods.
        presenter = new AuthEditPresenterImpl(this);
        presenter.loadAuths();
    }

    @Override
    public void initListener() {
        // The info view exists only after initView has added the header layout, so this lookup
        // depends on initView having run first.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Router.open("activity://DoorAuthorizedListActivity");
            }
        });
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showLoadError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showAuths(List<PMAuth> list) {
        // Each call replaces the adapter, which drops any selection held by the previous one. The
        // label is then reset from the new adapter's checked count.
        this.authList = list;
        adapter = new DoorAuthAdapter(this.authList);
        // bindToRecyclerView comes before setEmptyView because the layout-id form of setEmptyView
        // inflates against the bound RecyclerView.
        adapter.bindToRecyclerView(mRecyclerView);
        adapter.setEmptyView(R.layout.view_data_empty);
        updateCheckAllText();
        // Only taps on a row's container toggle selection, and the label is refreshed after each
        // toggle so it tracks the checked count.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() ==  R.id.container) {
                    // The field is named through DoorAuthListActivity.this because the callback's
                    // own adapter parameter hides it.
                    DoorAuthListActivity.this.adapter.toggleChecked(position);
                    updateCheckAllText();
                }
            }
        });
    }

    @Override
    public void onUpdateSuccess() {
        // The refresh event is posted before finish, so any subscriber to REFRESH_DOOR_CHANNEL can
        // reload. The result screen then opens and this list closes.
        EventBus.getDefault().post(new BaseEvent(Event.REFRESH_DOOR_CHANNEL));
        Router.open("activity://DoorAuthResultActivity");
        finish();
    }

    @Override
    public void showUpdateError(String msg) {
        showToast2(msg);
    }

    @OnClick({R.id.allCheck, R.id.finish})
    public void onViewClicked(View view) {
        // The all-select label and the submit view both arrive here through the view binding; the
        // view id picks the branch.
        switch (view.getId()) {
            case R.id.allCheck:
                // Before showAuths has built an adapter there is nothing to toggle, so the tap is
                // ignored.
                if (adapter == null) {
                    break;
                }
                adapter.toggleCheckAll();
                updateCheckAllText();
                break;
            case R.id.finish:
                // Covers taps that come before showAuths has run, as well as a zero getCheckedCount() result.
                if (adapter == null || (adapter.getCheckedCount() == 0)) {
                    showToast2("请选择需要授权的门禁");
                    return;
                }

                // Nothing is sent until the user confirms. The positive button builds the id list
                // and calls the presenter, and the negative button only closes the dialog.
                CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
                builder.setTitle("点击确定将开启所选项目中所有门禁的开门权限，请确认？");
                builder.setPositiveButton(R.string.confirm_auth, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // join the unit ids of the selected rows with commas
                        Iterator<Integer> it = adapter.getCheckedPositions().iterator();
                        StringBuffer stringBuffer = new StringBuffer();
                        while (it.hasNext()) {
                            // Each checked position indexes the adapter's items, so it maps back
                            // to the PMAuth shown in that row. The ids follow the iteration order
                            // of getCheckedPositions.
                            int index = it.next();
                            PMAuth pmAuth = adapter.getItem(index);
                            stringBuffer.append(pmAuth.getPunitId());
                            stringBuffer.append(",");
                        }
                        String ids = stringBuffer.toString();
                        // Drops the trailing comma. For ids 3 and 7, "3,7," becomes "3,7". If getCheckedPositions()
                        // yields nothing, substring(0, -1) throws.
                        ids = ids.substring(0, ids.length() - 1);
                        // onUpdateSuccess and showUpdateError are this view's callbacks for the
                        // outcome of this call.
                        presenter.updateAuth(ids);
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() { //取消
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
                break;
        }
    }

    /**
     * Call after every toggleChecked or toggleCheckAll call so the label matches the adapter.
     */
    private void updateCheckAllText() {
        // Picks one of the two texts by whether getCheckedCount() is above zero.
        mAllCheckText.setText(adapter.getCheckedCount() > 0 ? "取消" : "全选");
    }
}
