/*
 * Binds the add-device form into DeviceAddActivity. After the base activity bindings it fills
 * fifteen fields: the name and position edits, the type, SN, unit, region and room labels, two
 * SwitchView toggles and several section layouts. It also routes taps on six rows, including save,
 * to one onViewClicked(View) handler. Labels and their tappable rows use separate ids (sn and
 * snLayout), so a tap anywhere on a row counts. unbind() clears the fields, detaches the six
 * listeners and then calls the base unbind().
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.SwitchView;

public class DeviceAddActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceAddActivity target;

  /**
   * References to the six clickable rows, kept only for unbind(); none is also stored on the
   * activity.
   */
  private View snLayoutView;
  private View unitLayoutView;
  private View saveView;
  private View regionNameLayoutView;
  private View typeLayoutView;
  private View roomLayoutView;

  @UiThread
  public DeviceAddActivity_ViewBinding(final DeviceAddActivity target, View source) {
    // super() must run first: it binds the base activity's own views from the same source before
    // this class adds the form fields.
    super(target, source);
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredViewAsType throw
    // IllegalStateException naming the quoted field, so the layout and the activity fields must
    // stay in step.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
    target.mSnText = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSnText'", TextView.class);
    target.mPositionEdit = Utils.findRequiredViewAsType(source, R.id.position, "field 'mPositionEdit'", EditText.class);
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);
    target.mRegionNameText = Utils.findRequiredViewAsType(source, R.id.regionName, "field 'mRegionNameText'", TextView.class);
    target.mRoomText = Utils.findRequiredViewAsType(source, R.id.room, "field 'mRoomText'", TextView.class);
    target.mPhotoNeedSwitch = Utils.findRequiredViewAsType(source, R.id.photoNeed, "field 'mPhotoNeedSwitch'", SwitchView.class);
    target.mPriorityCallExtensionSwitch = Utils.findRequiredViewAsType(source, R.id.priorityCallExtension, "field 'mPriorityCallExtensionSwitch'", SwitchView.class);
    // The door, patrol, extension, priority-call and type section layouts are bound as plain
    // containers, with no listener attached here.
    target.mDoorEditLayout = Utils.findRequiredViewAsType(source, R.id.doorEditLayout, "field 'mDoorEditLayout'", LinearLayout.class);
    target.mPatrolEditLayout = Utils.findRequiredViewAsType(source, R.id.patrolEditLayout, "field 'mPatrolEditLayout'", LinearLayout.class);
    target.mExtensionEditLayout = Utils.findRequiredViewAsType(source, R.id.extensionEditLayout, "field 'mExtensionEditLayout'", LinearLayout.class);
    target.mPriorityCallExtensionLayout = Utils.findRequiredViewAsType(source, R.id.priorityCallExtensionLayout, "field 'mPriorityCallExtensionLayout'", LinearLayout.class);
    target.mTypeEditLayout = Utils.findRequiredViewAsType(source, R.id.typeEditLayout, "field 'mTypeEditLayout'", LinearLayout.class);
    target.snContainerLayout = Utils.findRequiredViewAsType(source, R.id.snContainerLayout, "field 'snContainerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.snLayout, "method 'onViewClicked'");
    snLayoutView = view;
    // Debounced: a click that arrives before the shared re-enable runnable has run is dropped, so
    // a double tap on save calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unitLayout, "method 'onViewClicked'");
    unitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.regionNameLayout, "method 'onViewClicked'");
    regionNameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.typeLayout, "method 'onViewClicked'");
    typeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.roomLayout, "method 'onViewClicked'");
    roomLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceAddActivity target = this.target;
    // Guards against a second unbind(); target is nulled right after, so the check trips on any
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mNameEdit = null;
    target.mTypeText = null;
    target.mSnText = null;
    target.mPositionEdit = null;
    target.mUnitText = null;
    target.mRegionNameText = null;
    target.mRoomText = null;
    target.mPhotoNeedSwitch = null;
    target.mPriorityCallExtensionSwitch = null;
    target.mDoorEditLayout = null;
    target.mPatrolEditLayout = null;
    target.mExtensionEditLayout = null;
    target.mPriorityCallExtensionLayout = null;
    target.mTypeEditLayout = null;
    target.snContainerLayout = null;
    // Listeners are removed because each captures the activity; a row left attached would still
    // call onViewClicked after unbinding.
    snLayoutView.setOnClickListener(null);
    snLayoutView = null;
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    regionNameLayoutView.setOnClickListener(null);
    regionNameLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    roomLayoutView.setOnClickListener(null);
    roomLayoutView = null;

    // Runs last, so the base binding is cleared only after this subclass has released its own
    // fields.
    super.unbind();
  }
}
