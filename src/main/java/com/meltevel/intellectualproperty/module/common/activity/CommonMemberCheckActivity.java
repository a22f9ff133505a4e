/*
 * Shows one member application record for viewing or editing and submits the edited values back
 * through a presenter. initData reads the intent extras, creates the presenter and asks it to load
 * the record. The presenter answers through the MemberApplyView callbacks: showMemberApply fills
 * the form, showAttrs opens a picker, and the submit callbacks close or warn. Each chosen
 * attribute and date is kept in a field, and the refresh methods copy that field into its
 * TextView. Row clicks either ask the presenter for an attribute list or open a date picker
 * directly, and commit collects every field into one submitMemberApply call. In editable mode, a
 * required-info view is loaded into an overlay container, which hides itself once that view
 * receives its access list.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.DateUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.ui.listener.OnItemClickListener;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.MemberApplyBean;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.j.c.contract.MemberApplyView;
import com.meltevel.intellectualproperty.j.c.contract.PeopleAttrPresenter;
import com.meltevel.intellectualproperty.j.c.presenter.PeopleAttrPresenterImpl;
import com.meltevel.intellectualproperty.module.common.adapter.PeopleAttrAdapter;
import com.meltevel.intellectualproperty.module.common.view.MemberInfoRequiredView;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommonMemberCheckActivity extends AppActivity implements MemberApplyView {
    @BindView(R.id.commit)
    TextView btnCommit;
    /**
     * Created in initData and used for every load and submit, so the click handlers rely on
     * initData having run first.
     */
    private PeopleAttrPresenter presenter;
    /**
     * Read from the "punitId" extra and passed both to loadMemberApply and to the required-info
     * view's loadData.
     */
    private String punitId;
    /**
     * Read from the "burId" extra with -1 as default, and only sent on submit as text, so a
     * missing extra is submitted as "-1".
     */
    private int burId;
    /**
     * Read from the "editEnabled" extra and false when absent. It drives updateEditableState and
     * decides whether the required-info overlay is created at all.
     */
    private boolean editable;
    /**
     * Starts false and flips on each tap of llInfoContainerVisible. updateInfoContainer runs only
     * on those taps, so the layout decides the container's first state.
     */
    private boolean infoExpanded;
    /**
     * Only assigned in editable mode, so it stays null for read-only screens; onDestroy checks for
     * that.
     */
    private MemberInfoRequiredView view;

    @BindView(R.id.etName)
    EditText etName;
    @BindView(R.id.etCardNo)
    EditText etCardNo;
    @BindView(R.id.etMobile)
    EditText etMobile;
    @BindView(R.id.etBirthPlace)
    EditText etBirthPlace;
    @BindView(R.id.etEngLastName)
    EditText etEngLastName;
    @BindView(R.id.etEngName)
    EditText etEngName;
    @BindView(R.id.tvPeopleType)
    TextView tvPeopleType;
    @BindView(R.id.ivPeopleTypeArrow)
    ImageView ivPeopleTypeArrow;
    @BindView(R.id.tvGender)
    TextView tvGender;
    @BindView(R.id.ivGenderArrow)
    ImageView ivGenderArrow;
    @BindView(R.id.tvCardType)
    TextView tvCardType;
    @BindView(R.id.ivCardTypeArrow)
    ImageView ivCardTypeArrow;
    @BindView(R.id.tvNationality)
    TextView tvNationality;
    @BindView(R.id.ivNationalityArrow)
    ImageView ivNationalityArrow;
    @BindView(R.id.tvNation)
    TextView tvNation;
    @BindView(R.id.ivNationArrow)
    ImageView ivNationArrow;
    @BindView(R.id.tvBirthday)
    TextView tvBirthday;
    @BindView(R.id.ivBirthdayArrow)
    ImageView ivBirthdayArrow;
    @BindView(R.id.tvHouseType)
    TextView tvHouseType;
    @BindView(R.id.ivHouseTypeArrow)
    ImageView ivHouseTypeArrow;
    @BindView(R.id.tvCheckInTime)
    TextView tvCheckInTime;
    @BindView(R.id.ivCheckInTimeArrow)
    ImageView ivCheckInTimeArrow;
    @BindView(R.id.tvPeopleCategory)
    TextView tvPeopleCategory;
    @BindView(R.id.ivPeopleCategoryArrow)
    ImageView ivPeopleCategoryArrow;
    @BindView(R.id.tvHouseSepState)
    TextView tvHouseSepState;
    @BindView(R.id.ivHouseSepStateArrow)
    ImageView ivHouseSepStateArrow;
    @BindView(R.id.llHouseSepStateContainer)
    LinearLayout llHouseSepStateContainer;
    @BindView(R.id.tvComeTime)
    TextView tvComeTime;
    @BindView(R.id.ivComeTimeArrow)
    ImageView ivComeTimeArrow;
    @BindView(R.id.llComeTimeContainer)
    LinearLayout llComeTimeContainer;
    @BindView(R.id.llEngNameContainer)
    LinearLayout llEngNameContainer;
    @BindView(R.id.tvVisaValidPeriod)
    TextView tvVisaValidPeriod;
    @BindView(R.id.ivVisaValidPeriodArrow)
    ImageView ivVisaValidPeriodArrow;
    @BindView(R.id.llVisaValidPeriodContainer)
    LinearLayout llVisaValidPeriodContainer;

    /**
     * Overlay that hosts the required-info view. It is hidden at once when not editable, otherwise
     * when showAccessList has run.
     */
    @BindView(R.id.requiredView)
    FrameLayout mRequiredLoadingView;

    @BindView(R.id.tvInfoContainerVisible)
    TextView tvInfoContainerVisible;
    @BindView(R.id.ivInfoContainerVisible)
    ImageView ivInfoContainerVisible;
    @BindView(R.id.llInfoContainer)
    LinearLayout llInfoContainer;

    /**
     * Last record delivered by the presenter. fillMemberInfo does nothing while it is null.
     */
    private MemberApplyBean memberApply;
    /**
     * Read from the "id" extra with -1 as default. The same value identifies the record both when
     * loading and when submitting.
     */
    private int id;

    /**
     * The current picker choices. Null means nothing is chosen; on submit a null id-based choice
     * becomes -1 and a null code-based choice becomes "".
     */
    private PeopleAttr peopleType;
    private PeopleAttr gender;
    private PeopleAttr cardType;
    private PeopleAttr nationality;
    private PeopleAttr nation;
    /**
     * Picked dates are used only as the default date of the next picker. Submit reads the
     * formatted TextView text instead, so every place that sets one must also set the other.
     */
    private Date birthday;
    private PeopleAttr houseType;
    private Date checkInTime;
    private PeopleAttr peopleCategory;
    private PeopleAttr houseSepState;
    private Date comeTime;
    private Date visaValidPeriod;

    /**
     * Builds the required-info view on the window's decor view and puts its root into the overlay
     * container. The anonymous subclass adds one step to showAccessList: hiding the overlay after
     * the normal handling.
     */
    private void initLoadingView() {
        view = new MemberInfoRequiredView(this, getWindow().getDecorView()) {
            @Override
            public void showAccessList(String[] accessList) {
                super.showAccessList(accessList);
                CommonMemberCheckActivity.this.mRequiredLoadingView.setVisibility(View.GONE);
            }
        };

        // Clearing old children keeps a repeated call from stacking two required-info views in the
        // container.
        if (mRequiredLoadingView.getChildCount() > 0) {
            mRequiredLoadingView.removeAllViews();
        }
        mRequiredLoadingView.addView(view.getView());
    }

    /**
     * The adapter and the click listener share the same items list, so the tapped position indexes
     * straight into it. The enum type chosen by the row that asked for the list decides which
     * field and which refresh method receive the item.
     */
    private void showAttrPicker(final PeopleAttrType type, final List<PeopleAttr> items) {
        PeopleAttrAdapter adapter = new PeopleAttrAdapter(items);
        DialogUtil.showBottomAdapterDialog(this, type.getHint(), adapter, R.id
                .container, new OnItemClickListener() {
            @Override
            public void onItemClick(Dialog2 dialog, Object o, View view, int position) {
                // The switch has no default branch. A type not listed here closes the dialog
                // without storing anything.
                switch (type) {
                    case PeopleType:
                        peopleType = items.get(position);
                        refreshPeopleType();
                        break;
                    case Gender:
                        gender = items.get(position);
                        refreshGender();
                        break;
                    case CardType:
                        cardType = items.get(position);
                        refreshCardType();
                        break;
                    case Nationality:
                        nationality = items.get(position);
                        refreshNationality();
                        break;
                    case Nation:
                        nation = items.get(position);
                        refreshNation();
                        break;
                    case HouseType:
                        houseType = items.get(position);
                        refreshHouseType();
                        break;
                    case PeopleCategory:
                        peopleCategory = items.get(position);
                        refreshPeopleCategory();
                        break;
                    case HouseSepState:
                        houseSepState = items.get(position);
                        refreshHouseSepState();
                        break;
                }
                // Dismissal runs after any tap, whether or not the type matched a case.
                dialog.dismiss();
            }
        });
    }

    /**
     * Each refresh method writes the choice's name, or an empty string when null so the hint shows
     * through.
     */
    private void refreshHouseSepState() {
        tvHouseSepState.setText(null != houseSepState ? houseSepState.getName() : "");
    }

    /**
     * Besides showing the name, the category id decides which optional rows are visible. Only the
     * visibility changes: hidden rows keep their values, and commit still submits them.
     */
    private void refreshPeopleCategory() {
        tvPeopleCategory.setText(null != peopleCategory ? peopleCategory.getName() : "");
        // With no category, all four optional rows are hidden.
        if (null == peopleCategory) {
            llHouseSepStateContainer.setVisibility(View.GONE);
            llComeTimeContainer.setVisibility(View.GONE);
            llEngNameContainer.setVisibility(View.GONE);
            llVisaValidPeriodContainer.setVisibility(View.GONE);
        } else {
            int id = peopleCategory.getId();
            // Id 1 shows only the household-separation row. Id 2 shows the arrival-time,
            // English-name and visa rows. Any other id, for example 3, shows only the arrival-time
            // row.
            switch (id) {
                case 1:
                    llHouseSepStateContainer.setVisibility(View.VISIBLE);
                    llComeTimeContainer.setVisibility(View.GONE);
                    llEngNameContainer.setVisibility(View.GONE);
                    llVisaValidPeriodContainer.setVisibility(View.GONE);
                    break;
                case 2:
                    llHouseSepStateContainer.setVisibility(View.GONE);
                    llComeTimeContainer.setVisibility(View.VISIBLE);
                    llEngNameContainer.setVisibility(View.VISIBLE);
                    llVisaValidPeriodContainer.setVisibility(View.VISIBLE);
                    break;
                default:
                    llHouseSepStateContainer.setVisibility(View.GONE);
                    llComeTimeContainer.setVisibility(View.VISIBLE);
                    llEngNameContainer.setVisibility(View.GONE);
                    llVisaValidPeriodContainer.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void refreshHouseType() {
        tvHouseType.setText(null != houseType ? houseType.getName() : "");
    }

    private void refreshNation() {
        tvNation.setText(null != nation ? nation.getName() : "");
    }

    private void refreshNationality() {
        tvNationality.setText(null != nationality ? nationality.getName() : "");
    }

    private void refreshCardType() {
        tvCardType.setText(null != cardType ? cardType.getName() : "");
    }

    private void refreshGender() {
        tvGender.setText(null != gender ? gender.getName() : "");
    }

    private void refreshPeopleType() {
        tvPeopleType.setText(null != peopleType ? peopleType.getName() : "");
    }

    /**
     * Switches the container, its label text and its arrow icon together, so the three always
     * agree with infoExpanded.
     */
    private void updateInfoContainer() {
        if (infoExpanded) {
            llInfoContainer.setVisibility(View.VISIBLE);
            tvInfoContainerVisible.setText("点击收起");
            ivInfoContainerVisible.setImageResource(R.mipmap.arrow_top);
        } else {
            llInfoContainer.setVisibility(View.GONE);
            tvInfoContainerVisible.setText("点击展开");
            ivInfoContainerVisible.setImageResource(R.mipmap.arrow_bottom);
        }
    }

    /**
     * Copies the loaded record into the picker fields and the inputs, then calls the matching
     * refresh method for each one.
     */
    private void fillMemberInfo() {
        if (null == memberApply) return;
        etName.setText(memberApply.getName());
        etMobile.setText(memberApply.getMobile());
        etCardNo.setText(memberApply.getIdCard());
        // Gender, card type, person type, house type and category are built from id and label even
        // when the record leaves them blank. Nationality, nation and household separation fall
        // back to null when their code is empty.
        gender = new PeopleAttr(Integer.valueOf(memberApply.getGender()), memberApply.getGenderStr());
        refreshGender();
        cardType = new PeopleAttr(memberApply.getCardType(), memberApply.getCardTypeStr());
        refreshCardType();
        peopleType = new PeopleAttr(memberApply.getType(), memberApply.getTypeStr());
        refreshPeopleType();
        nationality = !StringUtils.isEmpty(memberApply.getNationalityCode())
                ? new PeopleAttr(memberApply.getNationalityCode(), memberApply.getNationality()) : null;
        nation = !StringUtils.isEmpty(memberApply.getNationCode())
                ? new PeopleAttr(memberApply.getNationCode(), memberApply.getNation()) : null;
        refreshNationality();
        refreshNation();
        String birthPlace = memberApply.getBirthPlace();
        Date birthday = null;
        // Dates are stored as "yyyy-MM-dd" text. A value is parsed into a Date and formatted back
        // in the same pattern, so a well-formed value shows unchanged. The TextView is written
        // only when parsing gives a non-null Date, so an empty or unparsable value leaves the text
        // as it was.
        if (!StringUtils.isEmpty(memberApply.getDateOfBirth()))
            birthday = DateUtils.parseDate(memberApply.getDateOfBirth(), "yyyy-MM-dd");
        etBirthPlace.setText(birthPlace);
        this.birthday = birthday;
        if (null != this.birthday)
            tvBirthday.setText(DateUtils.format(this.birthday, "yyyy-MM-dd"));
        houseType = new PeopleAttr(memberApply.getHouseType(), memberApply.getHouseTypeStr());
        refreshHouseType();
        Date checkInTime = null;
        if (!StringUtils.isEmpty(memberApply.getCheckInTime()))
            checkInTime = DateUtils.parseDate(memberApply.getCheckInTime(), "yyyy-MM-dd");
        this.checkInTime = checkInTime;
        if (null != this.checkInTime)
            tvCheckInTime.setText(DateUtils.format(this.checkInTime, "yyyy-MM-dd"));
        peopleCategory = new PeopleAttr(memberApply.getPcategory(), memberApply.getPcategoryStr());
        // The category is refreshed before the household-separation value is filled. Row
        // visibility is therefore set first, and the value then lands in whichever row is showing.
        refreshPeopleCategory();
        houseSepState = !StringUtils.isEmpty(memberApply.getHouseSepState())
                ? new PeopleAttr(memberApply.getHouseSepState(), memberApply.getHouseSepStateStr()) : null;
        refreshHouseSepState();
        Date comeTime = null;
        if (!StringUtils.isEmpty(memberApply.getComeTime()))
            comeTime = DateUtils.parseDate(memberApply.getComeTime(), "yyyy-MM-dd");
        this.comeTime = comeTime;
        if (null != this.comeTime)
            tvComeTime.setText(DateUtils.format(this.comeTime, "yyyy-MM-dd"));
        Date visaValidPeriod = null;
        if (!StringUtils.isEmpty(memberApply.getVisaValidPeriod()))
            visaValidPeriod = DateUtils.parseDate(memberApply.getVisaValidPeriod(), "yyyy-MM-dd");
        this.visaValidPeriod = visaValidPeriod;
        if (null != this.visaValidPeriod)
            tvVisaValidPeriod.setText(DateUtils.format(this.visaValidPeriod, "yyyy-MM-dd"));
        etEngLastName.setText(memberApply.getEngLastName());
        etEngName.setText(memberApply.getEngName());
    }

    /**
     * Applies the editable flag to the whole form. In read-only mode the arrows are hidden and the
     * picker rows, text inputs and commit button are disabled.
     */
    private void updateEditableState() {
        ivPeopleTypeArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivGenderArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivCardTypeArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivNationalityArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivNationArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivBirthdayArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivHouseTypeArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivCheckInTimeArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivPeopleCategoryArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivHouseSepStateArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivComeTimeArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        ivVisaValidPeriodArrow.setVisibility(editable ? View.VISIBLE : View.GONE);
        // A disabled row does not deliver its click, so in read-only mode these rows never reach
        // onViewClicked. The info toggle row is not disabled here and keeps working.
        findViewById(R.id.llPeopleType).setEnabled(editable);
        findViewById(R.id.llGender).setEnabled(editable);
        findViewById(R.id.llCardType).setEnabled(editable);
        findViewById(R.id.llNationality).setEnabled(editable);
        findViewById(R.id.llNation).setEnabled(editable);
        findViewById(R.id.llBirthday).setEnabled(editable);
        findViewById(R.id.llHouseType).setEnabled(editable);
        findViewById(R.id.llCheckInTime).setEnabled(editable);
        findViewById(R.id.llPeopleCategory).setEnabled(editable);
        findViewById(R.id.llHouseSepState).setEnabled(editable);
        findViewById(R.id.llComeTime).setEnabled(editable);
        findViewById(R.id.llVisaValidPeriod).setEnabled(editable);
        etName.setEnabled(editable);
        etCardNo.setEnabled(editable);
        etMobile.setEnabled(editable);
        etBirthPlace.setEnabled(editable);
        etEngLastName.setEnabled(editable);
        etEngName.setEnabled(editable);
        btnCommit.setEnabled(editable);
        // The hints switch between prompt wording for editing and not-filled wording for read-only
        // display. The hint is what shows in any field that holds no value.
        if (editable) {
            tvPeopleType.setHint("请选择人员类型");
            tvGender.setHint("请选择性别");
            tvCardType.setHint("请选择证件类型");
            tvNationality.setHint("请选择国籍");
            tvNation.setHint("请选择民族");
            tvBirthday.setHint("请选择出生日期");
            tvHouseType.setHint("请选择居住类别");
            tvCheckInTime.setHint("请选择入住时间");
            tvPeopleCategory.setHint("请选择人口类别");
            tvHouseSepState.setHint("请选择人户分离情况");
            tvComeTime.setHint("请选择来本市时间");
            tvVisaValidPeriod.setHint("请选择签证有效期");
            etName.setHint("请输入姓名");
            etCardNo.setHint("请输入证件号码");
            etMobile.setHint("请输入手机号码");
            etBirthPlace.setHint("请输入籍贯");
            etEngLastName.setHint("请输入姓名");
            etEngName.setHint("请输入姓名");
        } else {
            tvPeopleType.setHint("未选择人员类型");
            tvGender.setHint("未选择性别");
            tvCardType.setHint("未选择证件类型");
            tvNationality.setHint("未选择国籍");
            tvNation.setHint("未选择民族");
            tvBirthday.setHint("未选择出生日期");
            tvHouseType.setHint("未选择居住类别");
            tvCheckInTime.setHint("未选择入住时间");
            tvPeopleCategory.setHint("未选择人口类别");
            tvHouseSepState.setHint("未选择人户分离情况");
            tvComeTime.setHint("未选择来本市时间");
            tvVisaValidPeriod.setHint("未选择签证有效期");
            etName.setHint("未输入姓名");
            etCardNo.setHint("未输入证件号码");
            etMobile.setHint("未输入手机号码");
            etBirthPlace.setHint("未输入籍贯");
            etEngLastName.setHint("未输入姓名");
            etEngName.setHint("未输入姓名");
        }
    }

    /**
     * Called by the presenter after loadAttrs has the list for a type, and opens the picker for
     * that type.
     */
    @Override
    public void showAttrs(PeopleAttrType type, List<PeopleAttr> items) {
        showAttrPicker(type, items);
    }

    @Override
    public void showAttrError(String msg) {
        showToast2(msg);
    }

    /**
     * The screen has nothing to show without a record, so a load error closes it after the
     * message.
     */
    @Override
    public void showMemberApplyError(String msg) {
        showToast2(msg);
        finish();
    }

    /**
     * Reads the extras before creating the presenter, because loadMemberApply needs punitId and
     * id. The record arrives later through showMemberApply.
     */
    @Override
    public void initData() {
        punitId = getIntent().getStringExtra("punitId");
        id = getIntent().getIntExtra("id", -1);
        burId = getIntent().getIntExtra("burId", -1);
        editable = getIntent().getBooleanExtra("editEnabled", false);
        presenter = new PeopleAttrPresenterImpl(this);
        presenter.loadMemberApply(punitId, id);
        updateEditableState();
        // The required-info view is created and loaded with the same punitId only when editing.
        // Otherwise the overlay is simply hidden.
        if (editable) {
            initLoadingView();
            view.loadData(punitId);
        } else {
            mRequiredLoadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the refresh event on the default EventBus, so subscribers to MEMBER_REG_APPLY_REFRESH
     * can reload, then shows the message and closes.
     */
    @Override
    public void showSubmitSuccess(String msg) {
        EventBus.getDefault().post(new BaseEvent(Event.MEMBER_REG_APPLY_REFRESH));
        showToast2(msg);
        finish();
    }

    @Override
    public void showSubmitError(String msg) {
        showToast2(msg);
    }

    /**
     * Keeps the record, then fills the form from it.
     */
    @Override
    public void showMemberApply(MemberApplyBean memberApply) {
        this.memberApply = memberApply;
        fillMemberInfo();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void initListener() {
    }

    @Override
    public void initView() {
        setTitleText("编辑人员信息");
    }

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_member_check;
    }

    /**
     * The view exists only in editable mode, hence the null check before destroying it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != view) {
            view.destroy();
        }
    }

    /**
     * One handler serves the commit button, every picker row and the info toggle. The date bounds
     * are built on each click, before the switch.
     */
    @OnClick({R.id.commit, R.id.llGender, R.id.llCardType, R.id.llNationality, R.id.llNation, R.id
            .llBirthday, R.id.llHouseType, R.id.llCheckInTime, R.id.llPeopleCategory, R.id
            .llHouseSepState, R.id.llComeTime, R.id.llInfoContainerVisible, R.id
            .llVisaValidPeriod, R.id.llPeopleType})
    public void onViewClicked(View view) {
        Date now = new Date();

        Calendar instance = Calendar.getInstance();
        // Calendar.set with year, month and day keeps the current time of day. The lower bound is
        // therefore 1 January 1920 at the current clock time.
        instance.set(1920, Calendar.JANUARY, 1);
        Date minDate = instance.getTime();

        // Using now as the upper bound keeps the birth, check-in and arrival dates from being in
        // the future.
        Date maxDate = new Date();
        switch (view.getId()) {
            // Gathers everything without local checks. Unset id choices become -1, unset code
            // choices become "", and a date never picked is sent as the empty text of its
            // TextView.
            case R.id.commit: {
                String name = etName.getText().toString();
                int peopleType = null != this.peopleType ? this.peopleType.getId() : -1;
                String mobile = etMobile.getText().toString();
                String cardNo = etCardNo.getText().toString();
                int cardType = null != this.cardType ? this.cardType.getId() : -1;
                int gender = null != this.gender ? this.gender.getId() : -1;
                String nationality = null != this.nationality ? this.nationality.getCode() : "";
                String nation = null != this.nation ? this.nation.getCode() : "";
                String birthPlace = etBirthPlace.getText().toString();
                String dateOfBirth = tvBirthday.getText().toString();
                int houseType = null != this.houseType ? this.houseType.getId() : -1;
                String checkInTime = tvCheckInTime.getText().toString();
                int pcategory = null != this.peopleCategory ? this.peopleCategory.getId() : -1;
                String houseSepState = null != this.houseSepState ? this.houseSepState.getCode() : "";
                String comeTime = tvComeTime.getText().toString();
                String engLastName = etEngLastName.getText().toString();
                String engName = etEngName.getText().toString();
                String visaValidPeriod = tvVisaValidPeriod.getText().toString();
                // id is sent as the int from the intent, and burId is turned into its decimal
                // text.
                presenter.submitMemberApply(id, String.valueOf(burId),
                        name, peopleType, mobile, cardNo, cardType, gender, nation,
                        nationality, birthPlace, dateOfBirth, houseType, checkInTime,
                        pcategory, houseSepState, comeTime, engLastName, engName, visaValidPeriod);
                break;
            }
            case R.id.llPeopleType:
                presenter.loadAttrs(PeopleAttrType.PeopleType);
                break;
            case R.id.llGender:
                presenter.loadAttrs(PeopleAttrType.Gender);
                break;
            case R.id.llCardType:
                presenter.loadAttrs(PeopleAttrType.CardType);
                break;
            case R.id.llNationality:
                presenter.loadAttrs(PeopleAttrType.Nationality);
                break;
            case R.id.llNation:
                presenter.loadAttrs(PeopleAttrType.Nation);
                break;
            case R.id.llBirthday:
                // The picker opens at the current birthday, or at today when none is set.
                Date defaultDate = null != birthday ? birthday : now;
                // The keyboard is hidden first so it does not cover the picker while an EditText
                // has focus.
                hideKeyboard();
                DialogUtil.showDateTimePicker(this, getSupportFragmentManager(),
                        defaultDate, true, minDate,
                        maxDate, new OnDateSetListener() {
                            @Override
                            public void onDateSet(Date date) {
                                birthday = date;
                                tvBirthday.setText(DateUtils.format(date, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.llHouseType:
                presenter.loadAttrs(PeopleAttrType.HouseType);
                break;
            case R.id.llCheckInTime:
                // Same pattern as the birthday row: default from the field or today, bounds from
                // 1920 to now.
                Date checkInDefault = null != checkInTime ? checkInTime : now;
                hideKeyboard();
                DialogUtil.showDateTimePicker(this, getSupportFragmentManager(), checkInDefault, true,
                        minDate, maxDate,
                        new OnDateSetListener() {
                            @Override
                            public void onDateSet(Date date) {
                                checkInTime = date;
                                tvCheckInTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                            }
                        });
                break;
            case R.id.llPeopleCategory:
                presenter.loadAttrs(PeopleAttrType.PeopleCategory);
                break;
            case R.id.llHouseSepState:
                presenter.loadAttrs(PeopleAttrType.HouseSepState);
                break;
            case R.id.llComeTime:
                // Same pattern again for the arrival time.
                Date comeTimeDefault = null != comeTime ? comeTime : now;
                hideKeyboard();
                DialogUtil.showDateTimePicker(this, getSupportFragmentManager(), comeTimeDefault, true,
                        minDate, maxDate,
                        new OnDateSetListener() {
                            @Override
                            public void onDateSet(Date date) {
                                comeTime = date;
                                tvComeTime.setText(DateUtils.format(date, "yyyy-MM-dd"));
                            }
                        });
                break;
            // Flips the expanded flag and redraws the container to match.
            case R.id.llInfoContainerVisible:
                infoExpanded = !infoExpanded;
                updateInfoContainer();
                break;
            case R.id.llVisaValidPeriod:
                Date visaDefault = null != visaValidPeriod ? visaValidPeriod : now;
                // The visa row is the only one that accepts future dates. Its upper bound is the
                // same month and day, fifty years after the current year.
                final Calendar calendar = Calendar.getInstance();
                Calendar visaLimit = Calendar.getInstance();
                // The year, month and day are set from another Calendar taken at nearly the same
                // moment, so the limit lands on today's date in the year fifty years ahead.
                visaLimit.set(calendar.get(Calendar.YEAR) + 50, calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
                Date visaMaxDate = visaLimit.getTime();
                hideKeyboard();
                DialogUtil.showDateTimePicker(this, getSupportFragmentManager(), visaDefault, true,
                        minDate, visaMaxDate,
                        new OnDateSetListener() {
                            @Override
                            public void onDateSet(Date date) {
                                visaValidPeriod = date;
                                tvVisaValidPeriod.setText(DateUtils.format(date, "yyyy-MM-dd"));
                            }
                        });
                break;
        }
    }
}
