/*
 * Connects the report screen's three text fields, commit button and image view to the activity's
 * fields, and routes taps on the button and the image to repair() and repairImg(). It keeps the
 * two clickable views so unbind can remove their listeners. After unbind every bound field is
 * null, and a second unbind throws.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PropertyNewsPActivity_ViewBinding extends AppActivity_ViewBinding {
  private PropertyNewsPActivity target;

  private View commitView;

  private View repairImgView;

  @UiThread
  public PropertyNewsPActivity_ViewBinding(PropertyNewsPActivity target, View source) {
    super(target, source);

    this.target = target;

    target.et_home_addr = Utils.findRequiredViewAsType(source, R.id.et_home_addr, "field 'et_home_addr'", EditText.class);
    target.et_home_phone = Utils.findRequiredViewAsType(source, R.id.et_home_phone, "field 'et_home_phone'", EditText.class);
    target.et_home_case = Utils.findRequiredViewAsType(source, R.id.et_home_case, "field 'et_home_case'", EditText.class);
    View view;
    // The lookup and the cast are separate steps because this view serves both a field and a click
    // handler; the description string names both in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.bt_home_commit, "field 'bt_home_commit' and method 'repair'");
    target.bt_home_commit = Utils.castView(view, R.id.bt_home_commit, "field 'bt_home_commit'", Button.class);
    commitView = view;
    // The debouncing listener ignores further taps until the current one has been handled, so a
    // rapid double tap on commit is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_img, "field 'repairImg' and method 'repairImg'");
    target.repairImg = Utils.castView(view, R.id.repair_img, "field 'repairImg'", ImageView.class);
    repairImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.repairImg();
      }
    });
  }

  @Override
  public void unbind() {
    PropertyNewsPActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_home_addr = null;
    target.et_home_phone = null;
    target.et_home_case = null;
    target.bt_home_commit = null;
    target.repairImg = null;

    // Listeners are removed before the view references are dropped, so a late tap cannot reach the
    // activity through this binding.
    commitView.setOnClickListener(null);
    commitView = null;
    repairImgView.setOnClickListener(null);
    repairImgView = null;

    super.unbind();
  }
}
