/*
 * Binds the device screen's tab strip and view pager into DeviceActivity after the base activity
 * bindings, with no click handlers. unbind() clears both fields, throws if run twice, and then
 * lets the base binding clear its own.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class DeviceActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceActivity target;

  @UiThread
  public DeviceActivity_ViewBinding(final DeviceActivity target, View source) {
    // The base binding runs first so its views are in place before this one adds the tab strip and
    // pager.
    super(target, source);
    this.target = target;

    target.mTabCategory = Utils.findRequiredViewAsType(source, R.id.tabCategory, "field 'mTabCategory'", SmartTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    DeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mTabCategory = null;
    target.mViewPager = null;

    super.unbind();
  }
}
