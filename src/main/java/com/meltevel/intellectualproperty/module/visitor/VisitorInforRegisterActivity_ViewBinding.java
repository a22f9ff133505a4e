/*
 * Connects a VisitorInforRegisterActivity to its layout. The constructor looks up each required
 * view by id, casts it into the activity's fields, and routes clicks on the photo, submit and back
 * views to the activity's onClick through debouncing listeners. The clicked views are kept in
 * fields so unbind can detach their listeners. unbind then clears the activity's fields and
 * delegates to AppActivity_ViewBinding, and it may run only once.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class VisitorInforRegisterActivity_ViewBinding extends AppActivity_ViewBinding {
  private VisitorInforRegisterActivity target;

  private View viewPhoto;

  private View viewSubmit;

  private View viewTitleLeft;

  @UiThread
  public VisitorInforRegisterActivity_ViewBinding(final VisitorInforRegisterActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.phone, "field 'mPhoneEt'", EditText.class);
    target.mCarNoEt = Utils.findRequiredViewAsType(source, R.id.carNo_et, "field 'mCarNoEt'", EditText.class);
    target.mCardIdEt = Utils.findRequiredViewAsType(source, R.id.cardId_et, "field 'mCardIdEt'", EditText.class);
    target.mVisitorNumEt = Utils.findRequiredViewAsType(source, R.id.visitor_num_et, "field 'mVisitorNumEt'", EditText.class);
    target.mVisitorNoteEt = Utils.findRequiredViewAsType(source, R.id.visitor_note_et, "field 'mVisitorNoteEt'", EditText.class);
    // The photo view is both stored in a field and wired for clicks, so one lookup serves both.
    // castView checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.photo_tv, "field 'photoTv' and method 'onClick'");
    target.photoTv = Utils.castView(view, R.id.photo_tv, "field 'photoTv'", ImageView.class);
    viewPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit and back are wired for clicks only and get no field on the activity.
    view = Utils.findRequiredView(source, R.id.visitor_submit_tv, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorInforRegisterActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mPhoneEt = null;
    target.mCarNoEt = null;
    target.mCardIdEt = null;
    target.mVisitorNumEt = null;
    target.mVisitorNoteEt = null;
    target.photoTv = null;

    // Listeners are removed so these views no longer call into the activity after unbinding.
    viewPhoto.setOnClickListener(null);
    viewPhoto = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;

    super.unbind();
  }
}
