/*
 * Looks up MessageListActivity's list, refresh layout, select-all controls and footer in the
 * inflated layout and stores them in its fields. It then routes taps on the read, delete and
 * select-all views to the activity's onViewClicked. The base binding is constructed before these
 * lookups and released after them. unbind undoes all of it once and throws if called again.
 */
package com.meltevel.intellectualproperty.module.message.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class MessageListActivity_ViewBinding extends AppActivity_ViewBinding {
  private MessageListActivity target;

  /**
   * Click views are kept here rather than on the activity, so that unbind can detach their
   * listeners.
   */
  private View btnSetReadView;

  private View btnDeleteView;

  private View llAllCheckView;

  @UiThread
  public MessageListActivity_ViewBinding(final MessageListActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    target.srlMain = Utils.findRequiredViewAsType(source, R.id.srlMain, "field 'srlMain'", SmartRefreshLayout.class);
    target.ivAllCheck = Utils.findRequiredViewAsType(source, R.id.ivAllCheck, "field 'ivAllCheck'", ImageView.class);
    target.tvAllCheck = Utils.findRequiredViewAsType(source, R.id.tvAllCheck, "field 'tvAllCheck'", TextView.class);
    target.rlFooter = Utils.findRequiredView(source, R.id.rlFooter, "field 'rlFooter'");
    // These three views only take clicks, so no activity field receives them; a missing id throws
    // with this description in its message.
    view = Utils.findRequiredView(source, R.id.btnSetRead, "method 'onViewClicked'");
    btnSetReadView = view;
    // The listener captures the final target, so it keeps the activity reachable until unbind
    // clears it; the debouncing base turns a rapid double tap into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllCheck, "method 'onViewClicked'");
    llAllCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind fail at the check above.
    this.target = null;
    target.rvMain = null;
    target.srlMain = null;
    target.ivAllCheck = null;
    target.tvAllCheck = null;
    target.rlFooter = null;

    btnSetReadView.setOnClickListener(null);
    btnSetReadView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    llAllCheckView.setOnClickListener(null);
    llAllCheckView = null;

    super.unbind();
  }
}
