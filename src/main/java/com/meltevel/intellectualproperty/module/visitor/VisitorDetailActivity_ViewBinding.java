/*
 * Binds the visitor detail activity's five EditText fields and image RecyclerView from the layout,
 * and routes the title back arrow's clicks to the activity's onClick. The constructor stores the
 * found views into the target's fields and keeps the arrow view so unbind can detach its listener.
 * unbind nulls the fields, removes that listener and then releases the parent binding.
 */
package com.meltevel.intellectualproperty.module.visitor;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class VisitorDetailActivity_ViewBinding extends AppActivity_ViewBinding {
  private VisitorDetailActivity target;

  /**
   * Kept separately because the arrow is not a field of the activity, and unbind still needs it to
   * remove the click listener.
   */
  private View leftBackView;

  @UiThread
  public VisitorDetailActivity_ViewBinding(VisitorDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mTimeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'mTimeEt'", EditText.class);
    target.mVisitorNumEt = Utils.findRequiredViewAsType(source, R.id.visitor_num_et, "field 'mVisitorNumEt'", EditText.class);
    target.mVisitorTargetEt = Utils.findRequiredViewAsType(source, R.id.visitor_target_et, "field 'mVisitorTargetEt'", EditText.class);
    target.mVisitorNoteEt = Utils.findRequiredViewAsType(source, R.id.visitor_note_et, "field 'mVisitorNoteEt'", EditText.class);
    target.mVisitorImageviewRv = Utils.findRequiredViewAsType(source, R.id.visitor_imageview_rv, "field 'mVisitorImageviewRv'", RecyclerView.class);
    View view;
    // The error text names the method so a missing title_left_iv id points at the onClick binding.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    leftBackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been processed,
    // so one tap cannot trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VisitorDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEt = null;
    target.mTimeEt = null;
    target.mVisitorNumEt = null;
    target.mVisitorTargetEt = null;
    target.mVisitorNoteEt = null;
    target.mVisitorImageviewRv = null;

    // The listener is removed before the reference is dropped. The removed listener captures
    // target, so clearing it stops the view from holding the activity.
    leftBackView.setOnClickListener(null);
    leftBackView = null;

    super.unbind();
  }
}
