/*
 * Connects GuardNetWorkActivity to its layout. The constructor finds the tabWifi and tabIp
 * TextViews by id, casts them and assigns them to mTabWifi and mTabIp. Each tab gets a
 * DebouncingOnClickListener that forwards to onTabClick, which tells the tabs apart by view id.
 * The views are also kept in fields, so unbind can remove those listeners after clearing the
 * activity's fields and before calling the parent unbind.
 */
package com.meltevel.intellectualproperty.module.menu;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class GuardNetWorkActivity_ViewBinding extends AppActivity_ViewBinding {
  private GuardNetWorkActivity target;

  private View tabWifiView;

  private View tabIpView;

  @UiThread
  public GuardNetWorkActivity_ViewBinding(final GuardNetWorkActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // The description names both the field and the method; it appears in the exception if the view
    // is missing.
    view = Utils.findRequiredView(source, R.id.tabWifi, "field 'mTabWifi' and method 'onTabClick'");
    // castView throws if the view with id tabWifi is not a TextView.
    target.mTabWifi = Utils.castView(view, R.id.tabWifi, "field 'mTabWifi'", TextView.class);
    tabWifiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tabIp, "field 'mTabIp' and method 'onTabClick'");
    target.mTabIp = Utils.castView(view, R.id.tabIp, "field 'mTabIp'", TextView.class);
    tabIpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuardNetWorkActivity target = this.target;
    // A second unbind throws before touching the already cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabWifi = null;
    target.mTabIp = null;

    tabWifiView.setOnClickListener(null);
    tabWifiView = null;
    tabIpView.setOnClickListener(null);
    tabIpView = null;

    super.unbind();
  }
}
