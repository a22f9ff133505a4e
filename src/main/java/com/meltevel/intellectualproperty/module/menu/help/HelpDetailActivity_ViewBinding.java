/*
 * Binds HelpDetailActivity's tvHelpContent TextView into mContentTv; unbind nulls that field,
 * throws if called a second time, and then runs the parent binding's cleanup.
 */
package com.meltevel.intellectualproperty.module.menu.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class HelpDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private HelpDetailActivity target;

  @UiThread
  public HelpDetailActivity_ViewBinding(HelpDetailActivity target, View source) {
    super(target, source);
    this.target = target;
    // Fails at once if tvHelpContent is missing from the layout or is not a TextView.
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tvHelpContent, "field 'mContentTv'", TextView.class);
  }

  @Override
  public void unbind() {
    HelpDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mContentTv = null;

    super.unbind();
  }
}
