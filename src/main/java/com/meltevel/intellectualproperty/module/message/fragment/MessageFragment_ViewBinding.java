/*
 * Stores MessageFragment's refresh layout and list in its fields after the base fragment binding
 * has run, and clears them again on unbind.
 */
package com.meltevel.intellectualproperty.module.message.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.fragment.BaseFragment_ViewBinding;

public class MessageFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MessageFragment target;

  @UiThread
  public MessageFragment_ViewBinding(MessageFragment target, View source) {
    super(target, source);
    this.target = target;
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MessageFragment target = this.target;
    // A second unbind throws here because the first one cleared the target; the base binding is
    // released last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.srlMain = null;
    target.rvMain = null;

    super.unbind();
  }
}
