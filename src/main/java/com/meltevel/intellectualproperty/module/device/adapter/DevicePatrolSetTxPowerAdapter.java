/*
 * A single-choice list of BeaconTxPower options, each shown as a distance in metres. A tap on a
 * row stores that item as the selection and redraws every row, so the check mark shows only on
 * rows whose level matches. The owner reads the choice back through getSelectedPower.
 */
package com.meltevel.intellectualproperty.module.device.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.ibeacon.admin.BeaconTxPower;

import java.util.List;

public class DevicePatrolSetTxPowerAdapter extends BaseQuickAdapter<BeaconTxPower, BaseViewHolder> {

    /**
     * Null until a row is chosen or a value is set from outside, and while null no row shows the
     * check mark.
     */
    private BeaconTxPower selectedPower;

    public DevicePatrolSetTxPowerAdapter(@Nullable List<BeaconTxPower> data) {
        super(R.layout.device_item_patrol_set_tx, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final BeaconTxPower item) {
        helper.setText(R.id.label, item.getTxPower()+"米");
        // Rows are matched by level rather than by object identity, so a preset object with an
        // equal level still marks its row.
        helper.setGone(R.id.checked, selectedPower!=null && selectedPower.getLevel()==item.getLevel());
        helper.setOnClickListener(R.id.container, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectedPower(item);
            }
        });
    }

    public BeaconTxPower getSelectedPower() {
        return selectedPower;
    }

    public void setSelectedPower(BeaconTxPower selectedPower) {
        this.selectedPower = selectedPower;
        // A full refresh is needed because the row that was checked before must also clear its
        // mark.
        notifyDataSetChanged();
    }
}
