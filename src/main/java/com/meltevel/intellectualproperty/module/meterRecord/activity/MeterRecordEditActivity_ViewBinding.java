/*
 * Fills MeterRecordEditActivity's fields with the views of its edit form and attaches one
 * debouncing listener per clickable view. Each listener forwards to onViewClicked, which tells the
 * views apart by the view it receives. Six click views are kept in this class's own fields so that
 * unbind can detach their listeners after clearing the activity's fields. The base binding is
 * constructed before this class's work and released after it, and any missing id throws when the
 * binding is built.
 */
package com.meltevel.intellectualproperty.module.meterRecord.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

/**
 * Binds MeterRecordEditActivity's view fields and routes its clicks to onViewClicked; unbind reverses both.
 */
public class MeterRecordEditActivity_ViewBinding extends AppActivity_ViewBinding {
  private MeterRecordEditActivity target;

  /**
   * Only flashlightLayout is also an activity field; the other five click views are held here
   * alone.
   */
  private View flashlightLayoutView;

  private View punitLayoutView;

  private View dateLayoutView;

  private View meterDeviceLayoutView;

  private View typeLayoutView;

  private View saveView;

  @UiThread
  public MeterRecordEditActivity_ViewBinding(final MeterRecordEditActivity target, View source) {
    super(target, source);
    this.target = target;

    View view;
    target.mFlashlightLabelText = Utils.findRequiredViewAsType(source, R.id.flashlightLabel, "field 'mFlashlightLabelText'", TextView.class);
    target.mFlashlightImage = Utils.findRequiredViewAsType(source, R.id.flashlightImage, "field 'mFlashlightImage'", ImageView.class);
    // The view is looked up once for both uses: as a plain view for the listener and as a
    // LinearLayout for the field, cast with the same description for the error text.
    view = Utils.findRequiredView(source, R.id.flashlightLayout, "field 'mFlashlightLayout' and method 'onViewClicked'");
    target.mFlashlightLayout = Utils.castView(view, R.id.flashlightLayout, "field 'mFlashlightLayout'", LinearLayout.class);
    flashlightLayoutView = view;
    // The listener captures the final target, keeping the activity reachable until unbind detaches
    // it; a rapid double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPunitNameText = Utils.findRequiredViewAsType(source, R.id.punitName, "field 'mPunitNameText'", TextView.class);
    target.mDateText = Utils.findRequiredViewAsType(source, R.id.date, "field 'mDateText'", TextView.class);
    target.mTypeTitleText = Utils.findRequiredViewAsType(source, R.id.typeTitle, "field 'mTypeTitleText'", TextView.class);
    target.mTypeImage = Utils.findRequiredViewAsType(source, R.id.typeImage, "field 'mTypeImage'", ImageView.class);
    target.mTypeText = Utils.findRequiredViewAsType(source, R.id.type, "field 'mTypeText'", TextView.class);
    target.mMeterDeviceText = Utils.findRequiredViewAsType(source, R.id.meterDevice, "field 'mMeterDeviceText'", TextView.class);
    target.mRoomRecyclerView = Utils.findRequiredViewAsType(source, R.id.roomRecyclerView, "field 'mRoomRecyclerView'", RecyclerView.class);
    target.mPreMonthReadingsText = Utils.findRequiredViewAsType(source, R.id.preMonthReadings, "field 'mPreMonthReadingsText'", TextView.class);
    // The current reading is the only editable field bound here; the previous month's value is a
    // TextView.
    target.mCurrentReadingsEdit = Utils.findRequiredViewAsType(source, R.id.currentReadings, "field 'mCurrentReadingsEdit'", EditText.class);
    // From here on the views take clicks only and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.punitLayout, "method 'onViewClicked'");
    punitLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dateLayout, "method 'onViewClicked'");
    dateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.meterDeviceLayout, "method 'onViewClicked'");
    meterDeviceLayoutView = view;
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
    // Save is bound like the other click views, so what it does depends only on onViewClicked.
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
    MeterRecordEditActivity target = this.target;
    // Nulling the target first makes a repeated unbind fail here instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlashlightLabelText = null;
    target.mFlashlightImage = null;
    target.mFlashlightLayout = null;
    target.mPunitNameText = null;
    target.mDateText = null;
    target.mTypeTitleText = null;
    target.mTypeImage = null;
    target.mTypeText = null;
    target.mMeterDeviceText = null;
    target.mRoomRecyclerView = null;
    target.mPreMonthReadingsText = null;
    target.mCurrentReadingsEdit = null;

    // Each listener is removed before its reference is dropped, so the views stop holding the
    // activity.
    flashlightLayoutView.setOnClickListener(null);
    flashlightLayoutView = null;
    punitLayoutView.setOnClickListener(null);
    punitLayoutView = null;
    dateLayoutView.setOnClickListener(null);
    dateLayoutView = null;
    meterDeviceLayoutView.setOnClickListener(null);
    meterDeviceLayoutView = null;
    typeLayoutView.setOnClickListener(null);
    typeLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;

    // The base binding is released last, mirroring the constructor.
    super.unbind();
  }
}
