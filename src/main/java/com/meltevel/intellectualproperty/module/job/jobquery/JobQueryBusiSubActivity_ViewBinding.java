/*
 * Binds the views of JobQueryBusiSubActivity by id onto its package-visible fields, and clears
 * those fields again in unbind.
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

public class JobQueryBusiSubActivity_ViewBinding implements Unbinder {
  private JobQueryBusiSubActivity target;

  @UiThread
  public JobQueryBusiSubActivity_ViewBinding(JobQueryBusiSubActivity target, View source) {
    this.target = target;

    target.rec_v = Utils.findRequiredViewAsType(source, R.id.rec_v, "field 'rec_v'", RecyclerView.class);
    target.ll_busisub = Utils.findRequiredViewAsType(source, R.id.ll_busisub, "field 'll_busisub'", LinearLayout.class);
    target.rl_busisub = Utils.findRequiredViewAsType(source, R.id.rl_busisub, "field 'rl_busisub'", RelativeLayout.class);
    target.typeName_tv = Utils.findRequiredViewAsType(source, R.id.typeName_tv, "field 'typeName_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.ok_tv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobQueryBusiSubActivity target = this.target;
    // A second unbind throws IllegalStateException, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views once unbinding is done.
    target.rec_v = null;
    target.ll_busisub = null;
    target.rl_busisub = null;
    target.typeName_tv = null;
    target.cancel_tv = null;
    target.ok_tv = null;
  }
}
