/*
 * Shows one work task, its progress steps and its log conversation. The two bottom buttons are
 * turned into the actions that fit the task's stage and whether the current user sent it.
 * onPresenterReady takes the task from the "data" intent extra, draws it with bindWork and fetches
 * its logs through WorkTaskPresenter. Later fetchTask results come back through showWorkDetail and
 * redraw the fields. Clicks are dispatched on the label currently shown on a button, so the text
 * that bindWork sets is also the command passed to the presenter.
 */
package com.meltevel.intellectualproperty.module.work.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.JobLog;
import com.meltevel.intellectualproperty.bean.WorkBean;
import com.meltevel.intellectualproperty.module.work.OtherWorkInfoAdapter;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class WorkDetailActivity extends BaseMvpActivity<WorkDetailView, WorkTaskPresenter, BaseEvent> implements WorkDetailView, XRecyclerView.LoadingListener {

    @BindView(R.id.detail_title)
    TextView titleText;
    @BindView(R.id.detail_inputTime)
    TextView inputTimeText;
    @BindView(R.id.detail_deadlineTime)
    TextView deadlineTimeText;
    @BindView(R.id.detail_name)
    TextView nameText;
    @BindView(R.id.detail_rank)
    TextView rankText;
    @BindView(R.id.detail_state)
    TextView tateText;
    @BindView(R.id.match_content)
    TextView contentText;
    @BindView(R.id.detail_rv)
    XRecyclerView xRecyclerView;
    @BindView(R.id.detail_send_edit)
    EditText sendEdit;
    @BindView(R.id.detail_tv1)
    TextView rejectBut;
    @BindView(R.id.detail_tv2)
    TextView detailBut;

    @BindViews({R.id.round_img1, R.id.round_img2, R.id.round_img3, R.id.round_img4})
    List<ImageView> roundImgs;
    @BindViews({R.id.progress_text1, R.id.progress_text2, R.id.progress_text3, R.id.progress_text4})
    List<TextView> progressTexts;
    @BindViews({R.id.line1, R.id.line2, R.id.line3})
    List<TextView> lines;

    @BindView(R.id.detail_lin)
    LinearLayout detailLin;
    @BindView(R.id.detail_lin1)
    LinearLayout linearLayout;

    /**
     * Taken from the "type" extra and 0 when that extra is absent. The value 2 hides the action
     * buttons and treats the user as the receiver.
     */
    private int entryType;
    private LogAdapter logAdapter;
    private WorkBean workBean = new WorkBean();
    /**
     * 日志数据集合
     */
    private List<JobLog> logs = new ArrayList<>();
    private StepProgressUpdater listPresenter;
    /**
     * True when the user is not the sender or entryType is 2; it is passed to remindTask along
     * with the task.
     */
    private boolean isReceiver;


    private void bindWork(WorkBean workBean) {
        // The reject button starts hidden, and the stage branches below show it only where it
        // applies.
        rejectBut.setVisibility(View.GONE);
        // The action bar and main button are shown again so that a reload can restore them.
        detailLin.setVisibility(View.VISIBLE);
        // For entryType 2 the main button is INVISIBLE rather than GONE, so it keeps its space in
        // the layout.
        detailBut.setVisibility(entryType == 2 ? View.INVISIBLE : View.VISIBLE);
        // A null task leaves only the visibility resets above.
        if (workBean != null) {
            listPresenter.updateProgress(workBean.getStage());
            // Grade 0 shows as normal on green; any other grade shows as important on red.
            if (workBean.getGrade() == 0) {
                rankText.setText("一般");
                rankText.setBackgroundResource(R.drawable.shape_green_on);
            } else {
                rankText.setBackgroundResource(R.drawable.shape_red_on);
                rankText.setText("重要");
            }
            titleText.setText(workBean.getTitle());
            tateText.setText(OtherWorkInfoAdapter.getStageText(workBean.getStage()));
            tateText.setTextColor(getResources().getColor(OtherWorkInfoAdapter.getStageColor(workBean.getStage())));
            inputTimeText.setText("录入时间：" + DateUtils.formatTimestamp(workBean.getCreateDate()));
            deadlineTimeText.setText("完成期限：" + DateUtils.formatTimestamp(workBean.getPlanDate()));
            nameText.setText("派遣人：" + workBean.getSendPmName() + "\t\t\t\t\t\t接收人：" + workBean.getRecPmName());
            contentText.setText("内容：" + workBean.getContent().trim());

            // The sender is found by comparing the user's pmuid with sendPmid as text. Anyone
            // else, and any entry of type 2, gets the receiver's buttons.
            if (!App.getInstance().getCurrentUser().getPmuid().equals(workBean.getSendPmid() + "") || entryType == 2) {
                isReceiver = true;
                setTitleRightVisibility(View.INVISIBLE);
                //判断状态
                switch (workBean.getStage()) {

                    // Receiver side: stage -1 shows no action bar, stage 0 offers execute and
                    // (outside type 2) reject, and stage 1 offers accept.
                    case -1:
                        detailLin.setVisibility(View.GONE);
                        break;
                    case 0:
                        detailBut.setText("执行");
                        if (entryType != 2)
                            rejectBut.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        detailBut.setText("验收");
                        break;
                    // Stage 2 has no break: it sets the remind label and then falls into the 3 and
                    // 4 case, which hides the bar holding that button.
                    case 2:
                        detailBut.setText("提醒");
                        //同样隐藏操作栏
                    case 3:
                    case 4:
                        detailLin.setVisibility(View.GONE);
                        break;

                    default:
                        break;
                }
            } else {
                isReceiver = false;

                switch (workBean.getStage()) {
                    // Sender side: stages 0 and 1 offer cancel and remind, and the reject button's
                    // label is the command its click sends.
                    case 0:
                    case 1:
                        rejectBut.setVisibility(View.VISIBLE);
                        rejectBut.setText("取消");
                        detailBut.setText("提醒");
                        break;

                    //草稿可以修改、取消
                    case -1:
                        detailBut.setText("修改");

                        rejectBut.setVisibility(View.VISIBLE);
                        rejectBut.setText("取消");
                        break;
                    // At stage 2 the sender can cancel or mark the task qualified.
                    case 2:
                        rejectBut.setVisibility(View.VISIBLE);
                        rejectBut.setText("取消");
                        detailBut.setText("合格");
                        break;
                    case 3:
                        rejectBut.setVisibility(View.VISIBLE);
                        rejectBut.setText("取消");
                        // Stage 3 leaves only cancel, and the main button is removed from the
                        // layout.
                        detailBut.setVisibility(View.GONE);
                        break;
                    case 4:
                        // Stage 4 offers restore alone; the reject button stays hidden from the
                        // reset at the top of bindWork.
                        detailBut.setText("恢复");
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.work_add19));


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        xRecyclerView.setLayoutManager(linearLayoutManager);
        logAdapter = new LogAdapter(this, logs, R.layout.item_work_log);
        xRecyclerView.setAdapter(logAdapter);
        xRecyclerView.setLoadingListener(this);
        //头像，文字,直线
        listPresenter = new StepProgressUpdater(roundImgs, progressTexts, lines);
    }

    @Override
    public void initView() {
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.edit);
        if (getIntent()!=null){
            if (getIntent().hasExtra("type")){
                entryType=getIntent().getIntExtra("type",0);
            }
        }
        // For type 2 the buttons and detail_lin1 start invisible. bindWork later sets the two
        // buttons again but never touches detail_lin1.
        if (entryType==2){
            rejectBut.setVisibility(View.INVISIBLE);
            detailBut.setVisibility(View.INVISIBLE);
            linearLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onError(String message) {
        showToast2(message);
    }

    @Override
    public void onLoadMore() {
        // Logs have no paging; load-more only ends the loading indicator.
        xRecyclerView.refreshComplete();
    }

    @Override
    public void showWorkDetail(WorkBean workBean) {
        bindWork(workBean);
    }

    @Override
    public void showDetailError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showRemindError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showRemindSuccess(String msg) {
        showToast2(msg);
    }

    @Override
    public void showSubmitError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showUpdateError(String msg) {
        showToast2(msg);
    }
    @Override
    public void showUpdateSuccess(String msg) {
        // After a stage update the task is fetched again, and the reply redraws the buttons
        // through showWorkDetail.
        presenter.fetchTask(workBean.getId());
        showToast2(msg);

    }
    @Override
    public void saveJobLog(JobLog log) {
        sendEdit.setText("");
        // The input is cleared and the new log is appended locally, without reloading the whole
        // list.
        logs.add(log);
        logAdapter.notifyDataSetChanged();
        // After the add, logs holds at least one entry, so the last index is at least 0.
        xRecyclerView.smoothScrollToPosition(logs.size() - 1);
    }

    @Override
    public void onRefresh() {
        presenter.fetchTaskLogList(workBean.getId());
    }

    /**
     * 设置日志列表数据
     */
    @Override
    public void onSuccess(List<JobLog> list) {
        xRecyclerView.refreshComplete();
        // A null or empty reply keeps the logs already shown; only a non-empty list replaces them.
        if (list != null && list.size() > 0) {
            logs.clear();
            logs.addAll(list);
            logAdapter.notifyDataSetChanged();
            xRecyclerView.smoothScrollToPosition(list.size() - 1);

        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen, for example from the edit screen, reloads the task so
        // changes show up.
        presenter.fetchTask(workBean.getId());
    }

    @Override
    protected void onPresenterReady() {
        if (getIntent() != null && getIntent().hasExtra("data")) {
            // Without a "data" extra, the empty WorkBean from the field is kept and its id is used
            // for the log request.
            workBean = (WorkBean) getIntent().getSerializableExtra("data");
        }
        bindWork(workBean);
        presenter.fetchTaskLogList(workBean.getId());

    }


    @Override
    protected WorkTaskPresenter createPresenter() {
        return new WorkTaskPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_detail;
    }

    @Override
    public void initListener() {

    }

    @Override
    @OnClick({R.id.title_right_iv, R.id.detail_tv1, R.id.detail_tv2, R.id.detail_send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.title_right_iv:
                RouteRequest editRequest = Router.build("activity://RedactWorkInfoActivity");
                editRequest.withObject("data", workBean);
                editRequest.open();
                break;
            case R.id.detail_tv1:
                LogUtil.debug(workBean.toString());
                // The reject button's current label, such as cancel or reject, is passed as the
                // command text.
                presenter.updateStage(workBean.getId(), rejectBut.getText().toString().trim());
                break;
            case R.id.detail_tv2:
                LogUtil.debug(workBean.toString());
                // The main button is routed by its label. Modify opens the edit screen, and remind
                // sends a reminder with the side flag. Any other label, such as execute, accept,
                // qualified or restore, becomes a stage update.
                if (detailBut.getText().toString().trim().equals("修改")) {
                    RouteRequest modifyRequest = Router.build("activity://RedactWorkInfoActivity");
                    modifyRequest.withObject("data", workBean);
                    modifyRequest.open();
                } else if (detailBut.getText().toString().trim().equals("提醒")) {
                    presenter.remindTask(workBean, isReceiver);
                } else {
                    presenter.updateStage(workBean.getId(), detailBut.getText().toString().trim());
                }
                break;
            case R.id.detail_send:
                // The input text is passed untrimmed, even when it is empty.
                presenter.addTaskLog(workBean.getId(), sendEdit.getText().toString());
                break;

            default:
                break;
        }
    }
}
