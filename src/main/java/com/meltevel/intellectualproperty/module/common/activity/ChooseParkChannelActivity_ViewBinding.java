/*
 * Binds the keyword box, list and empty-state layout of a ChooseParkChannelActivity to its fields,
 * after the parent binding has bound its own views. unbind clears these three fields before
 * handing over to the parent's unbind.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class ChooseParkChannelActivity_ViewBinding extends AppActivity_ViewBinding {
  private ChooseParkChannelActivity target;

  @UiThread
  public ChooseParkChannelActivity_ViewBinding(ChooseParkChannelActivity target, View source) {
    super(target, source);
    this.target = target;
    // The id keyword feeds the field mKeywordEdit, which must be a ClearEditText in the layout.
    target.mKeywordEdit = Utils.findRequiredViewAsType(source, R.id.keyword, "field 'mKeywordEdit'", ClearEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChooseParkChannelActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mKeywordEdit = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;

    super.unbind();
  }
}
