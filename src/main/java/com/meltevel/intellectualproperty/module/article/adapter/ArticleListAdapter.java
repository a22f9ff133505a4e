/*
 * Binds each Article to an article_item_list row for BaseQuickAdapter: title, unit, building,
 * handling time, type, check-result text, a colour-coded state label, an optional remark row and a
 * call button. Clicks on the row container and on the call button are registered as child clicks,
 * so ArticleListActivity's OnItemChildClickListener receives them.
 */
package com.meltevel.intellectualproperty.module.article.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.utils.TimeUtils;

import java.util.List;

/**
 * 放行审核列表适配器
 */

public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    public ArticleListAdapter(@Nullable List<Article> data) {
        super(R.layout.article_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Article item) {
        helper.setText(R.id.tvTitle, item.getRegName());
        helper.setText(R.id.tvPunitName, item.getUnitName());
        helper.setText(R.id.tvHouseName, item.getBurName());
        // The handling date is turned into text and parsed as a long before formatting, so a value
        // that is not a whole number throws NumberFormatException.
        helper.setText(R.id.tvTime, "搬运时间：" + TimeUtils.formatDate(Long.parseLong(String.valueOf(item.getHandlingDate()))));
        helper.setText(R.id.tvType, item.getPtypeStr());
        helper.setText(R.id.tvState, item.getCheckResultStr());
        // In both branches the colour follows curCheckResult: 0 and any value other than 1 or 2
        // give the normal colour and label, 1 gives green, and 2 gives red.
        if (item.getCurNode() == 3){
            if (item.getCurCheckResult() == 0){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }else if(item.getCurCheckResult() == 1){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_green));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_green);
            }else if(item.getCurCheckResult() == 2){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_red));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_red);
            }else{
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }
        }else{
            if (item.getCurCheckResult() == 0){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }else if(item.getCurCheckResult() == 1){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_green));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_green);
            }else if(item.getCurCheckResult() == 2){
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_red));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_red);
            }else{
                helper.setTextColor(R.id.tvState, mContext.getResources().getColor(R.color.state_normal));
                helper.setBackgroundRes(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }
        }
        // setGone with true shows the remark row and with false removes it from the layout; the
        // text is also cleared so a reused row keeps no old remark.
        if (!StringUtils.isEmpty(item.getRemarks())) {
            helper.setGone(R.id.llRemark, true);
            helper.setText(R.id.tvRemark, "审核意见：" + item.getRemarks());

        } else {
            helper.setGone(R.id.llRemark, false);
            helper.setText(R.id.tvRemark, "");
        }

        // The call button is made invisible, keeping its space, when there is no mobile number,
        // because the activity dials that number when the button is clicked.
        helper.setVisible(R.id.btnCall, !StringUtils.isEmpty(item.getMobile()));

        // The click effect is applied on every bind, which covers reused rows too.
        ViewUtils.applyClickEffect(helper.getView(R.id.llContainer));

        helper.addOnClickListener(R.id.llContainer);
        helper.addOnClickListener(R.id.btnCall);
    }
}
