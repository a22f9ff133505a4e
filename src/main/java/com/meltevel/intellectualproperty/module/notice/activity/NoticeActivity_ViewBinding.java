/*
 * Sets NoticeActivity's list and no-data layout from the inflated layout and sends clicks on the
 * title's left image to onClick. unbind nulls the fields, detaches the listener and then lets the
 * base binding clear its own views.
 */
package com.meltevel.intellectualproperty.module.notice.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.LinearLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class NoticeActivity_ViewBinding extends AppActivity_ViewBinding {
  private NoticeActivity target;

  private View titleLeftIvView;

  @UiThread
  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", XRecyclerView.class);
    target.mNoDataLayout = Utils.findRequiredViewAsType(source, R.id.noDataLayout, "field 'mNoDataLayout'", LinearLayout.class);
    // title_left_iv is only a click target, not a field, so the lookup's description names only
    // the method.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onClick can tell by its id which view fired.
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRecyclerView = null;
    target.mNoDataLayout = null;

    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;

    super.unbind();
  }
}
