/*
 * Butter Knife binding for RepairInfoActivity1: the constructor looks up each annotated view in
 * the source view, assigns it to the activity's field, and wires the five clickable views to the
 * activity's onClick through debouncing listeners. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind nulls the activity's view fields, removes those
 * listeners and then delegates to the base binding; a second call throws.
 */
package com.meltevel.intellectualproperty.module.work;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class RepairInfoActivity1_ViewBinding extends AppActivity_ViewBinding {
  private RepairInfoActivity1 target;

  private View viewHomeThings;

  private View viewPublicThings;

  private View viewComplainThings;

  private View viewTitleLeft;

  private View viewTitleRight;

  /**
   * super runs first so the base activity's bindings exist; each lookup throws an exception naming
   * the field or method when the layout lacks the id or the view has another type.
   */
  @UiThread
  public RepairInfoActivity1_ViewBinding(RepairInfoActivity1 target, View source) {
    super(target, source);
    this.target = target;
    target.tabRadioGroup = Utils.findRequiredViewAsType(source, R.id.title_radioGroup, "field 'tabRadioGroup'", RadioGroup.class);
    target.leftText = Utils.findRequiredViewAsType(source, R.id.left_text, "field 'leftText'", TextView.class);
    target.rightText = Utils.findRequiredViewAsType(source, R.id.right_text, "field 'rightText'", TextView.class);
    View view;
    // A view that is both a field and a click target is found once, then cast;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself on
    // the next main-thread pass, so a fast double tap reaches onClick once.
    view = Utils.findRequiredView(source, R.id.tv_main_homeThings, "field 'mainHomeThings' and method 'onClick'");
    target.mainHomeThings = Utils.castView(view, R.id.tv_main_homeThings, "field 'mainHomeThings'", TextView.class);
    viewHomeThings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_publicThings, "field 'mainPublicThings' and method 'onClick'");
    target.mainPublicThings = Utils.castView(view, R.id.tv_main_publicThings, "field 'mainPublicThings'", TextView.class);
    viewPublicThings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_main_complainThings, "field 'mainComplainThings' and method 'onClick'");
    target.mainComplainThings = Utils.castView(view, R.id.tv_main_complainThings, "field 'mainComplainThings'", TextView.class);
    viewComplainThings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.base_relative, "field 'baseLayout'", RelativeLayout.class);
    target.sp_repair = Utils.findRequiredViewAsType(source, R.id.sp_repair, "field 'sp_repair'", Spinner.class);
    target.title_center_tv = Utils.findRequiredViewAsType(source, R.id.title_center_tv, "field 'title_center_tv'", TextView.class);
    // The title icons are only click targets, so no activity field is assigned for them.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * target doubles as the bound flag: it is nulled first, so a second unbind hits the
   * IllegalStateException. Listeners are removed before super.unbind so no click reaches the
   * activity after its view fields are nulled.
   */
  @Override
  public void unbind() {
    RepairInfoActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabRadioGroup = null;
    target.leftText = null;
    target.rightText = null;
    target.mainHomeThings = null;
    target.mainPublicThings = null;
    target.mainComplainThings = null;
    target.baseLayout = null;
    target.sp_repair = null;
    target.title_center_tv = null;

    viewHomeThings.setOnClickListener(null);
    viewHomeThings = null;
    viewPublicThings.setOnClickListener(null);
    viewPublicThings = null;
    viewComplainThings.setOnClickListener(null);
    viewComplainThings = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    super.unbind();
  }
}
