/*
 * Binds the feedback screen's views and click handlers. It looks up the text field and the picture
 * container, and routes clicks on the back icon and the submit button to FeedBackActivity.onClick.
 * unbind reverses this and can run only once: a second call finds the activity reference already
 * cleared and throws.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class FeedBackActivity_ViewBinding extends AppActivity_ViewBinding {
  private FeedBackActivity activity;

  /**
   * Kept so that unbind can remove the listener set here.
   */
  private View titleLeftView14;

  private View upView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    super(target, source);

    this.activity = target;

    View view;
    target.mFeedBackEt = Utils.findRequiredViewAsType(source, R.id.feed_back_et, "field 'mFeedBackEt'", EditText.class);
    target.addLinear = Utils.findRequiredViewAsType(source, R.id.add_linear, "field 'addLinear'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView14 = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap on submit sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.up_tv, "method 'onClick'");
    upView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.activity;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.mFeedBackEt = null;
    target.addLinear = null;

    // Listeners are detached before the references are dropped, and the base class then unbinds
    // its own views.
    titleLeftView14.setOnClickListener(null);
    titleLeftView14 = null;
    upView.setOnClickListener(null);
    upView = null;

    super.unbind();
  }
}
