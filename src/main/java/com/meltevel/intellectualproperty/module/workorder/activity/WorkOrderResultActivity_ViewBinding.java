/*
 * A single view gets a debounced listener that calls the activity's no-argument handler, and
 * unbind removes it. The activity gets no view fields from this binding.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.view.View;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * The "back to list" view keeps the numeric id 2131296584 that the activity names; res/values/public.xml
 * fixes selectRecord to that value.
 */
public class WorkOrderResultActivity_ViewBinding extends AppActivity_ViewBinding {
  private WorkOrderResultActivity target;

  private View backToListView;

  @UiThread
  public WorkOrderResultActivity_ViewBinding(WorkOrderResultActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The id is written as a number rather than an R.id constant; a layout without a view of that
    // id throws here when the activity binds.
    view = Utils.findRequiredView(source, 2131296584, "method 'onViewClicked'");
    backToListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view p0 is dropped because the handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    backToListView.setOnClickListener(null);
    backToListView = null;

    super.unbind();
  }
}
