/*
 * Lets the user enter material, labor and other fees for a job, shows their live sum, and submits
 * them as a fee sheet. initData copies job details from the intent, along with the photos, note
 * and fromCompleteJob extras that are passed through to the next screen. Submitting sends the raw
 * field texts through AddJobFeePresenter. onPayPrepared then opens PayQRCodeActivity with the
 * returned PayBean, and onError shows a retry toast.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.job.PayBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 类描述: 收款单页面
 */

public class PaySheetActivity extends BaseMvpActivity<PayBeanView, AddJobFeePresenter, BaseEvent> implements PayBeanView {

    @BindView(R.id.write_name)
    TextView write_name;
    @BindView(R.id.bur_name)
    TextView bur_name;
    @BindView(R.id.jobid_tv)
    TextView jobid_tv;
    @BindView(R.id.apply_time)
    TextView apply_time;
    @BindView(R.id.commit_tv)
    TextView commit_tv;
    @BindView(R.id.material_cost)
    EditText material_cost;
    @BindView(R.id.labor_cost)
    EditText labor_cost;
    @BindView(R.id.other_cost)
    EditText other_cost;
    @BindView(R.id.total_cost)
    TextView total_cost;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.phone_iv)
    ImageView phone_iv;
    /**
     * Empty until the intent supplies it; stamped onto the PayBean before the QR screen opens.
     */
    private String jobId = "";
    private String ruleUrl = "";
    private String phoneNum = "";
    /**
     * photos, note and fromCompleteJob are only carried through to PayQRCodeActivity; this screen
     * never reads them otherwise.
     */
    private ArrayList<String> photos = null;
    private String note = "";
    private String fromCompleteJob = "";

    @Override
    protected AddJobFeePresenter createPresenter() {
        return new AddJobFeePresenter(this, this);
    }

    /**
     * Shared by all three fee fields, so an edit to any one of them recomputes the total from all
     * three.
     */
    private TextWatcher costWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            BigDecimal material = parseFee(material_cost.getText().toString());
            BigDecimal labor = parseFee(labor_cost.getText().toString());
            BigDecimal other = parseFee(other_cost.getText().toString());
            // Example: material "12.5", labor empty and other "3" give 12.5 + 0 + 3, shown as
            // "15.5"; toPlainString keeps large or tiny values out of exponent form.
            total_cost.setText(material.add(labor).add(other).toPlainString());
        }
    };

    /**
     * Empty or non-numeric text, such as "abc" or a lone ".", counts as zero, so the total never
     * fails while the user is typing.
     */
    private BigDecimal parseFee(String text) {
        if (TextUtils.isEmpty(text)) return BigDecimal.ZERO;
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (null != intent) {
            // Each extra is copied only when present and non-empty, so missing ones keep their
            // defaults. writeTime must hold a long in decimal text, since it goes through
            // Long.parseLong.
            if (intent.hasExtra("writeTime") && !TextUtils.isEmpty(intent.getStringExtra("writeTime")))
                apply_time.setText(StringUtils.formatDateTime(Long.parseLong(intent.getStringExtra("writeTime"))));
            if (intent.hasExtra("jobId") && !TextUtils.isEmpty(intent.getStringExtra("jobId")))
                jobId = intent.getStringExtra("jobId");
            if (intent.hasExtra("writePerson") && !TextUtils.isEmpty(intent.getStringExtra("writePerson")))
                write_name.setText(intent.getStringExtra("writePerson"));
            if (intent.hasExtra("addr") && !TextUtils.isEmpty(intent.getStringExtra("addr")))
                bur_name.setText(intent.getStringExtra("addr"));
            if (intent.hasExtra("jobNo") && !TextUtils.isEmpty(intent.getStringExtra("jobNo")))
                jobid_tv.setText(intent.getStringExtra("jobNo"));
            if (intent.hasExtra("ruleUrl") && !TextUtils.isEmpty(intent.getStringExtra("ruleUrl")))
                ruleUrl = intent.getStringExtra("ruleUrl");
            if (intent.hasExtra("phoneNum") && !TextUtils.isEmpty(intent.getStringExtra("phoneNum")))
                phoneNum = intent.getStringExtra("phoneNum");
            if (intent.hasExtra("photos")) {
                photos = intent.getStringArrayListExtra("photos");

            }
            if (intent.hasExtra("note")) {
                note = intent.getStringExtra("note");
            }
            if (intent.hasExtra("fromCompleteJob"))
                fromCompleteJob = intent.getStringExtra("fromCompleteJob");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_paystate;
    }

    @Override
    public void initListener() {
        material_cost.addTextChangedListener(costWatcher);
        labor_cost.addTextChangedListener(costWatcher);
        other_cost.addTextChangedListener(costWatcher);
        commit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, String> submitParams = new HashMap<>();

                UserBean user = App.getInstance().getCurrentUser();
                submitParams.put("punitId", user.getPunitId());
                submitParams.put("jobId", jobId);
                submitParams.put("pmuid", user.getPmuid());
                // The fields are sent as typed, not as the parsed values behind the total, so an
                // empty field is sent as an empty string.
                submitParams.put("laborFee", labor_cost.getText().toString());
                submitParams.put("materialsFee", material_cost.getText().toString());
                submitParams.put("otherFee", other_cost.getText().toString());
                submitParams.put("materials", et_desc.getText().toString().trim());

                presenter.addJobFee(submitParams);
            }
        });
        mTitleRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaySheetActivity.this, ChargingRulesActivity.class);
                intent.putExtra("ruleUrl", ruleUrl);
                startActivity(intent);
            }
        });
        phone_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL opens the dialer with the number filled in; nothing starts when
                // phoneNum is empty.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (!TextUtils.isEmpty(phoneNum)) {
                    Uri data = Uri.parse("tel:" + phoneNum);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initView() {
        setTitleText("收款单");
        setTitleRightText("收费标准");

    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public void onError(String msg) {
        // Every failure of the fee sheet request shows the same retry toast, whatever msg
        // contains.
        showToast2("未产生收款单，请重试");
    }

    @Override
    public void onPayPrepared(PayBean payBean) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The jobId is stamped on the PayBean because the QR screen reads it for polling and for
        // the fee details link.
        payBean.setJobId(jobId);
        bundle.putSerializable("payBean", payBean);
        // Extras are added only when non-empty; otherwise the QR screen keeps its own defaults.
        if (photos != null && photos.size() > 0)
            intent.putStringArrayListExtra("photos", photos);
        if (!TextUtils.isEmpty(note))
            intent.putExtra("note", note);
        if (!TextUtils.isEmpty(fromCompleteJob))
            intent.putExtra("fromCompleteJob", fromCompleteJob);
        intent.setClass(this, PayQRCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
