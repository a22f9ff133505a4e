/*
 * Shows one work order and lets the current user act on it. onPresenterReady and onNewIntent pass
 * the launch intent to handleIntent, which fills the shared requestParams map with the job id and
 * unit id, and then ask JobDetailPresenter for the detail. onJobDetailLoaded fills the header, the
 * component rows and the track list, and decides what bt_op shows. A tap on bt_op, or on an entry
 * in the operation list dialog, sends each button key to another screen, to a confirm or note
 * dialog, or to one of the side presenters built in createPresenter. Their success callbacks post
 * a JOB_STATE event, open JobResultActivity and finish this screen. When the job belongs to a unit
 * other than the user's, a second chain loads the units, switches the stored user to that unit and
 * reloads the guard devices.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnResultListener;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.job.BtnBean;
import com.meltevel.intellectualproperty.bean.job.JobDetailBean;
import com.meltevel.intellectualproperty.bean.job.JobTrackBean;
import com.meltevel.intellectualproperty.bean.job.PayBean;
import com.meltevel.intellectualproperty.bean.job.ProcessBean;
import com.meltevel.intellectualproperty.bean.job.SubNodeBean;
import com.meltevel.intellectualproperty.bean.job.WorkGroupBean;
import com.meltevel.intellectualproperty.backlog.presenter.GuardDoorPresenter;
import com.meltevel.intellectualproperty.backlog.presenter.PunitListPresenter;
import com.meltevel.intellectualproperty.backlog.presenter.UpdatePunitPresenter;
import com.meltevel.intellectualproperty.main.contract.GuardView;
import com.meltevel.intellectualproperty.main.contract.PunitView;
import com.meltevel.intellectualproperty.main.contract.SimpleView;
import com.meltevel.intellectualproperty.em.common.WorkOrderDispatchTypeEm;
import com.meltevel.intellectualproperty.greendao.entity.GuardBean;
import com.meltevel.intellectualproperty.greendao.entity.Punit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.audio.AudioInfo;
import com.meltevel.intellectualproperty.module.audio.AudioPlayer;
import com.meltevel.intellectualproperty.module.job.jobresult.JobResultActivity;
import com.meltevel.intellectualproperty.module.job.payjob.JobFeeDetailsActivity;
import com.meltevel.intellectualproperty.module.job.payjob.PayQRCodeActivity;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.TimeUtils;
import com.meltevel.intellectualproperty.utils.CommonDialog.CommonDialogBuilder;
import com.meltevel.intellectualproperty.weiget.CustomRatingBar;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

/**
 * There is one view interface per presenter, so each presenter made in createPresenter can call
 * back into this activity. Callbacks that touch views wrap their work in runOnUiThread.
 */
