/*
 * Every form view is found in source by id and stored on the activity, in layout order, after the
 * base binding runs. Views that also take clicks are fetched once and reused for the field, the
 * listener and a held reference. unbind nulls every activity field, then detaches each listener
 * through its held reference, and ends with the base binding's unbind. A second unbind throws.
 */
package com.meltevel.intellectualproperty.module.workorder.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.imageEditor.ImageFormEditor2;
import com.meltevel.intellectualproperty.weiget.voiceRecord.ShortVoiceRecorderView;

/**
 * Binds the form views. The six clickable views all go to target.onViewClicked.
 */
public class WorkOrderEditActivity_ViewBinding extends AppActivity_ViewBinding {
  private WorkOrderEditActivity target;

  /**
   * Each of the six View fields here keeps a clickable view so unbind can remove its listener;
   * they are set in the constructor and only set to null in unbind.
   */
  private View customerLayoutView;

  private View dealPmLayoutView;

  private View timeLayoutView;

  private View commitView;

  private View voicePlayLayoutView;

  private View deleteVoiceView;

  @UiThread
  public WorkOrderEditActivity_ViewBinding(WorkOrderEditActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentEdit'", EditText.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'mContentLayout'", LinearLayout.class);
    // The view is fetched untyped first and cast afterwards, so one reference serves the field,
    // the listener and customerLayoutView; the text names both the field and the method for the
    // missing-view error.
    view = Utils.findRequiredView(source, R.id.customerLayout, "field 'mCustomerLayout' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout.
    target.mCustomerLayout = Utils.castView(view, R.id.customerLayout, "field 'mCustomerLayout'", LinearLayout.class);
    customerLayoutView = view;
    // The clicked view is passed on, so the argument is the only thing that differs between the
    // six listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups need no held view, since there is no listener to remove later.
    target.mCustomerText = Utils.findRequiredViewAsType(source, R.id.customer, "field 'mCustomerText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dealPmLayout, "field 'mDealPmLayout' and method 'onViewClicked'");
    target.mDealPmLayout = Utils.castView(view, R.id.dealPmLayout, "field 'mDealPmLayout'", LinearLayout.class);
    dealPmLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDealPmText = Utils.findRequiredViewAsType(source, R.id.dealPm, "field 'mDealPmText'", TextView.class);
    target.mDisableLayout = Utils.findRequiredViewAsType(source, R.id.disableLayout, "field 'mDisableLayout'", RelativeLayout.class);
    target.mImageFormEditor = Utils.findRequiredViewAsType(source, R.id.imageFormEditor, "field 'mImageFormEditor'", ImageFormEditor2.class);
    target.mVoiceLayout = Utils.findRequiredViewAsType(source, R.id.voiceLayout, "field 'mVoiceLayout'", LinearLayout.class);
    target.mVoicePlayImage = Utils.findRequiredViewAsType(source, R.id.voicePlay, "field 'mVoicePlayImage'", ImageView.class);
    target.mVoiceDurationText = Utils.findRequiredViewAsType(source, R.id.voiceDuration, "field 'mVoiceDurationText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timeLayout, "field 'mTimeLayout' and method 'onViewClicked'");
    target.mTimeLayout = Utils.castView(view, R.id.timeLayout, "field 'mTimeLayout'", LinearLayout.class);
    timeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeText'", TextView.class);
    target.mTypeLayout = Utils.findRequiredViewAsType(source, R.id.typeLayout, "field 'mTypeLayout'", LinearLayout.class);
    target.mTypeRecyclerView = Utils.findRequiredViewAsType(source, R.id.typeRecyclerView, "field 'mTypeRecyclerView'", RecyclerView.class);
    target.mVoiceRecorderView = Utils.findRequiredViewAsType(source, R.id.voiceRecorder, "field 'mVoiceRecorderView'", ShortVoiceRecorderView.class);
    // commit, voicePlayLayout and deleteVoice have no field on the activity; only these held views
    // reach them again.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.voicePlayLayout, "method 'onViewClicked'");
    voicePlayLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.deleteVoice, "method 'onViewClicked'");
    deleteVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WorkOrderEditActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEdit = null;
    target.mContentLayout = null;
    target.mCustomerLayout = null;
    target.mCustomerText = null;
    target.mDealPmLayout = null;
    target.mDealPmText = null;
    target.mDisableLayout = null;
    target.mImageFormEditor = null;
    target.mVoiceLayout = null;
    target.mVoicePlayImage = null;
    target.mVoiceDurationText = null;
    target.mTimeLayout = null;
    target.mTimeText = null;
    target.mTypeLayout = null;
    target.mTypeRecyclerView = null;
    target.mVoiceRecorderView = null;

    // Each listener is cleared before its held view is dropped, so no listener keeps the activity
    // reachable; the holders are non-null here because the constructor either set all six or
    // threw.
    customerLayoutView.setOnClickListener(null);
    customerLayoutView = null;
    dealPmLayoutView.setOnClickListener(null);
    dealPmLayoutView = null;
    timeLayoutView.setOnClickListener(null);
    timeLayoutView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    voicePlayLayoutView.setOnClickListener(null);
    voicePlayLayoutView = null;
    deleteVoiceView.setOnClickListener(null);
    deleteVoiceView = null;

    // The base unbind runs after everything here, the reverse of the constructor, where super ran
    // first.
    super.unbind();
  }
}
