/*
 * Connects the shortcut dialog fragment to its list and routes taps on the close icon to
 * onViewClicked. unbind clears the list field and detaches that listener, and a second unbind
 * throws.
 */
package com.meltevel.intellectualproperty.module.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import androidx.recyclerview.widget.RecyclerView;
import com.meltevel.intellectualproperty.R;

public class MainShortCutDialogFragment_ViewBinding implements Unbinder {
  private MainShortCutDialogFragment target;

  /**
   * Held only so unbind can remove the close icon's listener.
   */
  private View ivCloseView;

  @UiThread
  public MainShortCutDialogFragment_ViewBinding(final MainShortCutDialogFragment target, View source) {
    this.target = target;
    View view;
    target.rvMain = Utils.findRequiredViewAsType(source, R.id.rvMain, "field 'rvMain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivClose, "method 'onViewClicked'");
    ivCloseView = view;
    // Debouncing drops a repeat tap that comes before the reset has run, so a double tap closes
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MainShortCutDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvMain = null;

    // The listener is detached so the view no longer holds a reference to the fragment.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
