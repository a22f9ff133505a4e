/*
 * Shows the amount of one fee received in the intent and whether the server lists it as paid.
 * initData reads the fee, creates the presenter with this activity as its view and asks for the
 * job's fee list; the refresh button asks again. The presenter answers through onJobFeeLoaded or
 * onError, and each answer is posted to the UI thread before any view is touched.
 */
package com.meltevel.intellectualproperty.module.pay;

import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.job.JobFeeListBean;
import com.meltevel.intellectualproperty.bean.job.PayBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.job.payjob.JobFeeView;
import com.meltevel.intellectualproperty.module.job.payjob.PayFeePresenter;
import com.meltevel.intellectualproperty.utils.AppUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 支付：the fee passed as "payBean" with its payment state as the server's fee list reports it. The app takes
 * no payment itself; a fee stays unpaid until the payer pays it or staff confirm it on the QR code screen.
 */
public class PayActivity extends AppActivity implements JobFeeView {

    private TextView moneyText;
    private TextView stateText;
    private PayBean payBean;
    private PayFeePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        setTitleText("支付");
        moneyText = findViewById(R.id.pay_money);
        stateText = findViewById(R.id.pay_state);
    }

    @Override
    public void initData() {
        // Without a "payBean" extra the amount stays at its layout text, and neither the first
        // load nor refresh sends a request.
        payBean = (PayBean) getIntent().getSerializableExtra("payBean");
        presenter = new PayFeePresenter(this, this);
        if (payBean != null) {
            moneyText.setText("金额：" + AppUtils.formatMoney(payBean.getMoney(), true));
            loadState();
        }
    }

    @Override
    public void initListener() {
        findViewById(R.id.pay_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payBean != null) {
                    loadState();
                }
            }
        });
    }

    private void loadState() {
        Map<String, String> params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        // The request names only the current user's unit and the fee's job; the answer lists that
        // job's fees, so the fee itself is found later by its id.
        params.put("punitId", user.getPunitId());
        params.put("jobId", payBean.getJobId());
        presenter.requestPayment(params);
    }

    @Override
    public void onJobFeeLoaded(final JobFeeListBean listBean) {
        // Posting through runOnUiThread lets the label be set from whichever thread delivers the
        // result.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Starts as unpaid and only turns paid when a listed fee has the same fee id and
                // pay state "1"; a null list, a null detail list or no match leave it unpaid.
                // Example: details A with state 0 and B with state 1 and a payBean id of B give
                // paid.
                String state = "未支付";
                if (listBean != null && listBean.getDetail() != null) {
                    for (JobFeeListBean.DetailBean fee : listBean.getDetail()) {
                        if (fee.getFeeId() != null && fee.getFeeId().equals(payBean.getFeeId()) && "1".equals(fee.getPayState())) {
                            state = "已支付";
                        }
                    }
                }
                stateText.setText(state);
            }
        });
    }

    @Override
    public void onError(final String msg) {
        // Errors only raise a toast; the state label keeps its previous text.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(msg);
            }
        });
    }
}
