/*
 * Shows one kind of backlog list (work orders, articles, member registrations, patrol tasks or
 * visitor reservations), picked from the int "type" argument, and pages through it by keyword.
 * onCreate reads the type, and onCreateView binds the views. initData then registers with
 * EventBus, creates the presenter and calls initViews, which builds only the matching adapter and
 * requests page 1. Every later load first sets pageIndex and refreshState and then calls loadData;
 * the presenter answers through showBacklogByType or onBacklogLoadFailed, which both read
 * refreshState and clear requesting. Row buttons open screens through Intents or Router, or ask
 * the presenter to act. Its success callbacks and matching EventBus events reload page 1.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.meltevel.community.common.util.IntentUtils;
import com.meltevel.community.common.util.KeyboardUtil;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnResultListener;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.common.RefreshStateEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.module.article.adapter.ArticleListAdapter;
import com.meltevel.intellectualproperty.module.common.activity.CommonMemberCheckActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.memberReg.adapter.MemberRegListAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTask2Adapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTaskPathAdapter;
import com.meltevel.intellectualproperty.module.visitor.adapter.VisitorReservationListAdapter;
import com.meltevel.intellectualproperty.module.workorder.adapter.WorkOrderListAdapter;
import com.meltevel.intellectualproperty.patrol.view.BacklogDetailView;
import com.meltevel.intellectualproperty.patrol.view.BacklogItemView;
import com.meltevel.intellectualproperty.backlog.presenter.PatrolTaskPresenter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.ScreenUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.widget.progress.DotProgressBar;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements BacklogDetailView so the presenter built in initData can call back into it. initViews
 * creates only the adapter that matches backlogType and leaves the others null, so setData,
 * addMoreData and showEmptyView must switch on the same field to reach the live adapter.
 */
public class BacklogSearchListFragment extends Fragment implements BacklogDetailView {

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the three bound views
     * below are usable only between those two calls.
     */
    Unbinder unbinder;
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    /**
     * Inflated on the first onCreateView and kept afterwards, so a recreated view gets the same
     * tree back and ButterKnife binds to it again.
     */
    private View rootView;
    /**
     * Created lazily by showLoadingDialog and reused after that; dismissLoadingDialog does nothing
     * while it is still null.
     */
    private LoadingDialog loadingDialog;

    /**
     * Read in onCreate from the "type" argument that buildArguments writes, and null if the
     * fragment has no arguments. It decides which adapter exists, which click handlers are set,
     * what searchBacklogPage is asked for and which EventBus events reload this list.
     */
    private BacklogType backlogType;
    private WorkOrderListAdapter workOrderAdapter;
    private ArticleListAdapter articleAdapter;
    private MemberRegListAdapter memberRegAdapter;
    private PatrolMgTask2Adapter patrolAdapter;
    private VisitorReservationListAdapter visitorAdapter;

    /**
     * refreshState and pageIndex must be set before loadData, because showBacklogByType and
     * onBacklogLoadFailed read refreshState when the presenter answers.
     */
    private RefreshStateEm refreshState = RefreshStateEm.INIT;
    /**
     * Page number sent to searchBacklogPage, starting at 1. Load-more raises it before the
     * request, so after the first screen the next call asks for page 2; every reload sets it back
     * to 1.
     */
    private int pageIndex = 1;
    /**
     * True from loadData until showBacklogByType or onBacklogLoadFailed runs. While it is set,
     * pull-to-refresh and load-more gestures are ended at once, so a second gesture cannot change
     * pageIndex under a pending request.
     */
    private boolean requesting = false;
    /**
     * Declared as the BacklogItemView interface but built as PatrolTaskPresenter in initData;
     * every list request and task, member and visitor action goes through it.
     */
    private BacklogItemView presenter;

