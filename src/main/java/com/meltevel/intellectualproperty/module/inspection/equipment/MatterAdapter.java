/*
 * Binds each inspection item to a row showing its name and state. In check mode, a two-button
 * radio group lets the user set the state, which is written straight back into the item object.
 * Otherwise a read-only image shows normal for state 0 and abnormal for any other value.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.content.Context;
import android.widget.RadioGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.bean.MsgBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 设施巡检项列表
 */
public class MatterAdapter extends BaseQuickAdapter<FacilitiesItem, BaseViewHolder> {

    /**
     * Fixed per adapter in the constructor and applied to every row.
     */
    private boolean checkMode;

    public MatterAdapter(Context context, List<FacilitiesItem> data, int layoutResId , boolean checkMode) {
        super(layoutResId, data);

        MsgBean msgBean = new MsgBean();

        List<String> mTitle = new ArrayList<>();

        this.checkMode = checkMode;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final FacilitiesItem msgBean) {
        holder.setText(R.id.item_matter_title, msgBean.getName());
        if (checkMode) {
            holder.setVisible(R.id.radioGroupID, true);
            holder.setVisible(R.id.item_img, false);
        } else {
            holder.setVisible(R.id.radioGroupID, false);
            holder.setVisible(R.id.item_img, true);
        }

        // Set in both modes, although the image is only visible outside check mode.
        holder.setImageResource(R.id.item_img, msgBean.getState() == 0 ? R.mipmap.normal_img : R.mipmap.abnormity_img);

        RadioGroup radioGroup = (RadioGroup) holder.getView(R.id.radioGroupID);
        // Removed before the programmatic check below, so a recycled row's old listener cannot
        // write the newly bound state into its previous item.
        radioGroup.setOnCheckedChangeListener(null);
        // State 0 checks femaleGroupID, 1 checks maleGroupID, and any other value leaves both
        // buttons unchecked.
        if (msgBean.getState() == 0) {
            radioGroup.check(R.id.femaleGroupID);
        } else if (msgBean.getState() == 1) {
            radioGroup.check(R.id.maleGroupID);
        } else {
            radioGroup.clearCheck();
        }
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Ids other than the two buttons leave the item's state unchanged.
                switch (checkedId) {
                    case R.id.femaleGroupID:
                        msgBean.setState(0);
                        break;
                    case R.id.maleGroupID:
                        msgBean.setState(1);
                        break;
                }
            }
        });
    }
}
