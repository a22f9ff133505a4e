/*
 * Binds the member-info edit view's layout. The constructor fills nineteen view fields of
 * MemberInfoEditView by id and hooks ten rows, from the info-container toggle to the visa-period
 * row, to one onViewClicked(View) handler that receives the clicked view. Unlike the activity
 * bindings, it implements Unbinder directly, so there is no base binding to call first or last.
 * unbind() reverses everything once and throws on a second call.
 */
package com.meltevel.intellectualproperty.module.common.view;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;

/**
 * Holds the target and one reference per clickable row. The rows bound for clicks (llNationality,
 * llBirthday, and so on) have ids separate from fields such as tvNationality, so the view that
 * receives the tap is the whole row, not the text shown in it.
 */
public class MemberInfoEditView_ViewBinding implements Unbinder {
  private MemberInfoEditView target;

  /**
   * Stored solely so unbind() can remove the listener; target has no field for this row.
   */
  private View llInfoContainerVisibleView;

  private View llNationalityView;

  private View llNationView;

  private View llBirthdayView;

  private View llHouseTypeView;

  private View llCheckInTimeView;

  private View llPeopleCategoryView;

  private View llHouseSepStateView;

  private View llComeTimeView;

  private View llVisaValidPeriodView;

  @UiThread
  public MemberInfoEditView_ViewBinding(final MemberInfoEditView target, View source) {
    // The listeners below capture the final parameter, not this field, so clearing this field in
    // unbind() does not by itself stop a listener from calling the view; only removing the
    // listener does.
    this.target = target;
    View view;
    // findRequiredViewAsType throws IllegalStateException, with the quoted field name in the
    // message, when the id is missing from source or the view cannot be cast to the given class,
    // so a mismatched layout fails at bind time.
    target.ivInfoContainerVisible = Utils.findRequiredViewAsType(source, R.id.ivInfoContainerVisible, "field 'ivInfoContainerVisible'", ImageView.class);
    target.tvInfoContainerVisible = Utils.findRequiredViewAsType(source, R.id.tvInfoContainerVisible, "field 'tvInfoContainerVisible'", TextView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.llInfoContainer, "field 'llInfoContainer'", LinearLayout.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.etBirthPlace = Utils.findRequiredViewAsType(source, R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tvCheckInTime, "field 'tvCheckInTime'", TextView.class);
    target.tvPeopleCategory = Utils.findRequiredViewAsType(source, R.id.tvPeopleCategory, "field 'tvPeopleCategory'", TextView.class);
    target.tvHouseSepState = Utils.findRequiredViewAsType(source, R.id.tvHouseSepState, "field 'tvHouseSepState'", TextView.class);
    target.tvComeTime = Utils.findRequiredViewAsType(source, R.id.tvComeTime, "field 'tvComeTime'", TextView.class);
    target.tvVisaValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvVisaValidPeriod, "field 'tvVisaValidPeriod'", TextView.class);
    // The English-name, house-separation, visa-period and come-time containers are bound as plain
    // fields with no listener, while rows such as llVisaValidPeriod get one below.
    target.llEngNameContainer = Utils.findRequiredViewAsType(source, R.id.llEngNameContainer, "field 'llEngNameContainer'", LinearLayout.class);
    target.etEngLastName = Utils.findRequiredViewAsType(source, R.id.etEngLastName, "field 'etEngLastName'", EditText.class);
    target.etEngName = Utils.findRequiredViewAsType(source, R.id.etEngName, "field 'etEngName'", EditText.class);
    target.llHouseSepStateContainer = Utils.findRequiredViewAsType(source, R.id.llHouseSepStateContainer, "field 'llHouseSepStateContainer'", LinearLayout.class);
    target.llVisaValidPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llVisaValidPeriodContainer, "field 'llVisaValidPeriodContainer'", LinearLayout.class);
    target.llComeTimeContainer = Utils.findRequiredViewAsType(source, R.id.llComeTimeContainer, "field 'llComeTimeContainer'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.llInfoContainerVisible, "method 'onViewClicked'");
    llInfoContainerVisibleView = view;
    // DebouncingOnClickListener drops a click that arrives while its shared enabled flag is off,
    // until a runnable posted by the accepted click turns it back on. A double tap, or taps on two
    // rows in quick succession, therefore reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNationality, "method 'onViewClicked'");
    llNationalityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llNation, "method 'onViewClicked'");
    llNationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBirthday, "method 'onViewClicked'");
    llBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHouseType, "method 'onViewClicked'");
    llHouseTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCheckInTime, "method 'onViewClicked'");
    llCheckInTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPeopleCategory, "method 'onViewClicked'");
    llPeopleCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llHouseSepState, "method 'onViewClicked'");
    llHouseSepStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llComeTime, "method 'onViewClicked'");
    llComeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVisaValidPeriod, "method 'onViewClicked'");
    llVisaValidPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoEditView target = this.target;
    // A second unbind() throws rather than passing silently, because this.target is nulled on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Nulling the fields lets the widgets be released while MemberInfoEditView lives on; code that
    // touches them after unbind() gets a NullPointerException.
    target.ivInfoContainerVisible = null;
    target.tvInfoContainerVisible = null;
    target.llInfoContainer = null;
    target.tvNationality = null;
    target.tvNation = null;
    target.etBirthPlace = null;
    target.tvBirthday = null;
    target.tvHouseType = null;
    target.tvCheckInTime = null;
    target.tvPeopleCategory = null;
    target.tvHouseSepState = null;
    target.tvComeTime = null;
    target.tvVisaValidPeriod = null;
    target.llEngNameContainer = null;
    target.etEngLastName = null;
    target.etEngName = null;
    target.llHouseSepStateContainer = null;
    target.llVisaValidPeriodContainer = null;
    target.llComeTimeContainer = null;

    // Each listener holds the target, so it is detached before the reference is dropped; otherwise
    // the row would keep calling onViewClicked on an unbound view.
    llInfoContainerVisibleView.setOnClickListener(null);
    llInfoContainerVisibleView = null;
    llNationalityView.setOnClickListener(null);
    llNationalityView = null;
    llNationView.setOnClickListener(null);
    llNationView = null;
    llBirthdayView.setOnClickListener(null);
    llBirthdayView = null;
    llHouseTypeView.setOnClickListener(null);
    llHouseTypeView = null;
    llCheckInTimeView.setOnClickListener(null);
    llCheckInTimeView = null;
    llPeopleCategoryView.setOnClickListener(null);
    llPeopleCategoryView = null;
    llHouseSepStateView.setOnClickListener(null);
    llHouseSepStateView = null;
    llComeTimeView.setOnClickListener(null);
    llComeTimeView = null;
    llVisaValidPeriodView.setOnClickListener(null);
    llVisaValidPeriodView = null;
  }
}
