/*
 * Connects ChoiceGuardMacActivity to its layout. The constructor finds recyclerView and scanState
 * by id and assigns them to mRecyclerView and mScanStateTv, throwing if either is missing or of
 * another type. unbind clears both before calling the parent unbind.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class ChoiceGuardMacActivity_ViewBinding extends AppActivity_ViewBinding {
  private ChoiceGuardMacActivity target;

  @UiThread
  public ChoiceGuardMacActivity_ViewBinding(ChoiceGuardMacActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mScanStateTv = Utils.findRequiredViewAsType(source, R.id.scanState, "field 'mScanStateTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ChoiceGuardMacActivity target = this.target;
    // A second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mScanStateTv = null;

    super.unbind();
  }
}
