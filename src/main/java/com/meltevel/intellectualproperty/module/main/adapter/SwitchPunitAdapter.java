/*
 * Binds each Punit to a punit_switch_item row that shows its unit name and address. Taps on the
 * row container go to the owner's item-child click listener.
 */
package com.meltevel.intellectualproperty.module.main.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.greendao.entity.Punit;

import java.util.List;

public class SwitchPunitAdapter extends BaseQuickAdapter<Punit, BaseViewHolder> {

    public SwitchPunitAdapter(@Nullable List<Punit> data) {
        super(R.layout.punit_switch_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Punit item) {
        helper.setText(R.id.name_text, item.getUnitName());
        helper.setText(R.id.info_text, item.getAddr());
        ViewUtils.applyClickEffect(helper.getView(R.id.container));
        // Registering the container id sends a tap on the row to the item-child click listener
        // with the row's adapter position, which the owner can use to look up the chosen Punit.
        helper.addOnClickListener(R.id.container);
    }
}
