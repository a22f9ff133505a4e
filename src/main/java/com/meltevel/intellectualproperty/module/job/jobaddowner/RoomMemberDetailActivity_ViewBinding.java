/*
 * Binds the six member text views of RoomMemberDetailActivity and routes clicks on title_left_iv
 * and title_right_tv to its onClick(View), keeping those two views so unbind() can detach the
 * listeners. unbind() nulls target first, so a second call throws. It then clears the fields,
 * removes both listeners and calls super.unbind() last.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class RoomMemberDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private RoomMemberDetailActivity target;

  private View titleLeftView;

  private View titleRightView;

  @UiThread
  public RoomMemberDetailActivity_ViewBinding(RoomMemberDetailActivity target, View source) {
    // Base-class views are bound before these lookups, mirroring unbind(), which calls super last.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // view is not a TextView.
    target.name_tv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'name_tv'", TextView.class);
    target.sex_tv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sex_tv'", TextView.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    target.type_tv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'type_tv'", TextView.class);
    target.address_tv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'address_tv'", TextView.class);
    target.writejob_tv = Utils.findRequiredViewAsType(source, R.id.writejob_tv, "field 'writejob_tv'", TextView.class);
    View view;
    // The title views are bound only for the click and have no activity field; titleLeftView and
    // titleRightView are their only references.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView = view;
    // This debouncing and the isFastClick check inside onClick both filter rapid taps before the
    // switch on the view id runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_tv, "method 'onClick'");
    titleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RoomMemberDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name_tv = null;
    target.sex_tv = null;
    target.phone_tv = null;
    target.type_tv = null;
    target.address_tv = null;
    target.writejob_tv = null;

    // Removing the listeners drops the handlers' references to the activity; both views must still
    // be set here.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    titleRightView.setOnClickListener(null);
    titleRightView = null;

    super.unbind();
  }
}
