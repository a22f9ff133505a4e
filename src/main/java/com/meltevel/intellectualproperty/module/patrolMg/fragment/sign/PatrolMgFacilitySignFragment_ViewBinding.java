/*
 * Binds the name and tip labels of PatrolMgFacilitySignFragment, and routes clicks on the tip,
 * sign and close views to its onViewClicked. It keeps a reference to each clickable view so unbind
 * can detach the listeners. Each view is looked up as required, so a layout that lacks one of
 * these ids fails at construction.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class PatrolMgFacilitySignFragment_ViewBinding implements Unbinder {
  private PatrolMgFacilitySignFragment target;

  /**
   * Kept only so unbind can remove the listener on the tip view.
   */
  private View tipView;

  private View signView;

  private View closeView;

  @UiThread
  public PatrolMgFacilitySignFragment_ViewBinding(final PatrolMgFacilitySignFragment target,
      View source) {
    this.target = target;

    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameText'", TextView.class);
    View view;
    // The tip view is both a field and a click target, so it is fetched once and then cast.
    view = Utils.findRequiredView(source, R.id.tip, "field 'mTipText' and method 'onViewClicked'");
    target.mTipText = Utils.castView(view, R.id.tip, "field 'mTipText'", TextView.class);
    tipView = view;
    // The debouncing listener ignores a click that comes right after another one, so a quick
    // double tap does not open the sign dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sign, "method 'onViewClicked'");
    signView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolMgFacilitySignFragment target = this.target;
    // A second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mTipText = null;

    // Detaching the listeners stops the views from keeping a reference to the fragment once it is
    // unbound.
    tipView.setOnClickListener(null);
    tipView = null;
    signView.setOnClickListener(null);
    signView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
