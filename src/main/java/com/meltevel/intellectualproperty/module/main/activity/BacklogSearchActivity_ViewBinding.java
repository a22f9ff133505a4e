/*
 * Connects the backlog search activity to its views. The constructor looks up the tab strip, pager
 * and keyword field by id, stores them in the activity's fields, and sends back-icon clicks to
 * onViewClicked. unbind clears the same fields and the listener, then lets the parent binding
 * clear its own. A second unbind throws because target is already null.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class BacklogSearchActivity_ViewBinding extends AppActivity_ViewBinding {
  private BacklogSearchActivity target;

  /**
   * Kept only so unbind can detach the click listener it attached.
   */
  private View ivBackView;

  @UiThread
  public BacklogSearchActivity_ViewBinding(final BacklogSearchActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not of the
    // stated class. The quoted text names the field in that error.
    target.tabCategory = Utils.findRequiredViewAsType(source, R.id.tabCategory, "field 'tabCategory'", SmartTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.etKeyword = Utils.findRequiredViewAsType(source, R.id.etKeyword, "field 'etKeyword'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores a second click that arrives before its posted reset has
    // run on the main thread, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BacklogSearchActivity target = this.target;
    // Nulling target next turns any later unbind into this exception, instead of a silent second
    // clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.tabCategory = null;
    target.viewPager = null;
    target.etKeyword = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;

    // The parent binding is cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
