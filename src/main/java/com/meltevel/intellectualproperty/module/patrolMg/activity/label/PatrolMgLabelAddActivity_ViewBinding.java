/*
 * Connects the add screen's name field to mNameEdit and routes save clicks through a debouncing
 * listener to onViewClicked. unbind clears the field and the listener, and calling it twice
 * throws.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.label;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;

public class PatrolMgLabelAddActivity_ViewBinding extends AppActivity_ViewBinding {
  private PatrolMgLabelAddActivity target;

  private View saveView;

  @UiThread
  public PatrolMgLabelAddActivity_ViewBinding(final PatrolMgLabelAddActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", ClearEditText.class);
    // The save view has no field in the activity, only a click method, so this class keeps it in
    // saveView for unbind.
    View view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PatrolMgLabelAddActivity target = this.target;
    // A cleared target shows that unbind already ran, so a repeated call throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;

    saveView.setOnClickListener(null);
    saveView = null;

    super.unbind();
  }
}
