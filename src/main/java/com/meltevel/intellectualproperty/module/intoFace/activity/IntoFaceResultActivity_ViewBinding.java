/*
 * Binds IntoFaceResultActivity's image and status views and routes clicks on the image and the
 * camera button to onViewClicked. The base class binding runs first in the constructor. unbind
 * clears this class's fields and listeners before calling super.unbind.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class IntoFaceResultActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Kept apart from the superclass's own target field; nulling it makes a second unbind throw.
   */
  private IntoFaceResultActivity target23;

  private View view2131296918;

  private View view2131296495;

  @UiThread
  public IntoFaceResultActivity_ViewBinding(final IntoFaceResultActivity target, View source) {
    super(target, source);

    target23 = target;

    View view;
    // The face image is both a bound field and a click source, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.image, "field 'mImage' and method 'onViewClicked'");
    target.mImage = Utils.castView(view, R.id.image, "field 'mImage'", CircleImageView.class);
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mStatusText = Utils.findRequiredViewAsType(source, R.id.status, "field 'mStatusText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.camera, "method 'onViewClicked'");
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IntoFaceResultActivity target = target23;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target23 = null;

    target.mImage = null;
    target.mStatusText = null;

    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;

    // The superclass is unbound last, after this class's references are released.
    super.unbind();
  }
}
