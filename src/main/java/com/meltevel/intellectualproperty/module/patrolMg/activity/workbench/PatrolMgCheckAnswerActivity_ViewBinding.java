/*
 * Connects the answer activity's fields to its layout views and routes taps on prev and next to
 * the activity's onViewClicked. The constructor does all lookups and listener wiring. unbind
 * undoes the wiring, clears the fields, and then lets the base class release its own bindings.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.workbench;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.NoScrollViewPager;

public class PatrolMgCheckAnswerActivity_ViewBinding extends AppActivity_ViewBinding {
	/**
	 * Held until unbind; setting it to null marks the bindings as cleared.
	 */
	private PatrolMgCheckAnswerActivity target;

	/**
	 * The prev and next views are kept so unbind can detach their click listeners.
	 */
	private View viewPre;
	private View viewNext;

	@UiThread
	public PatrolMgCheckAnswerActivity_ViewBinding(final PatrolMgCheckAnswerActivity target, View source) {
		super(target, source);

		this.target = target;

		View view;
		target.mCurrentNumText = Utils.findRequiredViewAsType(source, R.id.currentNum, "field 'mCurrentNumText'", TextView.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", ProgressBar.class);
		target.mTotalNumText = Utils.findRequiredViewAsType(source, R.id.totalNum, "field 'mTotalNumText'", TextView.class);
		// Prev and next are looked up as plain views first because each one is both a field and a
		// click target, and the description names both roles.
		view = Utils.findRequiredView(source, R.id.pre, "field 'mPreText' and method 'onViewClicked'");
		target.mPreText = Utils.castView(view, R.id.pre, "field 'mPreText'", TextView.class);
		viewPre = view;
		// ButterKnife's debouncing listener filters rapid repeated taps before calling
		// onViewClicked.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.next, "field 'mNextText' and method 'onViewClicked'");
		target.mNextText = Utils.castView(view, R.id.next, "field 'mNextText'", TextView.class);
		viewNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", NoScrollViewPager.class);
		// Like every lookup here, this throws if the layout lacks the id.
		target.editWorkOrderLayout = Utils.findRequiredView(source, R.id.edit_work_order_layout, "field 'editWorkOrderLayout'");
	}

	@Override
	public void unbind() {
		PatrolMgCheckAnswerActivity target = this.target;
		// A second call to unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCurrentNumText = null;
		target.mProgressBar = null;
		target.mTotalNumText = null;
		target.mPreText = null;
		target.mNextText = null;
		target.mViewPager = null;
		target.editWorkOrderLayout = null;

		// Removing the listeners stops the views from holding onto the activity.
		viewPre.setOnClickListener(null);
		viewPre = null;
		viewNext.setOnClickListener(null);
		viewNext = null;

		super.unbind();
	}
}
