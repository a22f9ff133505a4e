/*
 * Binds the member form of a CommonMemberCheckActivity: text inputs, label and arrow pairs for
 * each picker row, and collapsible containers, all to the activity's fields. It then routes clicks
 * on the commit control and on each picker row to the activity's onViewClicked. The click sources
 * are kept in fields of this class so unbind can detach their listeners. The parent binding runs
 * first, and unbind clears the fields, then the listeners, then calls the parent unbind, which may
 * run only once.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity_ViewBinding;

public class CommonMemberCheckActivity_ViewBinding extends AppActivity_ViewBinding {
  private CommonMemberCheckActivity target;

  /**
   * One field for each clickable view, used only by unbind. These are separate from the activity's
   * typed fields even where the same id is bound both ways, as with commit.
   */
  private View commitView;

  private View llGenderView;

  private View llCardTypeView;

  private View llNationalityView;

  private View llNationView;

  private View llBirthdayView;

  private View llHouseTypeView;

  private View llCheckInTimeView;

  private View llPeopleCategoryView;

  private View llHouseSepStateView;

  private View llComeTimeView;

  private View llInfoContainerVisibleView;

  private View llVisaValidPeriodView;

  private View llPeopleTypeView;

  @UiThread
  public CommonMemberCheckActivity_ViewBinding(final CommonMemberCheckActivity target, View source) {
    super(target, source);
    this.target = target;
    View view;
    // commit is bound twice: here as the TextView field btnCommit and below as a click source.
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'btnCommit'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCardNo = Utils.findRequiredViewAsType(source, R.id.etCardNo, "field 'etCardNo'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.etMobile, "field 'etMobile'", EditText.class);
    target.etBirthPlace = Utils.findRequiredViewAsType(source, R.id.etBirthPlace, "field 'etBirthPlace'", EditText.class);
    target.etEngLastName = Utils.findRequiredViewAsType(source, R.id.etEngLastName, "field 'etEngLastName'", EditText.class);
    target.etEngName = Utils.findRequiredViewAsType(source, R.id.etEngName, "field 'etEngName'", EditText.class);
    // Each picker row binds a text label and an arrow image, always as a TextView and an
    // ImageView; a different type in the layout fails the lookup.
    target.tvPeopleType = Utils.findRequiredViewAsType(source, R.id.tvPeopleType, "field 'tvPeopleType'", TextView.class);
    target.ivPeopleTypeArrow = Utils.findRequiredViewAsType(source, R.id.ivPeopleTypeArrow, "field 'ivPeopleTypeArrow'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tvGender, "field 'tvGender'", TextView.class);
    target.ivGenderArrow = Utils.findRequiredViewAsType(source, R.id.ivGenderArrow, "field 'ivGenderArrow'", ImageView.class);
    target.tvCardType = Utils.findRequiredViewAsType(source, R.id.tvCardType, "field 'tvCardType'", TextView.class);
    target.ivCardTypeArrow = Utils.findRequiredViewAsType(source, R.id.ivCardTypeArrow, "field 'ivCardTypeArrow'", ImageView.class);
    target.tvNationality = Utils.findRequiredViewAsType(source, R.id.tvNationality, "field 'tvNationality'", TextView.class);
    target.ivNationalityArrow = Utils.findRequiredViewAsType(source, R.id.ivNationalityArrow, "field 'ivNationalityArrow'", ImageView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tvNation, "field 'tvNation'", TextView.class);
    target.ivNationArrow = Utils.findRequiredViewAsType(source, R.id.ivNationArrow, "field 'ivNationArrow'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tvBirthday, "field 'tvBirthday'", TextView.class);
    target.ivBirthdayArrow = Utils.findRequiredViewAsType(source, R.id.ivBirthdayArrow, "field 'ivBirthdayArrow'", ImageView.class);
    target.tvHouseType = Utils.findRequiredViewAsType(source, R.id.tvHouseType, "field 'tvHouseType'", TextView.class);
    target.ivHouseTypeArrow = Utils.findRequiredViewAsType(source, R.id.ivHouseTypeArrow, "field 'ivHouseTypeArrow'", ImageView.class);
    target.tvCheckInTime = Utils.findRequiredViewAsType(source, R.id.tvCheckInTime, "field 'tvCheckInTime'", TextView.class);
    target.ivCheckInTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivCheckInTimeArrow, "field 'ivCheckInTimeArrow'", ImageView.class);
    target.tvPeopleCategory = Utils.findRequiredViewAsType(source, R.id.tvPeopleCategory, "field 'tvPeopleCategory'", TextView.class);
    target.ivPeopleCategoryArrow = Utils.findRequiredViewAsType(source, R.id.ivPeopleCategoryArrow, "field 'ivPeopleCategoryArrow'", ImageView.class);
    target.tvHouseSepState = Utils.findRequiredViewAsType(source, R.id.tvHouseSepState, "field 'tvHouseSepState'", TextView.class);
    target.ivHouseSepStateArrow = Utils.findRequiredViewAsType(source, R.id.ivHouseSepStateArrow, "field 'ivHouseSepStateArrow'", ImageView.class);
    // Containers such as this one are read as LinearLayout. They are bound as fields only; the
    // clickable row with the related name is bound separately below.
    target.llHouseSepStateContainer = Utils.findRequiredViewAsType(source, R.id.llHouseSepStateContainer, "field 'llHouseSepStateContainer'", LinearLayout.class);
    target.tvComeTime = Utils.findRequiredViewAsType(source, R.id.tvComeTime, "field 'tvComeTime'", TextView.class);
    target.ivComeTimeArrow = Utils.findRequiredViewAsType(source, R.id.ivComeTimeArrow, "field 'ivComeTimeArrow'", ImageView.class);
    target.llComeTimeContainer = Utils.findRequiredViewAsType(source, R.id.llComeTimeContainer, "field 'llComeTimeContainer'", LinearLayout.class);
    // llEngNameContainer is a field only and gets no click listener.
    target.llEngNameContainer = Utils.findRequiredViewAsType(source, R.id.llEngNameContainer, "field 'llEngNameContainer'", LinearLayout.class);
    target.tvVisaValidPeriod = Utils.findRequiredViewAsType(source, R.id.tvVisaValidPeriod, "field 'tvVisaValidPeriod'", TextView.class);
    target.ivVisaValidPeriodArrow = Utils.findRequiredViewAsType(source, R.id.ivVisaValidPeriodArrow, "field 'ivVisaValidPeriodArrow'", ImageView.class);
    target.llVisaValidPeriodContainer = Utils.findRequiredViewAsType(source, R.id.llVisaValidPeriodContainer, "field 'llVisaValidPeriodContainer'", LinearLayout.class);
    // The id requiredView feeds the field mRequiredLoadingView, read as a FrameLayout.
    target.mRequiredLoadingView = Utils.findRequiredViewAsType(source, R.id.requiredView, "field 'mRequiredLoadingView'", FrameLayout.class);
    target.tvInfoContainerVisible = Utils.findRequiredViewAsType(source, R.id.tvInfoContainerVisible, "field 'tvInfoContainerVisible'", TextView.class);
    target.ivInfoContainerVisible = Utils.findRequiredViewAsType(source, R.id.ivInfoContainerVisible, "field 'ivInfoContainerVisible'", ImageView.class);
    target.llInfoContainer = Utils.findRequiredViewAsType(source, R.id.llInfoContainer, "field 'llInfoContainer'", LinearLayout.class);
    // Every click source from here on calls the same onViewClicked(View), which gets the clicked
    // view, so that method must tell the sources apart from the view it receives.
    view = Utils.findRequiredView(source, R.id.commit, "method 'onViewClicked'");
    commitView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The clickable row llGender is a different view from tvGender and ivGenderArrow, which were
    // bound as fields above.
    view = Utils.findRequiredView(source, R.id.llGender, "method 'onViewClicked'");
    llGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCardType, "method 'onViewClicked'");
    llCardTypeView = view;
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
    // The lookup is split across two lines but works the same as the others.
    view = Utils.findRequiredView(source, R.id
            .llBirthday, "method 'onViewClicked'");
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
    view = Utils.findRequiredView(source, R.id
            .llHouseSepState, "method 'onViewClicked'");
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
    // Clicks on this row also go to onViewClicked; its label and icon were bound above as
    // tvInfoContainerVisible and ivInfoContainerVisible.
    view = Utils.findRequiredView(source, R.id.llInfoContainerVisible, "method 'onViewClicked'");
    llInfoContainerVisibleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id
            .llVisaValidPeriod, "method 'onViewClicked'");
    llVisaValidPeriodView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last click source registered; it must also appear in unbind or its listener stays attached.
    view = Utils.findRequiredView(source, R.id.llPeopleType, "method 'onViewClicked'");
    llPeopleTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CommonMemberCheckActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Field references are dropped first, so the activity must not touch any of these views after
    // unbind.
    target.btnCommit = null;
    target.etName = null;
    target.etCardNo = null;
    target.etMobile = null;
    target.etBirthPlace = null;
    target.etEngLastName = null;
    target.etEngName = null;
    target.tvPeopleType = null;
    target.ivPeopleTypeArrow = null;
    target.tvGender = null;
    target.ivGenderArrow = null;
    target.tvCardType = null;
    target.ivCardTypeArrow = null;
    target.tvNationality = null;
    target.ivNationalityArrow = null;
    target.tvNation = null;
    target.ivNationArrow = null;
    target.tvBirthday = null;
    target.ivBirthdayArrow = null;
    target.tvHouseType = null;
    target.ivHouseTypeArrow = null;
    target.tvCheckInTime = null;
    target.ivCheckInTimeArrow = null;
    target.tvPeopleCategory = null;
    target.ivPeopleCategoryArrow = null;
    target.tvHouseSepState = null;
    target.ivHouseSepStateArrow = null;
    target.llHouseSepStateContainer = null;
    target.tvComeTime = null;
    target.ivComeTimeArrow = null;
    target.llComeTimeContainer = null;
    target.llEngNameContainer = null;
    target.tvVisaValidPeriod = null;
    target.ivVisaValidPeriodArrow = null;
    target.llVisaValidPeriodContainer = null;
    target.mRequiredLoadingView = null;
    target.tvInfoContainerVisible = null;
    target.ivInfoContainerVisible = null;
    target.llInfoContainer = null;

    // Each click source loses its listener before its reference is dropped, so these views no
    // longer call into the activity.
    commitView.setOnClickListener(null);
    commitView = null;
    llGenderView.setOnClickListener(null);
    llGenderView = null;
    llCardTypeView.setOnClickListener(null);
    llCardTypeView = null;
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
    llInfoContainerVisibleView.setOnClickListener(null);
    llInfoContainerVisibleView = null;
    llVisaValidPeriodView.setOnClickListener(null);
    llVisaValidPeriodView = null;
    llPeopleTypeView.setOnClickListener(null);
    llPeopleTypeView = null;

    // Parent views are released last, the reverse of the constructor, where the parent bound
    // first.
    super.unbind();
  }
}
