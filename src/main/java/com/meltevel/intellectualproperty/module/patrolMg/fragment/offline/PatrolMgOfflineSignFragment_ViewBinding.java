/*
 * Connects PatrolMgOfflineSignFragment to its inflated layout. The constructor finds the location
 * and selectLocation views, stores them in the fragment's fields, and sends clicks on
 * selectLocation, sign and close to onViewClicked through debouncing listeners. unbind undoes this
 * by nulling the fields and removing the listeners, and can succeed only once.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.offline;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class PatrolMgOfflineSignFragment_ViewBinding implements Unbinder {
  private PatrolMgOfflineSignFragment target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for signView and closeView.
   */
  private View selectLocationView;

  private View signView;

  private View closeView;

  @UiThread
  public PatrolMgOfflineSignFragment_ViewBinding(final PatrolMgOfflineSignFragment target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw when the id is missing from source, with the quoted field or
    // method name in the message.
    target.mLocationText = Utils.findRequiredViewAsType(source, R.id.location, "field 'mLocationText'", TextView.class);
    // selectLocation is both a bound field and a click target, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.selectLocation, "field 'mSelectLocationText' and method 'onViewClicked'");
    target.mSelectLocationText = Utils.castView(view, R.id.selectLocation, "field 'mSelectLocationText'", TextView.class);
    selectLocationView = view;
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
    PatrolMgOfflineSignFragment target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLocationText = null;
    target.mSelectLocationText = null;

    selectLocationView.setOnClickListener(null);
    selectLocationView = null;
    signView.setOnClickListener(null);
    signView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
