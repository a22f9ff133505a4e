package com.meltevel.intellectualproperty.module.article.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.common.util.StringUtils2;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Article;
import com.meltevel.intellectualproperty.utils.DateUtils;

import java.util.List;

/**
 * 放行审核列表适配器
 */

public class ArticleListAdapter extends BaseQuickAdapter<Article, BaseViewHolder> {

    /**
     * data may be null.
     */
    public ArticleListAdapter(@Nullable List<Article> data) {
        super(R.layout.article_item_list, data);
    }

    @Override
    protected void r(BaseViewHolder helper, Article item) {
        helper.r(R.id.tvTitle, item.getRegName());
        helper.r(R.id.tvPunitName, item.getUnitName());
        helper.r(R.id.tvHouseName, item.getBurName());
        // handlingDate goes through String.valueOf and then Long.parseLong. A value whose text is
        // not a plain integer, such as "null" for a null object, throws NumberFormatException.
        helper.r(R.id.tvTime, "搬运时间：" + DateUtils.formatDate(Long.parseLong(String.valueOf(item.getHandlingDate()))));
        helper.r(R.id.tvType, item.getPtypeStr());
        helper.r(R.id.tvState, item.getCheckResultStr());
        // Both curNode branches choose the same style per result: 1 is green, 2 is red, and 0 or
        // any other value is normal.
        if (item.getCurNode() == 3){
            if (item.getCurCheckResult() == 0){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_normal));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }else if(item.getCurCheckResult() == 1){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_green));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_green);
            }else if(item.getCurCheckResult() == 2){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_red));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_red);
            }else{
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_normal));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }
        }else{
            if (item.getCurCheckResult() == 0){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_normal));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }else if(item.getCurCheckResult() == 1){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_green));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_green);
            }else if(item.getCurCheckResult() == 2){
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_red));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_red);
            }else{
                helper.s(R.id.tvState, x.getResources().getColor(R.color.state_normal));
                helper.m(R.id.vStateLabel,R.drawable.ic_state_label_normal);
            }
        }
        // A missing or empty remark takes the else branch.
        if (!StringUtils2.isEmpty(item.getRemarks())) {
            helper.n(R.id.llRemark, true);
            helper.r(R.id.tvRemark, "审核意见：" + item.getRemarks());

        } else {
            helper.n(R.id.llRemark, false);
            helper.r(R.id.tvRemark, "");
        }

        // Keyed on a non-empty mobile number; the activity dials getMobile() from this button.
        helper.t(R.id.btnCall, !StringUtils2.isEmpty(item.getMobile()));

        ViewUtils.applyPressEffect(helper.j(R.id.llContainer));

        // llContainer and btnCall are the ids the activity's click handler switches on.
        helper.c(R.id.llContainer);
        helper.c(R.id.btnCall);
    }
}
