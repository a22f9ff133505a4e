/*
 * Lists labels by name and puts a check mark on the one held in selectedLabel. The owner of the
 * adapter sets and reads that selection. Matching is by id, so a different object with the same id
 * still shows as checked.
 */
package com.meltevel.intellectualproperty.module.patrolMg.adapter.label;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgLabel;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.util.List;

/**
 * Plan labels with one selected label (compared by id). A tap or long press on a row reaches the
 * item-child listeners.
 */
public class PatrolMgLabelAdapter extends BaseQuickAdapter<PatrolMgLabel, BaseViewHolder> {

    /**
     * Null means no row is checked. setSelectedLabel only stores the value, so the caller must
     * refresh the list for the check marks to change.
     */
    private PatrolMgLabel selectedLabel;

    public PatrolMgLabelAdapter(@Nullable List<PatrolMgLabel> data) {
        super(R.layout.item_patrol_mg_label, data);
    }

    public PatrolMgLabel getSelectedLabel() {
        return selectedLabel;
    }

    public void setSelectedLabel(PatrolMgLabel selectedLabel) {
        this.selectedLabel = selectedLabel;
    }

    @Override
    protected void convert(BaseViewHolder helper, PatrolMgLabel item) {
        helper.setText(R.id.title, StringUtils.nullToEmpty(item.getName()));
        // setVisible switches between VISIBLE and INVISIBLE, so the check mark keeps its space in
        // every row.
        helper.setVisible(R.id.checked, selectedLabel != null && selectedLabel.getId() == item.getId());
        // Both listeners are registered on the same container view, so one row reports both taps
        // and long presses to the item-child listeners.
        helper.addOnClickListener(R.id.container);
        helper.addOnLongClickListener(R.id.container);
    }
}
