/*
 * Shows the pending items of one category, chosen by the "type" argument, as a row of state tabs
 * over a paged, pull-to-refresh list. onCreateView binds the views, registers with EventBus and
 * creates a BacklogPresenter, which is handed this fragment as its view. showBacklogValues builds
 * the tabs, and selecting a tab resets to page 1 and requests a page. Each page request records in
 * refreshState whether it is a first load, a refresh or a next page, and sets isLoading. The
 * result callbacks use those fields to replace or append rows and to settle the refresh layout.
 * Item actions, their success callbacks and matching EventBus events all end by reloading page 1
 * the same way.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;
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
import com.meltevel.intellectualproperty.backlog.presenter.BacklogPresenter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.backlog.BacklogType;
import com.meltevel.intellectualproperty.bean.backlog.BacklogValue;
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
import com.meltevel.intellectualproperty.patrol.view.BacklogListView;
import com.meltevel.intellectualproperty.patrol.view.BacklogTaskView;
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
 * 类描述：全部待办-内容-数据容器
 */

public class BacklogContainerFragment extends Fragment
    implements BacklogListView {
  private View rootView;
  @BindView(R.id.tabState)
  SmartTabLayout tabState;
  @BindView(R.id.viewPager)
  ViewPager viewPager;
  @BindView(R.id.srlMain)
  SmartRefreshLayout srlMain;
  @BindView(R.id.rvMain)
  RecyclerView rvMain;
  @BindView(R.id.llContainer)
  View llContainer;
  @BindView(R.id.progressMain)
  DotProgressBar progressMain;
  @BindView(R.id.progressState)
  DotProgressBar progressState;
  /**
   * Set once in onCreate from the "type" argument. It decides which single adapter
   * initRecyclerView creates and which branch every per-type switch below takes.
   */
  private BacklogType type;
  /**
   * The tab currently selected; it is sent with type on every page request.
   */
  private BacklogValue currentValue;

  /**
   * Tab values in pager order, so a pager position indexes straight into this list.
   */
  private List<BacklogValue> backlogValues;
  private FragmentPagerItemAdapter pagerAdapter;
  private BacklogTaskView presenter;
  Unbinder binding;
  /**
   * Set just before each loadData so that showBacklogByType and onBacklogLoadFailed know whether
   * the reply answers a first load, a pull-to-refresh or a next page.
   */
  private RefreshStateEm refreshState = RefreshStateEm.INIT; // 刷新状态
  /**
   * 1-based page number. It is reset to 1 for INIT and REFRESH loads and incremented for MORE.
   */
  private int pageIndex = 1;
  /**
   * True from loadData until a result or failure callback clears it. While true, refresh and
   * load-more gestures are finished as failed rather than starting a second request.
   */
  private boolean isLoading = false;

  // 工单
  private WorkOrderListAdapter workOrderAdapter;

  // 文章
  private ArticleListAdapter articleAdapter;

  // 成员注册审核
  private MemberRegListAdapter memberRegAdapter;

  // 巡更相关
  private PatrolMgTask2Adapter patrolAdapter;

  // 访客预约
  private VisitorReservationListAdapter visitorAdapter;

  /**
   * Stores the type's int value under "type", which onCreate reads back with WorkOrder as the
   * fallback.
   */
  public static Bundle createArguments(BacklogType type) {
    Bundle args = new Bundle();
    args.putInt("type", type.getVal());
    return args;
  }

  @Override
  public Context getContext() {
    return getActivity();
  }

  @Override
  public void onTaskHeadChanged() {
    showToast(getString(R.string.operation_success));
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
  }

  @Override
  public void showNotice(String msg) {
    showToast(msg);
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
  }

  @Override
  public void hideProgress() {
    // Reveals the list as the main spinner stops. showProgress reverses both steps. It also ends
    // the "uping" dialog of an action, which the presenter closes through this call.
    progressMain.stopProgress();
    srlMain.setVisibility(View.VISIBLE);
    hideLoadingDialog();
  }

  @Override
  public void showLoading() {
    hideLoadingDialog();
  }

  @Override
  public void showRecordPaths(final List<PatrolMgRecordPath> results) {
    LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_patrol_mg_plan_path);
    DialogBuilder builder = PickerItem.newBuilder(getActivity());
    builder.setContent(content);
    builder.setCancelable(true);
    builder.setGravity(Gravity.CENTER);
    builder.setExpanded(false);
    builder.setContentWidth((int) (ScreenUtils.getScreenWidth(getActivity()) * 0.9));
    builder.setContentHeight(DensityUtils.dp2px(getActivity(), 550.0F));
    builder.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
    final PickerItem pickerItem = builder.create();
    // The initializer is created and run at once against content, before show(), to fill the list
    // and wire the close button to dismiss pickerItem.
    new ContentInitializer() {
      @Override
      public void initContent(final DialogHolder holder) {
        RecyclerView mRecyclerView = holder.getView().findViewById(R.id.recyclerView);
        LinearLayoutManager manager = new LinearLayoutManager(BacklogContainerFragment.this.getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        PatrolMgTaskPathAdapter pathAdapter = new PatrolMgTaskPathAdapter(BacklogContainerFragment.this.getActivity(),
            results, R.layout.item_patrol_mg_task_path);
        mRecyclerView.setAdapter(pathAdapter);
        ImageView close = holder.getView().findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            pickerItem.dismiss();
          }
        });
      }
    }.initContent(content);
    pickerItem.show();
  }

  @Override
  public void confirmFinishTask(final PatrolMgTask task, String message, final String remark) {
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
    builder.setMessage(message);
    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        presenter.finishPatrolTask(task, true, remark);
        dialog.dismiss();
      }
    });

    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog,
          int which) {
        dialog.dismiss();
      }
    });

    CommonDialog dialog = builder.create();
    dialog.show();
  }

  @Override
  public void onTaskClosed() {
    showToast(getString(R.string.operation_success));
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
  }

  @Override
  public void onTaskFinished(PatrolMgTask task) {
    showToast(getString(R.string.task_finished));
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
  }

  private void hideLoadingDialog() {
    // loadingDialog is null until displayLoading runs for the first time, so the check keeps early
    // calls harmless.
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Created lazily on the first displayLoading and reused afterwards, with its message replaced on
   * each call.
   */
  private LoadingDialog loadingDialog;

  private void displayLoading(String display) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(getActivity());
    }

    loadingDialog.setMessage(display);
    loadingDialog.show();
  }

  @Override
  public void showError(String msg) {
    displayLoading(msg);
  }

  @Override
  public void showMessage(String msg) {
    showToast(msg);
  }

  @Override
  public void showBacklogValues(List<BacklogValue> values) {
    backlogValues = values;
    setupTabs();
  }

  @Override
  public void showBacklogByType(BacklogType type, List items) {
    if (items == null) {
      items = new ArrayList();
    }

    switch (refreshState) {
      case INIT:
        setData(items);
        showEmptyView();
        break;
      case REFRESH:
        setData(items);
        srlMain.finishRefresh();
        break;
      case MORE:
        if (items.size() > 0) {
          appendData(items);
          srlMain.finishLoadMore();
        } else srlMain.finishLoadMoreWithNoMoreData();
        break;
      default:
        break;
    }

    // Load more stays on after any MORE reply, and after a first load or refresh that returned
    // rows. It is turned off only when INIT or REFRESH returns 0 rows, so an empty list cannot be
    // pulled for a page 2.
    if (refreshState == RefreshStateEm.MORE || items.size() != 0) {
      srlMain.setEnableLoadMore(true);
      srlMain.setEnableAutoLoadMore(true);
    } else {
      srlMain.setEnableLoadMore(false);
      srlMain.setEnableAutoLoadMore(false);
    }

    // Cleared last, after the adapters and refresh layout have been updated, so the next gesture
    // sees the finished state.
    isLoading = false;
  }

  @Override
  public void onBacklogLoadFailed(String msg) {
    showToast(msg);
    isLoading = false;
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
      default:
    }
  }

  @Override
  public void showResult(boolean isSuccess, String msg) {
    showToast(msg);
  }

  @Override
  public void showProgress() {
    srlMain.setVisibility(View.INVISIBLE);
    progressMain.startProgress();
  }

  @Override
  public void showPatrolSummary(boolean isFinished, Integer peopleId, String punitId, String msg) {
    showToast(msg);
    EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));
    if (isFinished) {
      RouteRequest request = Router.build("activity://CheckMemberResultActivity");
      request.withObject("peopleId", peopleId);
      request.withString("punitId", punitId);
      request.open();
    }
  }

  @Override
  public void onTaskDeleted() {
    showToast(getString(R.string.operation_success));
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
  }

  @Override
  public void showTitle(String msg) {
    showToast(msg);
  }

  @Override
  public void showStateTabs() {
    // The tab area and its spinner are toggled together. showStateProgress hides the area behind
    // the spinner, and onTaskStatesLoadFailed hides both.
    progressState.stopProgress();
    llContainer.setVisibility(View.VISIBLE);
  }

  @Override
  public void onTaskStatesLoadFailed(String msg) {
    showToast(msg);
    llContainer.setVisibility(View.INVISIBLE);
    progressState.stopProgress();
  }

  @Override
  public void showStateProgress() {
    llContainer.setVisibility(View.INVISIBLE);
    progressState.startProgress();
  }

  @Override
  public void onTaskStarted(PatrolMgTask task) {
    showToast(getString(R.string.task_started));
    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    loadData(false);
    if (task.getType() == PatrolMgTypeEm.Patrol.code && !task.isCustomTask()) {
      presenter.loadPatrolRecordPath(task.getId());
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == Activity.RESULT_OK && requestCode == 100) {
      PropertyMember member = (PropertyMember) data.getSerializableExtra("value");
      PatrolMgTask task = (PatrolMgTask) data.getSerializableExtra("serValue");
      presenter.changePatrolTaskHead(task.getId(), Integer.parseInt(member.getPmuid()));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      this.type = BacklogType.getOfVal(getArguments().getInt("type", BacklogType.WorkOrder.getVal()));
    }
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.backlog_fragment_container, container, false);
    binding = ButterKnife.bind(this, rootView);
    initPresenter();
    return rootView;
  }

  private void initPresenter() {
    // Registers for events before the presenter exists. A new presenter is created each time the
    // view is built, and it immediately requests the state tabs.
    EventBus.getDefault().register(this);
    this.presenter = new BacklogPresenter(this);
    // Loads the state tabs of this type; the first tab then loads the list. Later loads pass the
    // same type again.
    presenter.loadTaskStates(type);
    initRecyclerView();
  }

  private void initRecyclerView() {
    // Sets up the refresh footer and both gesture listeners, then creates only the adapter that
    // matches type. Load more starts disabled.
    RefreshLayoutHelper.setupWithFooter(getActivity(), srlMain, true);
    srlMain.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh started while a request is running is ended as failed at once and changes no
        // paging state.
        if (!isLoading) {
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
        // pageIndex advances before the request. A failed page rolls it back in
        // onBacklogLoadFailed; an empty page does not, and the next pull asks for the following page.
        if (!isLoading) {
          pageIndex++;
          refreshState = RefreshStateEm.MORE;
          loadData(false);
        } else srlMain.finishLoadMore(false);
      }
    });

    rvMain.setLayoutManager(new LinearLayoutManager(getActivity()));
    // The transparent divider is added only when the list has no decoration yet, so repeated setup
    // does not stack dividers.
    if (rvMain.getItemDecorationCount() <= 0) {
      rvMain.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_transparent));
    }
    rvMain.setItemAnimator(null); // 取消动画
    // 按类型创建列表适配器
    switch (type) {
      case WorkOrder:
        this.workOrderAdapter = new WorkOrderListAdapter(new ArrayList<>());
        this.workOrderAdapter.bindToRecyclerView(rvMain);
        setWorkOrderClickListener();
        break;
      case Article: // 公告
        this.articleAdapter = new ArticleListAdapter(new ArrayList<>());
        articleAdapter.bindToRecyclerView(rvMain);
        setArticleClickListener();
        break;
      case MemberReg: // 成员注册审核
        this.memberRegAdapter = new MemberRegListAdapter(new ArrayList<>());
        memberRegAdapter.bindToRecyclerView(rvMain);
        setMemberRegClickListener();
        break;
      case Patrol: // 巡更相关
        this.patrolAdapter = new PatrolMgTask2Adapter(new ArrayList<>());
        patrolAdapter.bindToRecyclerView(rvMain);
        setPatrolClickListener();
        break;
      case VisitorReservation: // 访客预约
        visitorAdapter = new VisitorReservationListAdapter(new ArrayList<>());
        visitorAdapter.bindToRecyclerView(rvMain);
        setVisitorClickListener();
        break;
    }

    // Stays off until showBacklogByType sees a non-empty first page or a MORE reply.
    srlMain.setEnableLoadMore(false);
    srlMain.setEnableAutoLoadMore(false);
  }

  /**
   * 公告
   */
  private void setArticleClickListener() {
    articleAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view,
              int position) {
            Article article = (Article) adapter.getItem(position);

            switch (view.getId()) {
              case R.id.btnCall:
                startActivity(IntentUtils.getDialIntent(article.getMobile()));
                break;
              case R.id.llContainer:
                Intent intent = new Intent(getActivity(), ArticleDetailActivity.class);
                intent.putExtra("id", String.valueOf(article.getId()));
                startActivity(intent);
                break;
            }
          }
        });
  }

  /**
   * 成员注册审核
   */
  private void setMemberRegClickListener() {
    memberRegAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view,
              int position) {
            MemberApplyBean item = (MemberApplyBean) adapter.getItem(position);
            switch (view.getId()) {
              case R.id.llContainer:
                Intent intent = new Intent(getActivity(), CommonMemberCheckActivity.class);
                intent.putExtra("punitId", item.getPunitId());
                intent.putExtra("id", item.getId());
                intent.putExtra("burId", (int) item.getBurId());
                intent.putExtra("editEnabled", item.getStatus() == 0);
                startActivity(intent);
                break;
              case R.id.btnCall:
                startActivity(IntentUtils.getDialIntent(item.getMobile()));
                break;
              case R.id.btnRefuse:
                showAuditDialog(false, item.getId(), item.getPunitId());
                break;
              case R.id.btnAccept:
                showAuditDialog(true, item.getId(), item.getPunitId());
                break;
            }
          }
        });
  }

  /**
   * 工单
   */
  private void setWorkOrderClickListener() {
    workOrderAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view,
              int position) {
            JobBean jobBean = (JobBean) adapter.getItem(position);
            switch (view.getId()) {
              case R.id.btnCall:
                startActivity(IntentUtils.getDialIntent(jobBean.getSubmitMobile()));
                break;
              case R.id.llContainer:
                Intent intent = new Intent(getActivity(), JobDetailActivity.class);
                intent.putExtra("Id", jobBean.getId());
                startActivity(intent);
                break;
            }
          }
        });
  }


  /**
   * 访客预约
   */
  private void setVisitorClickListener() {
    visitorAdapter.setOnItemChildClickListener(
        new BaseQuickAdapter.OnItemChildClickListener() {
          @Override
          public void onItemChildClick(BaseQuickAdapter adapter, View view,
              int position) {
            VisitorReservation item = (VisitorReservation) adapter.getItem(position);
            switch (view.getId()) {
              case R.id.btnSelectImage:
                // With no face image there is nothing to preview, so the tap is ignored. Otherwise
                // the preview gets a one-item URL list starting at position 0.
                if (StringUtils.isEmpty(item.getFaceImg())) return;
                ArrayList<String> images = new ArrayList<>();
                images.add(item.getFaceImg());
                RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                request.withObject("url", images);
                request.withInt("position", 0);
                request.open();
                break;
              case R.id.btnAccept: // 同意出入
                RouteRequest checkRequest = Router.build("activity://VisitorReservationCheckActivity");
                checkRequest.withObject("data", item);
                checkRequest.open();
                break;
              case R.id.btnCall:
                // An empty mobile number makes the call button do nothing instead of starting a
                // dial intent with no number.
                if (StringUtils.isEmpty(item.getMobile())) return;
                startActivity(IntentUtils.getDialIntent(item.getMobile()));
                break;
              case R.id.btnRefuse:
                DialogUtil.showBottomEditDialog(getChildFragmentManager(), true, "请输入", new OnResultListener() {
                  @Override
                  public void onResult(String result) {
                    // punitId is turned into a String by concatenation before being sent with the
                    // reservation id and the typed reason.
                    presenter.rejectReservation(item.getPunitId() + "", item.getId(), result);
                  }
                });
                break;
            }
          }
        });
  }

  /**
   * 审核
   */
  private void showAuditDialog(final boolean isAccept, final int id, final String punitid) {
    DialogUtil.showBottomEditDialog(getChildFragmentManager(), false, "请输入", new OnResultListener() {
      @Override
      public void onResult(String result) {
        presenter.checkMemberRegistration(isAccept, id, punitid, result);
      }
    });
  }

  /**
   * 巡更相关任务，点击事件
   */
  private void setPatrolClickListener() {
    patrolAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final PatrolMgTask item = (PatrolMgTask) adapter.getItem(position);
        switch (view.getId()) {
          case R.id.btnModifyTaskHead:
            RouteRequest request = Router.build("activity://PropertyMemberActivity");
            request.withInt("type", 1);
            request.withInt("pmuid", item.getHeadUid());
            request.withString("pmuName", item.getHeadName());
            request.withObject("serValue", item);
            request.withString("title", "选择领班");
            request.withObject("tipMemberVisible", Boolean.TRUE);
            request.withString("tipMemberLabel", "当前领班：");
            // The result comes back to onActivityResult under request code 100, carrying the
            // member chosen and the task sent here as "serValue".
            request.forResult(BacklogContainerFragment.this, 100);
            request.open();
            break;
          case R.id.btnTaskOperation:
            // State 1 starts the task, and state 2 asks for a remark and then finishes it. Any
            // other state makes this button do nothing.
            if (item.getState() == 1) {
              presenter.startPatrolTask(item);
            } else if (item.getState() == 2) {
              DialogHelper.showInputDialogWithHint(getActivity(),
                  getString(R.string.please_input_remark), false, new DialogHelper.InputCallback() {
                    @Override
                    public void onInput(String input) {
                      presenter.finishPatrolTask(item, false, input);
                    }

                    @Override
                    public void onCancel() {
                      // Cancelling the remark input only hides the keyboard; the task is left
                      // unchanged.
                      KeyboardUtil.hideKeyboard(getActivity());
                    }
                  });
            }
            break;
          case R.id.btnTaskClose:
            showCloseTaskDialog(item);
            break;
          case R.id.btnTaskDelete:
            showDeleteTaskDialog(item);
            break;
          case R.id.llContainer:
            RouteRequest taskDetailRequest = Router.build("activity://PatrolMgTaskDetailActivity");
            taskDetailRequest.withInt("id", item.getId());
            taskDetailRequest.withInt("type", item.getType());
            // isAdmin is 1 when the task grants all authority or the user is its admin, and 0
            // otherwise.
            taskDetailRequest.withInt("isAdmin", item.isAllAuth() || item.isAdmin() ? 1 : 0);
            taskDetailRequest.open();
            break;
        }
      }
    });
  }

  /**
   * 删除任务
   */
  private void showDeleteTaskDialog(final PatrolMgTask task) {
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
    builder.setMessage(getString(R.string.delete_task_confirm));
    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.deletePatrolTask(task.getId());
      }
    });

    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog,
          int which) {
        dialog.dismiss();
      }
    });

    CommonDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Same confirmation flow as deletion, but it closes the task by id, and onTaskClosed reloads the
   * list.
   */
  private void showCloseTaskDialog(final PatrolMgTask task) {
    CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(getActivity());
    builder.setMessage(getString(R.string.close_task_confirm));
    builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        presenter.closePatrolTask(task.getId());
      }
    });

    builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog,
          int which) {
        dialog.dismiss();
      }
    });

    CommonDialog dialog = builder.create();
    dialog.show();
  }

  /**
   * Appends a page to the adapter for type. This switch, setData, showEmptyView and
   * initRecyclerView must list the same types, or the matching adapter is null or never used.
   */
  private void appendData(List items) {
    switch (type) {
      case WorkOrder:
        workOrderAdapter.addData(items);
        break;
      case MemberReg:
        memberRegAdapter.addData(items);
        break;
      case Article:
        articleAdapter.addData(items);
        break;
      case Patrol:
        patrolAdapter.addData(items);
        break;
      case VisitorReservation:
        visitorAdapter.addData(items);
        break;
    }
  }

  /**
   * Replaces all rows of the type's adapter. It is used for INIT and REFRESH replies.
   */
  private void setData(List items) {
    switch (type) {
      case WorkOrder:
        workOrderAdapter.setNewData(items);
        break;
      case MemberReg:
        memberRegAdapter.setNewData(items);
        break;
      case Article:
        articleAdapter.setNewData(items);
        break;
      case Patrol:
        patrolAdapter.setNewData(items);
        break;
      case VisitorReservation:
        visitorAdapter.setNewData(items);
        break;
    }
  }

  /**
   * Sets the empty layout on the type's adapter after each INIT reply; the adapter shows it while
   * it has no rows.
   */
  private void showEmptyView() {
    switch (type) {
      case WorkOrder:
        workOrderAdapter.setEmptyView(R.layout.view_data_empty);
        break;
      case MemberReg:
        memberRegAdapter.setEmptyView(R.layout.view_data_empty);
        break;
      case Article:
        articleAdapter.setEmptyView(R.layout.view_data_empty);
        break;
      case Patrol:
        patrolAdapter.setEmptyView(R.layout.view_data_empty);
        break;
      case VisitorReservation:
        visitorAdapter.setEmptyView(R.layout.view_data_empty);
        break;
    }
  }

  /**
   * Note: judge nullable
   */
  private void setupTabs() {
    if (backlogValues != null && !backlogValues.isEmpty()) {
      FragmentPagerItems.Creator creator = FragmentPagerItems.with(getActivity());
      for (BacklogValue v : backlogValues) {
        creator.add(v.getName(), EmptyFragment.class, new Bundle());
      }

      pagerAdapter = new FragmentPagerItemAdapter(
          getChildFragmentManager(), creator.create());
      viewPager.setAdapter(pagerAdapter);
      tabState.setViewPager(viewPager);
      tabState.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
        @Override
        public void onTabClicked(int position) {
          selectTab(position);
        }
      });

      selectTab(0);
    }
  }

  private void selectTab(int position) {
    // Makes the tab current and restyles every tab: the chosen one is fake-bold in colorPrimary,
    // and the rest are regular in item_title. It then loads page 1 as INIT.
    currentValue = backlogValues.get(position);
    for (int i = 0, len = pagerAdapter.getCount(); i < len; i++) {
      TextView textView = (TextView) tabState.getTabAt(i);
      TextPaint tp = textView.getPaint();
      tp.setFakeBoldText(i == position);
      textView.setTextColor(ContextCompat.getColor(getActivity(), i == position ? R.color.colorPrimary : R.color.item_title));
    }

    pageIndex = 1;
    refreshState = RefreshStateEm.INIT;
    // The only page request that passes true for showProgress; refreshes, next pages and reloads
    // after actions pass false.
    loadData(true);
  }

  private void loadData(boolean showProgress) {
    // isLoading is set before the request so that gestures arriving while it runs are turned away.
    // pageIndex and refreshState must already be set by the caller.
    isLoading = true;
    presenter.loadBacklogPage(type, currentValue, showProgress, pageIndex);
  }

  @Override
  public void showToast(String msg) {
    Toaster.showToast(getActivity(), msg);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    EventBus.getDefault().unregister(this);
    binding.unbind();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onRefreshEvent(BaseEvent event) {
    switch (event.getType()) {
      case JOB_STATE: // 工单
        if (type != null && type == BacklogType.WorkOrder) {
          pageIndex = 1;
          refreshState = RefreshStateEm.INIT;
          loadData(false);
        }
        break;
      case ARTICLE_STATE:
        if (type != null && type == BacklogType.Article) {
          pageIndex = 1;
          refreshState = RefreshStateEm.INIT;
          loadData(false);
        }
        break;
      case MEMBER_REG_APPLY_REFRESH:
        if (type != null && type == BacklogType.MemberReg) {
          pageIndex = 1;
          refreshState = RefreshStateEm.INIT;
          loadData(false);
        }
        break;
      case VISITOR_RESERVATION_LIST_REFRESH:
        if (type != null && type == BacklogType.VisitorReservation) {
          pageIndex = 1;
          refreshState = RefreshStateEm.INIT;
          loadData(false);
        }
        break;
    }
  }

}
