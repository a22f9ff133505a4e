/*
 * Butter Knife binding that finds the header text and the unit and room lists in the inflated
 * view, assigns them to the activity's fields, and clears them again on unbind.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class UnitRoomActivity_ViewBinding extends AppActivity_ViewBinding {
    private UnitRoomActivity activity;

    @UiThread
    public UnitRoomActivity_ViewBinding(UnitRoomActivity activity, View view) {
        super(activity, view);

        this.activity = activity;

        // Bind Views
        activity.mCurrentUnitText = Utils.findRequiredViewAsType(view, R.id.currentUnit, "field 'mCurrentUnitText'", TextView.class);
        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in its message.
        activity.lv_unit = Utils.findRequiredViewAsType(view, R.id.lv_unit, "field 'lv_unit'", ListView.class);
        activity.lv_room = Utils.findRequiredViewAsType(view, R.id.lv_room, "field 'lv_room'", ListView.class);
    }

    @Override
    public void unbind() {
        UnitRoomActivity activity = this.activity;
        // A second unbind throws, because the first one set the activity reference to null.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");

        this.activity = null;

        // Clear Views
        activity.mCurrentUnitText = null;
        activity.lv_unit = null;
        activity.lv_room = null;

        // The subclass clears its own fields before the parent releases its bindings.
        super.unbind();
    }
}
