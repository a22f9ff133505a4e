/*
 * Binds the repair form's views into RepairsActivity and routes clicks: the submit button calls
 * repair() and the image slot calls repairImg(). Each goes through a debouncing listener that
 * drops rapid repeat taps. The two clickable views are also kept here so unbind can remove their
 * listeners. unbind nulls the activity's fields, detaches the listeners, then releases the parent
 * binding, and it throws on a second call.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class RepairsActivity_ViewBinding extends AppActivity_ViewBinding {
	private RepairsActivity target;

	private View commitView;
	private View repairImageView;

	@UiThread
	public RepairsActivity_ViewBinding(RepairsActivity target, View source) {
		super(target, source);

		this.target = target;

		target.et_home_addr = Utils.findRequiredViewAsType(source, R.id.et_home_addr, "field 'et_home_addr'", EditText.class);
		target.et_home_phone = Utils.findRequiredViewAsType(source, R.id.et_home_phone, "field 'et_home_phone'", EditText.class);
		target.et_home_case = Utils.findRequiredViewAsType(source, R.id.et_home_case, "field 'et_home_case'", EditText.class);
		View view;
		// One lookup serves both the bt_home_commit field and its click listener, and the quoted
		// text names both if the id is missing.
		view = Utils.findRequiredView(source, R.id.bt_home_commit, "field 'bt_home_commit' and method 'repair'");
		target.bt_home_commit = Utils.castView(view, R.id.bt_home_commit, "field 'bt_home_commit'", Button.class);
		commitView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.repair();
			}
		});
		view = Utils.findRequiredView(source, R.id.repair_img, "field 'repairImg' and method 'repairImg'");
		target.repairImg = Utils.castView(view, R.id.repair_img, "field 'repairImg'", ImageView.class);
		repairImageView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.repairImg();
			}
		});
	}

	@Override
	public void unbind() {
		RepairsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.et_home_addr = null;
		target.et_home_phone = null;
		target.et_home_case = null;
		target.bt_home_commit = null;
		target.repairImg = null;

		// Listeners are removed before the references are dropped, so the anonymous listeners that
		// capture the activity no longer hang off live views.
		commitView.setOnClickListener(null);
		commitView = null;
		repairImageView.setOnClickListener(null);
		repairImageView = null;

		super.unbind();
	}
}
