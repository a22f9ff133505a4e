/*
 * Attaches the check-answer confirm screen's views to the activity's fields and sends clicks on
 * six of them to its onViewClicked method. unbind undoes all of that. The constructor needs an
 * inflated layout that holds every id it looks up. unbind may run only once, and afterwards the
 * activity's bound fields are null.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.workbench;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolMgCheckAnswerConfirmActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Held so unbind can clear the activity's fields. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private PatrolMgCheckAnswerConfirmActivity target;

  /**
   * Kept so unbind can remove this view's click listener; the five view fields below serve the
   * same purpose for their own views.
   */
  private View viewNormal;

  private View viewAbnormal;

  private View viewImagePreview;

  private View viewAddImage;

  private View viewPre;

  private View viewCommit;

  @UiThread
  public PatrolMgCheckAnswerConfirmActivity_ViewBinding(PatrolMgCheckAnswerConfirmActivity target,
      View source) {
    // The base binding attaches its own views first, and unbind releases them last, in reverse
    // order.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentEdit'", EditText.class);
    target.mStateLayout = Utils.findRequiredViewAsType(source, R.id.stateLayout, "field 'mStateLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.normal, "field 'mNormalText' and method 'onViewClicked'");
    target.mNormalText = Utils.castView(view, R.id.normal, "field 'mNormalText'", TextView.class);
    viewNormal = view;
    // The debouncing listener drops taps that arrive in quick succession. Every clickable view
    // shares this one handler, so onViewClicked must tell them apart by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.abnormal, "field 'mAbnormalText' and method 'onViewClicked'");
    target.mAbnormalText = Utils.castView(view, R.id.abnormal, "field 'mAbnormalText'", TextView.class);
    viewAbnormal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.imagePreview, "field 'mImagePreview' and method 'onViewClicked'");
    target.mImagePreview = Utils.castView(view, R.id.imagePreview, "field 'mImagePreview'", ImageView.class);
    viewImagePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mImagePreviewLayout = Utils.findRequiredViewAsType(source, R.id.imagePreviewLayout, "field 'mImagePreviewLayout'", LinearLayout.class);
    // The last three clickable views only get listeners and are not stored in activity fields.
    view = Utils.findRequiredView(source, R.id.addImage, "method 'onViewClicked'");
    viewAddImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.pre, "method 'onViewClicked'");
    viewPre = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolMgCheckAnswerConfirmActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are released, so a repeated call fails at the check above.
    this.target = null;

    target.mContentEdit = null;
    target.mStateLayout = null;
    target.mNormalText = null;
    target.mAbnormalText = null;
    target.mImagePreview = null;
    target.mImagePreviewLayout = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    viewNormal.setOnClickListener(null);
    viewNormal = null;
    viewAbnormal.setOnClickListener(null);
    viewAbnormal = null;
    viewImagePreview.setOnClickListener(null);
    viewImagePreview = null;
    viewAddImage.setOnClickListener(null);
    viewAddImage = null;
    viewPre.setOnClickListener(null);
    viewPre = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;

    super.unbind();
  }
}
