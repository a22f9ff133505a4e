/*
 * Shows a payment QR code for a fee sheet and waits for the fee to be paid, either by polling or
 * by manual confirmation. initData draws the QR from the PayBean and starts pollRunnable, which
 * queries the fee state through PayFeePresenter every 3000 ms until onJobFeeLoaded sees state "1".
 * The confirm dialog instead stops polling and asks UpdateJobPayStatePresenter to mark the fee
 * paid, with the answer coming through onSuccess or onError. When fromCompleteJob is set, either
 * path then submits the job completion with note and photos through CompleteJobPresenter before
 * opening PayFeeSucActivity; otherwise that screen opens directly.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltevel.community.common.util.ActivityStackUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.job.JobFeeListBean;
import com.meltevel.intellectualproperty.bean.job.PayBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.job.jobdeal.CompleteJobActivity;
import com.meltevel.intellectualproperty.module.job.jobdeal.CompleteJobPresenter;
import com.meltevel.intellectualproperty.module.job.jobdeal.CompleteJobView;
import com.meltevel.intellectualproperty.module.job.jobdeal.JobDetailActivity;
import com.meltevel.intellectualproperty.utils.AppUtils;
import com.meltevel.intellectualproperty.utils.QrCodeUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 类描述: 支付二维码界面
 */

