/*
 * Binds DatePickActivity's base_relative field to a RelativeLayout from the layout, failing if the
 * id is missing. unbind throws on a repeated call and clears the field before the superclass
 * releases its own bindings.
 */
package com.meltevel.intellectualproperty.module.job;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DatePickActivity_ViewBinding extends AppActivity_ViewBinding {

    private DatePickActivity target;

    @UiThread
    public DatePickActivity_ViewBinding(DatePickActivity target, View view) {
        super(target, view);
        this.target = target;

        target.base_relative = Utils.findRequiredViewAsType(view, R.id.base_relative, "field 'base_relative'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        DatePickActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the field is cleared, so a second unbind hits the check above.
        this.target = null;

        target.base_relative = null;
        super.unbind();
    }
}
