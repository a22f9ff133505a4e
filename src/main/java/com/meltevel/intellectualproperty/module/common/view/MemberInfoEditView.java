/*
 * Builds a form for a member's extra details from an inflated layout, keeping each chosen value in
 * a field while showing it in a bound label. Taps on list-type rows go to the subclass through
 * onAttrFieldClick, and showAttrPicker opens a bottom list whose chosen entry is stored and shown.
 * Taps on date rows open a date picker that stores the date and shows it as yyyy-MM-dd. The chosen
 * category's id decides which sub-sections are visible and which fields buildResult blanks.
 * fillData preloads every field, and unbind releases the bound views.
 */
package com.meltevel.intellectualproperty.module.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.ui.listener.OnItemClickListener;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.common.MemberInfoEditResult;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.module.common.adapter.PeopleAttrAdapter;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Abstract only because onAttrFieldClick has no body here, so a subclass decides what happens when
 * a list-type row is tapped.
 */
public abstract class MemberInfoEditView {
    private View rootView;
    private Unbinder unbinder;
    private Context context;
    private FragmentManager fragmentManager;

    /**
     * False at construction, so the details container starts collapsed, and each tap on
     * llInfoContainerVisible flips it.
     */
    private boolean infoContainerExpanded;
    /**
     * For the list-type selections, null means nothing is chosen: the label shows empty text and
     * buildResult sends an empty code or -1.
     */
    private PeopleAttr nationality;
    private PeopleAttr nation;
    /**
     * The date fields are set only by the pickers or fillData. They decide where the picker opens,
     * while buildResult reads the label text instead.
     */
    private Date birthday;
    private PeopleAttr houseType;
    private Date checkInTime;
    private PeopleAttr peopleCategory;
    private PeopleAttr houseSepState;
    private Date comeTime;
    private Date visaValidPeriod;

