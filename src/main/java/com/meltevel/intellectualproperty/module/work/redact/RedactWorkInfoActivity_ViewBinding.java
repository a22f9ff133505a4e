/*
 * Binds RedactWorkInfoActivity's views: the constructor looks up each required view in source,
 * stores it on the activity's fields, and hooks five clickable views to the activity's onClick;
 * unbind undoes both. The click views are kept in fields so unbind can detach their listeners.
 * Fields such as radioGroup stay null until this constructor has run, so the activity's initView
 * depends on binding coming first.
 */
package com.meltevel.intellectualproperty.module.work.redact;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class RedactWorkInfoActivity_ViewBinding extends AppActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private RedactWorkInfoActivity target;

    private View titleLeftView;
    private View addTimeView;
    private View addNameView;
    private View submitView;
    private View addAttentionView;

    @UiThread
    public RedactWorkInfoActivity_ViewBinding(RedactWorkInfoActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is absent from source or the view is not of the
        // given class. The quoted string names the field in that failure.
        target.compileLinear = Utils.findRequiredViewAsType(source, R.id.compile_linear, "field 'compileLinear'", LinearLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_charge, "field 'radioGroup'", RadioGroup.class);
        target.rbutton1 = Utils.findRequiredViewAsType(source, R.id.rbutton1, "field 'rbutton1'", RadioButton.class);
        target.rbutton2 = Utils.findRequiredViewAsType(source, R.id.rbutton2, "field 'rbutton2'", RadioButton.class);
        target.titleEt = Utils.findRequiredViewAsType(source, R.id.work_title_et, "field 'titleEt'", EditText.class);
        target.contentEt = Utils.findRequiredViewAsType(source, R.id.work_content_et, "field 'contentEt'", EditText.class);
        target.enterTime = Utils.findRequiredViewAsType(source, R.id.add_in_time_tv, "field 'enterTime'", TextView.class);
        target.designateTv = Utils.findRequiredViewAsType(source, R.id.add_designate_name_tv, "field 'designateTv'", TextView.class);
        target.timeText = Utils.findRequiredViewAsType(source, R.id.add_time_tv, "field 'timeText'", TextView.class);
        target.nameText = Utils.findRequiredViewAsType(source, R.id.add_name_tv, "field 'nameText'", TextView.class);
        target.attentionText = Utils.findRequiredViewAsType(source, R.id.add_attention_tv, "field 'attentionText'", TextView.class);

        // Each of the five click views forwards to target.onClick, which switches on the view id,
        // so one handler serves them all.
        view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
        titleLeftView = view;

        // DebouncingOnClickListener ignores a click that arrives before the reset posted after the
        // previous click has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_time_re, "method 'onClick'");
        addTimeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_name_re, "method 'onClick'");
        addNameView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        // The submit view goes through the same onClick, which calls submitWork.
        view = Utils.findRequiredView(source, R.id.visitor_submit_tv, "method 'onClick'");
        submitView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });

        view = Utils.findRequiredView(source, R.id.add_attention_re, "method 'onClick'");
        addAttentionView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local and the field is cleared first, so a repeated unbind
        // finds null and throws IllegalStateException.
        RedactWorkInfoActivity target = this.target;

        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Clearing the activity's view fields drops its references to the released layout.
        target.compileLinear = null;
        target.radioGroup = null;
        target.rbutton1 = null;
        target.rbutton2 = null;
        target.titleEt = null;
        target.contentEt = null;
        target.enterTime = null;
        target.designateTv = null;
        target.timeText = null;
        target.nameText = null;
        target.attentionText = null;

        // Each stored click view has its listener removed before its field is cleared.
        this.titleLeftView.setOnClickListener(null);
        this.titleLeftView = null;
        this.addTimeView.setOnClickListener(null);
        this.addTimeView = null;
        this.addNameView.setOnClickListener(null);
        this.addNameView = null;
        this.submitView.setOnClickListener(null);
        this.submitView = null;
        this.addAttentionView.setOnClickListener(null);
        this.addAttentionView = null;

        // The superclass unbind runs last, after this class's own fields are cleared.
        super.unbind();
    }
}
