/*
 * Binds RoomMemberActivity's member_rv and empty_view into mMemberRv and mEmptyView after the
 * superclass binds its views, and unbind() nulls both before delegating to super.unbind().
 * findRequiredViewAsType throws if either id is missing or has the wrong class.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class RoomMemberActivity_ViewBinding extends AppActivity_ViewBinding {
  private RoomMemberActivity target;

  @UiThread
  public RoomMemberActivity_ViewBinding(RoomMemberActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mMemberRv = Utils.findRequiredViewAsType(source, R.id.member_rv, "field 'mMemberRv'", XRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind() call throw instead of touching the released
    // views.
    RoomMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMemberRv = null;
    target.mEmptyView = null;

    super.unbind();
  }
}