    @BindView(R.id.ivInfoContainerVisible)
    ImageView ivInfoContainerVisible;
    @BindView(R.id.tvInfoContainerVisible)
    TextView tvInfoContainerVisible;
    @BindView(R.id.llInfoContainer)
    LinearLayout llInfoContainer;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.etBirthPlace)
    EditText etBirthPlace;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.tvCheckInTime)
    TextView tvCheckInTime;
    @BindView(R.id.tvPeopleCategory)
    TextView tvPeopleCategory;
    @BindView(R.id.tvHouseSepState)
    TextView tvHouseSepState;
    @BindView(R.id.tvComeTime)
    TextView tvComeTime;
    @BindView(R.id.tvVisaValidPeriod)
    TextView tvVisaValidPeriod;
    @BindView(R.id.llEngNameContainer)
    LinearLayout llEngNameContainer;
    @BindView(R.id.etEngLastName)
    EditText etEngLastName;
    @BindView(R.id.etEngName)
    EditText etEngName;
    @BindView(R.id.llHouseSepStateContainer)
    LinearLayout llHouseSepStateContainer;
    @BindView(R.id.llVisaValidPeriodContainer)
    LinearLayout llVisaValidPeriodContainer;
    @BindView(R.id.llComeTimeContainer)
    LinearLayout llComeTimeContainer;


    /**
     * Inflating and binding happen here, so every bound view can be used as soon as the object
     * exists.
     */
    public MemberInfoEditView(Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.fragmentManager = fragmentManager;
        bindViews();
    }

    private void bindViews() {
        // Inflated with no parent, so the root stays detached until a caller adds getView() to a
        // layout.
        rootView = LayoutInflater.from(context).inflate(R.layout.view_member_info_edit, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Binding must come before initData, because the update methods write into the bound
        // views.
        initData();
    }

    private void initData() {
        // The starting state is a collapsed container, the default nationality and nation shown,
        // and no category, so updatePeopleCategory hides all four category sub-sections.
        updateInfoContainer();
        nationality = PeopleAttr.defaultOfNationality();
        updateNationality();
        nation = PeopleAttr.defaultOfNation();
        updateNation();
        updatePeopleCategory();
    }

    public View getView() {
        return rootView;
    }

    @OnClick({R.id.llInfoContainerVisible, R.id.llNationality, R.id.llNation, R.id.llBirthday
            , R.id.llHouseType, R.id.llCheckInTime, R.id.llPeopleCategory, R.id.llHouseSepState
            , R.id.llComeTime, R.id.llVisaValidPeriod})
    public void onViewClicked(View view) {
        // pickerDate is where the picker opens and minDate..maxDate is the selectable range. The
        // lower bound is the first of January 1920 at the current time of day, because only year,
        // month and day are set. The upper bound is now.
        Date pickerDate = new Date();// 当前时间
        final Calendar calendar = Calendar.getInstance();
        calendar.set(1920, Calendar.JANUARY, 1);
        Date minDate = calendar.getTime();
        Date maxDate = new Date();
        switch (view.getId()) {
            case R.id.llInfoContainerVisible:
                infoContainerExpanded = !infoContainerExpanded;
                updateInfoContainer();
                break;
            case R.id.llNationality:
                onAttrFieldClick(PeopleAttrType.Nationality);
                break;
            case R.id.llNation:
                onAttrFieldClick(PeopleAttrType.Nation);
                break;
            case R.id.llHouseType:
                onAttrFieldClick(PeopleAttrType.HouseType);
                break;
            case R.id.llHouseSepState:
                onAttrFieldClick(PeopleAttrType.HouseSepState);
                break;
            case R.id.llPeopleCategory:
                onAttrFieldClick(PeopleAttrType.PeopleCategory);
                break;
            case R.id.llBirthday:
                // The picker reopens on the previous birthday if one was chosen, otherwise on now.
                // The choice is kept only when the listener fires.
                pickerDate = birthday != null ? birthday : pickerDate;
                DialogUtil.showDateTimePicker(context, fragmentManager, pickerDate, true, minDate, maxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        birthday = date;
                        tvBirthday.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.llComeTime:
                pickerDate = comeTime != null ? comeTime : pickerDate;
                DialogUtil.showDateTimePicker(context, fragmentManager, pickerDate, true, minDate, maxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        comeTime = date;
                        tvComeTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                });
                break;

            case R.id.llVisaValidPeriod:
                pickerDate = visaValidPeriod != null ? visaValidPeriod : pickerDate;
                // The visa row uses its own upper bound in place of maxDate. Its time of day stays
                // at now, because only year, month and day are set.
                Calendar today = Calendar.getInstance();
                final Calendar date = Calendar.getInstance();
                // latest selectable date is 50 years from today
                date.set(today.get(Calendar.YEAR) + 50, today.get(Calendar.MONTH), today.get(Calendar.DATE));
                Date visaMaxDate = date.getTime();
                DialogUtil.showDateTimePicker(context, fragmentManager, pickerDate, true, minDate, visaMaxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        visaValidPeriod = date;
                        tvVisaValidPeriod.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                });
                break;
            case R.id.llCheckInTime:
                pickerDate = checkInTime != null ? checkInTime : pickerDate;
                DialogUtil.showDateTimePicker(context, fragmentManager, pickerDate, true, minDate, maxDate, new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        checkInTime = date;
                        tvCheckInTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                    }
                });
                break;
        }
    }

    /**
     * Called for each of the five list-type rows. showAttrPicker is the public way to show a list
     * and store the choice for a type.
     */
    public abstract void onAttrFieldClick(final PeopleAttrType attrType);

    public void showAttrPicker(final PeopleAttrType attrType, final List<PeopleAttr> attrs) {
        // The tapped position indexes attrs directly, so the adapter must show the entries in the
        // same order as the list.
        final PeopleAttrAdapter adapter = new PeopleAttrAdapter(attrs);
        DialogUtil.showBottomAdapterDialog(context, attrType.getHint(), adapter, R.id.container, new OnItemClickListener() {
            @Override
            public void onItemClick(Dialog2 dialog, Object item, View view, int position) {
                // Only the field that matches attrType changes. A type with no case here stores
                // nothing but still closes the dialog.
                switch (attrType) {
                    case Nationality:
                        nationality = attrs.get(position);
                        updateNationality();
                        break;
                    case Nation:
                        nation = attrs.get(position);
                        updateNation();
                        break;
                    case HouseType:
                        houseType = attrs.get(position);
                        updateHouseType();
                        break;
                    case PeopleCategory:
                        // Changing the category also re-runs the visibility rules in
                        // updatePeopleCategory.
                        peopleCategory = attrs.get(position);
                        updatePeopleCategory();
                        break;
                    case HouseSepState:
                        houseSepState = attrs.get(position);
                        updateHouseSepState();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void updateHouseSepState() {
        tvHouseSepState.setText(houseSepState != null ? houseSepState.getName() : "");
    }

    private void updateHouseType() {
        tvHouseType.setText(houseType != null ? houseType.getName() : "");
    }

    /**
     * Sets the container's visibility together with the matching hint text and arrow icon for the
     * current expanded state.
     */
    private void updateInfoContainer() {
        if (infoContainerExpanded) {
            llInfoContainer.setVisibility(View.VISIBLE);
            tvInfoContainerVisible.setText("点击收起");
            ivInfoContainerVisible.setImageResource(R.mipmap.arrow_top);
        } else {
            llInfoContainer.setVisibility(View.GONE);
            tvInfoContainerVisible.setText("点击展开");
            ivInfoContainerVisible.setImageResource(R.mipmap.arrow_bottom);
        }
    }

    private void updateNation() {
        tvNation.setText(nation != null ? nation.getName() : "");
    }

    private void updateNationality() {
        tvNationality.setText(nationality != null ? nationality.getName() : "");
    }

    /**
     * Category id 1 shows only the house separation row. Id 2 shows the come-time, English-name
     * and visa rows. Any other id shows only come time, and no category hides all four. For
     * example, picking id 2 and then id 1 hides those three rows and shows the separation row, but
     * the values already stored for the hidden rows stay in their fields.
     */
    private void updatePeopleCategory() {
        tvPeopleCategory.setText(peopleCategory != null ? peopleCategory.getName() : "");
        if (peopleCategory != null) {
            final int id = peopleCategory.getId();
            if (id == 1) {
                llHouseSepStateContainer.setVisibility(View.VISIBLE);
                llComeTimeContainer.setVisibility(View.GONE);
                llEngNameContainer.setVisibility(View.GONE);
                llVisaValidPeriodContainer.setVisibility(View.GONE);
            } else if (id == 2) {
                llHouseSepStateContainer.setVisibility(View.GONE);
                llComeTimeContainer.setVisibility(View.VISIBLE);
                llEngNameContainer.setVisibility(View.VISIBLE);
                llVisaValidPeriodContainer.setVisibility(View.VISIBLE);
            } else {
                llHouseSepStateContainer.setVisibility(View.GONE);
                llComeTimeContainer.setVisibility(View.VISIBLE);
                llEngNameContainer.setVisibility(View.GONE);
                llVisaValidPeriodContainer.setVisibility(View.GONE);
            }
        } else {
            llHouseSepStateContainer.setVisibility(View.GONE);
            llComeTimeContainer.setVisibility(View.GONE);
            llEngNameContainer.setVisibility(View.GONE);
            llVisaValidPeriodContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Attribute values are sent as codes, except house type and category, which are sent as ids
     * and as -1 when unset. Dates and free text are read as displayed in the labels and edit
     * boxes.
     */
    public MemberInfoEditResult buildResult() {
        final MemberInfoEditResult result = new MemberInfoEditResult();
        result.setNationalityCode(nationality != null ? nationality.getCode() : "");
        result.setNationCode(nation != null ? nation.getCode() : "");
        result.setBirthPlace(etBirthPlace.getText().toString());
        result.setDateOfBirth(tvBirthday.getText().toString());
        result.setHouseType(houseType != null ? houseType.getId() : -1);
        result.setCheckInTime(tvCheckInTime.getText().toString());
        result.setPeopleCategory(peopleCategory != null ? peopleCategory.getId() : -1);
        result.setHouseSepState(houseSepState != null ? houseSepState.getCode() : "");
        result.setComeTime(tvComeTime.getText().toString());
        result.setVisaValidPeriod(tvVisaValidPeriod.getText().toString());
        result.setEngLastName(etEngLastName.getText().toString());
        result.setEngName(etEngName.getText().toString());
        // clear the fields that do not apply to the selected category
        if (peopleCategory != null) {
            // The blanking mirrors updatePeopleCategory: fields hidden for the category are sent
            // empty even if values were entered earlier. For example, id 3 keeps only come time of
            // the four. Birthday, check-in time and birth place are never blanked, and with no
            // category nothing is blanked.
            final int id = peopleCategory.getId();
            if (id == 1) {
                result.setComeTime("");
                result.setEngLastName("");
                result.setEngName("");
                result.setVisaValidPeriod("");
            } else if (id == 2) {
                result.setHouseSepState("");
            } else {
                result.setHouseSepState("");
                result.setEngLastName("");
                result.setEngName("");
                result.setVisaValidPeriod("");
            }
        }
        return result;
    }

    /**
     * Preloads the form. Each attribute is stored and its label refreshed at once, so a null
     * attribute shows as empty text. A null date, however, sets its field to null but leaves its
     * label as it was.
     */
    public void fillData(PeopleAttr nationality, PeopleAttr nation, String birthPlace
            , Date birthday, PeopleAttr houseType
            , Date checkInTime, PeopleAttr peopleCategory
            , PeopleAttr houseSepState, Date comeTime
            , Date visaValidPeriod, String engLastName, String engName) {
        this.nationality = nationality;
        updateNationality();
        this.nation = nation;
        updateNation();
        etBirthPlace.setText(birthPlace);
        this.birthday = birthday;
        if (birthday != null)
            tvBirthday.setText(DateUtils.format(birthday, "yyyy-MM-dd"));
        this.houseType = houseType;
        updateHouseType();
        this.checkInTime = checkInTime;
        if (checkInTime != null)
            tvCheckInTime.setText(DateUtils.format(checkInTime, "yyyy-MM-dd"));
        // The category is stored before houseSepState. updatePeopleCategory only changes
        // visibility, so this order does not affect the separation label.
        this.peopleCategory = peopleCategory;
        updatePeopleCategory();
        this.houseSepState = houseSepState;
        updateHouseSepState();
        this.comeTime = comeTime;
        if (comeTime != null)
            tvComeTime.setText(DateUtils.format(comeTime, "yyyy-MM-dd"));
        this.visaValidPeriod = visaValidPeriod;
        if (visaValidPeriod != null)
            tvVisaValidPeriod.setText(DateUtils.format(visaValidPeriod, "yyyy-MM-dd"));
        etEngLastName.setText(engLastName);
        etEngName.setText(engName);
    }

    /**
     * ButterKnife clears the bound views here, so neither the update methods nor buildResult may
     * run after this call.
     */
    public void unbind(){
        unbinder.unbind();
    }
}
