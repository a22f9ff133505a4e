/*
 * Finds each annotated view of EquipmentFooterLayout inside the inflated footer and attaches the
 * four click handlers. Each handler forwards to the layout's single onClick, which picks the
 * action by view id. The clicked views are kept here so that unbind can detach their listeners
 * after clearing the layout's fields.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;

public class EquipmentFooterLayout_ViewBinding implements Unbinder {
  private EquipmentFooterLayout target;
  /**
   * These are kept only so unbind can remove the listeners. The addImage and particulars_but views
   * have no field on the layout.
   */
  private View submitView;
  private View addImageView;
  private View previewView;
  private View detailsView;

  @UiThread
  public EquipmentFooterLayout_ViewBinding(final EquipmentFooterLayout target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the footer or the view has another type; the
    // description string names the field in that message.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'itemName'", TextView.class);
    target.itemAddr = Utils.findRequiredViewAsType(source, R.id.item_equipment_addr, "field 'itemAddr'", TextView.class);
    target.itemImg = Utils.findRequiredViewAsType(source, R.id.item_equipment_state, "field 'itemImg'", ImageView.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_equipment_time, "field 'itemTime'", TextView.class);
    target.itemPatrolName = Utils.findRequiredViewAsType(source, R.id.item_patrol_name, "field 'itemPatrolName'", TextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_equipment_remark, "field 'itemRemark'", TextView.class);
    target.equipmentEt = Utils.findRequiredViewAsType(source, R.id.equipment_et, "field 'equipmentEt'", EditText.class);
    target.endHint = Utils.findRequiredViewAsType(source, R.id.end_hint, "field 'endHint'", TextView.class);
    target.liner = Utils.findRequiredViewAsType(source, R.id.item_equipment_liner, "field 'liner'", LinearLayout.class);
    // The submit view is looked up once, cast into the field and then given the listener, so the
    // field and the click handler refer to the same view.
    submitView = Utils.findRequiredView(source, R.id.equipment_submit, "field 'equipment_submit' and method 'onClick'");
    target.equipment_submit = Utils.castView(submitView, R.id.equipment_submit, "field 'equipment_submit'", TextView.class);
    // DebouncingOnClickListener ignores clicks that follow too quickly, so a fast double tap on
    // submit reaches onClick once.
    submitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.imageLayout, "field 'mImageLayout'", LinearLayout.class);
    previewView = Utils.findRequiredView(source, R.id.imagePreview, "field 'mImagePreview' and method 'onClick'");
    target.mImagePreview = Utils.castView(previewView, R.id.imagePreview, "field 'mImagePreview'", ImageView.class);
    previewView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    target.mImagePreviewLayout = Utils.findRequiredViewAsType(source, R.id.imagePreviewLayout, "field 'mImagePreviewLayout'", LinearLayout.class);
    // Only a listener is attached here; the view is not stored on the layout.
    addImageView = Utils.findRequiredView(source, R.id.addImage, "method 'onClick'");
    addImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
    detailsView = Utils.findRequiredView(source, R.id.particulars_but, "method 'onClick'");
    detailsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClick(p);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EquipmentFooterLayout target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemAddr = null;
    target.itemImg = null;
    target.itemTime = null;
    target.itemPatrolName = null;
    target.itemRemark = null;
    target.equipmentEt = null;
    target.endHint = null;
    target.liner = null;
    target.equipment_submit = null;
    target.mImageLayout = null;
    target.mImagePreview = null;
    target.mImagePreviewLayout = null;

    // The listeners are removed so the views no longer hold the layout through the anonymous
    // handlers.
    submitView.setOnClickListener(null);
    submitView = null;
    previewView.setOnClickListener(null);
    previewView = null;
    addImageView.setOnClickListener(null);
    addImageView = null;
    detailsView.setOnClickListener(null);
    detailsView = null;
  }
}