public class PayQRCodeActivity extends BaseMvpActivity<PaySuccessView, UpdateJobPayStatePresenter, BaseEvent>
        implements PaySuccessView, CompleteJobView, JobFeeView {

    private ImageView qrImage;
    private TextView moneyText;
    private TextView commitText;

    private PayBean payBean;
    /**
     * Local file paths of completion photos passed in from the previous screen; null when none
     * were sent.
     */
    private ArrayList<String> photos = null;
    private List<File> photoFiles = null;
    private String note = "";
    /**
     * Non-empty when this screen follows job completion; in that case a paid fee also triggers the
     * completion submit.
     */
    private String fromCompleteJob = "";
    private CompleteJobPresenter updatePresenter;
    private PayFeePresenter payPresenter;
    /**
     * Completion request fields: user and job ids come from onPresenterReady, and note is added
     * just before submitting.
     */
    private Map<String, String> submitParams = new HashMap<>();
    /**
     * Fields for the fee state query, filled once in initData and reused by every poll.
     */
    private Map<String, String> pollParams = new HashMap<>();
    private Dialog payDialog;
    /**
     * True only while a manual pay state update is pending, so onError can tell its failures from
     * polling errors, which are ignored.
     */
    private boolean payStateUpdating = false;
    Handler handler = new Handler();
    /**
     * Polls the job fee state every 3000 ms. Each run re-posts itself, so polling only stops when
     * removeCallbacks(pollRunnable) is called: on manual confirmation, when a paid state comes
     * back, or when the screen closes.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            payPresenter.requestPayment(pollParams);
            handler.postDelayed(this, 3000);
        }
    };
    @Override
    protected UpdateJobPayStatePresenter createPresenter() {
        return new UpdateJobPayStatePresenter(this, this);
    }

    private LoadingDialog loadingDialog;

    public void showLoading(String message) {
        if (loadingDialog == null)
            loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(message);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Runs on the UI thread because it is called from presenter callbacks; nulling the dialog
     * makes the next showLoading build a new one.
     */
    private void hideLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    loadingDialog = null;
                }
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.hasExtra("payBean")) {
                payBean = (PayBean) intent.getSerializableExtra("payBean");
                // The QR bitmap is 220 dp square, converted to pixels for the encoder.
                int width = AutoSizeUtils.dp2px(this, 220);
                int height = AutoSizeUtils.dp2px(this, 220);
                Bitmap qBmp = QrCodeUtils.encodeQrCode(payBean.getPayUrl(), width, height);
                qrImage.setImageBitmap(qBmp);
                moneyText.setText("收费：" + AppUtils.formatMoney(payBean.getMoney(), true));
            }
        }
        if (intent.hasExtra("photos")) {
            photos = intent.getStringArrayListExtra("photos");

        }
        if (intent.hasExtra("note")) {
            note = intent.getStringExtra("note");
        }
        if (intent.hasExtra("fromCompleteJob"))
            fromCompleteJob = intent.getStringExtra("fromCompleteJob");
        payPresenter = new PayFeePresenter(this, this);
        UserBean userBean = App.getInstance().getCurrentUser();
        // Without a logged-in user the poll map stays empty, but polling still starts.
        if (userBean != null) {
            pollParams.put("punitId", userBean.getPunitId());
            pollParams.put("jobId", payBean.getJobId());
        }
        // The first poll runs 3000 ms after setup; from then on pollRunnable reschedules itself.
        handler.postDelayed(pollRunnable, 3000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payqrcode;
    }

    @Override
    public void initListener() {
        commitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPayDialog();
            }
        });
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayQRCodeActivity.this, JobFeeDetailsActivity.class);
                intent.putExtra("jobId", payBean.getJobId());
                startActivity(intent);
            }
        });

        mCloseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPayDialog() {
        if (null == payDialog) {
            payDialog = new Dialog(this, R.style.CustomDialogStyle);
        }
        payDialog.show();
        Window dialogWindow = payDialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        // The Dialog object is reused, but its layout is inflated again and its listeners
        // re-attached on every show.
        View view = View.inflate(this, R.layout.pay_dialog, null);
        // Fixed width of 800 pixels; the height follows the content.
        dialogWindow.setLayout(800, ViewGroup.LayoutParams.WRAP_CONTENT);// 设置dialog的属性，
        dialogWindow.setContentView(view);
        TextView confirmText = view.findViewById(R.id.stairs_floor_bt);
        TextView giveUpText = view.findViewById(R.id.stairs_floor_cancle);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Polling stops first, so a paid result from a late poll cannot start the
                // follow-up flow alongside this update.
                handler.removeCallbacks(pollRunnable);
                Map<String, String> params = new HashMap<>();
                UserBean userBean = App.getInstance().getCurrentUser();
                params.put("punitId", userBean.getPunitId());
                params.put("pmuid", userBean.getPmuid());
                params.put("feeId", payBean.getFeeId());
                params.put("payType", "0");
                // Set before the call so that a failure of this update reaches the toast in
                // onError.
                payStateUpdating = true;
                presenter.updateJobPayState(params);
                payDialog.dismiss();
            }
        });
        giveUpText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payDialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("扫码收款");
        qrImage = findViewById(R.id.iv_qr_code);
        moneyText = findViewById(R.id.pay_money);
        commitText = findViewById(R.id.commit_tv);
        setTitleLeftVisibility(View.GONE);
        setCloseVisible(true);
        mCloseText.setText("返回");

    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onError(String msg) {
        // Poll failures also arrive here through PayFeeRequester; they are dropped so polling
        // keeps running quietly.
        if (!payStateUpdating) {
            return;
        }
        payStateUpdating = false;
        showToast2("更改订单状态失败,请重试");
    }

    @Override
    public void onSuccess() {
        // Reached after the manual update succeeds; takes the same branch as a paid poll result,
        // but without posting JOB_STATE first.
        if (!TextUtils.isEmpty(fromCompleteJob)) {
            updatePresenter = new CompleteJobPresenter(this, this);
            submitParams.put("note", note);
            showLoading("正在更新...");
            submitUpdate();
        } else
            gotoPaySuccess();
    }

    private void submitUpdate() {
        // Paths become File objects only when there is at least one; otherwise photoFiles is
        // passed as it stands, which is null unless an earlier submit set it.
        if (photos != null && photos.size() > 0) {
            List<File> fileList = new ArrayList<>();
            for (int i = 0; i < photos.size(); i++) {
                File file = new File(photos.get(i));
                fileList.add(file);
            }
            photoFiles = fileList;
            updatePresenter.submitCompletion(submitParams, photoFiles, null);
        } else {
            updatePresenter.submitCompletion(submitParams, photoFiles, null);
        }
    }

    @Override
    protected void onPresenterReady() {
        // payBean must already be set when this hook runs, or getJobId fails.
        UserBean user = App.getInstance().getCurrentUser();
        submitParams.put("punitId", user.getPunitId());
        submitParams.put("pmuid", user.getPmuid());
        submitParams.put("jobId", payBean.getJobId());
    }

    @Override
    public void onJobFeeLoaded(JobFeeListBean listBean) {
        // Only the first detail entry is checked: state "0" leaves polling running, "1" stops it
        // and moves on, and any other state is ignored.
        if (listBean != null && listBean.getDetail().size() > 0) {
            String payState = listBean.getDetail().get(0).getPayState();
            if (!TextUtils.isEmpty(payState) && payState.equals("0")) {
                //未支付
            } else if (!TextUtils.isEmpty(payState) && payState.equals("1")) {
                //已支付
                EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
                handler.removeCallbacks(pollRunnable);
                if (!TextUtils.isEmpty(fromCompleteJob)) {
                    updatePresenter = new CompleteJobPresenter(this, this);
                    submitParams.put("note", note);
                    showLoading("正在更新...");
                    submitUpdate();
                } else {
                    gotoPaySuccess();
                }
            }
        }
    }

    private void gotoPaySuccess() {
        Intent intent = new Intent(PayQRCodeActivity.this, PayFeeSucActivity.class);
        intent.putExtra("jobId", payBean.getJobId());
        startActivity(intent);
    }

    /**
     * Completion succeeded: the loading dialog closes, listeners receive JOB_STATE and the success
     * screen opens.
     */
    @Override
    public void onCompleteSuccess() {
        hideLoading();
        EventBus.getDefault().post(new BaseEvent(Event.JOB_STATE));
        gotoPaySuccess();
    }

    /**
     * A completion failure still opens the success screen, because the fee is already paid; only
     * the error message is dropped.
     */
    @Override
    public void showCompleteError(String errorMsg) {
        hideLoading();
        gotoPaySuccess();
    }

    /**
     * Every exit, including back press and the close button, stops polling and also closes the
     * completion, detail and fee sheet screens still on the activity stack, so none of them remain
     * to return to.
     */
    @Override
    public void finish() {
        handler.removeCallbacks(pollRunnable);
        ActivityStackUtils.finishActivity(CompleteJobActivity.class);
        ActivityStackUtils.finishActivity(JobDetailActivity.class);
        ActivityStackUtils.finishActivity(PaySheetActivity.class);
        super.finish();
    }
}
