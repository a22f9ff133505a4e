/*
 * Connects the trajectory map screen's layout to its activity. The constructor looks up the map
 * view, the two time fields and three layout containers by id and stores them in the activity's
 * fields. It also attaches debounced click listeners to eight views, each of which forwards to the
 * activity's single onViewClicked handler. The clickable views are kept here so that unbind can
 * detach their listeners. unbind may run only once, and it clears the activity's fields before the
 * base class releases its own bindings.
 */
package com.meltevel.intellectualproperty.module.patrol.blemap;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class PatrolBleTrajectoryMapActivity_ViewBinding extends AppActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; a null value is how a repeated unbind call is
   * detected.
   */
  private PatrolBleTrajectoryMapActivity target;

  /**
   * Kept only so unbind can remove this view's listener; the same holds for the seven view fields
   * below.
   */
  private View viewStartTime;

  private View viewEndTime;

  private View viewTitleLeft;

  private View viewTitleRight;

  private View viewSearch;

  private View viewFilter;

  private View viewAdd;

  private View viewDes;

  @UiThread
  public PatrolBleTrajectoryMapActivity_ViewBinding(final PatrolBleTrajectoryMapActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has the wrong
    // type, so a layout that drops one of these ids fails at bind time.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mMapView'", BleMapView.class);
    // The start time field is both stored in the activity and made clickable, and the description
    // string names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.choice_start_time_tv, "field 'startTimeTv' and method 'onViewClicked'");
    target.startTimeTv = Utils.castView(view, R.id.choice_start_time_tv, "field 'startTimeTv'", TextView.class);
    viewStartTime = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once, so the
    // handler must tell the eight views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.choice_end_time_tv, "field 'endTimeTv' and method 'onViewClicked'");
    target.endTimeTv = Utils.castView(view, R.id.choice_end_time_tv, "field 'endTimeTv'", TextView.class);
    viewEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mSearchRl = Utils.findRequiredViewAsType(source, R.id.search_ll, "field 'mSearchRl'", RelativeLayout.class);
    target.mNoteTv = Utils.findRequiredViewAsType(source, R.id.note_tv, "field 'mNoteTv'", TextView.class);
    target.mTopLl = Utils.findRequiredViewAsType(source, R.id.top_ll, "field 'mTopLl'", RelativeLayout.class);
    // The title and action views below are bound only for clicks; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.title_left_iv, "method 'onViewClicked'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.title_right_iv, "method 'onViewClicked'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_rl, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter_tv, "method 'onViewClicked'");
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "method 'onViewClicked'");
    viewAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.des, "method 'onViewClicked'");
    viewDes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PatrolBleTrajectoryMapActivity target = this.target;
    // A second unbind finds target already null and throws, instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.mSearchRl = null;
    target.mNoteTv = null;
    target.mTopLl = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity.
    viewStartTime.setOnClickListener(null);
    viewStartTime = null;
    viewEndTime.setOnClickListener(null);
    viewEndTime = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewAdd.setOnClickListener(null);
    viewAdd = null;
    viewDes.setOnClickListener(null);
    viewDes = null;

    // The base class is released last, after this class's own references are cleared.
    super.unbind();
  }
}
