/*
 * Binds the pager and its circle indicator of a PhotoPreviewActivity to the activity's fields
 * after the parent binding has run. unbind clears both fields before handing over to the parent.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import androidx.viewpager.widget.ViewPager;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.weiget.circleindicator.CircleIndicator;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PhotoPreviewActivity_ViewBinding extends AppActivity_ViewBinding {
  private PhotoPreviewActivity target;

  @UiThread
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target, View source) {
    super(target, source);
    this.target = target;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    // Both the pager and the indicator must be present with these types when the constructor runs,
    // or binding fails.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    PhotoPreviewActivity target = this.target;
    // target is nulled on the first unbind, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.mIndicator = null;

    super.unbind();
  }
}
