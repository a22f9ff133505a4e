/*
 * Binds PaySheetActivity's annotated view fields to views found under a source view, and clears
 * them again on unbind. Base bindings are set up first through the superclass constructor and
 * released last in unbind.
 */
package com.meltevel.intellectualproperty.module.job.payjob;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PaySheetActivity_ViewBinding extends AppActivity_ViewBinding {
    private PaySheetActivity target;

    @UiThread
    public PaySheetActivity_ViewBinding(PaySheetActivity target, View source) {
        super(target, source);
        this.target = target;

        // Each lookup throws IllegalStateException if the id is missing or its view is not of the
        // given type, and the message names the field.
        target.write_name = Utils.findRequiredViewAsType(source, R.id.write_name, "field 'write_name'", TextView.class);
        target.bur_name = Utils.findRequiredViewAsType(source, R.id.bur_name, "field 'bur_name'", TextView.class);
        target.jobid_tv = Utils.findRequiredViewAsType(source, R.id.jobid_tv, "field 'jobid_tv'", TextView.class);
        target.apply_time = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'apply_time'", TextView.class);
        target.commit_tv = Utils.findRequiredViewAsType(source, R.id.commit_tv, "field 'commit_tv'", TextView.class);
        target.material_cost = Utils.findRequiredViewAsType(source, R.id.material_cost, "field 'material_cost'", EditText.class);
        target.labor_cost = Utils.findRequiredViewAsType(source, R.id.labor_cost, "field 'labor_cost'", EditText.class);
        target.other_cost = Utils.findRequiredViewAsType(source, R.id.other_cost, "field 'other_cost'", EditText.class);
        target.total_cost = Utils.findRequiredViewAsType(source, R.id.total_cost, "field 'total_cost'", TextView.class);
        target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", EditText.class);
        target.phone_iv = Utils.findRequiredViewAsType(source, R.id.phone_iv, "field 'phone_iv'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaySheetActivity target = this.target;
        // A second unbind throws, since target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references once it is unbound.
        target.write_name = null;
        target.bur_name = null;
        target.jobid_tv = null;
        target.apply_time = null;
        target.commit_tv = null;
        target.material_cost = null;
        target.labor_cost = null;
        target.other_cost = null;
        target.total_cost = null;
        target.et_desc = null;
        target.phone_iv = null;

        // The superclass releases its own bindings only after this class has cleared its fields.
        super.unbind();
    }
}
