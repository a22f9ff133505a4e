/*
 * Connects JobQueryBusiTypeActivity's annotated view fields to the views in its layout, and
 * releases them again when unbind is called.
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

public class JobQueryBusiTypeActivity_ViewBinding implements Unbinder {
  private JobQueryBusiTypeActivity target;

  /**
   * Looks up each id in source and assigns the view to the matching activity field.
   * findRequiredViewAsType throws if a view is missing or has another type, and the quoted field
   * name appears in that error.
   */
  @UiThread
  public JobQueryBusiTypeActivity_ViewBinding(JobQueryBusiTypeActivity target, View source) {
    this.target = target;

    target.rec_v = Utils.findRequiredViewAsType(source, R.id.rec_v, "field 'rec_v'", RecyclerView.class);
    target.ll_busitype = Utils.findRequiredViewAsType(source, R.id.ll_busitype, "field 'll_busitype'", LinearLayout.class);
    target.rl_busitype = Utils.findRequiredViewAsType(source, R.id.rl_busitype, "field 'rl_busitype'", RelativeLayout.class);
    target.typeName_tv = Utils.findRequiredViewAsType(source, R.id.typeName_tv, "field 'typeName_tv'", TextView.class);
    target.cancel_tv = Utils.findRequiredViewAsType(source, R.id.cancel_tv, "field 'cancel_tv'", TextView.class);
    target.ok_tv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'ok_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may succeed only once: the target is cleared first, so a second call throws
    // IllegalStateException. The view fields are then nulled so the activity no longer holds its
    // views.
    JobQueryBusiTypeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rec_v = null;
    target.ll_busitype = null;
    target.rl_busitype = null;
    target.typeName_tv = null;
    target.cancel_tv = null;
    target.ok_tv = null;
  }
}
