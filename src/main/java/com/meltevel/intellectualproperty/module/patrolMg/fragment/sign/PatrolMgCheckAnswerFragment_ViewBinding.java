/*
 * Binds the three views of PatrolMgCheckAnswerFragment to its fields in the constructor and clears
 * them in unbind. Each lookup is required, so a layout without one of these ids, or with the wrong
 * view type, fails when the binding is constructed.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class PatrolMgCheckAnswerFragment_ViewBinding implements Unbinder {
  private PatrolMgCheckAnswerFragment target;

  @UiThread
  public PatrolMgCheckAnswerFragment_ViewBinding(PatrolMgCheckAnswerFragment target, View source) {
    this.target = target;

    target.mTitleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleText'", TextView.class);
    target.mOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.optionRecyclerView, "field 'mOptionRecyclerView'", RecyclerView.class);
    target.mInputEdit = Utils.findRequiredViewAsType(source, R.id.input, "field 'mInputEdit'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolMgCheckAnswerFragment target = this.target;
    // A second unbind reaches here with target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later call fails at the check above.
    this.target = null;

    target.mTitleText = null;
    target.mOptionRecyclerView = null;
    target.mInputEdit = null;
  }
}
