/*
 * Connects JobStateActivity's annotated view fields to the views in its inflated layout, and
 * clears them again when unbind is called.
 */
package com.meltevel.intellectualproperty.module.job.jobquery;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class JobStateActivity_ViewBinding implements Unbinder {
  private JobStateActivity target;

  /**
   * Each id is looked up in source and assigned to the matching activity field.
   * findRequiredViewAsType throws if a view is absent or has the wrong type, and the quoted field
   * name appears in the message.
   */
  @UiThread
  public JobStateActivity_ViewBinding(JobStateActivity target, View source) {
    this.target = target;

    target.rec_v = Utils.findRequiredViewAsType(source, R.id.rec_v, "field 'rec_v'", RecyclerView.class);
    target.ll_state = Utils.findRequiredViewAsType(source, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    target.rl_state = Utils.findRequiredViewAsType(source, R.id.rl_state, "field 'rl_state'", RelativeLayout.class);
    target.typeName_tv = Utils.findRequiredViewAsType(source, R.id.typeName_tv, "field 'typeName_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.ok_tv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is cleared before the fields, so only the first unbind succeeds and a repeat call
    // throws IllegalStateException. Nulling the fields leaves the activity holding no views.
    JobStateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_v = null;
    target.ll_state = null;
    target.rl_state = null;
    target.typeName_tv = null;
    target.cancel_tv = null;
    target.ok_tv = null;
  }
}
