/*
 * Confirms a payment for one work order. The only state it keeps is the "jobId" it was given. One
 * button opens that order's fee details and closes this screen; the other just closes it.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Intent;
import android.view.View;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;

/**
 * 收款成功：shown once the fee of the work order "jobId" is paid; leads to its fee details.
 */
public class PayFeeSucActivity extends AppActivity {

    /**
     * Stays "" when the intent has no "jobId", and is then passed on as an empty id.
     */
    private String jobId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_fee_suc;
    }

    @Override
    public void initView() {
        setTitleText("收款成功");
    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("jobId")) {
            jobId = getIntent().getStringExtra("jobId");
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.fee_detail_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayFeeSucActivity.this, JobFeeDetailsActivity.class);
                // Uses the same "jobId" key that JobFeeDetailsActivity reads when it builds its
                // request.
                intent.putExtra("jobId", jobId);
                startActivity(intent);
                // Closing here means pressing back from the fee details does not return to this
                // confirmation.
                finish();
            }
        });
        findViewById(R.id.finish_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
