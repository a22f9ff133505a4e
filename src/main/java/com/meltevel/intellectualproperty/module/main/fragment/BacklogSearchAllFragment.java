/*
 * Shows backlog search results of every kind in one list and turns taps on a row's child views
 * into screen launches, dial intents, router requests or presenter calls. onCreateView binds the
 * views and runs initData. initData registers for EventBus, creates the presenter and sets up the
 * list, and the list setup then starts the first search with the loading indicator.
 * setKeywordAndRefresh, the presenter's success callbacks and the handled events all repeat the
 * search with the stored keyword and without the indicator. The presenter returns rows through
 * showSearchResults. onDestroyView undoes the EventBus registration, so each view lifetime
 * registers once.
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
import com.meltevel.intellectualproperty.bean.backlog.BacklogSearchItem;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.bean.job.PropertyMember;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.bean.visitor.VisitorReservation;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.view.PatrolTaskDetailView;
import com.meltevel.intellectualproperty.patrol.view.BacklogSearchView;
import com.meltevel.intellectualproperty.backlog.presenter.BacklogSearchPresenter;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.module.common.activity.CommonMemberCheckActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.module.main.activity.BacklogSearchActivity;
import com.meltevel.intellectualproperty.module.main.adapter.BacklogSearchAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTaskPathAdapter;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.ScreenUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.ArrayList;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search results list shared by all backlog kinds. It acts as the view for BacklogSearchPresenter and
 * reloads itself after each finished action and on the events handled in onRefreshEvent.
 */
public class BacklogSearchAllFragment extends Fragment implements BacklogSearchView
{
    @BindView(R.id.srlMain)
    SmartRefreshLayout srlMain;
    @BindView(R.id.rvMain)
    RecyclerView rvMain;
    @BindView(R.id.progressMain)
    DotProgressBar progressMain;

    /**
     * Created in initData before initView, because initView ends with a search that already calls
     * it. The click handlers and dialog callbacks also go through this reference.
     */
    private PatrolTaskDetailView presenter;
    /**
     * Starts as null, so any search before setKeywordAndRefresh passes null. Every later refresh
     * reuses the stored value.
     */
    private String keyword;
    private BacklogSearchAdapter adapter;
    /**
     * Created lazily by showLoadingDialog and reused after that.
     */
    private LoadingDialog loadingDialog;
    Unbinder unbinder;
    /**
     * Kept across view recreations so the layout is inflated only once per fragment instance.
     * ButterKnife binds to it again on each onCreateView.
     */
    private View rootView;

    /**
     * Returns an empty Bundle; this fragment reads no arguments.
     */
    public static Bundle createArguments()
    {
        return new Bundle();
    }

    /**
     * Reuses the one dialog instance and only replaces its message, so repeated calls update a
     * single dialog instead of stacking new ones.
     */
    private void showLoadingDialog(String message)
    {
        if(loadingDialog == null)
            loadingDialog = new LoadingDialog(getActivity());
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    private void dismissLoadingDialog()
    {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    /**
     * Returns the host activity, which is null while the fragment is not attached.
     */
    @Override
    public Context getContext()
    {
        return getActivity();
    }

    @Override
    public void showToast(String message)
    {
        Toaster.showToast(getActivity(),message);
    }

    @Override
    public void onBacklogLoadFailed(String msg)
    {
        showToast(msg);
    }

    @Override
    public void showLoading()
    {
        dismissLoadingDialog();
    }

    @Override
    public void showError(String errMsg)
    {
        showLoadingDialog(errMsg);
    }

    /**
     * Stores the keyword first so that refreshes triggered later by actions or events repeat the
     * same query. This search runs without the loading indicator.
     */
    public void setKeywordAndRefresh(String keyword)
    {
        this.keyword = keyword;
        refreshList(false);
    }

    private void initView()
    {
        RefreshLayoutHelper.setupFooterOnly(getActivity(), srlMain);
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        rvMain.setLayoutManager(lm);
        // With item animations off, setNewData after each refresh replaces the rows without
        // animating the change.
        rvMain.setItemAnimator(null);
        // Starts empty; rows arrive only through showSearchResults.
        adapter = new BacklogSearchAdapter(new ArrayList<BacklogSearchItem>());
        adapter.bindToRecyclerView(rvMain);
        // Child clicks are routed by the row's item type: 6 to member applications, 4 to jobs, 2
        // to backlog categories, 7 to patrol tasks, 5 to articles and 8 to visitor reservations.
        // Any other type is ignored.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {
                BacklogSearchItem item = (BacklogSearchItem) adapter.getItem(position);
                switch (item.getItemType())
                {
                    case 6:
                        handleMemberApplyClick(item.getMemberApply(), view, position);
                        break;
                    case 4:
                        handleJobClick(item.getJob(), view, position);
                        break;
                    case 2:
                        handleBacklogTypeClick(item.getBacklogType(), view, position);
                        break;
                    case 7:
                        handlePatrolTaskClick(item.getPatrolTask(), view, position);
                        break;
                    case 5:
                        handleArticleClick(item.getArticle(), view, position);
                        break;
                    case 8:
                        handleVisitorReservationClick(item.getVisitorReservation(), view, position);
                        break;

                }
            }
        });

