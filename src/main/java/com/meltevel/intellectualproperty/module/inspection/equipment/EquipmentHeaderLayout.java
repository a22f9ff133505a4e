/*
 * Builds the header above the equipment list and fills it from a Facilities object with the
 * equipment name, its unit and position, the current time and the logged-in user's real name. The
 * activity adds the inflated rootView, returned by getView, to its adapter and calls
 * showFacilityInfo from onGetFacilities.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.utils.DateUtils;

public class EquipmentHeaderLayout extends LinearLayout {
    private Context context;
    @BindView(R.id.equipment_name)
    TextView equipmentNameT;
    @BindView(R.id.equipment_addr)
    TextView equipmentAddr;
    @BindView(R.id.equipment_time)
    TextView equipmentTime;
    @BindView(R.id.patrol_name)
    TextView patrolName;

    private LayoutInflater inflater;
    private View rootView;

    public EquipmentHeaderLayout(Context context) {
        super(context);
        this.context = context;
        // context must be an Activity; any other Context makes this cast throw.
        Activity activity = (Activity) context;

        bindViews();
    }

    private void bindViews() {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent; the view is only placed when the activity adds it as the
        // adapter's header.
        rootView = inflater.inflate(R.layout.activity_equipment_header, null);
        ButterKnife.bind(EquipmentHeaderLayout.this, rootView);
    }


    public View getView() {
        return rootView;
    }

    public void showFacilityInfo(Facilities facilities) {
        // A null name is replaced by an empty string on the passed Facilities object itself, so
        // the caller's object changes too.
        if (facilities.getFtName() == null) {
            facilities.setFtName("");
        }
        // An empty name shows the placeholder; otherwise a colon is appended, so Pump becomes
        // Pump:.
        equipmentNameT.setText(facilities.getFtName().equals("") ? "暂无数据" : facilities.getFtName() + ":");
        // A null part counts as an empty string, so the placeholder appears when both parts are
        // null or empty.
        String addr = (facilities.getUnitName() == null ? "" : facilities.getUnitName())
                + (facilities.getPosition() == null ? "" : facilities.getPosition());
        equipmentAddr.setText(addr.equals("") ? "暂无数据" : addr);
        // The entry time shown is the current time in seconds, not a value taken from facilities.
        equipmentTime.setText("录入时间：" + DateUtils.formatTimestamp(System.currentTimeMillis() / 1000));
        // Needs a current user on App; the name shown is that user's, not one from facilities.
        patrolName.setText("巡查人：" + App.getInstance().getCurrentUser().getRealName());
    }


}
