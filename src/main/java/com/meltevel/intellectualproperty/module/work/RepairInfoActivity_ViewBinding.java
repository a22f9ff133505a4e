/*
 * Wires RepairInfoActivity's layout into the activity. The constructor looks up required views by
 * id, stores them in the activity's fields, and gives five views debounced click listeners that
 * all forward to onClick(View). Those five views are also kept here so unbind can detach them.
 * unbind nulls the activity's fields, removes the listeners and releases the parent binding, and
 * it throws if called twice.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class RepairInfoActivity_ViewBinding extends AppActivity_ViewBinding {
	private RepairInfoActivity target;

	/**
	 * Kept only so unbind can remove their listeners; the two title icons have no field on the
	 * activity.
	 */
	private View mainHomeThingsView;
	private View mainPublicThingsView;
	private View mainComplainThingsView;
	private View leftIconView;
	private View rightIconView;

	@UiThread
	public RepairInfoActivity_ViewBinding(RepairInfoActivity target, View source) {
		super(target, source);

		this.target = target;

		// Required lookups throw at bind time, naming the quoted field, if the layout lacks the id
		// or the view has another type.
		target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radioGroup, "field 'tabRadioGroup'", RadioGroup.class);
		target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
		target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
		View view;
		// One lookup feeds both the activity field and the click listener, so the failure text
		// names both.
		view = Utils.findRequiredView(source, R.id.tv_main_homeThings, "field 'mainHomeThings' and method 'onClick'");
		target.mainHomeThings = Utils.castView(view, R.id.tv_main_homeThings, "field 'mainHomeThings'", TextView.class);
		mainHomeThingsView = view;
		// The debouncing listener drops rapid repeat clicks and passes the clicked view on, so
		// onClick can tell the five sources apart by id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_publicThings, "field 'mainPublicThings' and method 'onClick'");
		target.mainPublicThings = Utils.castView(view, R.id.tv_main_publicThings, "field 'mainPublicThings'", TextView.class);
		mainPublicThingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_main_complainThings, "field 'mainComplainThings' and method 'onClick'");
		target.mainComplainThings = Utils.castView(view, R.id.tv_main_complainThings, "field 'mainComplainThings'", TextView.class);
		mainComplainThingsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_relative, "field 'baseLayout'", RelativeLayout.class);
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
	}

	@Override
	public void unbind() {
		RepairInfoActivity target = this.target;
		// target is cleared first, so a second call fails here before it touches any view.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabRadioGroup = null;
		target.leftText = null;
		target.rightText = null;
		target.mainHomeThings = null;
		target.mainPublicThings = null;
		target.mainComplainThings = null;
		target.baseLayout = null;

		// Listeners are removed before the references are dropped, so the anonymous listeners that
		// capture the activity no longer hang off the views.
		mainHomeThingsView.setOnClickListener(null);
		mainHomeThingsView = null;
		mainPublicThingsView.setOnClickListener(null);
		mainPublicThingsView = null;
		mainComplainThingsView.setOnClickListener(null);
		mainComplainThingsView = null;
		leftIconView.setOnClickListener(null);
		leftIconView = null;
		rightIconView.setOnClickListener(null);
		rightIconView = null;

		super.unbind();
	}
}
