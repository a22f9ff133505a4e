/*
 * Binds VisitorCarActivity's three view fields to their views by id after the base-class binding,
 * and clears them again on unbind.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class VisitorCarActivity_ViewBinding extends AppActivity_ViewBinding {
  private VisitorCarActivity target;

  @UiThread
  public VisitorCarActivity_ViewBinding(VisitorCarActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view has a different type, and it
    // names the field in that error.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.visitorcar_rcv,
        "field 'xRecyclerView'", XRecyclerView.class);
    target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'search_tv'",
        TextView.class);
    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'",
        ClearEditText.class);
  }

  @Override
  public void unbind() {
    VisitorCarActivity target = this.target;
    // A second unbind throws, because the first one already set target to null; this class's
    // fields are cleared before super.unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
    target.search_tv = null;
    target.mFilterEdit = null;

    super.unbind();
  }
}
