/*
 * Binds HouseHoldMemberListActivity to its layout. After the parent binding runs, the constructor
 * finds the refresh layout and recycler view by id and stores them in the activity's fields. It
 * also sends clicks on the title back icon to the activity's onClick through a debouncing
 * listener. unbind clears these fields and the listener, then lets the parent release its own
 * bindings.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class HouseHoldMemberListActivity_ViewBinding extends AppActivity_ViewBinding {
  private HouseHoldMemberListActivity target;

  /**
   * Kept so unbind can remove the click listener it sets.
   */
  private View titleLeftView;

  @UiThread
  public HouseHoldMemberListActivity_ViewBinding(HouseHoldMemberListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    HouseHoldMemberListActivity target = this.target;
    // A second unbind call throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any later unbind call is caught by the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;

    titleLeftView.setOnClickListener(null);
    titleLeftView = null;

    super.unbind();
  }
}
