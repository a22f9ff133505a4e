/*
 * Connects ChioceParkChanelActivity's @BindView fields to views in its layout and sends clicks on
 * title_left_iv and right_tv to the activity's onClick. The constructor runs the base binding
 * first, then looks up each required view, failing if a view is missing or has the wrong type, and
 * attaches debouncing listeners. unbind sets the fields to null, detaches the listeners and
 * finally unbinds the base.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

public class ChioceParkChanelActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * unbind sets this to null, so a null here means the bindings were already released.
   */
  private ChioceParkChanelActivity target;

  /**
   * Kept only so that unbind can remove the listener set in the constructor.
   */
  private View rightView;

  private View titleLeftView12;

  @UiThread
  public ChioceParkChanelActivity_ViewBinding(ChioceParkChanelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    View view;
    // right_tv is both the mRightTv field and a click target, so it is found once as a View and
    // then cast to TextView.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mChoiceRv = Utils.findRequiredViewAsType(source, R.id.building_rv, "field 'mChoiceRv'", XRecyclerView.class);
    target.mResidentialNameTv = Utils.findRequiredViewAsType(source, R.id.residential_name_tv, "field 'mResidentialNameTv'", TextView.class);
    target.mResidentialAddressTv = Utils.findRequiredViewAsType(source, R.id.residential_address_tv, "field 'mResidentialAddressTv'", TextView.class);
    target.noteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'noteTv'", TextView.class);
    // title_left_iv has no field in the activity and is held only in titleLeftView12 for unbind.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChioceParkChanelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterEdit = null;
    target.mRightTv = null;
    target.mChoiceRv = null;
    target.mResidentialNameTv = null;
    target.mResidentialAddressTv = null;
    target.noteTv = null;

    // Detaching the listeners drops their reference to the activity captured by the constructor.
    rightView.setOnClickListener(null);
    rightView = null;
    titleLeftView12.setOnClickListener(null);
    titleLeftView12 = null;

    super.unbind();
  }
}
