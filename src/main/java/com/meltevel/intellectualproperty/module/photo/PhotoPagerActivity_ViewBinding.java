/*
 * Binds PhotoPagerActivity's pager field from the inflated layout when the binding is created, and
 * clears it again in unbind.
 */
package com.meltevel.intellectualproperty.module.photo;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PhotoPagerActivity_ViewBinding extends AppActivity_ViewBinding {
  private PhotoPagerActivity target;

  @UiThread
  public PhotoPagerActivity_ViewBinding(PhotoPagerActivity target, View source) {
    super(target, source);
    this.target = target;
    // findRequiredViewAsType throws when the layout has no viewPager view of that type.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoPagerActivity target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;

    super.unbind();
  }
}
