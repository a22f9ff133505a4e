/*
 * Binds the tip text, list, header tip layout and empty-state layout of a PropertyMemberActivity
 * to its fields, and routes clicks on the deleteImg control to onTipClicked. unbind clears the
 * fields and the listener, then calls the parent unbind.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PropertyMemberActivity_ViewBinding extends AppActivity_ViewBinding {
  private PropertyMemberActivity target;

  private View deleteImgView;

  @UiThread
  public PropertyMemberActivity_ViewBinding(final PropertyMemberActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mTipMessageText = Utils.findRequiredViewAsType(source, R.id.tipMessage, "field 'mTipMessageText'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mHeadTipLayout = Utils.findRequiredViewAsType(source, R.id.headTipLayout, "field 'mHeadTipLayout'", LinearLayout.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    // The handler takes no argument, so the clicked view is not passed to onTipClicked.
    view = Utils.findRequiredView(source, R.id.deleteImg, "method 'onTipClicked'");
    deleteImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyMemberActivity target = this.target;
    // Guard makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTipMessageText = null;
    target.mRecyclerView = null;
    target.mHeadTipLayout = null;
    target.mNoDataLayout = null;

    // The listener is removed so deleteImg no longer calls into the activity once it is unbound.
    deleteImgView.setOnClickListener(null);
    deleteImgView = null;

    super.unbind();
  }
}
