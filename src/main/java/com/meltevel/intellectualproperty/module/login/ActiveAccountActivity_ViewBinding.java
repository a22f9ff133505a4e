/*
 * Wires ActiveAccountActivity to its layout. The constructor fills the phone, code and TimeButton
 * fields from the source view and routes the back icon and activate button to onClick. unbind
 * reverses this by clearing the fields and listeners, then lets the parent binding clear its own.
 */
package com.meltevel.intellectualproperty.module.login;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.TimeButton;

public class ActiveAccountActivity_ViewBinding extends AppActivity_ViewBinding {
  private ActiveAccountActivity target;

  private View titleLeftView;

  private View activeView;

  @UiThread
  public ActiveAccountActivity_ViewBinding(final ActiveAccountActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so the layout must
    // contain all three views.
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCodeEt'", EditText.class);
    target.mTimeButton = Utils.findRequiredViewAsType(source, R.id.time_button, "field 'mTimeButton'", TimeButton.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView = view;
    // DebouncingOnClickListener drops a click that comes straight after another, so a double tap
    // cannot submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.active_tv, "method 'onClick'");
    activeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ActiveAccountActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mTimeButton = null;

    // The listeners are removed so the views no longer point back at the activity after unbinding.
    titleLeftView.setOnClickListener(null);
    titleLeftView = null;
    activeView.setOnClickListener(null);
    activeView = null;

    super.unbind();
  }
}
