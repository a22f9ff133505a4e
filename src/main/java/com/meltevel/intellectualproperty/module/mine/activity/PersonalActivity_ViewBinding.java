/*
 * Connects PersonalActivity's profile text views and face button to the inflated layout. The
 * constructor looks each view up and wires the button's click to onViewClicked; unbind undoes both
 * before the base binding clears its own views. unbind may run only once, because a second call
 * throws.
 */
package com.meltevel.intellectualproperty.module.mine.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PersonalActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Non-null until unbind; unbind clears it so that a repeated call can be detected.
   */
  private PersonalActivity target;

  /**
   * The face button is kept only so that unbind can remove its click listener.
   */
  private View faceBtnView;

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is of another
    // class, and it names the quoted field in the error.
    target.mUsernameText = Utils.findRequiredViewAsType(source, R.id.username, "field 'mUsernameText'", TextView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameText'", TextView.class);
    target.mMobileText = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mMobileText'", TextView.class);
    target.mDeptText = Utils.findRequiredViewAsType(source, R.id.dept, "field 'mDeptText'", TextView.class);
    target.mRoleText = Utils.findRequiredViewAsType(source, R.id.role, "field 'mRoleText'", TextView.class);
    target.mFaceStatusText = Utils.findRequiredViewAsType(source, R.id.faceStatus, "field 'mFaceStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.faceBtn, "method 'onViewClicked'");
    faceBtnView = view;
    // The debouncing listener ignores a click that comes too soon after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mUsernameText = null;
    target.mNameText = null;
    target.mMobileText = null;
    target.mDeptText = null;
    target.mRoleText = null;
    target.mFaceStatusText = null;

    // Removing the listener drops the anonymous class, which holds the activity.
    faceBtnView.setOnClickListener(null);
    faceBtnView = null;

    super.unbind();
  }
}
