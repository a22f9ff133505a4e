/*
 * Hooks DoorAuthResultActivity's selectRecord view to its onViewClicked and undoes that hook in
 * unbind. No fields of the activity are assigned.
 */
package com.meltevel.intellectualproperty.module.doorAuth.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class DoorAuthResultActivity_ViewBinding extends AppActivity_ViewBinding {
  private DoorAuthResultActivity target;

  private View selectRecordView;

  @UiThread
  public DoorAuthResultActivity_ViewBinding(DoorAuthResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The view is kept in selectRecordView only so that unbind can clear its listener; a missing
    // id makes findRequiredView throw.
    view = Utils.findRequiredView(source, R.id.selectRecord, "method 'onViewClicked'");
    selectRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }
  @Override
  public void unbind() {
    // target is nulled on the first call, so a repeated unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    selectRecordView.setOnClickListener(null);
    selectRecordView = null;

    super.unbind();
  }
}
