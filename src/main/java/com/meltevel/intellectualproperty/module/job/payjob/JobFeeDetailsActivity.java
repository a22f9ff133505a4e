/*
 * Loads and lists the fee sheets of one work order. initData builds the request from the current
 * user's punitId and the intent's "jobId" and hands it to PayFeePresenter. The presenter answers
 * through the JobFeeView callbacks. Both callbacks go through runOnUiThread, so they may be called
 * from any thread. A loaded list is turned into one inflated row per fee sheet; an empty result
 * shows only the empty text.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.job.JobFeeListBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 收费明细：the fee sheets of the work order "jobId", each with its amount, its parts and whether
 * it has been paid.
 */
public class JobFeeDetailsActivity extends AppActivity implements JobFeeView {

    private LinearLayout feeList;
    private TextView emptyText;
    /**
     * Created in initData with this activity as both its context and its JobFeeView, so results
     * come back to onJobFeeLoaded or onError below.
     */
    private PayFeePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_job_fee_details;
    }

    @Override
    public void initView() {
        setTitleText("收费明细");
        feeList = findViewById(R.id.fee_list);
        emptyText = findViewById(R.id.fee_empty);
    }

    @Override
    public void initData() {
        presenter = new PayFeePresenter(this, this);
        Map<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        // Needs a logged-in user, because the result of getCurrentUser is dereferenced without a
        // check.
        params.put("punitId", user.getPunitId());
        params.put("jobId", getIntent().getStringExtra("jobId"));
        presenter.requestPayment(params);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onJobFeeLoaded(final JobFeeListBean listBean) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Clearing first makes a second delivery replace the rows instead of appending a
                // duplicate set.
                feeList.removeAllViews();
                // A null bean, a null detail list and an empty list are all handled the same way:
                // no rows, and the empty text is shown.
                boolean empty = listBean == null || listBean.getDetail() == null || listBean.getDetail().size() == 0;
                emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                if (empty) {
                    return;
                }
                for (JobFeeListBean.DetailBean fee : listBean.getDetail()) {
                    View row = View.inflate(JobFeeDetailsActivity.this, R.layout.item_job_fee_detail, null);
                    ((TextView) row.findViewById(R.id.fee_money)).setText(AppUtils.formatMoney(fee.getMoney(), true));
                    ((TextView) row.findViewById(R.id.fee_state)).setText("1".equals(fee.getPayState()) ? "已支付" : "未支付");
                    ((TextView) row.findViewById(R.id.fee_labor)).setText("人工费：" + AppUtils.formatMoney(fee.getLaborFee(), true));
                    ((TextView) row.findViewById(R.id.fee_materials)).setText("材料费：" + AppUtils.formatMoney(fee.getMaterialsFee(), true));
                    ((TextView) row.findViewById(R.id.fee_other)).setText("其他费用：" + AppUtils.formatMoney(fee.getOtherFee(), true));
                    // The note always gets its prefix, but it is hidden whenever materials is null
                    // or empty. For example, null would set "材料说明：null" and then hide it.
                    TextView note = row.findViewById(R.id.fee_note);
                    note.setText("材料说明：" + fee.getMaterials());
                    note.setVisibility(TextUtils.isEmpty(fee.getMaterials()) ? View.GONE : View.VISIBLE);
                    feeList.addView(row);
                }
            }
        });
    }

    @Override
    public void onError(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The presenter's message is shown as a toast, and any rows already listed stay as
                // they are.
                showToast2(msg);
            }
        });
    }
}
