/*
 * Connects a search screen's keyword box, list and refresh layout to the fields of a
 * BaseSearchActivity, and sends clicks on the cancel control to its onViewClicked. The constructor
 * must run against the inflated layout before those fields are used. unbind reverses both and may
 * run only once.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;

public class BaseSearchActivity_ViewBinding implements Unbinder {
  private BaseSearchActivity target;

  /**
   * Kept only so unbind can remove the click listener set in the constructor.
   */
  private View btnCancelView;

  @UiThread
  public BaseSearchActivity_ViewBinding(final BaseSearchActivity target, View source) {
    this.target = target;
    View view;
    // A missing id or a view of another type fails here at bind time instead of later in the
    // activity.
    target.mEtKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'mEtKeyword'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
    btnCancelView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BaseSearchActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mEtKeyword = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
