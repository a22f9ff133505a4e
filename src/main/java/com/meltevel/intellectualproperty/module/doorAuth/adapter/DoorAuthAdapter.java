/*
 * Shows each PMAuth's unit name, address and auth marker. Ticked rows are kept as a set of
 * positions, which the owner flips and reads back; taps on a row's container reach the owner as
 * child clicks.
 */
package com.meltevel.intellectualproperty.module.doorAuth.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.auth.PMAuth;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 可授权的项目列表，勾选的行按列表位置保存
 */
public class DoorAuthAdapter extends BaseQuickAdapter<PMAuth, BaseViewHolder> {
    /**
     * Holds positions, not items, so it matches the rows only while the list keeps its order and
     * size.
     */
    private Set<Integer> checkedPositions = new HashSet<>();

    public DoorAuthAdapter(@Nullable List<PMAuth> data) {
        super(R.layout.doorauth_item_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PMAuth item) {
        helper.setText(R.id.title, item.getUnitName());
        helper.setText(R.id.addr, item.getAddr());
        helper.setGone(R.id.state, item.getIsAuth() == 1);
        helper.setImageResource(R.id.check, checkedPositions.contains(helper.getLayoutPosition()) ? R.mipmap.selected_nor : R.mipmap.selected_pre);
        helper.addOnClickListener(R.id.container);
    }

    /**
     * 全部已勾选时全部取消，否则全部勾选
     */
    public void toggleCheckAll() {
        if (getData().isEmpty()) return;
        // Compares counts only. With 3 rows all ticked, the set is cleared; with 2 of 3 ticked,
        // positions 0 to 2 are added and all 3 end up ticked.
        if (checkedPositions.size() >= getData().size()) {
            checkedPositions.clear();
        } else {
            for (int i = 0; i < getData().size(); i++) {
                checkedPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    public void toggleChecked(int position) {
        // remove returns false for an unticked position, so one call flips it either way.
        if (!checkedPositions.remove(position)) {
            checkedPositions.add(position);
        }
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return checkedPositions.size();
    }

    public Set<Integer> getCheckedPositions() {
        return checkedPositions;
    }
}
