/*
 * Connects CheckJobActivity's fields and click handling to views found in the given source view,
 * and undoes this in unbind. The constructor looks up the description field and both choice
 * buttons for the target's fields, and routes clicks on the pass, not-pass and commit buttons to
 * target.onclick. The clickable views are also kept here so unbind can detach their listeners
 * after clearing the target's fields.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class CheckJobActivity_ViewBinding extends AppActivity_ViewBinding {
  private CheckJobActivity target;

  private View passView;

  private View notPassView;

  private View commitView;

  @UiThread
  public CheckJobActivity_ViewBinding(CheckJobActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw if the id is absent or the view has the wrong type, and name the
    // field or method in the message.
    target.et_desc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'et_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_pass, "field 'bt_pass' and method 'onclick'");
    target.bt_pass = Utils.castView(view, R.id.bt_pass, "field 'bt_pass'", TextView.class);
    passView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, then forwards the
    // rest to onclick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_donotpass, "field 'bt_donotpass' and method 'onclick'");
    target.bt_donotpass = Utils.castView(view, R.id.bt_donotpass, "field 'bt_donotpass'", TextView.class);
    notPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The commit button has no field on the target; only its click is bound.
    view = Utils.findRequiredView(source, R.id.bt_commit, "method 'onclick'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
  }

  @Override
  public void unbind() {
    CheckJobActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_desc = null;
    target.bt_pass = null;
    target.bt_donotpass = null;

    passView.setOnClickListener(null);
    passView = null;
    notPassView.setOnClickListener(null);
    notPassView = null;
    commitView.setOnClickListener(null);
    commitView = null;

    // The superclass unbinds only after this class has released its own references.
    super.unbind();
  }
}
