/*
 * The record list is stored from source on the activity and cleared in unbind. The base binding
 * binds before this class and unbinds after it.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds the record list.
 */
public class YunShanFuRecordActivity_ViewBinding extends AppActivity_ViewBinding {
  private YunShanFuRecordActivity target;

  @UiThread
  public YunShanFuRecordActivity_ViewBinding(YunShanFuRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout has no recyclerView id or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    YunShanFuRecordActivity target = this.target;
    // A second unbind on the same binding throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;

    super.unbind();
  }
}
