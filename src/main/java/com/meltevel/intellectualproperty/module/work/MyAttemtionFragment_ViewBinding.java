/*
 * Connects MyAttemtionFragment's xRecyclerView field to the work_rv view and clears it again on
 * unbind.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

/**
 * Butter Knife binding for MyAttemtionFragment. It throws if work_rv is missing or is not an
 * XRecyclerView.
 */
public class MyAttemtionFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from the constructor until the first unbind.
   */
  private MyAttemtionFragment target;

  @UiThread
  public MyAttemtionFragment_ViewBinding(MyAttemtionFragment target, View source) {
    super(target, source);

    this.target = target;

    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.work_rv, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    MyAttemtionFragment target = this.target;
    // A second unbind finds target null and throws, so the bindings can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's xRecyclerView stays null until it is bound again.
    target.xRecyclerView = null;

    super.unbind();
  }
}