public class JobDetailActivity extends BaseMvpActivity<JobDetailView, JobDetailPresenter, BaseEvent> implements JobDetailView
        , JobStatusView, JobActionView, EvaluateJobView
        , PunitView, SimpleView, GuardView, DispatchJobView {
    /**
     * Shows the first picture of the job. A tap opens the whole picUrls list in
     * ImagePagerActivity, starting at index 0.
     */
    @BindView(R.id.img_iv)
    ImageView img_iv;
    /**
     * Hidden on every detail load and shown again by bindButtons only when the button list holds
     * JOB_BTN_WRITEDOWN. That key is taken out of btnList, so the write-down action runs only from
     * this view, through showNoteDialog.
     */
    @BindView(R.id.tv_zhuiji)
    TextView tv_zhuiji;
    /**
     * Holds the current state text from the detail's base section, set in bindBaseInfo.
     */
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.type_tv)
    TextView type_tv;
    @BindView(R.id.jobnum_tv)
    TextView jobnum_tv;
    @BindView(R.id.job_from)
    TextView job_from;
    @BindView(R.id.ludan_tv)
    TextView ludan_tv;
    @BindView(R.id.writeperson_tv)
    TextView writeperson_tv;
    @BindView(R.id.writetime_tv)
    TextView writetime_tv;
    /**
     * Shows the unpaid amount when a fee is unpaid, or else the total fee, each with a ¥ prefix.
     * Its row stays hidden when neither applies.
     */
    @BindView(R.id.total_cost)
    TextView total_cost;
    @BindView(R.id.unit_tv)
    TextView unit_tv;
    /**
     * The only action button. It shows the pay label when a fee is unpaid, the button's own name
     * when one button is left, or a generic label when several are left. The click handler
     * compares its text to the pay label, so the label set in onJobDetailLoaded must match the one
     * checked there.
     */
    @BindView(R.id.bt_op)
    TextView bt_op;
    /**
     * Lists trackList through JobTrackAdapter. It is set up in initData before any detail arrives.
     */
    @BindView(R.id.jobdetail_rcv)
    RecyclerView jobdetail_rcv;
    @BindView(R.id.pay_state)
    TextView pay_state;
    @BindView(R.id.content_tv)
    TextView content_tv;
    @BindView(R.id.indoor_tv)
    TextView indoor_tv;
    @BindView(R.id.faultType_tv)
    TextView faultType_tv;
    @BindView(R.id.photoCount_tv)
    TextView photoCount_tv;
    /**
     * Made visible only in the unpaid-fee branch of bindBaseInfo.
     */
    @BindView(R.id.ll_paystate)
    LinearLayout ll_paystate;
    @BindView(R.id.ll_cost)
    LinearLayout ll_cost;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_indoor)
    LinearLayout ll_indoor;
    @BindView(R.id.ll_faultType)
    LinearLayout ll_faultType;
    @BindView(R.id.ll_img)
    LinearLayout ll_img;
    @BindView(R.id.ll_wav)
    LinearLayout ll_wav;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_emergency)
    LinearLayout ll_emergency;
    @BindView(R.id.emergencyLevel_tv)
    TextView emergencyLevel_tv;
    @BindView(R.id.addr_tv)
    TextView addr_tv;
    @BindView(R.id.phone_img)
    ImageView phone_img;
    /**
     * Shown for the total-fee case. cost_detail2 is shown for the unpaid case. Both open
     * JobFeeDetailsActivity through onViewClick.
     */
    @BindView(R.id.cost_detail)
    TextView cost_detail;
    /**
     * playVoice casts this layout's background to AnimationDrawable, so the background must be an
     * animation drawable or the first tap throws ClassCastException.
     */
    @BindView(R.id.iea_ll_singer)
    LinearLayout iea_ll_singer;
    @BindView(R.id.iea_iv_voiceLine)
    ImageView iea_iv_voiceLine;
    @BindView(R.id.iea_tv_voicetime1)
    TextView iea_tv_voicetime1;
    @BindView(R.id.cost_detail2)
    TextView cost_detail2;
    /**
     * Stays null until bindButtons copies the detail's button list. It also stays null while a fee
     * is unpaid, because bindButtons is skipped then. bt_op's click checks for null before reading
     * it.
     */
    private List<BtnBean> btnList = null;
    /**
     * This one list instance is shared with trackAdapter and the divider decoration.
     * buildTrackList clears and refills it in place instead of replacing it, so both keep seeing
     * the same data.
     */
    private List<JobTrackBean> trackList = new ArrayList<>();
    private JobTrackAdapter trackAdapter;
    private JobOpAdapter opAdapter;
    /**
     * Read from the "Id" extra in handleIntent. It is sent with every request and every screen
     * this activity starts.
     */
    private String jobId = "";
    private ArrayList<String> picUrls;
    private DispatchJobPresenter dispatchPresenter;
    private JobOperatePresenter opPresenter;
    private JobReceivePresenter receivePresenter;
    private EvaluateJobPresenter evaluatePresenter;
    /**
     * Star count sent with an evaluation. It starts at 5 and keeps the last star tapped, even
     * across comment dialogs opened one after another.
     */
    private int ratingLevel = 5;
    /**
     * Tells showNoteDialog's callback which operation the typed note belongs to. It must be set
     * before showNoteDialog is called.
     */
    private String pendingAction = "";
    /**
     * Request map shared by the detail load and most operations. handleIntent creates it again for
     * each intent, and each action overwrites the keys it needs. Keys set by one action, such as
     * "note" or "type", stay in the map for later ones, because nothing removes them.
     */
    private HashMap<String, String> requestParams;
    private String phoneNum = "";
    /**
     * Built only when the detail reports an unpaid fee. It is handed to PayQRCodeActivity when
     * bt_op shows the pay label.
     */
    private PayBean payBean;
    /**
     * Unit id from the launching intent, or empty. When it is empty or equals the user's unit id,
     * requests send the user's unit id. Otherwise they send this id.
     */
    private String punitId = "";
    private PunitListPresenter punitPresenter;
    private GuardDoorPresenter snPresenter;
    private UpdatePunitPresenter unitPresenter;
    /**
     * Raw submit-date string kept unformatted, so CompleteJobActivity gets the same value the
     * detail sent.
     */
    private String writeTime = "";
    private String addr = "";
    private String jobNo = "";
    private String ruleUrl = "";
    /**
     * Set to "show" when the button list holds JOB_BTN_CHARGE. It is passed as the showPayDialog
     * extra to CompleteJobActivity.
     */
    private String chargeFlag = "";
    /**
     * Every voice animation started so far, so a new playback can reset all of them to frame 0. It
     * is created in initData.
     */
    private List<AnimationDrawable> animDrawables;
    CommonDialogBuilder confirmDialog;

    /**
     * Wires the comment dialog: star taps update ratingLevel, and cancel only dismisses. Commit
     * builds a fresh map, so the shared requestParams is left untouched. It picks the unit id the
     * same way the other actions do, adds the rating and the trimmed note, sends the map to both
     * the detail presenter and the evaluation presenter, then dismisses the dialog. An empty note
     * is sent as "".
     */
    private void bindCommentDialog(AlertDialog dialog, View view) {
        EditText edit = (EditText) view.findViewById(R.id.repair_edit);
        TextView commitView = (TextView) view.findViewById(R.id.bt_home_commit);
        TextView cancelView = (TextView) view.findViewById(R.id.cancel_tv);
        CustomRatingBar ratingbar = (CustomRatingBar) view.findViewById(R.id.rc_rating);
        commitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> params = new HashMap<>();
                UserBean uopearator = App.getInstance().getCurrentUser();
                // Falls back to the user's own unit when no other unit was given or when both ids
                // are the same. For example, with punitId "" and a user unit "U1", "U1" is sent.
                if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                    params.put("punitId", uopearator.getPunitId());
                } else {
                    params.put("punitId", punitId);
                }
                params.put("pmuid", uopearator.getPmuid());
                params.put("jobId", jobId);
                params.put("level", "" + ratingLevel);
                params.put("note", edit.getText().toString().trim());
                presenter.requestJobDetail(params);
                evaluatePresenter.submitEvaluation(params);
                dialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ratingbar.setOnStarClickListener(new CustomRatingBar.OnStarClickListener() {
            @Override
            public void onStarClick(int level) {
                ratingLevel = level;
            }
        });
    }

    /**
     * Connects taps in the operation list to actions. It does nothing until setupOpDialog has
     * created opAdapter. Only taps on the LLCHOOSE child act. The tapped position indexes btnList,
     * so the adapter must have been built from the same list. After any key, known or not, the
     * list dialog is dismissed.
     */
    private void bindOpClicks(AlertDialog dialog) {
        if (opAdapter == null) {
            return;
        }
        opAdapter.setOnItemChildClickListener(new JobOpAdapter.OnOpClickListener() {
            @Override
            public void onItemChildClick(View childView, JobOpAdapter.ViewName viewName, int position) {
                if (viewName == JobOpAdapter.ViewName.LLCHOOSE) {
                    UserBean uopearator = App.getInstance().getCurrentUser();
                    switch (btnList.get(position).getKey()) {
                        // Request codes 100 and 101 both open WorkGroupActivity. onActivityResult
                        // tells dispatch from transfer by the code alone.
                        case "JOB_BTN_DISPATCH":
                            Intent dispatch = new Intent(JobDetailActivity.this, WorkGroupActivity.class);
                            dispatch.putExtra("jobId", jobId);
                            startActivityForResult(dispatch, 100);
                            break;
                        case "JOB_BTN_TRANSFER":
                            Intent transfer = new Intent(JobDetailActivity.this, WorkGroupActivity.class);
                            transfer.putExtra("jobId", jobId);
                            startActivityForResult(transfer, 101);
                            break;
                        // Passes to CompleteJobActivity what the detail load collected. Empty
                        // values and the literal text "null" are left out, so the next screen can
                        // treat a missing extra as "no value".
                        case "JOB_BTN_DEAL":
                            Intent intent = new Intent(JobDetailActivity.this, CompleteJobActivity.class);
                            intent.putExtra("jobId", jobId);
                            intent.putExtra("punitId", punitId);
                            intent.putExtra("writeTime", writeTime);
                            intent.putExtra("jobNo", jobNo);
                            if (!TextUtils.isEmpty(phoneNum)) {
                                intent.putExtra("phoneNum", phoneNum);
                            }
                            if (!TextUtils.isEmpty(writeperson_tv.getText().toString()) && !writeperson_tv.getText().equals("null")) {
                                intent.putExtra("writeperson", writeperson_tv.getText().toString());
                            }
                            if (!TextUtils.isEmpty(addr) && !addr.equals("null")) {
                                intent.putExtra("addr", addr);
                            }
                            if (!TextUtils.isEmpty(ruleUrl) && !ruleUrl.equals("null")) {
                                intent.putExtra("ruleUrl", ruleUrl);
                            }
                            if (!TextUtils.isEmpty(chargeFlag)) {
                                intent.putExtra("showPayDialog", chargeFlag);
                            }
                            startActivity(intent);
                            break;
                        // Apply-hang and back first ask for confirmation, then for a note, before
                        // anything is sent. Their type codes 3 and 2 are chosen inside
                        // confirmOperation.
                        case "JOB_BTN_APPLY_HANG":
                            confirmOperation(3, "JOB_BTN_APPLY_HANG",
                                    "申请挂起操作成功后工单将暂停，" +
                                            "\n若申请失败，则需继续处理工单，是否确认申请？");
                            break;
                        case "JOB_BTN_BACK":
                            confirmOperation(2, "JOB_BTN_BACK",
                                    "申请回退操作会纳入返单报表统计，回退后的工单将重新派单，是否确认操作？");
                            break;
                        case "JOB_BTN_CHECK":
                            Intent check = new Intent(JobDetailActivity.this, CheckJobActivity.class);
                            check.putExtra("jobId", jobId);
                            check.putExtra("punitId", punitId);
                            check.putExtra("checkType", "0");
                            startActivity(check);
                            break;
                        // Receiving goes to its own presenter. On success, onOperationSuccess
                        // opens the result page.
                        case "JOB_BTN_RECEIVE":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            receivePresenter.receiveJob(requestParams);
                            break;
                        // bt_op is hidden while the note dialog is open. showNoteDialog's onCancel
                        // shows it again.
                        case "JOB_BTN_SUP":
                            pendingAction = "JOB_BTN_SUP";
                            showNoteDialog();
                            bt_op.setVisibility(View.GONE);
                            break;
                        // Close, end, redispatch, cancel-hang and cancel all use the same pattern.
                        // Each fills the shared map with the unit, user, job and its own type
                        // code, then tags the presenter with the key so onActionView can pick the
                        // matching result title.
                        case "JOB_BTN_CLOSE":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "8");
                            opPresenter.setAction("JOB_BTN_CLOSE");
                            opPresenter.operateJob(requestParams);
                            break;
                        case "JOB_BTN_END":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "5");
                            opPresenter.setAction("JOB_BTN_END");
                            opPresenter.operateJob(requestParams);
                            break;
                        // The evaluation dialog brings bt_op back in its dismiss listener.
                        case "JOB_BTN_EVALUATE":
                            showCommentDialog();
                            bt_op.setVisibility(View.GONE);
                            break;
                        case "JOB_BTN_REDISPATCH":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "6");
                            opPresenter.setAction("JOB_BTN_REDISPATCH");
                            opPresenter.operateJob(requestParams);
                            break;
                        case "JOB_BTN_CHECK_HANG":
                            Intent checkhang = new Intent(JobDetailActivity.this, CheckJobActivity.class);
                            checkhang.putExtra("jobId", jobId);
                            checkhang.putExtra("punitId", punitId);
                            checkhang.putExtra("checkType", "1");
                            startActivity(checkhang);
                            break;
                        case "JOB_BTN_CANCEL_HANG":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "4");
                            opPresenter.setAction("JOB_BTN_CANCEL_HANG");
                            opPresenter.operateJob(requestParams);
                            break;
                        case "JOB_BTN_CANCEL":
                            if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                requestParams.put("punitId", uopearator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", uopearator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "7");
                            opPresenter.setAction("JOB_BTN_CANCEL");
                            opPresenter.operateJob(requestParams);
                            break;
                        default:
                            break;
                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Sends a dispatch or transfer for the people chosen in WorkGroupActivity. A null list counts
     * as empty. The chosen uids are joined with commas, so users "a" and "b" give receiveIds
     * "a,b". It always uses the current user's unit id, even when punitId differs. It builds its
     * own map, so the shared requestParams is untouched. The enum's value becomes the type code,
     * and the enum itself goes to the presenter.
     */
    private void submitDispatch(WorkOrderDispatchTypeEm type, ArrayList<WorkGroupBean> data, String jobId, String note) {
        if (data == null) {
            data = new ArrayList<>();
        }
        List<String> uids = new ArrayList<>();
        for (WorkGroupBean bean : data) {
            uids.add(bean.getUid());
        }
        String receiveIds = StringUtils.join(uids, ",");

        HashMap<String, String> requestParams = new HashMap<>();
        UserBean operator = App.getInstance().getCurrentUser();
        requestParams.put("punitId", operator.getPunitId());
        requestParams.put("pmuid", operator.getPmuid());
        requestParams.put("jobId", jobId);
        requestParams.put("note", note);
        requestParams.put("receiveIds", receiveIds);
        requestParams.put("type", type.getValue() + "");
        dispatchPresenter.submitDispatch(requestParams, type);
    }

    /**
     * Opens the fee breakdown for this job. Both cost links lead here.
     */
    private void openFeeDetails() {
        Intent intent = new Intent(this, JobFeeDetailsActivity.class);
        intent.putExtra("jobId", jobId);
        startActivity(intent);
    }

    /**
     * Builds the contents of the operation list dialog. The adapter is created from btnList and
     * bindOpClicks is called right after, so taps are handled before the list is shown.
     */
    private void setupOpDialog(View view, AlertDialog dialog) {
        opAdapter = new JobOpAdapter(this, btnList);
        bindOpClicks(dialog);
        RecyclerView rcv = (RecyclerView) view.findViewById(R.id.op_rv);
        TextView cancelView = (TextView) view.findViewById(R.id.text_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.rl_op);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll_op);
        // Treats a touch above the list panel as a tap outside. When the finger lifts at a y
        // smaller than the panel's top, the dialog closes. With the panel's top at 600 px, a
        // release at y 300 dismisses, and one at y 700 does not. Returning true consumes every
        // touch on this layout.
        rl.setOnTouchListener(new View.OnTouchListener() {//触摸消失
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = ll.getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dialog.dismiss();
                    }
                }
                return true;
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rcv.setLayoutManager(linearLayoutManager);
        rcv.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.HORIZONTAL));
        rcv.setLayoutManager(linearLayoutManager);
        rcv.setAdapter(opAdapter);
    }

    /**
     * Asks for the door channels of the user's current unit, with an empty sn list and isAll set
     * to 1. The reply comes back through showGuards. It is called after updatePunitInfo, so the
     * unit id read here is already the switched one. The presenter is created lazily if
     * handleIntent did not create it.
     */
    private void loadSnList() {
        if (snPresenter == null) {
            snPresenter = new GuardDoorPresenter(this, this);
        }
        Map<String, String> params = new HashMap<>();
        UserBean uBean = App.getInstance().getCurrentUser();
        params.put("punitId", uBean.getPunitId());
        params.put("sns", "");
        params.put("isAll", "1");
        params.put("pmuid", uBean.getPmuid());
        snPresenter.requestDoorChannel(params);
    }

    /**
     * Sets the duration label and makes the voice icon toggle playback of url. The AudioInfo
     * created here is captured by the listener, so its playing flag persists between taps for this
     * clip. The first tap plays, the second stops, and completion returns the animation to frame
     * 0.
     */
    public void playVoice(String voiceTime, String url) {
        AudioInfo audioInfo = new AudioInfo();
        iea_tv_voicetime1.setText(voiceTime);
        LinearLayout linearlayout = iea_ll_singer;
        iea_iv_voiceLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                audioInfo.setListened(true);
                // trackAnimation stops and rewinds every known animation, including this one.
                // start() then runs only the clicked one. When the tap means stop, the animation
                // is halted again just below.
                AnimationDrawable animation = (AnimationDrawable) linearlayout.getBackground();
                trackAnimation(animation);
                animation.start();
                if (audioInfo.isPlaying()) {
                    audioInfo.setPlaying(false);
                    AudioPlayer.stop();
                    animation.stop();
                    animation.selectDrawable(0);
                } else {
                    audioInfo.setPlaying(true);
                    // Any clip already playing is stopped before the new one starts, so only one
                    // plays at a time.
                    AudioPlayer.stop();
                    AudioPlayer.play(url, new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mp) {
                            animation.selectDrawable(0);
                            animation.stop();
                        }
                    });
                }

            }
        });
    }

    /**
     * Adds the drawable to animDrawables once, then resets every tracked animation to its first
     * frame and stops it. This way an earlier clip's animation does not keep running when another
     * clip is tapped.
     */
    private void trackAnimation(AnimationDrawable drawable) {
        if (!animDrawables.contains(drawable)) {
            animDrawables.add(drawable);
        }


        for (AnimationDrawable ad : animDrawables) {
            ad.selectDrawable(0);
            ad.stop();
        }
    }

    /**
     * Fills the header from the detail's base section and caches values later passed to other
     * screens: job number, submitter phone, raw submit time, address and rule URL. If the base
     * section is null, nothing changes.
     */
    private void bindBaseInfo(JobDetailBean detail) {
        if (detail.getBase() != null) {
            state_tv.setText(detail.getBase().getCurrentState());
            type_tv.setText(detail.getBase().getBusiName());
            jobnum_tv.setText(detail.getBase().getJobNo());
            jobNo = detail.getBase().getJobNo();
            if (!TextUtils.isEmpty(detail.getBase().getRecordChannel()) && !detail.getBase().getRecordChannel().equals("null")) {
                job_from.setText(detail.getBase().getRecordChannel());
            }
            if (!TextUtils.isEmpty(detail.getBase().getRecordName()) && !detail.getBase().getRecordName().equals("null")) {
                ludan_tv.setText(detail.getBase().getRecordName());
            }
            writeperson_tv.setText(detail.getBase().getSubmitName());
            // The phone icon is shown only when a number exists that is not the text "null".
            // Dialling uses this field.
            phoneNum = detail.getBase().getSubmitMobile();
            if (TextUtils.isEmpty(phoneNum) || phoneNum.equals("null")) {
                phone_img.setVisibility(View.GONE);
            } else {
                phone_img.setVisibility(View.VISIBLE);
            }
            // The submit date must be a numeric string. The parsed long goes to
            // TimeUtils.formatTime, and a non-numeric value throws NumberFormatException.
            writetime_tv.setText(TimeUtils.formatTime(Long.parseLong(detail.getBase().getSubmitDate())));
            writeTime = detail.getBase().getSubmitDate();
            unit_tv.setText(detail.getBase().getUnitName());
            // An unpaid fee takes priority. It shows the pay-state row and the unpaid amount, and
            // builds payBean for the QR screen. Otherwise a total fee is shown only when it is not
            // empty, "null" or "0". A total of "12.5" shows ¥12.5, and a total of "0" leaves the
            // cost row hidden.
            if (detail.getBase().getUnpaidFee() != null) {
                ll_paystate.setVisibility(View.VISIBLE);
                ll_cost.setVisibility(View.VISIBLE);
                total_cost.setText("¥" + detail.getBase().getUnpaidFee().getMoney());
                cost_detail2.setVisibility(View.VISIBLE);
                payBean = new PayBean();
                payBean.setMoney(detail.getBase().getUnpaidFee().getMoney());
                payBean.setPayUrl(detail.getBase().getUnpaidFee().getPayUrl());
                payBean.setFeeId(detail.getBase().getUnpaidFee().getFeeId());
                payBean.setJobId(jobId);
            } else if (!TextUtils.isEmpty(detail.getBase().getTotalFee()) && !detail.getBase().getTotalFee().equals("null") && !detail.getBase().getTotalFee().equals("0")) {
                ll_paystate.setVisibility(View.GONE);
                ll_cost.setVisibility(View.VISIBLE);
                total_cost.setText("¥" + detail.getBase().getTotalFee());
                cost_detail.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(detail.getBase().getRuleUrl()) && !detail.getBase().getRuleUrl().equals("null")) {
                ruleUrl = detail.getBase().getRuleUrl();
            }
        }
    }

    /**
     * Shows only the rows named in the detail's component list, in list order. Unknown keys are
     * ignored. Nothing is bound, and addr is not cached, unless the list has at least one entry.
     * Pictures and voice are checked separately from the components.
     */
    private void bindDetail(JobDetailBean detail) {
        if (detail.getDetail() != null && detail.getDetail().getComponents() != null && detail.getDetail().getComponents().size() > 0) {
            if (!TextUtils.isEmpty(detail.getDetail().getInfo().getAddr()) && !detail.getDetail().getInfo().getAddr().equals("null")) {
                addr = detail.getDetail().getInfo().getAddr();
            }
            for (int i = 0; i < detail.getDetail().getComponents().size(); i++) {
                String componentKey = detail.getDetail().getComponents().get(i);
                switch (componentKey) {
                    case "JOB_COMPONENT_EMERGENCYLEVEL":
                        ll_emergency.setVisibility(View.VISIBLE);
                        emergencyLevel_tv.setText(detail.getDetail().getInfo().getEmergencyLevel());
                        break;
                    case "JOB_COMPONENT_FAULTTYPE":
                        ll_faultType.setVisibility(View.VISIBLE);
                        faultType_tv.setText(detail.getDetail().getInfo().getFaultType());
                        break;
                    case "JOB_COMPONENT_VISITDATE":
                        ll_indoor.setVisibility(View.VISIBLE);
                        indoor_tv.setText(detail.getDetail().getInfo().getTimeStr());
                        break;
                    case "JOB_COMPONENT_ADDR":
                        ll_address.setVisibility(View.VISIBLE);
                        addr_tv.setText(detail.getDetail().getInfo().getAddr());
                        break;
                    case "JOB_COMPONENT_CONTENT":
                        ll_content.setVisibility(View.VISIBLE);
                        content_tv.setText(detail.getDetail().getInfo().getContent());
                        break;
                    default:
                        break;
                }
            }

            // Keeps the whole picture list for the pager but loads only the first picture, with a
            // camera placeholder shown while it loads. The count label uses the full list size.
            if (detail.getDetail().getInfo().getPicList() != null && detail.getDetail().getInfo().getPicList().size() > 0) {
                ll_img.setVisibility(View.VISIBLE);
                picUrls = new ArrayList<>();
                picUrls.addAll(detail.getDetail().getInfo().getPicList());
                photoCount_tv.setText("共" + detail.getDetail().getInfo().getPicList().size() + "张,点击可查看");
                RequestBuilder<Bitmap> builder = Glide.with(this)
                        .asBitmap()
                        .load(detail.getDetail().getInfo().getPicList().get(0));
                builder.placeholder(R.mipmap.camera);//图片占位符
                builder.into(img_iv);
            }
            // The voice row appears only for a URL that is not null, "null" or empty. playVoice
            // then wires the icon to that URL.
            if (detail.getDetail().getInfo().getVoiceUrl() != null && !detail.getDetail().getInfo().getVoiceUrl().equals("null") && !detail.getDetail().getInfo().getVoiceUrl().equals("")) {
                ll_wav.setVisibility(View.VISIBLE);
                playVoice(detail.getDetail().getInfo().getVoiceTime(), detail.getDetail().getInfo().getVoiceUrl());
            }
        }
    }


    /**
     * Flattens the process list into trackList, which the adapter reads. Each process entry
     * becomes one row, followed right after by one row per sub-node. Node type 1 marks a parent
     * with children and 0 one without. Children get 2, and the last child gets 3. So parents P1
     * (three sub-nodes) and P2 (none) give 1, 2, 2, 3, 0. A null or empty process list leaves the
     * previous rows in place.
     */
    private void buildTrackList(JobDetailBean detail) {
        List<ProcessBean> list = detail.getProcess();
        if (list != null && list.size() > 0) {
            trackList.clear();
            for (int i = 0; i < list.size(); i++) {
                ProcessBean bean = list.get(i);
                JobTrackBean track = new JobTrackBean();
                // For a pending entry, every 待 is stripped from the state and a single one is put
                // back in front of the waiting party's name. State "待S" with wait name "N" becomes
                // "待NS". Finished entries show the dealer's name, a space and the state.
                if (bean.getIsDeal().equals("1")) {
                    String state = bean.getState().replace("待", "");
                    track.setContent("待" + bean.getWaitDealName() + state);
                } else {
                    track.setContent(bean.getDealName() + " " + bean.getState());
                }
                if (bean.getNodeName() != null && !bean.getNodeName().equals("") && !bean.getNodeName().equals("null")) {
                    track.setNodeName(bean.getNodeName());
                }
                if (bean.getNote() != null && !bean.getNote().equals("") && !bean.getNote().equals("null")) {
                    track.setTips(bean.getNote());
                }
                if (bean.getTime() != null && !bean.getTime().equals("") && !bean.getTime().equals("null")) {
                    track.setTime(bean.getTime());
                }
                if (bean.getPicList() != null && bean.getPicList().size() > 0) {
                    track.setPicList(bean.getPicList());
                }
                if (bean.getSubNodeList() != null && bean.getSubNodeList().size() > 0) {
                    track.setNodeType(1);
                } else {
                    track.setNodeType(0);
                }
                trackList.add(track);
                if (bean.getSubNodeList() != null && bean.getSubNodeList().size() > 0) {
                    for (int j = 0; j < bean.getSubNodeList().size(); j++) {
                        SubNodeBean subNode = bean.getSubNodeList().get(j);
                        JobTrackBean child = new JobTrackBean();
                        // A sub-node's type must be an integer string when present. An empty type
                        // leaves the state type unset.
                        if (!TextUtils.isEmpty(subNode.getType())) {
                            child.setStateType(Integer.parseInt(subNode.getType()));
                        }
                        if (subNode.getState() != null && !subNode.getState().equals("") && !subNode.getState().equals("null")) {
                            child.setNodeName(subNode.getState());
                        }
                        if (subNode.getContent() != null && !subNode.getContent().equals("") && !subNode.getContent().equals("null")) {
                            child.setContent(subNode.getContent());
                        }
                        if (subNode.getDate() != null && !subNode.getDate().equals("") && !subNode.getDate().equals("null")) {
                            child.setTime(subNode.getDate());
                        }
                        if (subNode.getNote() != null && !subNode.getNote().equals("") && !subNode.getNote().equals("null")) {
                            child.setTips(subNode.getNote());
                        }
                        if (j == bean.getSubNodeList().size() - 1) {
                            child.setNodeType(3);
                        } else {
                            child.setNodeType(2);
                        }
                        trackList.add(child);
                    }
                }
            }
        }
    }

    /**
     * Sets btnList from the detail and takes two keys out of it so they never reach bt_op.
     * Write-down shows tv_zhuiji instead, and charge sets chargeFlag. The i-- after each removal
     * re-checks the element that slid into the freed index. With [WRITEDOWN, CHARGE, DEAL], both
     * keys are removed and bt_op shows DEAL's name. Two or more remaining keys give the generic
     * label, and none hides bt_op.
     */
    private void bindButtons(JobDetailBean detail) {
        if (detail.getBtn() != null && detail.getBtn().size() > 0) {
            btnList = detail.getBtn();
            for (int i = 0; i < btnList.size(); i++) {
                if (btnList.get(i).getKey().equals("JOB_BTN_WRITEDOWN")) {
                    tv_zhuiji.setVisibility(View.VISIBLE);
                    btnList.remove(i);
                    i--;
                } else if (btnList.get(i).getKey().equals("JOB_BTN_CHARGE")) {
                    chargeFlag = "show";
                    btnList.remove(i);
                    i--;
                }
            }
            if (btnList.size() == 1) {
                bt_op.setText(btnList.get(0).getName());
                bt_op.setVisibility(View.VISIBLE);
            } else if (btnList.size() > 1) {
                bt_op.setText("操作");
                bt_op.setVisibility(View.VISIBLE);
            } else {
                bt_op.setVisibility(View.GONE);
            }
        } else {
            bt_op.setVisibility(View.GONE);
        }
    }

    /**
     * Shows a confirmation with the given message. On confirm it asks for a note in a bottom edit
     * dialog, then sends the operation: type 2 tags it as back, and type 3 as apply-hang. Any
     * other type only closes the dialog. The unit id is chosen when the note is returned, not when
     * the dialog opens. Exceptions raised while opening the note dialog are only printed.
     */
    private void confirmOperation(final int type, final String action, String message) {
        confirmDialog = new CommonDialogBuilder(this);
        confirmDialog.setMessage(message);
        confirmDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                UserBean operator = App.getInstance().getCurrentUser();
                try {
                    if (type == 2) {
                        DialogUtil.showBottomEditDialog(getSupportFragmentManager(), true, "请输入备注信息", new OnResultListener() {
                            @Override
                            public void onResult(String confirmMessage) {
                                if (TextUtils.isEmpty(punitId) || punitId.equals(operator.getPunitId())) {
                                    requestParams.put("punitId", operator.getPunitId());
                                } else {
                                    requestParams.put("punitId", punitId);
                                }
                                requestParams.put("pmuid", operator.getPmuid());
                                requestParams.put("jobId", jobId);
                                requestParams.put("type", "2");
                                requestParams.put("note", confirmMessage);
                                opPresenter.setAction("JOB_BTN_BACK");
                                opPresenter.operateJob(requestParams);
                            }
                        });
                    } else if (type == 3) {
                        DialogUtil.showBottomEditDialog(getSupportFragmentManager(), true, "请输入备注信息", new OnResultListener() {
                            @Override
                            public void onResult(String confirmMessage) {
                                if (TextUtils.isEmpty(punitId) || punitId.equals(operator.getPunitId())) {
                                    requestParams.put("punitId", operator.getPunitId());
                                } else {
                                    requestParams.put("punitId", punitId);
                                }
                                requestParams.put("pmuid", operator.getPmuid());
                                requestParams.put("jobId", jobId);
                                requestParams.put("type", "3");
                                requestParams.put("note", confirmMessage);
                                opPresenter.setAction("JOB_BTN_APPLY_HANG");
                                opPresenter.operateJob(requestParams);
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        confirmDialog.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The builder is kept in confirmDialog, so each call replaces the previous one.
        confirmDialog.create().show();
    }


    /**
     * Builds the evaluation dialog as a full-width sheet anchored to the bottom. The dialog is
     * shown before its window is configured, because getWindow is used here only after show.
     */
    private void showCommentDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.activity_job_comment, null);
        EditText edit = (EditText) view.findViewById(R.id.repair_edit);
        // let the dialog's EditText receive focus and the soft keyboard
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // Starting with the keyboard hidden and then forcing it after 200 ms gives the window time
        // to lay out, so focus and the keyboard land on the note field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setContentView(view);
        bindCommentDialog(dialog, view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                edit.requestFocus();
                InputMethodManager inputManager =
                        (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        }, 200);
        // On dismiss, whether by commit, cancel or back, bt_op comes back and the keyboard is
        // toggled again, which hides it if the delayed call showed it.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                bt_op.setVisibility(View.VISIBLE);
                InputMethodManager inputManager =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
            }
        });
    }

    /**
     * Opens the list of all remaining operations as a full-screen, bottom-anchored dialog. Taps
     * outside the list panel close it through setupOpDialog's touch listener.
     */
    private void showOpListDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        View view = View.inflate(this, R.layout.activity_jobop_list, null);
        setupOpDialog(view, dialog);
        window.setContentView(view);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.AnimBottom);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Asks for free text and sends it as the note of the operation named in pendingAction:
     * write-down uses type 1 and supervise uses type 0. Any other pendingAction sends nothing.
     * Cancelling only shows bt_op again, since the callers hide it.
     */
    private void showNoteDialog() {
        DialogHelper.showInputDialog(this,
                new DialogHelper.InputCallback() {
                    @Override
                    public void onInput(String content) {
                        UserBean operator = App.getInstance().getCurrentUser();
                        if (pendingAction.equals("JOB_BTN_WRITEDOWN")) {
                            if (TextUtils.isEmpty(punitId) || punitId.equals(operator.getPunitId())) {
                                requestParams.put("punitId", operator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", operator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "1");
                            requestParams.put("note", content);
                            opPresenter.setAction("JOB_BTN_WRITEDOWN");
                            opPresenter.operateJob(requestParams);
                        } else if (pendingAction.equals("JOB_BTN_SUP")) {
                            if (TextUtils.isEmpty(punitId) || punitId.equals(operator.getPunitId())) {
                                requestParams.put("punitId", operator.getPunitId());
                            } else {
                                requestParams.put("punitId", punitId);
                            }
                            requestParams.put("pmuid", operator.getPmuid());
                            requestParams.put("jobId", jobId);
                            requestParams.put("type", "0");
                            requestParams.put("note", content);
                            opPresenter.setAction("JOB_BTN_SUP");
                            opPresenter.operateJob(requestParams);
                        }
                    }

                    @Override
                    public void onCancel() {
                        bt_op.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Reads the launch extras into jobId and punitId and rebuilds requestParams for the detail
     * request that follows. A null intent keeps the previous values. An intent without "Id" keeps
     * the old jobId. If the job's unit differs from the user's, it creates the unit, guard and
     * unit-update presenters and requests the unit list. showPunits then continues the unit
     * switch.
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        UserBean operator = App.getInstance().getCurrentUser();

        requestParams = new HashMap<>();
        if (intent.hasExtra("Id")) {
            jobId = intent.getStringExtra("Id");
        }
        if (intent.hasExtra("punitId")) {
            punitId = intent.getStringExtra("punitId");
            requestParams.put("punitId", punitId);
        } else {
            requestParams.put("punitId", operator.getPunitId());
        }
        requestParams.put("pmuid", operator.getPmuid());
        requestParams.put("jobId", jobId);

        // The three presenters are created only in this branch. showPunits is reached only through
        // punitPresenter, so unitPresenter is set whenever showPunits uses it.
        if (!TextUtils.isEmpty(punitId) && !punitId.equals(operator.getPunitId())) {
            punitPresenter = new PunitListPresenter(this, this);
            snPresenter = new GuardDoorPresenter(this, this);
            unitPresenter = new UpdatePunitPresenter(this, this);
            HashMap<String, String> pLoadMap = new HashMap<>();
            pLoadMap.put("pmuid", operator.getPmuid());
            punitPresenter.requestPunits(pLoadMap);
        }
    }


    /**
     * Switches the stored current user to the given unit and writes the change to the database.
     * After this, the user's unit id equals punitId, so later requests choose that unit through
     * the usual fallback.
     */
    private void updatePunitInfo(String punitName, String punitId, String addr) {
        UserBean uBean = App.getInstance().getCurrentUser();
        uBean.setPunitName(punitName);
        uBean.setPunitId(punitId);
        uBean.setPunitAddr(addr);
        App.getInstance().getDaoSession().getUserBeanDao().update(uBean);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_detail;
    }

    @Override
    public void initView() {

    }

    /**
     * Sets up the track list before any data arrives. The adapter and the divider both receive
     * trackList itself, so later in-place changes show up after notifyDataSetChanged.
     * animDrawables is created here because playVoice depends on it.
     */
    @Override
    public void initData() {
        animDrawables = new ArrayList<>();
        setTitleText("工单详情");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        jobdetail_rcv.setLayoutManager(linearLayoutManager);
        jobdetail_rcv.setHasFixedSize(true);
        DividerItemDecoration decoration = new DividerItemDecoration(this, trackList);
        jobdetail_rcv.addItemDecoration(decoration);
        trackAdapter = new JobTrackAdapter(this, trackList);
        jobdetail_rcv.setAdapter(trackAdapter);
    }

    @Override
    public void initListener() {
        // Write-down is run only from this text view. It sets pendingAction before the note dialog
        // opens and hides bt_op until the dialog ends.
        tv_zhuiji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "JOB_BTN_WRITEDOWN";
                showNoteDialog();
                bt_op.setVisibility(View.GONE);
            }
        });
        phone_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the submitter's number filled in. An empty number sends
                // nothing. A number equal to "null" never reaches here, because the icon is hidden
                // then.
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(phoneNum)) {
                    dial.setData(Uri.parse("tel:" + phoneNum));
                    startActivity(dial);
                }
            }
        });
        img_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (picUrls != null && picUrls.size() > 0) {
                    openImagePager(0, picUrls);
                }
            }
        });
        bt_op.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The pay label is set only when a fee is unpaid. The QR screen gets payBean, and
                // this screen finishes.
                if (bt_op.getText().toString().trim().equals("去收款")) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("payBean", payBean);
                    intent.setClass(JobDetailActivity.this, PayQRCodeActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                } else {
                    // Several keys open the list dialog. A single key runs directly, using the
                    // same per-key handling as bindOpClicks.
                    if (btnList != null) {
                        if (btnList.size() > 1) {
                            showOpListDialog();
                        } else if (btnList.size() == 1) {
                            UserBean uopearator = App.getInstance().getCurrentUser();
                            switch (btnList.get(0).getKey()) {
                                case "JOB_BTN_DISPATCH":
                                    Intent dispatch = new Intent(JobDetailActivity.this, WorkGroupActivity.class);
                                    dispatch.putExtra("jobId", jobId);
                                    startActivityForResult(dispatch, 100);
                                    break;
                                case "JOB_BTN_TRANSFER":
                                    Intent transfer = new Intent(JobDetailActivity.this, WorkGroupActivity.class);
                                    transfer.putExtra("jobId", jobId);
                                    startActivityForResult(transfer, 101);
                                    break;
                                case "JOB_BTN_DEAL":
                                    Intent intent = new Intent(JobDetailActivity.this, CompleteJobActivity.class);
                                    intent.putExtra("jobId", jobId);
                                    intent.putExtra("punitId", punitId);
                                    intent.putExtra("writeTime", writeTime);
                                    intent.putExtra("jobNo", jobNo);
                                    if (!TextUtils.isEmpty(phoneNum)) {
                                        intent.putExtra("phoneNum", phoneNum);
                                    }
                                    if (!TextUtils.isEmpty(writeperson_tv.getText().toString()) && !writeperson_tv.getText().equals("null")) {
                                        intent.putExtra("writeperson", writeperson_tv.getText().toString());
                                    }
                                    if (!TextUtils.isEmpty(addr) && !addr.equals("null")) {
                                        intent.putExtra("addr", addr);
                                    }
                                    if (!TextUtils.isEmpty(ruleUrl) && !ruleUrl.equals("null")) {
                                        intent.putExtra("ruleUrl", ruleUrl);
                                    }
                                    if (!TextUtils.isEmpty(chargeFlag)) {
                                        intent.putExtra("showPayDialog", chargeFlag);
                                    }
                                    startActivity(intent);
                                    break;
                                case "JOB_BTN_APPLY_HANG":
                                    confirmOperation(3, "JOB_BTN_APPLY_HANG",
                                            "申请挂起操作成功后工单将暂停，" +
                                                    "\n若申请失败，则需继续处理工单，是否确认申请？");
                                    break;
                                case "JOB_BTN_BACK":
                                    confirmOperation(2, "JOB_BTN_BACK",
                                            "申请回退操作会纳入返单报表统计，回退后的工单将重新派单，是否确认操作？");
                                    break;
                                case "JOB_BTN_CHECK":
                                    Intent check = new Intent(JobDetailActivity.this, CheckJobActivity.class);
                                    check.putExtra("jobId", jobId);
                                    check.putExtra("punitId", punitId);
                                    check.putExtra("checkType", "0");
                                    startActivity(check);
                                    break;
                                case "JOB_BTN_RECEIVE":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    receivePresenter.receiveJob(requestParams);
                                    break;
                                case "JOB_BTN_SUP":
                                    pendingAction = "JOB_BTN_SUP";
                                    showNoteDialog();
                                    bt_op.setVisibility(View.GONE);
                                    break;
                                case "JOB_BTN_CLOSE":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    requestParams.put("type", "8");
                                    opPresenter.setAction("JOB_BTN_CLOSE");
                                    opPresenter.operateJob(requestParams);
                                    break;
                                case "JOB_BTN_END":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    requestParams.put("type", "5");
                                    opPresenter.setAction("JOB_BTN_END");
                                    opPresenter.operateJob(requestParams);
                                    break;
                                case "JOB_BTN_EVALUATE":
                                    showCommentDialog();
                                    bt_op.setVisibility(View.GONE);
                                    break;
                                case "JOB_BTN_REDISPATCH":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    requestParams.put("type", "6");
                                    opPresenter.setAction("JOB_BTN_REDISPATCH");
                                    opPresenter.operateJob(requestParams);
                                    break;
                                case "JOB_BTN_CHECK_HANG":
                                    Intent check_hang = new Intent(JobDetailActivity.this, CheckJobActivity.class);
                                    check_hang.putExtra("jobId", jobId);
                                    check_hang.putExtra("punitId", punitId);
                                    check_hang.putExtra("checkType", "1");
                                    startActivity(check_hang);
                                    break;
                                case "JOB_BTN_CANCEL_HANG":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    requestParams.put("type", "4");
                                    opPresenter.setAction("JOB_BTN_CANCEL_HANG");
                                    opPresenter.operateJob(requestParams);
                                    break;
                                case "JOB_BTN_CANCEL":
                                    if (TextUtils.isEmpty(punitId) || punitId.equals(uopearator.getPunitId())) {
                                        requestParams.put("punitId", uopearator.getPunitId());
                                    } else {
                                        requestParams.put("punitId", punitId);
                                    }
                                    requestParams.put("pmuid", uopearator.getPmuid());
                                    requestParams.put("jobId", jobId);
                                    requestParams.put("type", "7");
                                    opPresenter.setAction("JOB_BTN_CANCEL");
                                    opPresenter.operateJob(requestParams);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
            }
        });
        // Opens the pager for a track row's pictures, starting at the first one. A null or empty
        // list is ignored.
        trackAdapter.setOnTrackClickListener(new JobTrackAdapter.OnTrackClickListener() {
            @Override
            public void onPhotosClick(String id, ArrayList<String> picList) {
                if (picList != null && picList.size() > 0) {
                    openImagePager(0, picList);
                }
            }
        });
    }

    /**
     * Both cost links open the same fee details screen, so the switch only filters ids.
     */
    @OnClick({R.id.cost_detail, R.id.cost_detail2})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.cost_detail:
                openFeeDetails();
                break;
            case R.id.cost_detail2:
                openFeeDetails();
                break;
            default:
                break;
        }
    }

    /**
     * Rebuilds the track list on the calling thread, then binds the views on the UI thread.
     * tv_zhuiji is hidden first, so a reload without the write-down key hides it. With an unpaid
     * fee, bt_op becomes the pay button and bindButtons is skipped, leaving btnList unchanged.
     * getBase() must be non-null here, because its unpaid fee is read directly.
     */
    @Override
    public void onJobDetailLoaded(JobDetailBean detail) {
        if (detail != null) {
            buildTrackList(detail);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindBaseInfo(detail);
                    bindDetail(detail);
                    tv_zhuiji.setVisibility(View.GONE);
                    if (detail.getBase().getUnpaidFee() != null) {
                        bt_op.setVisibility(View.VISIBLE);
                        bt_op.setText("去收款");
                    } else {
                        bindButtons(detail);
                    }
                    trackAdapter.notifyDataSetChanged();
                }
            });
        }

    }

    @Override
    public void showEmptyState() {

    }

    /**
     * Finishes this screen when an ACTIVITY_FINISH event is posted on the bus. Other event types
     * are ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    protected void eventBus(BaseEvent event) {
        switch (event.getType()) {
            case ACTIVITY_FINISH:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Creates the four action presenters before returning the main one, so the click handlers and
     * onPresenterReady can use them.
     */
    @Override
    protected JobDetailPresenter createPresenter() {
        opPresenter = new JobOperatePresenter(this, this);
        dispatchPresenter = new DispatchJobPresenter(this, this);
        receivePresenter = new JobReceivePresenter(this, this);
        evaluatePresenter = new EvaluateJobPresenter(this, this);
        return new JobDetailPresenter(this, this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Starts the picture pager with the URL list under "image_urls" and the starting position
     * under "image_index".
     */
    protected void openImagePager(int position, ArrayList<String> pictureCircleImagesList) {
        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", pictureCircleImagesList);
        intent.putExtra("image_index", position);
        startActivity(intent);
    }

    /**
     * Result of an operate call. It posts JOB_STATE and opens the result page with the title for
     * the action the presenter was tagged with, which finishes this screen. An untagged or unknown
     * action shows the message as a toast and finishes.
     */
    @Override
    public void onActionView(final String message, final String action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                switch ((action)) {
                    case "JOB_BTN_WRITEDOWN":
                        openResultPage("追记工单", "操作成功");
                        break;
                    case "JOB_BTN_SUP":
                        openResultPage("督办工单", "操作成功");
                        break;
                    case "JOB_BTN_CANCEL_HANG":
                        openResultPage("取消工单挂起", "操作成功");
                        break;
                    case "JOB_BTN_CANCEL":
                        openResultPage("撤销工单", "操作成功");
                        break;
                    case "JOB_BTN_BACK":
                        openResultPage("回退工单", "操作成功");
                        break;
                    case "JOB_BTN_CLOSE":
                        openResultPage("关闭工单", "操作成功");
                        break;
                    case "JOB_BTN_END":
                        openResultPage("结束工单", "操作成功");
                        break;
                    case "JOB_BTN_REDISPATCH":
                        openResultPage("派单", "操作成功");
                        break;
                    case "JOB_BTN_APPLY_HANG":
                        openResultPage("申请工单挂起", "操作成功");
                        break;
                    default:
                        showToast2(message);
                        finish();
                        break;

                }
            }
        });
    }

    @Override
    public void onError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from WorkGroupActivity is handled. The job id and the chosen
        // people come back in the result data. Dispatch (100) sends at once with an empty note.
        // Transfer (101) first asks for a note.
        if (resultCode == RESULT_OK && (requestCode == 100 || requestCode == 101)) {
            final ArrayList<WorkGroupBean> persons = (ArrayList<WorkGroupBean>) data.getSerializableExtra("persons");
            final String jobId = data.getStringExtra("jobId");
            switch (requestCode) {
                case 100:
                    submitDispatch(WorkOrderDispatchTypeEm.Dispatch, persons, jobId, "");
                    break;
                case 101:
                    DialogUtil.showBottomEditDialog(getSupportFragmentManager(), true, "请输入备注信息", new OnResultListener() {
                        @Override
                        public void onResult(String result) {
                            submitDispatch(WorkOrderDispatchTypeEm.Transfer, persons, jobId, result);
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Replaces the stored guard devices with the list returned for the switched unit. A null or
     * empty list leaves the stored devices as they are. Every device is logged by name and sn as
     * it is inserted.
     */
    @Override
    public void showGuards(List<GuardBean> guards) {
        LogUtil.error("sucGuard ------------------------------- > ");
        if (guards != null && guards.size() > 0) {
            AbstractDao abstractDao = App.getInstance().getDaoSession().getGuardBeanDao();
            abstractDao.deleteAll();
            for (GuardBean guard : guards) {
                LogUtil.error("门禁设备名称 ----- > " + guard.getDcName() + "  门禁SN -------> " + guard.getSn());
                abstractDao.insert(guard);
            }
        }
    }


    /**
     * Runs once the presenters exist. It reads the launch intent, then loads the detail using the
     * map handleIntent just built.
     */
    @Override
    protected void onPresenterReady() {
        handleIntent(getIntent());
        presenter.requestJobDetail(requestParams);
    }

    /**
     * A new intent for this activity repeats the load with the new ids.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        presenter.requestJobDetail(requestParams);
    }

    /**
     * Opens JobResultActivity with a title, a message and the job and unit ids, then finishes this
     * screen. Every success path ends here.
     */
    public void openResultPage(String bttittle, String jobfrom) {
        getContext2();
        Intent intent = new Intent(this, JobResultActivity.class);
        intent.putExtra("label", bttittle);// 标题
        intent.putExtra("message", jobfrom);// 操作说明
        intent.putExtra("id", jobId);
        intent.putExtra("punitId", punitId);
        this.startActivity(intent);
        finish();
    }

    /**
     * Dispatch and transfer successes open the result page with their own titles. An unknown
     * action shows the message as a toast and finishes.
     */
    @Override
    public void onDispatchSuccess(final String message, final String action) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                switch (action) {
                    case "JOB_BTN_DISPATCH":
                        openResultPage("派单", "操作成功");
                        break;
                    case "JOB_BTN_TRANSFER":
                        openResultPage("转单", "操作成功");
                        break;
                    default:
                        showToast2(message);
                        finish();
                        break;
                }
            }
        });
    }

    /**
     * Any dispatch failure shows the message and closes the screen.
     */
    @Override
    public void onDispatchError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
                finish();
            }
        });
    }

    /**
     * Evaluation success posts JOB_STATE and opens the result page.
     */
    @Override
    public void onEvaluateSuccess(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                openResultPage("评价", "操作成功");
            }
        });
    }

    /**
     * Receiving success also posts JOB_STATE and leads to the result page.
     */
    @Override
    public void onOperationSuccess(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                openResultPage("接单", "操作成功");
            }
        });
    }

    @Override
    public void onOperationError(String message) {

    }

    @Override
    public void onEvaluateError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
            }
        });
    }

    @Override
    public void showGuardError(final String message) {

    }

    /**
     * Looks for the unit whose id matches punitId. The search stops at the first match. If the
     * match has a name, it asks the server to update the user's unit, stores the unit on the local
     * user and reloads the guard devices. A match with an empty name stops the search without
     * changing anything. The local change and the guard reload run even when the user bean was
     * null for the update request.
     */
    @Override
    public void showPunits(final List<Punit> punits) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (punits.size() > 0) {
                    LogUtil.error("punits pushUnitId = " + punitId);
                    for (int i = 0; i < punits.size(); i++) {
                        LogUtil.error("punits punitid =  " + punits.get(i).getPunitId());
                        if (punits.get(i).getPunitId().equals(punitId)) {
                            if (!TextUtils.isEmpty(punits.get(i).getUnitName())) {
                                HashMap<String, String> requestParams = new HashMap<>();
                                UserBean operatorBean = App.getInstance().getCurrentUser();
                                if (operatorBean != null) {
                                    requestParams.put("punitId", punitId);
                                    requestParams.put("pmuid", operatorBean.getPmuid());
                                    unitPresenter.requestUpdate(requestParams);
                                }
                                updatePunitInfo(punits.get(i).getUnitName(), punitId, punits.get(i).getAddr());
                                loadSnList();
                            }
                            break;
                        }
                    }
                }
            }
        });
    }
}
