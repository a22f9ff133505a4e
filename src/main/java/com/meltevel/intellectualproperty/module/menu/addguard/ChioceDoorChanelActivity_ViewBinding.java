/*
 * Connects ChioceDoorChanelActivity's fields to views in its layout and sends clicks on right_tv,
 * submit_tv and title_left_iv to the activity's onClick. The constructor looks up each required
 * view by id and stores it either in an activity field or in a private field here. It then
 * installs a debouncing click listener on each click target, and unbind reverses all of this. The
 * base AppActivity_ViewBinding is constructed first and unbound last, so its own bindings wrap
 * these.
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

public class ChioceDoorChanelActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * The activity receiving the bindings; unbind sets this to null so that a second unbind can be
   * detected.
   */
  private ChioceDoorChanelActivity target;

  /**
   * These click-target views are kept only so that unbind can detach the listeners installed by
   * the constructor.
   */
  private View rightView;

  private View submitView;

  private View titleLeftView11;

  @UiThread
  public ChioceDoorChanelActivity_ViewBinding(ChioceDoorChanelActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mFilterEdit = Utils.findRequiredViewAsType(source, R.id.filter_edit, "field 'mFilterEdit'", ClearEditText.class);
    View view;
    // right_tv is both a field and a click source, so it is looked up once as a plain View and
    // then cast; the lookup throws if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mRightTv' and method 'onClick'");
    target.mRightTv = Utils.castView(view, R.id.right_tv, "field 'mRightTv'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onClick once.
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
    view = Utils.findRequiredView(source, R.id.submit_tv, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onClick'");
    titleLeftView11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChioceDoorChanelActivity target = this.target;
    // A second unbind fails here instead of running against fields that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFilterEdit = null;
    target.mRightTv = null;
    target.mChoiceRv = null;
    target.mResidentialNameTv = null;
    target.mResidentialAddressTv = null;
    target.noteTv = null;

    // Listeners are removed before the view references are dropped, because each listener holds
    // the activity captured by the constructor.
    rightView.setOnClickListener(null);
    rightView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    titleLeftView11.setOnClickListener(null);
    titleLeftView11 = null;

    super.unbind();
  }
}