        // Only this first search asks for the loading indicator. It uses the keyword as it stands
        // at that moment, which is null unless setKeywordAndRefresh ran earlier.
        refreshList(true);
    }

    /**
     * Every reload goes through here with the current keyword. needShowLoading is only passed on
     * to the presenter.
     */
    private void refreshList(boolean needShowLoading)
    {
        presenter.searchBacklog(keyword, needShowLoading);
    }

    /**
     * The row container opens the check screen with the unit id, application id and burId. Editing
     * is enabled only for status 0, so status 0 gives editEnabled true and status 1 gives false.
     * Accept and refuse open the same remark dialog and differ only in the isAccepted flag. Call
     * dials the applicant's mobile.
     */
    private void handleMemberApplyClick(MemberApplyBean item,
                                        View view, int position)
    {
        MemberApplyBean memberApplyBean = item;
        Intent intent;
        int id = view.getId();
        boolean isEditEnable = false;
        switch (id)
        {
            case R.id.llContainer:
                intent = new Intent(getActivity(), CommonMemberCheckActivity.class);
                intent.putExtra("punitId", memberApplyBean.getPunitId());
                intent.putExtra("id", memberApplyBean.getId());
                // The cast makes the extra an int whatever numeric type the getter returns.
                intent.putExtra("burId", (int) memberApplyBean.getBurId());
                isEditEnable = memberApplyBean.getStatus() == 0;
                intent.putExtra("editEnabled", isEditEnable);
                startActivity(intent);
                break;
            case R.id.btnAccept:
                showAuditRemarkDialog(true, memberApplyBean.getId(), memberApplyBean.getPunitId());
                break;
            case R.id.btnCall:
                intent = IntentUtils.getDialIntent(memberApplyBean.getMobile());
                startActivity(intent);
                break;
            case R.id.btnRefuse:
                showAuditRemarkDialog(false, memberApplyBean.getId(), memberApplyBean.getPunitId());
                break;

        }
    }

    /**
     * Call dials the submitter's mobile. The container opens the job detail with the job id under
     * the key "Id", which has a capital I.
     */
    private void handleJobClick(JobBean item, View view, int position)
    {
        JobBean jobBean = item;
        Intent intent;
        int id = view.getId();
        switch (id)
        {
            case R.id.btnCall:
                intent = IntentUtils.getDialIntent(jobBean.getSubmitMobile());
                startActivity(intent);
                break;
            case R.id.llContainer:
                intent = new Intent(getActivity(),JobDetailActivity.class);
                intent.putExtra("Id",jobBean.getId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Dials the article's mobile or opens the article detail. View ids other than these two are
     * ignored.
     */
    private void handleArticleClick(Article article, View view, int position)

    {
        Article eventReport = article;
        Intent intent;
        int id = view.getId();
        switch (id)
        {
            case R.id.btnCall:
                intent = IntentUtils.getDialIntent(eventReport.getMobile());
                startActivity(intent);
                break;
            case R.id.llContainer:
                intent = new Intent(getActivity(),ArticleDetailActivity.class);
                // The id is converted to a String, so the detail screen receives it as text rather
                // than as a number.
                intent.putExtra("id",String.valueOf(article.getId()));
                startActivity(intent);
                break;
        }
    }

    /**
     * Dial and image preview return early when the mobile number or face image is empty, so
     * nothing is launched. Accept hands the whole reservation to the check screen. Refuse asks for
     * a reason in a bottom edit dialog and sends it to rejectReservation.
     */
    private void handleVisitorReservationClick(VisitorReservation item,
                                               View view, int position)
    {
        VisitorReservation visitorReservation = item;

        Intent intent;
        int id = view.getId();
        switch (id)
        {
            case R.id.btnCall:
                if (StringUtils.isEmpty(visitorReservation.getMobile()))
                    return;
                intent = IntentUtils.getDialIntent(visitorReservation.getMobile());
                startActivity(intent);
                break;
            case R.id.btnSelectImage:
                if(StringUtils.isEmpty(visitorReservation.getFaceImg()))
                    return;
                // The preview route takes a list of urls and a start position, so the single face
                // image is wrapped in a one-element list opened at index 0.
                ArrayList<String> imgList = new ArrayList<>();
                imgList.add(visitorReservation.getFaceImg());
                RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                request.withObject("url", imgList);
                request.withObject("position", 0);
                request.open();
                break;
            case R.id.btnAccept:
                RouteRequest checkRequest = Router.build("activity://VisitorReservationCheckActivity");
                checkRequest.withObject("data", visitorReservation);
                checkRequest.open();
                break;
            case R.id.btnRefuse:
                DialogUtil.showBottomEditDialog(getChildFragmentManager(), true, "请输入", new OnResultListener()
                {
                    @Override
                    public void onResult(String result)
                    {
                        // punitId is concatenated with an empty string so the presenter receives
                        // it as a String.
                        presenter.rejectReservation(visitorReservation.getPunitId() + "", visitorReservation.getId(), result);
                    }
                });
                break;
        }
    }

    /**
     * The operation button depends on the task state. State 1 starts the task at once, state 2
     * first asks for a remark and then finishes the task, and any other state does nothing.
     */
    private void handlePatrolTaskClick(PatrolMgTask item, View view, int position)
    {
        PatrolMgTask task = item;
        int id = view.getId();
        switch (id)
        {
            case R.id.btnTaskOperation:
                if (task.getState() == 1)
                    presenter.startPatrolTask(task);
                else if (task.getState() == 2)
                {
                    DialogHelper.showInputDialogWithHint(getActivity(), getString(R.string.please_input_remark), false, new DialogHelper.InputCallback()
                    {
                        @Override
                        public void onInput(String text)
                        {
                            // Called with false here. confirmFinishTask repeats the call with true
                            // and the same remark once the user confirms.
                            presenter.finishPatrolTask(task, false, text);
                        }

                        @Override
                        public void onCancel()
                        {
                            // Cancelling only hides the keyboard; the task is left unchanged.
                            KeyboardUtil.hideKeyboard(getActivity());
                        }
                    });
                }
                break;
            case R.id.btnTaskDelete:
                confirmDeleteTask(task);
                break;
            case R.id.btnTaskClose:
                confirmCloseTask(task);
                break;
            case R.id.btnModifyTaskHead:
                // Opens the member picker with request code 100 and the current head preselected.
                // The task itself goes along as serValue, and onActivityResult reads it back from
                // the result intent, so the fragment keeps no pending-task state.
                RouteRequest headPickRequest = Router.build("activity://PropertyMemberActivity");
                headPickRequest.withObject("type", 1);
                headPickRequest.withObject("pmuid", task.getHeadUid());
                headPickRequest.withString("pmuName", task.getHeadName());
                headPickRequest.withObject("serValue", task);
                headPickRequest.withString("title", "选择领班");
                headPickRequest.withObject("tipMemberVisible", true);
                headPickRequest.withString("tipMemberLabel", "当前领班：");
                headPickRequest.forResult(this, 100);
                headPickRequest.open();
                break;
            case R.id.llContainer:
                RouteRequest request = Router.build("activity://PatrolMgTaskDetailActivity");
                request.withObject("id", task.getId());
                request.withObject("type", task.getType());
                // isAdmin is sent as 1 when the task has all-authority or admin rights, otherwise
                // 0.
                request.withObject("isAdmin", task.isAllAuth() || task.isAdmin() ? 1 : 0);
                request.open();
                break;
        }
    }

    /**
     * Only a tap on the row container does anything: it asks the host to switch to that category.
     * The cast requires the host activity to be a BacklogSearchActivity.
     */
    private void handleBacklogTypeClick(BacklogType item, View view, int position)
    {
        BacklogType backlogType = item;
        int id = view.getId();
        switch (id)
        {
            case R.id.llContainer:
                ((BacklogSearchActivity)getActivity()).selectCategory(backlogType);
                break;
        }

    }

    /**
     * Collects a remark in a bottom edit dialog. It then forwards the remark to
     * checkMemberRegistration together with the accept/refuse flag, the application id and the
     * unit id.
     */
    private void showAuditRemarkDialog(boolean isAccepted, int id, String punitId)
    {
        DialogUtil.showBottomEditDialog(getChildFragmentManager(), false, "请输入", new OnResultListener()
        {
            @Override
            public void onResult(String result)
            {
                presenter.checkMemberRegistration(isAccepted, id, punitId, result);
            }
        });
    }

    /**
     * Order matters here, because the presenter must exist before initView runs its first search.
     * The EventBus registration is repeated on each onCreateView and undone in onDestroyView.
     */
    private void initData()
    {
        EventBus.getDefault().register(this);
        presenter = new BacklogSearchPresenter(this);
        initView();

    }

    @Override
    public void onTaskClosed()
    {
        // Like onTaskDeleted, showNotice and onTaskHeadChanged, this reports the finished action and
        // then reloads the current search without the loading indicator.
        Toaster.showToast(getActivity(),getString(R.string.operation_success));
        refreshList(false);
    }

    @Override
    public void onTaskDeleted()
    {
        Toaster.showToast(getActivity(),getString(R.string.operation_success));
        refreshList(false);
    }

    @Override
    public void showNotice(String errMsg)
    {
        Toaster.showToast(getActivity(),errMsg);
        refreshList(false);
    }

    @Override
    public void onTaskHeadChanged()
    {
        Toaster.showToast(getActivity(),getString(R.string.operation_success));
        refreshList(false);
    }

    /**
     * Unlike showNotice, this only shows the message and leaves the list as it is.
     */
    @Override
    public void showMessage(String msg)
    {
        Toaster.showToast(getActivity(),msg);
    }


    @Override
    public void showResult(boolean isSuccess, String message)
    {
        showToast(message);
    }

    /**
     * A null list is replaced with an empty one, so the adapter clears its rows instead of
     * receiving null.
     */
    @Override
    public void showSearchResults(List<BacklogSearchItem> items)
    {
        if (items == null)
            items = new ArrayList<>();
        adapter.setNewData(items);
    }

    /**
     * Shows the hint, stops the progress dots and hides the list. The list stays invisible until
     * hideProgress makes it visible again.
     */
    @Override
    public void showSearchHint(String hint)
    {
        showToast(hint);
        srlMain.setVisibility(View.INVISIBLE);
        progressMain.stopProgress();
    }

    /**
     * Hides the list while the dots run; hideProgress reverses both steps.
     */
    @Override
    public void showProgress()
    {
        srlMain.setVisibility(View.INVISIBLE);
        progressMain.startProgress();
    }

    @Override
    public void hideProgress()
    {
        progressMain.stopProgress();
        srlMain.setVisibility(View.VISIBLE);
    }

    /**
     * Besides showing the message, this posts MEMBER_REG_APPLY_REFRESH. onRefreshEvent in this
     * fragment also receives that event and reloads the list. Only on success does it open the
     * result screen with the member id and unit id.
     */
    @Override
    public void showPatrolSummary(boolean isSuccess, Integer memberId, String punitId, String message)
    {
        showToast(message);
        EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));
        if(isSuccess)
        {
            RouteRequest request = Router.build("activity://CheckMemberResultActivity");
            request.withObject("peopleId", memberId);
            request.withString("punitId", punitId);
            request.open();
        }

    }

    /**
     * After reloading, a task of the Patrol type that is not a custom task also loads its record
     * paths by the task id.
     */
    @Override
    public void onTaskStarted(PatrolMgTask entity)
    {
        showToast(getString(R.string.task_started));
        refreshList(false);
        if (entity.getType() == PatrolMgTypeEm.Patrol.code && !entity.isCustomTask())
            presenter.loadPatrolRecordPath(entity.getId());
    }

    @Override
    public void onTaskFinished(PatrolMgTask task)
    {
        showToast(getString(R.string.task_finished));
        refreshList(false);
    }

    /**
     * The task is closed only after the user confirms. The dialog is dismissed before the
     * presenter call, and cancel just dismisses it.
     */
    private void confirmCloseTask(PatrolMgTask task)
    {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.close_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                presenter.closePatrolTask(task.getId());
            }
        });
        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Builds a centered dialog 90% of the screen width wide and 550 dp high; on a 1080 px wide
     * screen that is (int)(1080 * 0.9) = 972 px. The ContentInitializer is run directly on the
     * content view before show. It fills the view's RecyclerView with the paths and wires the
     * close icon to dismiss the dialog.
     */
    @Override
    public void showRecordPaths(List<PatrolMgRecordPath> paths)
    {

        LayoutDialogContent contentView = new LayoutDialogContent(R.layout.layout_patrol_mg_plan_path);
        DialogBuilder builder = PickerItem.newBuilder(getActivity());
        builder.setContent(contentView);
        builder.setCancelable(true);
        builder.setGravity(Gravity.CENTER);
        // The back key can cancel the dialog but a touch outside cannot; the close icon is the
        // other way out.
        builder.setCanceledOnTouchOutside(false);
        builder.setContentWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9));
        builder.setContentHeight(DensityUtils.dp2px(getActivity(), 550.0F));
        builder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        PickerItem dialog = builder.create();
        new ContentInitializer()
        {
            @Override
            public void initContent(DialogHolder holder)
            {
                RecyclerView recyclerView = holder
                        .getView().findViewById(R.id.recyclerView);
                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(RecyclerView.VERTICAL);
                recyclerView.setLayoutManager(llm);
                PatrolMgTaskPathAdapter pathAdapter = new PatrolMgTaskPathAdapter(getActivity(), paths, R.layout.item_patrol_mg_task_path);
                recyclerView.setAdapter(pathAdapter);
                ImageView ivClose = holder.getView().findViewById(R.id.close);
                ivClose.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        dialog.dismiss();
                    }
                });
            }
        }.initContent(contentView);
        dialog.show();
    }

    /**
     * On confirmation the finish call is repeated with true and the remark it came with. Cancel
     * drops the finish.
     */
    @Override
    public void confirmFinishTask(PatrolMgTask task, String message, String remark)
    {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(message);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                presenter.finishPatrolTask(task, true, remark);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * rootView is inflated only once, but binding and initData run on every view creation. So each
     * onCreateView registers for EventBus again and builds a new presenter and adapter.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        if(rootView == null)
            rootView = inflater.inflate(R.layout.backlog_fragment_search_all, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        initData();

        return rootView;
    }

    /**
     * Unregistering here pairs with the register in initData. Without it, the next onCreateView
     * would register the same subscriber twice, which EventBus rejects with an exception.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Delivered on the main thread. Only the four listed event types reload the list; all others
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(BaseEvent event)
    {
        switch (event.getType())
        {
            case ARTICLE_STATE:
            case JOB_STATE:
            case VISITOR_RESERVATION_LIST_REFRESH:
            case MEMBER_REG_APPLY_REFRESH:
                refreshList(false);
                break;
        }
    }

    /////////////// 删除任务
    private void confirmDeleteTask(PatrolMgTask task)
    {
        // Same confirm flow as confirmCloseTask: the dialog is dismissed first, then
        // deletePatrolTask is called with the task id.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
        builder.setTitle(getString(R.string.delete_task_confirm));
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                presenter.deletePatrolTask(task.getId());
            }
        });
        builder.setNegativeButton(R.string.text_cancel,
                new DialogInterface.OnClickListener()
                {

                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Handles only the head picker result with request code 100; anything other than RESULT_OK is
     * ignored. The chosen member and the task sent as serValue come back in the intent. The
     * member's pmuid string is parsed to an int, so "42" becomes 42, before changePatrolTaskHead
     * is called.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                case 100:
                     PropertyMember headMember = (PropertyMember) data.getSerializableExtra("value");
                     PatrolMgTask task = (PatrolMgTask) data.getSerializableExtra("serValue");
                     presenter.changePatrolTaskHead(task.getId(),Integer.parseInt(headMember.getPmuid()));
                    break;
            }
        }

    }


}
