package com.meltevel.intellectualproperty.module.workorder.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.utils.StringUtils2;

import java.util.List;

public class WorkOrderListAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    public WorkOrderListAdapter(@Nullable List<JobBean> data) {
        super(R.layout.workorder_item_list, data);
    }

    @Override
    protected void r(final BaseViewHolder helper, final JobBean item) {
        helper.r(R.id.tvTitle, item.getBusiName());

        helper.n(R.id.tvContent, !StringUtils.isEmpty(item.getContent()));
        helper.r(R.id.tvContent, item.getContent());

        // Only a waitPay of exactly 1 passes true; every other value passes false.
        helper.n(R.id.tvUnPay, item.getWaitPay() == 1);

        // Both branches set tvTimeOut, so a row reused from another item never keeps that item's
        // timeout setting.
        if(!StringUtils.isEmpty(item.getOverTimeLevel())){
            helper.n(R.id.tvTimeOut, true);
            helper.r(R.id.tvTimeOut, item.getOverTimeLevel());
        } else {
            helper.n(R.id.tvTimeOut, false);
        }

        helper.r(R.id.tvName, item.getSubmitName());

        String addr = item.getAddr();
        // A null or empty address shows the placeholder text instead of a blank field.
        helper.r(R.id.tvHouseName, StringUtils.isEmpty(addr)?"暂无详细地址信息":addr);

        helper.r(R.id.tvPunitName, item.getUnitName());
        // Long.parseLong throws NumberFormatException when the submit date is null, empty or not a
        // whole number, so one such row fails the whole bind.
        helper.r(R.id.tvTime, "录单时间：" + StringUtils2.formatDateTime(Long.parseLong(item.getSubmitDate())));
        helper.r(R.id.tvState, item.getCurrentState());

        // The state color and label are the same for every item, whatever its current state.
        helper.s(R.id.tvState, x.getResources().getColor(R.color.state_normal));
        helper.m(R.id.vStateLabel, R.drawable.ic_state_label_normal);

        helper.t(R.id.btnCall, !StringUtils.isEmpty(item.getSubmitMobile()));

        ViewUtils.applyClickEffect(helper.j(R.id.llContainer));

        helper.c(R.id.btnCall);
        helper.c(R.id.llContainer);
    }
}
