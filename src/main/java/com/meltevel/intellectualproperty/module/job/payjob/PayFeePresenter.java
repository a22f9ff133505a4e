/*
 * Builds one signed request for a job's fee details and hands it to a PayFeeRequester bound to the
 * same view. The parameter map becomes JSON, a lower-cased signature is built from that JSON plus
 * the current timestamp, and both go into the getJobFeeDetails path before posting. Results reach
 * the JobFeeView through the requester, not through this class.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.content.Context;

import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.config.ApiConfig;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.SystemUtils;
import com.meltevel.intellectualproperty.utils.UrlUtils;

import java.util.Map;

public class PayFeePresenter extends ValueHolder<JobFeeView> {
    private PayFeeRequester feeRequester;

    public PayFeePresenter(Context context, JobFeeView view) {
        setValue(view);
        // The requester gets the view stored by setValue, so setValue must run first.
        feeRequester = new PayFeeRequester(context, value);
    }

    public void requestPayment(Map<String, String> params) {
        String strPramas = JsonUtils.mapToJson(params);
        UrlUtils.urlEncode(strPramas);
        String timestap = DateUtils.currentTimestampString();//时间戳
        LogUtil.error("时间:" + timestap);
        String sign = SystemUtils.buildSignParams(strPramas, timestap).toLowerCase(); //签名
        LogUtil.error("sign:" + sign);
        String url = "getJobFeeDetails" + ApiConfig.queryParams + timestap + "&sign=" + sign;
        feeRequester.submitRequest(strPramas, url);
    }
}
