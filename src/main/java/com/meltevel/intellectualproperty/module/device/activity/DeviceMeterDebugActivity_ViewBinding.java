/*
 * Binds the meter-debug screen into DeviceMeterDebugActivity: labels, a photo area with its empty
 * placeholder, an option bar and two buttons. The commit and right-option buttons are both stored
 * on the activity and wired to onViewClicked(View). unbind() clears all nine fields, detaches both
 * listeners and then calls the base unbind().
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DeviceMeterDebugActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceMeterDebugActivity target;

  private View btnCommitView;
  private View btnOptRightView;

  @UiThread
  public DeviceMeterDebugActivity_ViewBinding(final DeviceMeterDebugActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.tvBurName = Utils.findRequiredViewAsType(source, R.id.tvBurName, "field 'tvBurName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvSn = Utils.findRequiredViewAsType(source, R.id.tvSn, "field 'tvSn'", TextView.class);
    target.flPhotoEmpty = Utils.findRequiredViewAsType(source, R.id.flPhotoEmpty, "field 'flPhotoEmpty'", FrameLayout.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.ivPhoto, "field 'ivPhoto'", ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", TextView.class);
    // The button is looked up once and then cast, so the same View instance becomes both the
    // activity field and the listener host; castView throws IllegalStateException if the view is
    // not a TextView.
    view = Utils.findRequiredView(source, R.id.btnCommit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btnCommit, "field 'btnCommit'", TextView.class);
    btnCommitView = view;
    // Debounced: a click that lands before the shared flag is re-enabled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlOpt = Utils.findRequiredViewAsType(source, R.id.rlOpt, "field 'rlOpt'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnOptRight, "field 'btnOptRight' and method 'onViewClicked'");
    target.btnOptRight = Utils.castView(view, R.id.btnOptRight, "field 'btnOptRight'", TextView.class);
    btnOptRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceMeterDebugActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tvBurName = null;
    target.tvName = null;
    target.tvSn = null;
    target.flPhotoEmpty = null;
    target.ivPhoto = null;
    target.tvLabel = null;
    target.btnCommit = null;
    target.rlOpt = null;
    target.btnOptRight = null;
    // The activity field btnCommit is already null here, but btnCommitView still holds the view,
    // so its listener can still be removed.
    btnCommitView.setOnClickListener(null);
    btnCommitView = null;
    btnOptRightView.setOnClickListener(null);
    btnOptRightView = null;

    super.unbind();
  }
}
