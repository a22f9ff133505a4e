/*
 * Binds WorkInfoActivity's tab group and three header texts. The back icon, add icon and filter
 * button get debounced click listeners that all call the activity's onClick(View), which branches
 * on the view id. Only those three clickable views are kept here, so unbind can remove their
 * listeners after nulling the activity's fields; a second unbind throws IllegalStateException.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class WorkInfoActivity_ViewBinding extends AppActivity_ViewBinding {
	private WorkInfoActivity target;

	private View leftIconView;
	private View rightIconView;
	private View filtrateView;

	@UiThread
	public WorkInfoActivity_ViewBinding(WorkInfoActivity target, View source) {
		super(target, source);

		this.target = target;

		// Required lookups throw at bind time, naming the quoted field, if the layout lacks the id
		// or the view has another type.
		target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radioGroup, "field 'tabRadioGroup'", RadioGroup.class);
		target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
		target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
		target.myAttention_text = Utils.findRequiredViewAsType(source, R.id.myAttention_text, "field 'myAttention_text'", TextView.class);
		View view;
		// These three views have no field on the activity. The local view variable is reused for
		// each lookup, and the reference stored here is what unbind later uses.
		view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
		leftIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
		rightIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.filtrate_but, "method 'onClick'");
		filtrateView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind() {
		WorkInfoActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabRadioGroup = null;
		target.leftText = null;
		target.rightText = null;
		target.myAttention_text = null;

		leftIconView.setOnClickListener(null);
		leftIconView = null;
		rightIconView.setOnClickListener(null);
		rightIconView = null;
		filtrateView.setOnClickListener(null);
		filtrateView = null;

		super.unbind();
	}
}
