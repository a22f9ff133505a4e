/*
 * Binds the activity's four annotated views by id and routes taps on both title icons to its
 * onClick through debouncing listeners, on top of the base binding. unbind reverses this: it
 * clears the fields and listeners, then the base bindings. Because target20 is nulled on the first
 * call, a second unbind throws.
 */
package com.meltevel.intellectualproperty.module.inspection.find;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class FindEquipmentActivity_ViewBinding extends AppActivity_ViewBinding {
    private FindEquipmentActivity target20;
    private View leftButton;
    private View rightButton;

    @UiThread
    public FindEquipmentActivity_ViewBinding(final FindEquipmentActivity target, View source) {
        super(target, source);
        this.target20 = target;
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.equipment_find_linear, "field 'linearLayout'"
                , LinearLayout.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.equipment_name, "field 'nameText'", TextView.class);
        target.addrText = Utils.findRequiredViewAsType(source, R.id.equipment_addr, "field 'addrText'", TextView.class);
        target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.equipment_rv, "field 'xRecyclerView'", XRecyclerView.class);
        View view;
        // findRequiredView throws when the id is absent, so both title icons must exist in the
        // layout.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        this.leftButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
        this.rightButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FindEquipmentActivity target = this.target20;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target20 = null;
            target.linearLayout = null;
            target.nameText = null;
            target.addrText = null;
            target.xRecyclerView = null;
            // Listeners are detached before the view references are dropped, so the views no
            // longer hold a path back to the activity.
            this.leftButton.setOnClickListener(null);
            this.leftButton = null;
            this.rightButton.setOnClickListener(null);
            this.rightButton = null;
            super.unbind();
        }
    }
}
