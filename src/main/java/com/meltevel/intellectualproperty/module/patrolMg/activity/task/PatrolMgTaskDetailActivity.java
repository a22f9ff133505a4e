/*
 * Shows one patrol or inspection task. The activity reads a task id and type from its intent, asks
 * its presenter to load the task on every resume, and fills the bound views when the presenter
 * calls showTaskDetail. The loaded task's type then replaces the intent's type. That type drives
 * both the screen title and the header button that opens the record list for the same task id. A
 * second presenter round trip, started from the select-more control, delivers record paths to
 * showTaskPaths, which shows them in a centred dialog. The presenter's progress and error
 * callbacks drive a single loading dialog and toasts.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.task;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRecordPath;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgTask;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.task.PatrolMgTaskPathAdapter;
import com.meltevel.intellectualproperty.patrol.task.presenter.PatrolTaskPresenter;
import com.meltevel.intellectualproperty.patrol.view.task.PatrolTaskDetailView;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.ScreenUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;

import java.util.List;

/**
 * 任务详情
 */
public class PatrolMgTaskDetailActivity extends BaseMvpActivity<PatrolTaskDetailView, PatrolTaskPresenter, BaseEvent> implements PatrolTaskDetailView {

    @BindView(R.id.count)
    TextView mCountText;
    @BindView(R.id.headName)
    TextView mHeadNameText;
    @BindView(R.id.labelName)
    TextView mLabelNameText;
    @BindView(R.id.pmuName)
    TextView mPmuNameText;
    @BindView(R.id.planPeriod)
    TextView mPlanPeriodText;
    @BindView(R.id.planName)
    TextView mPlanNameText;
    @BindView(R.id.planTime)
    TextView mPlanTimeText;
    @BindView(R.id.actualTime)
    TextView mActualTimeText;
    @BindView(R.id.actualTimeLayout)
    LinearLayout mActualTimeLayout;
    @BindView(R.id.sortType)
    TextView mSortTypeText;
    @BindView(R.id.sortTypeLayout)
    LinearLayout mSortTypeLayout;
    @BindView(R.id.signFlag)
    TextView mSignFlagText;
    @BindView(R.id.signFlagLayout)
    LinearLayout mSignFlagLayout;
    @BindView(R.id.type)
    TextView mTypeText;
    @BindView(R.id.typeLayout)
    LinearLayout mTypeLayout;
    @BindView(R.id.countLayout)
    LinearLayout mCountLayout;
    @BindView(R.id.remarkLayout)
    LinearLayout mRemarkLayout;
    @BindView(R.id.remark)
    TextView mRemarkText;
    @BindView(R.id.tipMessage)
    TextView mTipMessageText;
    @BindView(R.id.headTipLayout)
    LinearLayout mHeadTipLayout;

