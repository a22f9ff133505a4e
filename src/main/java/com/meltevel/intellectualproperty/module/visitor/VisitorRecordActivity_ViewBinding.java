/*
 * Connects a VisitorRecordActivity to its layout. It looks up the list and empty views into the
 * activity's fields, and it routes back-button clicks to onClick through a debouncing listener,
 * keeping that view so unbind can remove the listener. unbind clears the fields and the listener,
 * throws if called a second time, and then delegates to AppActivity_ViewBinding.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class VisitorRecordActivity_ViewBinding extends AppActivity_ViewBinding {
  private VisitorRecordActivity target;

  private View viewTitleLeft;

  @UiThread
  public VisitorRecordActivity_ViewBinding(final VisitorRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.mVsitorRecordRv = Utils.findRequiredViewAsType(source, R.id.visitor_record_rv, "field 'mVsitorRecordRv'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVsitorRecordRv = null;
    target.mEmptyView = null;

    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    super.unbind();
  }
}
