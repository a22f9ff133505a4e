/*
 * Renders read-only rows in which the state label's text and colour both follow each item's
 * isAuth, with no selection or click handling.
 */
package com.meltevel.intellectualproperty.module.doorAuth.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;

import java.util.List;

/**
 * 授权记录：项目名称、地址和授权状态
 */
public class DoorAuthorizedAdapter extends BaseQuickAdapter<PMAuth, BaseViewHolder> {

    public DoorAuthorizedAdapter(@Nullable List<PMAuth> data) {
        super(R.layout.doorauth_item_authorized, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PMAuth item) {
        // Only an isAuth of 1 counts as authorized; 0 or any other value gets the unauthorized
        // text and the normal colour.
        boolean authorized = item.getIsAuth() == 1;
        helper.setText(R.id.title, item.getUnitName());
        helper.setText(R.id.addr, item.getAddr());
        helper.setText(R.id.state, authorized ? "已授权" : "未授权");
        helper.setTextColor(R.id.state, mContext.getResources().getColor(authorized ? R.color.state_green : R.color.state_normal));
    }
}
