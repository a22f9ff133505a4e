/*
 * Sends an add-job-fee request. addJobFee turns the parameter map into JSON and signs it with the
 * current timestamp. It then builds a relative URL from the method name, ApiConfig.queryParams,
 * the timestamp and the lowercased sign. Body and URL go to a JobPayRequester, which reports back
 * to the PayBeanView held by this presenter.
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

public class AddJobFeePresenter extends ValueHolder<PayBeanView> {

	private JobPayRequester requester;

	public AddJobFeePresenter(Context context, PayBeanView view) {
		// setValue runs before the requester is built, so the inherited value handed to it is this
		// view.
		setValue(view);
		requester = new JobPayRequester(context, value);
	}

	public void addJobFee(Map<String, String> params) {
		String param = JsonUtils.mapToJson(params);
		UrlUtils.urlEncode(param);
		String time = DateUtils.currentTimestampString();
		LogUtil.debug("时间:" + time);
		String signParams = SystemUtils.buildSignParams(param, time);
		signParams = signParams.toLowerCase();
        LogUtil.debug("sign:" + signParams);
		//拼接URL
		String url = "addJobFee" + ApiConfig.queryParams + time
				+ "&sign=" + signParams;
		requester.requestPay(param, url);
	}
}
