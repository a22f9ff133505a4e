/*
 * ButterKnife binding that sets ImgActivity's banner field from the article_img view, throwing if
 * it is missing or not a Banner, and clears it again in unbind.
 */
package com.meltevel.intellectualproperty.module.inspection.details;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.youth.banner.Banner;

public class ImgActivity_ViewBinding extends AppActivity_ViewBinding {
  private ImgActivity target;

  @UiThread
  public ImgActivity_ViewBinding(ImgActivity target, View source) {
    super(target, source);

    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.article_img, "field 'banner'", Banner.class);
  }

  @Override
  public void unbind() {
    ImgActivity target = this.target;
    // A second unbind throws, since target is nulled after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;

    super.unbind();
  }
}