    /**
     * Last text passed to search; null until then, and sent again by every later refresh,
     * load-more and reload.
     */
    private String keyword;

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    /**
     * The call button dials the article's mobile. The row container opens ArticleDetailActivity
     * and passes the numeric id as a String under "id".
     */
    private void setArticleClickListener() {
        articleAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            Article article = (Article) adapter.getItem(position);
            switch (v.getId()) {
                case R.id.btnCall:
                    startActivity(IntentUtils.getDialIntent(article.getMobile()));
                    break;
                case R.id.llContainer:
                    Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                    intent.putExtra("id", String.valueOf(article.getId()));
                    startActivity(intent);
                    break;
            }
        });
    }

    /**
     * Accept and refuse both go through auditMember, which first collects a note; the row
     * container opens CommonMemberCheckActivity for the applicant.
     */
    private void setMemberRegClickListener() {
        memberRegAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            MemberApplyBean item = (MemberApplyBean) adapter.getItem(position);
            switch (v.getId()) {
                case R.id.btnAccept:
                    auditMember(true, item.getId(), item.getPunitId());
                    break;
                case R.id.btnRefuse:
                    auditMember(false, item.getId(), item.getPunitId());
                    break;
                case R.id.btnCall:
                    startActivity(IntentUtils.getDialIntent(item.getMobile()));
                    break;
                case R.id.llContainer:
                    Intent intent = new Intent(getActivity(), CommonMemberCheckActivity.class);
                    intent.putExtra("punitId", item.getPunitId());
                    intent.putExtra("id", item.getId());
                    // The cast stores the extra as an int, so the receiving screen has to read
                    // "burId" as an int.
                    intent.putExtra("burId", (int) item.getBurId());
                    // The check screen opens in edit mode only when the application's status is 0.
                    intent.putExtra("editEnabled", item.getStatus() == 0);
                    startActivity(intent);
                    break;
            }

        });
    }

    /**
     * Sets up the refresh and load-more handlers, the list and the adapter for backlogType, then
     * requests page 1. It ends with loadData, so presenter must already exist.
     */
    private void initViews() {
        RefreshLayoutHelper.setupWithFooter(getActivity(), srlMain, true);
        srlMain.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A gesture that arrives during a request is ended as failed rather than queued,
                // which leaves pageIndex and refreshState as the pending answer expects.
                if (!requesting) {
                    pageIndex = 1;
                    refreshState = RefreshStateEm.REFRESH;
                    loadData(false);
                } else {
                    srlMain.finishRefresh(false);
                }
            }
        });

        srlMain.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (!requesting) {
                    // Advanced before the request, so loadData sends the next page.
                    pageIndex++;
                    refreshState = RefreshStateEm.MORE;
                    loadData(false);
                } else {
                    srlMain.finishLoadMore(false);
                }
            }
        });

        rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
        // rootView survives onDestroyView, so the same RecyclerView comes back; this guard stops a
        // second divider from being added each time the view is rebuilt.
        if (rvMain.getItemDecorationCount() <= 0) {
            rvMain.addItemDecoration(new RecycleViewDivider(
                    getActivity(),
                    LinearLayoutManager.HORIZONTAL,
                    R.drawable.divider_transparent));
        }
        // With no item animator, replacing or extending the list on each answer redraws without
        // change animations.
        rvMain.setItemAnimator(null);

        // Only the adapter for this type is created, bound and given its click handler.
        switch (backlogType) {
            case Article:
                articleAdapter = new ArticleListAdapter(new ArrayList<>());
                articleAdapter.bindToRecyclerView(rvMain);
                setArticleClickListener();
                break;
            case MemberReg:
                memberRegAdapter = new MemberRegListAdapter(new ArrayList<>());
                memberRegAdapter.bindToRecyclerView(rvMain);
                setMemberRegClickListener();
                break;
            case Patrol:
                patrolAdapter = new PatrolMgTask2Adapter(new ArrayList<>());
                patrolAdapter.bindToRecyclerView(rvMain);
                setPatrolClickListener();
                break;
            case VisitorReservation:
                visitorAdapter = new VisitorReservationListAdapter(new ArrayList<>());
                visitorAdapter.bindToRecyclerView(rvMain);
                setVisitorClickListener();
                break;
            case WorkOrder:
                workOrderAdapter = new WorkOrderListAdapter(new ArrayList<>());
                workOrderAdapter.bindToRecyclerView(rvMain);
                setWorkOrderClickListener();
                break;
        }

        // Load-more stays off until showBacklogByType gets a non-empty page.
        srlMain.setEnableLoadMore(false);
        srlMain.setEnableAutoLoadMore(false);

        // The first load passes true to the presenter's showLoading flag; every other loadData
        // call in this class passes false.
        loadData(true);
    }

    /**
     * Patrol rows have the most actions: change the head, open details, close, delete, and start
     * or finish depending on the task state.
     */
    private void setPatrolClickListener() {
        patrolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View v, int position) {
                PatrolMgTask task  = (PatrolMgTask) adapter.getItem(position);
                switch (v.getId()){
                    case R.id.btnModifyTaskHead:
                        // Opens the member picker for a new head. The task travels as serValue and
                        // comes back with the result, which is how onActivityResult knows which
                        // task to update.
                        RouteRequest mRequest = Router.build("activity://PropertyMemberActivity");
                        mRequest.withInt("type",1);
                        mRequest.withInt("pmuid",task.getHeadUid());
                        mRequest.withString("pmuName",task.getHeadName());
                        mRequest.withObject("serValue",task);
                        mRequest.withString("title","选择领班");
                        mRequest.withObject("tipMemberVisible",true);
                        mRequest.withString("tipMemberLabel","当前领班：");
                        // The result is routed to this fragment under request code 100, which
                        // onActivityResult checks.
                        mRequest.forResult(BacklogSearchListFragment.this,100);
                        mRequest.open();
                        break;
                    case R.id.llContainer:
                        RouteRequest taskDetailRequest = Router.build("activity://PatrolMgTaskDetailActivity");
                        taskDetailRequest.withInt("id",task.getId());
                        taskDetailRequest.withInt("type",task.getType());
                        // Tasks that have all authority or admin rights open the detail screen
                        // with isAdmin 1; all others open it with 0.
                        taskDetailRequest.withInt("isAdmin",task.isAllAuth() || task.isAdmin() ? 1 : 0);
                        taskDetailRequest.open();

                        break;

                    case R.id.btnTaskClose:
                        confirmCloseTask(task);
                        break;
                    case R.id.btnTaskDelete:
                        confirmDeleteTask(task);
                        break;
                    case R.id.btnTaskOperation:
                        // State 1 starts the task, state 2 asks for a remark before finishing it,
                        // and any other state does nothing.
                        if (task.getState() == 1) {
                            presenter.startPatrolTask(task);
                        } else if (task.getState() == 2) {
                            DialogHelper.showInputDialogWithHint(getActivity(), getString(R.string.please_input_remark), false, new DialogHelper.InputCallback() {
                                @Override
                                public void onInput(String value) {
                                    // A remark entered here is sent with false. The confirmation
                                    // in confirmFinishTask sends the same call with true.
                                    presenter.finishPatrolTask(task, false, value);
                                }

                                @Override
                                public void onCancel() {
                                    // Cancel only hides the keyboard; no request is sent.
                                    KeyboardUtil.hideKeyboard(getActivity());
                                }
                            });
                        }

                        break;
                }
            }
        });
    }

    /**
     * The presenter is created before initViews because initViews ends by calling loadData, which
     * uses it.
     */
    private void initData() {
        // Paired with the unregister in onDestroyView; this runs on every onCreateView.
        EventBus.getDefault().register(this);
        presenter = new PatrolTaskPresenter(this);
        initViews();
    }

    /**
     * Accept opens the check screen with the whole reservation object. Refuse collects a reason in
     * a bottom dialog and sends it to rejectReservation.
     */
    private void setVisitorClickListener() {
        visitorAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            VisitorReservation visitorReservation = (VisitorReservation) adapter.getItem(position);
            switch (v.getId()) {
                case R.id.btnAccept:
                    RouteRequest mRequest = Router.build("activity://VisitorReservationCheckActivity");
                    mRequest.withObject("data",visitorReservation);
                    mRequest.open();
                    break;
                case R.id.btnRefuse:
                    DialogUtil.showBottomEditDialog(getChildFragmentManager(),
                            true,
                            "请输入",
                            new OnResultListener() {
                                @Override
                                public void onResult(String content) {
                                    // punitId is turned into a String by concatenating it with an
                                    // empty string.
                                    presenter.rejectReservation(visitorReservation.getPunitId() + "", visitorReservation.getId(), content);
                                }

                            });
                    break;

                case R.id.btnCall:
                    // With no mobile, or no face image in the case below, the listener returns
                    // without opening anything.
                    if (StringUtils.isEmpty(visitorReservation.getMobile())) {
                        return;
                    }
                    startActivity(IntentUtils.getDialIntent(visitorReservation.getMobile()));
                    break;
                case R.id.btnSelectImage:
                    if (StringUtils.isEmpty(visitorReservation.getFaceImg())) {
                        return;
                    }
                    // The preview screen takes a list of URLs plus a start index, so the single
                    // face image is wrapped in a one-element list shown from index 0.
                    ArrayList<Object> uriList = new ArrayList<>();
                    uriList.add(visitorReservation.getFaceImg());

                    RouteRequest previewRequest = Router.build("activity://PhotoPreviewActivity");
                    previewRequest.withObject("url",uriList);
                    previewRequest.withInt("position",0);
                    previewRequest.open();
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * The row opens JobDetailActivity keyed by "Id" with a capital I; the call button dials the
     * submitter's mobile.
     */
    private void setWorkOrderClickListener() {
        workOrderAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            JobBean workOrder = (JobBean) adapter.getItem(position);
            switch (v.getId()) {
                case R.id.llContainer:
                    Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                    intent.putExtra("Id", workOrder.getId());
                    startActivity(intent);
                    break;
                case R.id.btnCall:
                    startActivity(IntentUtils.getDialIntent(workOrder.getSubmitMobile()));
                    break;
            }
        });
    }

    /**
     * Appends a page to the adapter chosen by backlogType; only MORE answers reach it.
     */
    private void addMoreData(List list) {
        switch (backlogType) {
            case Article:
                articleAdapter.addData(list);
                break;
            case MemberReg:
                memberRegAdapter.addData(list);
                break;
            case Patrol:
                patrolAdapter.addData(list);
                break;
            case VisitorReservation:
                visitorAdapter.addData(list);
                break;
            case WorkOrder:
                workOrderAdapter.addData(list);
                break;
        }
    }

    /**
     * The flag is set before the call and cleared only in showBacklogByType or
     * onBacklogLoadFailed, so every request must end in one of them or later gestures stay
     * blocked.
     */
    private void loadData(boolean showLoading) {
        requesting = true;
        presenter.searchBacklogPage(backlogType, keyword, showLoading, pageIndex);
    }

    /**
     * Two-button confirmation titled with close_task_confirm; only the positive button sends
     * anything. onTaskClosed reloads page 1 when the presenter reports the close.
     */
    private void confirmCloseTask(PatrolMgTask task) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.close_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the close request is sent. Delete uses deletePatrolTask,
                // while close uses closePatrolTask.
                dialog.dismiss();
                presenter.closePatrolTask(task.getId());
            }
        });

        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * audit is true for accept and false for refuse. The note typed in the bottom dialog is sent
     * with the id and punitId to checkMemberRegistration.
     */
    private void auditMember(boolean audit, int id, String punitId) {
        DialogUtil.showBottomEditDialog(getChildFragmentManager(),
                false,
                "请输入",
                new OnResultListener() {
                    @Override
                    public void onResult(String content) {
                        presenter.checkMemberRegistration(audit, id, punitId, content);
                    }
                });
    }

    /**
     * Same dialog shape as confirmCloseTask, titled with delete_task_confirm; the positive button
     * dismisses the dialog and then calls deletePatrolTask. onTaskDeleted reloads the list
     * afterwards.
     */
    private void confirmDeleteTask(PatrolMgTask task) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.delete_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                presenter.deletePatrolTask(task.getId());
            }
        });

        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    /**
     * Gives the active adapter the shared empty layout. Only INIT answers call it, and refresh and
     * load-more answers keep whatever was set then.
     */
    private void showEmptyView() {
        switch (backlogType) {
            case Article:
                articleAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case MemberReg:
                memberRegAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case Patrol:
                patrolAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case VisitorReservation:
                visitorAdapter.setEmptyView(R.layout.view_data_empty);
                break;
            case WorkOrder:
                workOrderAdapter.setEmptyView(R.layout.view_data_empty);
                break;
        }
    }

    /**
     * Replaces the whole list of the active adapter; INIT and REFRESH answers use it.
     */
    private void setData(List list) {
        switch (backlogType) {
            case Article:
                articleAdapter.setNewData(list);
                break;
            case MemberReg:
                memberRegAdapter.setNewData(list);
                break;
            case Patrol:
                patrolAdapter.setNewData(list);
                break;
            case VisitorReservation:
                visitorAdapter.setNewData(list);
                break;
            case WorkOrder:
                workOrderAdapter.setNewData(list);
                break;
        }
    }

    /**
     * Reuses one dialog and only changes its message before showing it again.
     */
    private void showLoadingDialog(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    /**
     * Returns the host activity instead of Fragment's own context, and so gives null while the
     * fragment is not attached.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    /**
     * Titles from the presenter are shown as toasts.
     */
    @Override
    public void showTitle(String title) {
        showToast(title);
    }

    /**
     * Handles each successful page. refreshState decides how the list changes: INIT and REFRESH
     * replace it, and MORE appends. For example, a MORE answer with 0 items leaves the list as it
     * is and marks the footer as having no more data.
     */
    @Override
    public void showBacklogByType(BacklogType backlogType, List list) {
        // A null list counts as an empty page, so the size checks below cannot throw.
        if (list == null) {
            list = new ArrayList();
        }
        // Only INIT sets the empty view; REFRESH and MORE end their gesture on the refresh layout.
        switch (refreshState) {
            case INIT:
                setData(list);
                showEmptyView();
                break;
            case REFRESH:
                setData(list);
                srlMain.finishRefresh();
                break;
            case MORE:
                if (list.size() > 0) {
                    addMoreData(list);
                    srlMain.finishLoadMore();
                } else {
                    srlMain.finishLoadMoreWithNoMoreData();
                }
                break;
        }
        // Load-more is turned off only when an INIT or REFRESH answer is empty. Any non-empty
        // page, and any MORE answer even when empty, turns it on.
        if (refreshState != RefreshStateEm.MORE && list.size() == 0) {
            srlMain.setEnableLoadMore(false);
            srlMain.setEnableAutoLoadMore(false);
        } else {
            srlMain.setEnableLoadMore(true);
            srlMain.setEnableAutoLoadMore(true);
        }
        // Cleared last, after the list and footer are updated, so the next gesture can start.
        requesting = false;
    }

    @Override
    public void showLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showError(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        Toaster.showToast(getActivity(), msg);
    }

    /**
     * Error counterpart of showBacklogByType. It shows the message and releases requesting before
     * undoing the gesture.
     */
    @Override
    public void onBacklogLoadFailed(String msg) {
        showToast(msg);
        requesting = false;
        // A failed first load hides the list and stops the progress dots. A failed refresh only
        // ends that gesture, and a failed load-more also steps the page number back.
        switch (refreshState) {
            case INIT:
                progressMain.stopProgress();
                srlMain.setVisibility(View.INVISIBLE);
                break;
            case REFRESH:
                srlMain.finishRefresh(false);
                break;
            case MORE:
                pageIndex--;
                srlMain.finishLoadMore(false);
                break;
        }
    }

    @Override
    public void showResult(boolean success, String msg) {
        showToast(msg);
    }

    /**
     * Hides the list while the progress dots run; hideProgress stops the dots and shows the list
     * again.
     */
    @Override
    public void showProgress() {
        srlMain.setVisibility(View.INVISIBLE);
        progressMain.startProgress();
    }

    @Override
    public void hideProgress() {
        progressMain.stopProgress();
        srlMain.setVisibility(View.VISIBLE);
    }

    /**
     * Posts MEMBER_REG_APPLY_REFRESH whether or not the call succeeded, which onRefreshEvent turns
     * into a reload when this list shows MemberReg. Only on success does it open
     * CheckMemberResultActivity for that person and unit.
     */
    @Override
    public void showPatrolSummary(boolean success, Integer id, String punitId, String msg) {
        showToast(msg);
        EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));
        if (success) {
            RouteRequest mRequest = Router.build("activity://CheckMemberResultActivity");
            mRequest.withObject("peopleId",id);
            mRequest.withString("punitId",punitId);
            mRequest.open();
        }
    }

    /**
     * Callers attach this Bundle to a new instance. onCreate reads the same "type" key and falls
     * back to WorkOrder's value when the key is missing.
     */
    public static Bundle buildArguments(BacklogType backlogType) {
        Bundle args = new Bundle();
        args.putInt("type", backlogType.getVal());
        return args;
    }

    /**
     * Starts a new keyword search at page 1 in INIT state without the loading flag, so the answer
     * replaces the list and sets the empty view.
     */
    public void search(String keyword) {
        this.keyword = keyword;
        this.pageIndex = 1;
        this.refreshState = RefreshStateEm.INIT;
        loadData(false);
    }

    /**
     * Reloads from page 1 in INIT state, so the answer replaces the whole list instead of removing
     * one row.
     */
    @Override
    public void onTaskDeleted() {
        showToast(getString(R.string.operation_success));
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(false);
    }

    /**
     * Same reload as onTaskDeleted: a success toast, then page 1 in INIT state.
     */
    @Override
    public void onTaskHeadChanged() {
        showToast(getString(R.string.operation_success));
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(false);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
    }
    /**
     * Shows the started toast, then reloads page 1 in INIT state.
     */
    @Override
    public void onTaskStarted(PatrolMgTask task) {
        showToast(getString(R.string.task_started));
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(false);
        // After the reload, only non-custom tasks of the Patrol type get the extra
        // loadPatrolRecordPath call.
        if(task.getType() == PatrolMgTypeEm.Patrol.code && !task.isCustomTask()){
            presenter.loadPatrolRecordPath(task.getId());
        }

    }


    /**
     * Handles only the head picker from request 100. The chosen member's pmuid String is parsed to
     * an int and sent with the id of the task that came back as serValue; a non-numeric pmuid
     * throws NumberFormatException here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 100){
            PropertyMember member = (PropertyMember) data.getSerializableExtra("value");
            PatrolMgTask task = (PatrolMgTask)data.getSerializableExtra("serValue");
            presenter.changePatrolTaskHead(task.getId(), Integer.parseInt(member.getPmuid()));
        }
    }

    /**
     * Without arguments backlogType stays null; with a "type" argument it is looked up through
     * BacklogType.getOfVal.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            backlogType = BacklogType.getOfVal(getArguments().getInt("type", BacklogType.WorkOrder.getVal()));
        }
    }

    /**
     * rootView is inflated only once, but binding and initData run on every call, so the
     * presenter, the adapter and the first load are rebuilt each time the view is recreated.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.backlog_fragment_search_list, container, false);
        }
        unbinder = ButterKnife.bind(this, rootView);
        initData();
        return rootView;
    }

    /**
     * Undoes the EventBus registration and the ButterKnife binding made in onCreateView; rootView
     * is kept for the next onCreateView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Runs on the main thread. Each listed event reloads page 1 in INIT state only when it matches
     * this list's backlogType; lists of other types ignore it, and unlisted events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event) {
        switch (event.getType()) {
            case VISITOR_RESERVATION_LIST_REFRESH:
                if (backlogType == null || backlogType != backlogType.VisitorReservation) return;
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;

            case MEMBER_REG_APPLY_REFRESH:
                if (backlogType == null || backlogType != backlogType.MemberReg) return;
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;

            case ARTICLE_STATE:
                if (backlogType == null || backlogType != backlogType.Article) return;
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;
            case JOB_STATE:
                if (backlogType == null || backlogType != backlogType.WorkOrder) return;
                pageIndex = 1;
                refreshState = RefreshStateEm.INIT;
                loadData(false);
                break;
        }
    }
    /**
     * Same toast and page-1 reload as onTaskDeleted.
     */
    @Override
    public void onTaskClosed() {
        showToast(getString(R.string.operation_success));
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(false);
    }
    /**
     * Only the toast text differs from onTaskClosed; the list restarts at page 1 in INIT state.
     */
    @Override
    public void onTaskFinished(PatrolMgTask task) {
        showToast(getString(R.string.task_finished));
        pageIndex = 1;
        refreshState = RefreshStateEm.INIT;
        loadData(false);
    }
    /**
     * Shows the notice as a toast before posting the refresh event.
     */
    @Override
    public void showNotice(String msg) {
        showToast(msg);
        // Every visitor list, this one included, reloads on the refresh event.
        EventBus.getDefault().post(new BaseEvent(Event.VISITOR_RESERVATION_LIST_REFRESH));
    }

    /**
     * Shows the patrol record paths in a cancelable, centered, undimmed dialog with a transparent
     * background, 90% of the screen width and 550 dp tall. On a screen 1080 px wide the width is
     * 1080 × 0.90 = 972 px.
     */
    @Override
    public void showRecordPaths(List<PatrolMgRecordPath> paths) {
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_patrol_mg_plan_path);
        DialogBuilder builder = PickerItem.newBuilder(getActivity());
        builder.setContent(content);
        builder.setCancelable(true);
        builder.setGravity(Gravity.CENTER);
        builder.setDimBehind(false);
        builder.setContentWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.90));
        builder.setContentHeight(DensityUtils.dp2px(getActivity(),550));
        builder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));

        PickerItem dialog = builder.create();
        // The initializer is called directly on the content before show, which puts the path
        // adapter on the list and makes the close icon dismiss this dialog.
        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                RecyclerView mRecyclerView = holder.getView().findViewById(R.id.recyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                mRecyclerView.setLayoutManager(manager);
                mRecyclerView.setAdapter(new PatrolMgTaskPathAdapter(getActivity(),paths, R.layout.item_patrol_mg_task_path));

                ImageView close = holder.getView().findViewById(R.id.close);
                close.setOnClickListener(v -> dialog.dismiss());
            }
        }.initContent(content);

        dialog.show();
    }

    /**
     * The presenter supplies the message, shown as the title, along with the remark. Only the
     * positive button sends a request, and it calls the presenter before it dismisses the dialog.
     */
    @Override
    public void confirmFinishTask(PatrolMgTask task, String message, String remark) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(message);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                presenter.finishPatrolTask(task, true, remark);
                dialog.dismiss();
            }
        });

        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }
}
