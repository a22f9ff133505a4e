/*
 * Binds two clickable views of the web screen, close and the title's left icon, to the activity's
 * onClick, and detaches them on unbind. The activity stores neither view; this object keeps them
 * only to remove the listeners.
 */
package com.meltevel.intellectualproperty.module.web;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class WebViewExActivity_ViewBinding extends AppActivity_ViewBinding {
  private WebViewExActivity target;

  private View closeView;

  private View titleLeftIvView;

  @UiThread
  public WebViewExActivity_ViewBinding(final WebViewExActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // findRequiredView throws if either id is missing, so the layout must contain both.
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WebViewExActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw at the guard, and base cleanup runs last.
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    titleLeftIvView.setOnClickListener(null);
    titleLeftIvView = null;

    super.unbind();
  }
}
