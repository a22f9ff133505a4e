/*
 * Connects the unit-switching activity to its list, refresh layout and progress bar, and clears
 * those fields again in unbind before the parent binding clears its own. No click listeners are
 * bound here.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.widget.progress.DotProgressBar;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class SwitchPunitActivity_ViewBinding extends AppActivity_ViewBinding {
  private SwitchPunitActivity target;

  @UiThread
  public SwitchPunitActivity_ViewBinding(SwitchPunitActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.progressMain = Utils.findRequiredViewAsType(source, R.id.progressMain, "field 'progressMain'", DotProgressBar.class);
  }

  @Override
  public void unbind() {
    SwitchPunitActivity target = this.target;
    // A repeated unbind throws here, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvMain = null;
    target.srlMain = null;
    target.progressMain = null;

    super.unbind();
  }
}
