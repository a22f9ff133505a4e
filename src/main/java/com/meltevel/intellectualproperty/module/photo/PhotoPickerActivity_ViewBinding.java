/*
 * Binds PhotoPickerActivity's grid and preview-label fields from the inflated layout on creation,
 * and clears both in unbind.
 */
package com.meltevel.intellectualproperty.module.photo;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PhotoPickerActivity_ViewBinding extends AppActivity_ViewBinding {
  private PhotoPickerActivity target;

  @UiThread
  public PhotoPickerActivity_ViewBinding(PhotoPickerActivity target, View source) {
    super(target, source);
    this.target = target;
    // Each lookup throws when the layout lacks a view with that id and type, so both views must
    // exist in the picker layout.
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.tvPreview = Utils.findRequiredViewAsType(source, R.id.tvPreview, "field 'tvPreview'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoPickerActivity target = this.target;
    // unbind works once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.rvPhotos = null;
    target.tvPreview = null;

    super.unbind();
  }
}
