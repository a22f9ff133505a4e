/*
 * Binds the edit-device form into DeviceModifyActivity. After the base bindings it fills nine
 * fields, from the name edit and the SN, unit and room labels to the door, extension and
 * priority-call layouts and the priority-call SwitchView. Taps on the unit, SN, room and save rows
 * go to onViewClicked(View). Unlike the add form, it binds no type, position or region views.
 * unbind() clears the fields, detaches the four listeners and calls the base unbind() last.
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

public class DeviceModifyActivity_ViewBinding extends AppActivity_ViewBinding {
  private DeviceModifyActivity target;

  /**
   * The four tappable rows, kept only so unbind() can detach their listeners.
   */
  private View unitLayoutView;
  private View snLayoutView;
  private View roomLayoutView;
  private View saveView;

  @UiThread
  public DeviceModifyActivity_ViewBinding(final DeviceModifyActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    // A missing id or wrong view class makes the lookup throw IllegalStateException naming the
    // quoted field, so the layout must carry every one of these ids.
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name, "field 'mNameEdit'", EditText.class);
    target.mSnText = Utils.findRequiredViewAsType(source, R.id.sn, "field 'mSnText'", TextView.class);
    target.mUnitText = Utils.findRequiredViewAsType(source, R.id.unit, "field 'mUnitText'", TextView.class);
    target.mRoomText = Utils.findRequiredViewAsType(source, R.id.room, "field 'mRoomText'", TextView.class);
    target.mDoorEditLayout = Utils.findRequiredViewAsType(source, R.id.doorEditLayout, "field 'mDoorEditLayout'", LinearLayout.class);
    target.snContainerLayout = Utils.findRequiredViewAsType(source, R.id.snContainerLayout, "field 'snContainerLayout'", LinearLayout.class);
    target.mExtensionEditLayout = Utils.findRequiredViewAsType(source, R.id.extensionEditLayout, "field 'mExtensionEditLayout'", LinearLayout.class);
    target.mPriorityCallExtensionLayout = Utils.findRequiredViewAsType(source, R.id.priorityCallExtensionLayout, "field 'mPriorityCallExtensionLayout'", LinearLayout.class);
    target.mPriorityCallExtensionSwitch = Utils.findRequiredViewAsType(source, R.id.priorityCallExtension, "field 'mPriorityCallExtensionSwitch'", SwitchView.class);
    view = Utils.findRequiredView(source, R.id.unitLayout, "method 'onViewClicked'");
    unitLayoutView = view;
    // Debounced: a second tap before the shared flag is reset is dropped, so a double tap does not
    // send save twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.snLayout, "method 'onViewClicked'");
    snLayoutView = view;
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
    view = Utils.findRequiredView(source, R.id.save, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceModifyActivity target = this.target;
    // Fails fast on a repeated unbind(), since target is set to null right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mNameEdit = null;
    target.mSnText = null;
    target.mUnitText = null;
    target.mRoomText = null;
    target.mDoorEditLayout = null;
    target.snContainerLayout = null;
    target.mExtensionEditLayout = null;
    target.mPriorityCallExtensionLayout = null;
    target.mPriorityCallExtensionSwitch = null;
    // Each listener captures the activity, so it is cleared before the view reference is dropped.
    unitLayoutView.setOnClickListener(null);
    unitLayoutView = null;
    snLayoutView.setOnClickListener(null);
    snLayoutView = null;
    roomLayoutView.setOnClickListener(null);
    roomLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base unbind() runs last, after this class has released its own views.
    super.unbind();
  }
}