    /**
     * taskId is the intent's "id" extra, or 0 when absent. type starts as the intent's "type"
     * extra, or 0 when absent, and updateTaskView overwrites it with the loaded task's type.
     */
    private int taskId, type;
    /**
     * Created in initView. The loading callbacks below use it without a null check, so they rely
     * on initView having run first.
     */
    private LoadingDialog loadingDialog;
    /**
     * Last task delivered by the presenter, or null. updateTaskView reads only this field to fill
     * the screen.
     */
    private PatrolMgTask task;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_task_detail;
    }

    @Override
    protected PatrolTaskPresenter createPresenter() {
        return new PatrolTaskPresenter(this, this);
    }

    /**
     * Left empty because the task is requested in onResume instead. That also reloads it each time
     * the screen returns to the foreground.
     */
    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void initData() {
        taskId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // The right-side header layout must be added before updateTitle and initListener, since
        // both look up its info text view through mTitleRightLayout.
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        updateTitle();
    }

    @Override
    public void initListener() {
        TextView infoText = (TextView) mTitleRightLayout.findViewById(R.id.info);
        infoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While type is still 0 (no extra and no task loaded yet) the button does nothing.
                // Otherwise it opens the record list with the same id and type.
                if (type != 0) {
                    RouteRequest request = lib.router.core.api.Router.build("activity://PatrolMgTaskRecordActivity");
                    request.withInt("id", taskId);
                    request.withInt("type", type);
                    request.open();
                }
            }
        });
    }

    /**
     * Copies the task into the views. A null task blanks every text and hides the optional rows.
     * Otherwise each optional row is shown only when its value is present, and empty optional
     * values are also cleared so no text from an earlier load remains.
     */
    private void updateTaskView() {
        if (task == null) {
            mPlanNameText.setText("");
            mTypeLayout.setVisibility(View.GONE);
            mCountLayout.setVisibility(View.GONE);
            mCountText.setText("");
            mHeadNameText.setText("");
            mLabelNameText.setText("");
            mPmuNameText.setText("");
            mPlanPeriodText.setText("");
            mPlanTimeText.setText("");
            mActualTimeText.setText("");
            mActualTimeLayout.setVisibility(View.GONE);
            mSortTypeLayout.setVisibility(View.GONE);
            mSortTypeText.setText("");
            mSignFlagLayout.setVisibility(View.GONE);
            mSignFlagText.setText("");
            mRemarkLayout.setVisibility(View.GONE);
            mRemarkText.setText("");
        } else {
            // The task's own type takes precedence over the intent's, so the title and record
            // button text are refreshed right after.
            type = task.getType();
            updateTitle();
            if (task.getTotalCount() > 0) {
                // For example, 12 points with 4 unchecked, 7 normal and 1 error gives
                // "总计：12个点位，待检查：4个，正常：7个，异常1个". A count of 0 or less hides the whole tip header
                // instead.
                mTipMessageText.setText(String.format("总计：%d个点位，待检查：%d个，正常：%d个，异常%d个",
                        task.getTotalCount(), task.getUncheckCount(), task.getCheckCount(), task.getErrorCount()));
            } else {
                mHeadTipLayout.setVisibility(View.GONE);
            }
            mPlanNameText.setText(task.getPlanName());
            if (task.isCustomTask()) {
                mTypeLayout.setVisibility(View.VISIBLE);
                mTypeText.setText(R.string.custom_task);
            } else {
                mTypeLayout.setVisibility(View.GONE);
            }
            // Uses the same total as the tip. For example, 12 gives "12个", while 0 or less hides
            // the row.
            if (task.getTotalCount() > 0) {
                mCountLayout.setVisibility(View.VISIBLE);
                mCountText.setText(String.format("%d个", task.getTotalCount()));
            } else {
                mCountLayout.setVisibility(View.GONE);
            }
            mHeadNameText.setText(task.getHeadName());
            mLabelNameText.setText(task.getLabelName());
            mPmuNameText.setText(task.getPmuNames());
            mPlanPeriodText.setText(task.getPeriod());
            mPlanTimeText.setText(task.getPlanTimeStr());
            // The actual time is shown only when text exists and the task is not pending. A
            // pending task hides the row even if a time string is present.
            if (StringUtils.isNotEmpty(task.getRealTimeStr()) && !task.isPending()) {
                mActualTimeLayout.setVisibility(View.VISIBLE);
                mActualTimeText.setText(task.getRealTimeStr());
            } else {
                mActualTimeLayout.setVisibility(View.GONE);
            }
            if (StringUtils.isNotEmpty(task.getSortType())) {
                mSortTypeLayout.setVisibility(View.VISIBLE);
                mSortTypeText.setText(task.getSortType());
            } else {
                mSortTypeLayout.setVisibility(View.GONE);
                mSortTypeText.setText("");
            }
            if (StringUtils.isNotEmpty(task.getSignFlag())) {
                mSignFlagLayout.setVisibility(View.VISIBLE);
                mSignFlagText.setText(task.getSignFlag());
            } else {
                mSignFlagLayout.setVisibility(View.GONE);
                mSignFlagText.setText("");
            }
            if (StringUtils.isNotEmpty(task.getRemark())) {
                mRemarkLayout.setVisibility(View.VISIBLE);
                mRemarkText.setText(task.getRemark());
            } else {
                mRemarkLayout.setVisibility(View.GONE);
                mRemarkText.setText("");
            }
        }
    }

    /**
     * Sets the title and the info button text for the two known type codes. Any other type,
     * including the initial 0, leaves both unchanged.
     */
    private void updateTitle() {
        TextView infoText = (TextView) mTitleRightLayout.findViewById(R.id.info);
        if (type == PatrolMgTypeEm.Patrol.code) {
            setTitleText("巡更" + getString(R.string.task_detail));
            infoText.setText("巡更记录");
        } else if (type == PatrolMgTypeEm.Facility.code) {
            setTitleText("巡检" + getString(R.string.task_detail));
            infoText.setText("巡检记录");
        }
    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String msg) {
        // A request has started.
        loadingDialog.setMessage(msg);
        // The message is set before show so the dialog opens with the new text.
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        // The tip text stays empty until a task with points arrives.
        mTipMessageText.setText("");
    }

    @Override
    public void showTaskDetail(PatrolMgTask task) {
        this.task = task;
        updateTaskView();
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the detail is refreshed after returning from the record
        // screens. The result comes back through showTaskDetail.
        presenter.loadTask(taskId);
    }

    @OnClick({R.id.selectMore, R.id.tipClose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.selectMore:
                // Uses the same taskId as the detail request. The paths are displayed by
                // showTaskPaths below.
                presenter.loadRecordPaths(taskId);
                break;
            case R.id.tipClose:
                // Dismisses the header tip locally, with no request made.
                mHeadTipLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds a cancelable, centred dialog around the path layout. It fills the dialog's list with
     * the given paths before showing it.
     */
    @Override
    public void showTaskPaths(final List<PatrolMgRecordPath> paths) {
        LayoutDialogContent content = new LayoutDialogContent(R.layout.layout_patrol_mg_plan_path);
        DialogBuilder builder = PickerItem.newBuilder(PatrolMgTaskDetailActivity.this);
        builder.setContent(content);
        builder.setCancelable(true);
        builder.setGravity(Gravity.CENTER);
        builder.setExpanded(false);
        // Width is 90% of the screen width, truncated to int; on a 1080 px wide screen that is 972
        // px. Height is a fixed 550 dp converted to pixels.
        builder.setContentWidth((int) (ScreenUtils.getScreenWidth(PatrolMgTaskDetailActivity.this) * 0.9));
        builder.setContentHeight(DensityUtils.dp2px(PatrolMgTaskDetailActivity.this, 550.0F));
        builder.setBackgroundColor(ContextCompat.getColor(PatrolMgTaskDetailActivity.this, R.color.transparent));
        // The dialog is created before the initializer so the close button's listener can capture
        // it as a final local.
        final PickerItem dialog = builder.create();
        ContentInitializer initializer = new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                RecyclerView recyclerView = (RecyclerView) holder.getContentView().findViewById(R.id.recyclerView);
                LinearLayoutManager manager = new LinearLayoutManager(PatrolMgTaskDetailActivity.this);
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(manager);
                PatrolMgTaskPathAdapter adapter = new PatrolMgTaskPathAdapter(PatrolMgTaskDetailActivity.this, paths, R.layout.item_patrol_mg_task_path);
                recyclerView.setAdapter(adapter);
                ImageView closeImg = (ImageView) holder.getContentView().findViewById(R.id.close);
                closeImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        };
        // The initializer is invoked directly on the content before show, so the list and close
        // button are wired when the dialog appears.
        initializer.initContent(content);
        dialog.show();
    }
}
