/*
 * Shows a paged, filterable list of patrol tasks and passes the user's actions on each task to the
 * presenter, which answers through the PatrolTaskListView callbacks. initView creates the adapter
 * and refresh layout, initData reads the plan id and list mode from the intent, and initListener
 * wires the keyword box and item buttons; initListener uses the adapter, so initView must have run
 * first. Every load goes through loadTasks, which reads the keyword, filters and month at call
 * time. refreshState and pageIndex are set before each load, and showTasks reads them to decide
 * whether to replace or append the returned page. Most completed operations show a toast and
 * reload from page one through onPresenterReady.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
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
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.bean.NvBean;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgSearchTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.task.presenter.PatrolTaskListPresenter;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskListView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTask2Adapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTaskPathAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog.CommonDialogBuilder;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.ScreenUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.listener.DateSelectListener;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves both the active-task list and the history list of one plan; the mode comes from the
 * "type" intent extra.
 */
public class PatrolMgTaskActivity extends BaseMvpActivity<PatrolTaskListView, PatrolTaskListPresenter, BaseEvent>
        implements PatrolTaskListView {

    @BindView(R.id.keyword)
    ClearEditText mKeywordEdit;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Created in initView over the tasks list; initListener and showTasks dereference it, so it
     * must exist before either runs.
     */
    private PatrolMgTask2Adapter adapter;

    /**
     * Backing list handed to the adapter at construction; showTasks' parameter shadows this name,
     * so pages received there go only to the adapter.
     */
    private List<PatrolMgTask> tasks = new ArrayList<>();

    /**
     * Set to INIT, REFRESH or MORE before each loadTasks call; showTasks reads it to choose
     * between replacing and appending data and to pick which refresh-layout animation to end.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * One-based page number sent with each request; every fresh load resets it to 1 and each
     * accepted load-more adds one.
     */
    private int pageIndex = 1;
    /**
     * Set and read by the refresh and load-more listeners, and cleared in showTasks or on an error.
     * While it is true, a pull gesture is ended without sending a request.
     */
    private boolean loading = false;

    /**
     * Null until a date is picked, and then only its year and month are sent as the month filter.
     */
    private Date selectedDate;

    /**
     * Plan id from the intent, -1 when the extra is absent; sent unchanged with every task request
     * and passed on to the history screen.
     */
    private int planId;
    private int type;  //1：任务列表 2：历史任务

    /**
     * Option last picked from the type picker; while null the request sends 0 for this filter, and
     * stateFilter works the same way.
     */
    private NvBean typeFilter;
    private NvBean stateFilter;
    /**
     * Created in initView; showMessage sets its text and shows it.
     */
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_task;
    }


    @Override
    protected PatrolTaskListPresenter createPresenter() {
        return new PatrolTaskListPresenter(this, this);
    }

    /**
     * Builds one page request from current state. Example: pageIndex 2, no type filter, a state
     * filter of value 5, no selected date, type 2 sends loadTaskList(2, 0, 5, "", keyword, planId,
     * 1, isShowEmpty). Only onPresenterReady passes isShowEmpty as true.
     */
    public void loadTasks(boolean isShowEmpty) {
        String key = mKeywordEdit.getText().toString();
        int patrolType = typeFilter != null ? typeFilter.getValue() : 0;
        int recordState = stateFilter != null ? stateFilter.getValue() : 0;
        String month = selectedDate != null ? DateUtils.formatDate(selectedDate, "yyyy-MM") : "";
        presenter.loadTaskList(pageIndex, patrolType, recordState, month, key, planId, type == 2 ? 1 : 0, isShowEmpty);
    }

    @Override
    public void initData() {
        // Defaults are planId -1 and list mode 1 when the extras are missing.
        planId = getIntent().getIntExtra("planId", -1);
        type = getIntent().getIntExtra("type", 1);
        // Only list mode gets the title-bar button; initListener also checks type == 1 before
        // looking the button up, because the view exists only in that case.
        if (type == 1) {
            setTitleText(getString(R.string.patrol_mg_task));
            addTitleRightView(R.layout.layout_header_blue_btn_right);
            TextView tv = mTitleRightLayout.findViewById(R.id.info);
            tv.setText("历史任务");
        } else if(type == 2){
            setTitleText("历史任务");
        }
        mKeywordEdit.setHint(R.string.patrol_mg_task_search_hint);

    }

    @Override
    public void initListener() {
        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any edit, including clearing the box, restarts at page one in INIT state, so the
                // result replaces the list; loading is not set here, so a search can run alongside
                // a pull gesture.
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadTasks(false);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each branch below acts on the task whose child view was tapped.
                PatrolMgTask task = (PatrolMgTask) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.llContainer: {
                        // Opens the task detail; isAdmin is 1 when the task has either all-auth or
                        // admin rights, 0 otherwise.
                        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://PatrolMgTaskDetailActivity");
                        request.withInt("id", task.getId());
                        request.withInt("type", task.getType());
                        request.withInt("isAdmin", task.isAllAuth() || task.isAdmin() ? 1 : 0);
                        request.open();


                        break;
                    }
                    case R.id.btnTaskOperation: {
                        // A state other than 1 or 2 makes the button do nothing; the state 2 path
                        // sends handleTask with the flag false and the typed remark.
                        if (task.getState() == 1) {//任务准备状态可以开启
                            presenter.completeTask(task);
                        } else if (task.getState() == 2) {//任务进行中状态可以关闭
                            //弹出对话框请求输入处理结果
                            DialogHelper.showInputDialogWithHint(PatrolMgTaskActivity.this, getString(R.string.please_input_remark), false, new DialogHelper.InputCallback() {
                                @Override
                                public void onInput(String remark) {
                                    presenter.handleTask(task, false, remark);
                                }

                                @Override
                                public void onCancel() {
                                    hideKeyboard();
                                }
                            });
                        }
                        break;
                    }
                    case R.id.btnTaskClose: {
                        //关闭
                        confirmCloseTask(task);
                        break;
                    }
                    case R.id.btnTaskDelete: {
                        //删除
                        confirmDeleteTask(task);
                        break;
                    }
                    case R.id.btnModifyTaskHead:
                        // Opens the member picker for request code 100; the task goes along as
                        // "serValue", and onActivityResult reads it back from the same key to know
                        // which task to update.
                        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://PropertyMemberActivity");
                        request.withInt("type", 1);
                        request.withInt("pmuid", task.getHeadUid());
                        request.withString("pmuName", task.getHeadName());
                        request.withSerializable("serValue", task);
                        request.withString("title", "选择领班");
                        request.withSerializable("tipMemberVisible", Boolean.TRUE);
                        request.withString("tipMemberLabel", "当前领班：");
                        request.forResult(PatrolMgTaskActivity.this, 100);
                        request.open();
                        break;
                }
            }
        });
        if (type == 1) {
            mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens another instance of this screen in history mode (type 2) for the same
                    // plan.
                    lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://PatrolMgTaskActivity");
                    request.withInt("type", 2);
                    request.withInt("planId", planId);
                    request.open();
                }
            });
        }
    }

    @Override
    protected void onPresenterReady() {
        // Shared reset-and-reload: page 1, INIT state and isShowEmpty true. It runs when the
        // presenter is ready and again after each successful operation, filter pick and date pick.
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadTasks(true);
    }


    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String message) {
        // Clearing the flag lets the next pull gesture send a request again.
        loading = false;
        showToast2(message);
    }

    @Override
    public void showRefreshStart() {
        showToast2(getString(R.string.operation_success));
        onPresenterReady();
    }

    @Override
    public void showTaskStart(PatrolMgTask task) {
        showToast2(getString(R.string.task_started));
        onPresenterReady();
        // After reloading the list, only non-custom patrol-type tasks also fetch their record
        // paths, which come back in showTaskRecords as a dialog.
        if(task.getType()== PatrolMgTypeEm.Patrol.code&&!task.isCustomTask()){
            presenter.loadRecordPaths(task.getId());
        }
    }

    @Override
    public void showRefreshEnd() {
        showToast2(getString(R.string.operation_success));
        onPresenterReady();
    }

    @Override
    public void showTaskEnd(PatrolMgTask task) {
        showToast2(getString(R.string.task_finished));
        onPresenterReady();
    }


    @Override
    public void showMessage(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showTasks(List<PatrolMgTask> tasks) {
        // A null page is treated as an empty one, so the size checks below never meet null.
        if (tasks == null) {
            tasks = new ArrayList<>();
        }
        // INIT replaces the data with no animation to end; REFRESH replaces it and ends the
        // pull-down; MORE appends a non-empty page, or marks the footer as having no more data
        // when the page is empty.
        switch (refreshState) {
            case INIT: {
                adapter.setNewData(tasks);
                break;
            }
            case REFRESH: {
                adapter.setNewData(tasks);
                mRefreshLayout.finishRefresh();
                break;
            }
            case MORE: {
                if (tasks.size() > 0) {
                    adapter.addData(tasks);
                    mRefreshLayout.finishLoadMore();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
                break;
            }
        }
        // Load-more is turned off only when a first page (INIT or REFRESH) comes back empty.
        // Example: a refresh returning 0 tasks disables it, while a load-more returning 0 tasks
        // leaves it on with the no-more-data footer.
        if (refreshState != RefreshStateEm.MORE && tasks.size() == 0) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setEnableAutoLoadMore(false);
        } else {
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setEnableAutoLoadMore(true);
        }
        // Cleared last, so a new gesture is accepted only after the adapter has the new page.
        loading = false;
    }

    @Override
    public void initView() {
        //初始化加载对话框
        loadingDialog = new LoadingDialog(this);
        //配置刷新控件
        RefreshLayoutHelper.setupWithFooter(this, mRefreshLayout, true);
        // While another load is in flight, a pull-down sends nothing and finishRefresh(false) ends
        // the animation as failed.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    loading = true;
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadTasks(false);
                } else {
                    mRefreshLayout.finishRefresh(false);
                }
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!loading) {
                    loading = true;
                    // The page number is raised before the request, so loadTasks sends the next
                    // page.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadTasks(false);
                } else {
                    mRefreshLayout.finishLoadMore(false);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(
                getActivity(), 0,
                R.drawable.divider_transparent));
        mRecyclerView.setItemAnimator(null);
        adapter = new PatrolMgTask2Adapter(tasks);
        adapter.bindToRecyclerView(mRecyclerView);
        // Load-more starts disabled; showTasks turns it on once a first page is non-empty.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableAutoLoadMore(false);
    }

    /**
     * Presenter-triggered confirmation titled with the given text. Confirming repeats handleTask
     * with the flag true and the same remark, and cancelling sends nothing.
     */
    @Override
    public void showTaskUpdate(PatrolMgTask task, String type, String remark) {
        CommonDialogBuilder builder = new CommonDialogBuilder(PatrolMgTaskActivity.this);
        builder.setTitle(type);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.handleTask(task, true, remark);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showEmptyTasks() {
        showToast2(getString(R.string.operation_success));
        onPresenterReady();
    }

    private void confirmCloseTask(PatrolMgTask task) {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setTitle(getString(R.string.close_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Offline, an error toast appears and the dialog stays open; only with a network
                // does it close and call uploadTask.
                if (!NetworkUtils.isNetworkAvailable(PatrolMgTaskActivity.this)) {
                    showError(getString(R.string.net_unavailable));
                    return;
                }
                dialog.dismiss();
                presenter.uploadTask(task.getId());
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void confirmDeleteTask(PatrolMgTask task) {
        CommonDialogBuilder builder = new CommonDialogBuilder(this);
        builder.setTitle(getString(R.string.delete_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Same network check as closing a task, but the confirmed action is cancelTask.
                if (!NetworkUtils.isNetworkAvailable(PatrolMgTaskActivity.this)) {
                    showError(getString(R.string.net_unavailable));
                    return;
                }
                dialog.dismiss();
                presenter.cancelTask(task.getId());
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @OnClick({R.id.selectDate, R.id.selectState, R.id.selectType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectDate: {
                // The picked date replaces selectedDate and triggers a full reload from page one.
                DialogHelper.showDatePicker(this, selectedDate, new DateSelectListener() {
                    @Override
                    public void onDateSelected(Date date) {
                        selectedDate = date;
                        onPresenterReady();
                    }
                });
                break;
            }
            case R.id.selectType: {
                // The presenter fetches the options, which come back in showSearchResults to fill
                // a picker.
                presenter.searchTasks(PatrolMgSearchTypeEm.PatrolType);
                break;
            }
            case R.id.selectState: {
                // The state options depend on the mode: list mode (1) asks for in-progress states,
                // history mode for ended ones.
                presenter.searchTasks(type == 1 ? PatrolMgSearchTypeEm.RecordStateIng : PatrolMgSearchTypeEm.RecordStateEnd);
                break;
            }
        }
    }

    @Override
    public void showSearchResults(final PatrolMgSearchTypeEm searchType, final List<NvBean> items) {
        // pos preselects the current filter in the picker; it stays 0 for a search type that
        // matches neither case.
        int pos = 0;
        switch (searchType) {
            case PatrolType: {
                pos = NvBean.getPosition(items, typeFilter);
                break;
            }
            case RecordStateIng:
            case RecordStateEnd:{
                pos = NvBean.getPosition(items, stateFilter);
                break;
            }
        }
        DialogHelper.showNumberPickerDialog(this, NvBean.toNameList(items), pos, new OnItemClickListener() {
            @Override
            public void onItemClick(PickerItem pickerItem, View view, int position) {
                // The picked option is stored in the matching filter before pickerItem is
                // dismissed and the list reloads.
                switch (searchType) {
                    case PatrolType: {
                        typeFilter = items.get(position);
                        break;
                    }
                    case RecordStateIng:
                    case RecordStateEnd: {
                        stateFilter = items.get(position);
                        break;
                    }
                }
                pickerItem.dismiss();
                onPresenterReady();
            }
        });
    }

    @Override
    public void showTaskRecords(List<PatrolMgRecordPath> paths) {
        LayoutDialogContent dialogContent = new LayoutDialogContent(R.layout.layout_patrol_mg_plan_path);
        DialogBuilder dialogBuilder = PickerItem.newBuilder(this);
        dialogBuilder.setContent(dialogContent);
        dialogBuilder.setCancelable(true);
        dialogBuilder.setGravity(Gravity.CENTER);
        dialogBuilder.setCanceledOnTouchOutside(false);
        // The dialog is 90% of the screen width and 550dp tall; on a 1080px-wide screen the width
        // is (int)(1080 * 0.9) = 972px.
        dialogBuilder.setContentWidth((int) (ScreenUtils.getScreenWidth(this) * 0.9));
        dialogBuilder.setContentHeight(DensityUtils.dp2px(this, 550.0F));
        dialogBuilder.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        final PickerItem pickerItem = dialogBuilder.create();
        // The initializer runs at once on the content, before show, so the path list and close
        // button are wired before the dialog appears. Outside taps don't close it, but back does,
        // because it is cancelable.
        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                RecyclerView recyclerView = holder.getView().findViewById(R.id.recyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(PatrolMgTaskActivity.this);
                manager.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(manager);
                recyclerView.setAdapter(new PatrolMgTaskPathAdapter(PatrolMgTaskActivity.this, paths, R.layout.item_patrol_mg_task_path));
                holder.getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pickerItem.dismiss();
                    }
                });
            }
        }.initContent(dialogContent);
        pickerItem.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100, the head-member picker, is handled. pmuid is a string
        // parsed to int, so a non-numeric value throws NumberFormatException.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                //领班修改
                PropertyMember member = (PropertyMember) data.getSerializableExtra("value");
                PatrolMgTask task = (PatrolMgTask) data.getSerializableExtra("serValue");
                presenter.updateTaskStatus(task.getId(), Integer.parseInt(member.getPmuid()));
            }
        }
    }

    @Override
    public void onError(String error) {
        // Same handling as showError: the loading flag is cleared and the message is shown as a
        // toast.
        loading = false;
        showToast2(error);
    }

}
