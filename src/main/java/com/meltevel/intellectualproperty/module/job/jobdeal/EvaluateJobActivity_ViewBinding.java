/*
 * Connects the rating bar, hint label and note field of an EvaluateJobActivity to views found in a
 * source view, and routes clicks on the commit button to the activity's onclick. The constructor
 * does the lookups and keeps the target and the button. unbind clears them in turn and works once
 * only, since a second call finds no target and throws.
 */
package com.meltevel.intellectualproperty.module.job.jobdeal;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.CustomRatingBar;

public class EvaluateJobActivity_ViewBinding implements Unbinder {
  private EvaluateJobActivity target;

  private View commitView;

  @UiThread
  public EvaluateJobActivity_ViewBinding(final EvaluateJobActivity target, View source) {
    this.target = target;

    View view;
    target.customRatingBar = Utils.findRequiredViewAsType(source, R.id.rc_rating, "field 'customRatingBar'", CustomRatingBar.class);
    target.evaluateHint = Utils.findRequiredViewAsType(source, R.id.evaluate_hint, "field 'evaluateHint'", TextView.class);
    target.repairEdit = Utils.findRequiredViewAsType(source, R.id.repair_edit, "field 'repairEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_home_commit, "method 'onclick'");
    commitView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap triggers one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateJobActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customRatingBar = null;
    target.evaluateHint = null;
    target.repairEdit = null;

    commitView.setOnClickListener(null);
    commitView = null;
  }
}
