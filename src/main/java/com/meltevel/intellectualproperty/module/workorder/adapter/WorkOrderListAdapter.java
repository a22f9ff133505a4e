/*
 * Binds each JobBean to one row of the work order list: title, optional content, unpaid and
 * overdue tags, submitter, address, unit, entry time and state. Whether each optional view shows
 * depends on whether its text is empty. The call button and row container are registered as child
 * click targets, so the host handles taps through the adapter's item child click listener.
 */
package com.meltevel.intellectualproperty.module.workorder.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.job.JobBean;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

public class WorkOrderListAdapter extends BaseQuickAdapter<JobBean, BaseViewHolder> {
    public WorkOrderListAdapter(@Nullable List<JobBean> data) {
        super(R.layout.workorder_item_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final JobBean item) {
        helper.setText(R.id.tvTitle, item.getBusiName());

        // setGone shows the view when the flag is true, so the content line appears only when the
        // content is non-empty.
        helper.setGone(R.id.tvContent, !StringUtils.isEmpty(item.getContent()));
        helper.setText(R.id.tvContent, item.getContent());

        // The unpaid tag appears only when waitPay is exactly 1, and any other value hides it.
        helper.setGone(R.id.tvUnPay, item.getWaitPay() == 1);

        // When an overdue level is present, the tag shows that level text itself.
        if(!StringUtils.isEmpty(item.getOverTimeLevel())){
            helper.setGone(R.id.tvTimeOut, true);
            helper.setText(R.id.tvTimeOut, item.getOverTimeLevel());
        } else {
            helper.setGone(R.id.tvTimeOut, false);
        }

        helper.setText(R.id.tvName, item.getSubmitName());

        String addr = item.getAddr();
        helper.setText(R.id.tvHouseName, StringUtils.isEmpty(addr)?"暂无详细地址信息":addr);

        helper.setText(R.id.tvPunitName, item.getUnitName());
        // submitDate must parse as a long. Null or non-numeric text throws NumberFormatException
        // here.
        helper.setText(R.id.tvTime, "录单时间：" + StringUtils.formatDateTime(Long.parseLong(item.getSubmitDate())));
        helper.setText(R.id.tvState, item.getCurrentState());

        // Colour and label are set on every bind, so a recycled row never keeps styling from an
        // earlier item.
        helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
        helper.setBackgroundRes(R.id.vStateLabel, R.drawable.ic_state_label_normal);

        // setVisible hides the button as INVISIBLE rather than GONE, so its space stays when there
        // is no mobile number.
        helper.setVisible(R.id.btnCall, !StringUtils.isEmpty(item.getSubmitMobile()));

        ViewUtils.applyClickEffect(helper.getView(R.id.llContainer));

        helper.addOnClickListener(R.id.btnCall);
        helper.addOnClickListener(R.id.llContainer);
    }
}
