/*
 * Lets the user edit an existing household member and send the changes to the presenter. initView
 * builds the loading dialog and two sub-views, the required-items view and the member-info edit
 * view, and initData then creates the presenter and starts the required-items load. Once that view
 * reports its access list, the member detail is requested; the member it returns is bound into the
 * fields and sub-views. Pickers and the channel-list screen overwrite the shared selection fields
 * (peopleType, cardType, gender, authList, isAdmin), and the commit click reads them all into one
 * modifyMember call.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.ui.listener.OnItemClickListener;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.common.util.DateUtils;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.common.MemberInfoEditResult;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.presenter.people.PeopleDetailPresenter;
import com.meltevel.intellectualproperty.presenter.people.PeopleDetailView;
import com.meltevel.intellectualproperty.module.common.adapter.PeopleAttrAdapter;
import com.meltevel.intellectualproperty.module.common.view.MemberInfoEditView;
import com.meltevel.intellectualproperty.module.common.view.MemberInfoRequiredView;
import com.meltevel.intellectualproperty.people.presenter.ManagerMemberPresenter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.SwitchView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements the presenter's view callbacks: member data, attribute lists, loading state and
 * errors all reach the screen through the overrides below.
 */
public class HouseHold2ModifyActivity extends AppActivity implements PeopleDetailView {
    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.mobile)
    EditText mMobileEdit;
    @BindView(R.id.type)
    TextView mPeopleTypeText;
    @BindView(R.id.cardNo)
    EditText mCardNoEdit;
    @BindView(R.id.gender)
    TextView mGenderText;
    @BindView(R.id.cardType)
    TextView mCardTypeText;
    @BindView(R.id.dch)
    TextView mDchText;
    @BindView(R.id.pushMasterSwitch)
    SwitchView mPushMasterSwitch;
    @BindView(R.id.requiredView)
    FrameLayout mRequiredLoadingView;
    /**
     * Taken from the "id" intent extra, 0 when absent, and used both to request the member detail
     * and to address the modify call.
     */
    private int houseHoldId;
    /**
     * Starts as the loaded member's value and can be replaced by the channel-list result; it is
     * sent to that screen and to modifyMember.
     */
    private int isAdmin;
    /**
     * buId and burId are copied from the loaded member and sent back unchanged on commit, since no
     * view here edits them.
     */
    private String buId;
    private String burId;
    /**
     * Stays null until a member is bound or a channel selection returns; the channel text shows
     * the selected marker only when the list is non-empty.
     */
    private List<AuthBean> authList;

    private MemberInfoRequiredView requiredItemsView;
    private MemberInfoEditView memberInfoEditView;
    /**
     * peopleType, cardType and gender are null when nothing is chosen, and the commit handler then
     * sends -1 for them.
     */
    private PeopleAttr peopleType;
    private PeopleAttr cardType;
    private PeopleAttr gender;

    private ManagerMemberBean managerMember;
    private PeopleDetailPresenter presenter;
    private LoadingDialog loadingDialog;

    /**
     * The anonymous subclass routes taps on the edit view's attribute fields to the presenter, and
     * the reply comes back through the default branch of showPeopleAttrs.
     */
    private void initMemberInfoView() {
        memberInfoEditView = new MemberInfoEditView(this, getSupportFragmentManager()) {
            @Override
            public void onAttrFieldClick(PeopleAttrType type) {
                presenter.getPeopleAttrs(type);
            }
        };
        FrameLayout memberInfoEditContainer = findViewById(R.id.memberInfoEditContainer);
        // Clearing the container first means a repeated call replaces the view instead of stacking
        // a second one.
        if (memberInfoEditContainer.getChildCount() > 0)
            memberInfoEditContainer.removeAllViews();
        memberInfoEditContainer.addView(memberInfoEditView.getView());
    }

    private void initRequiredView() {
        // Overriding showAccessList chains the two loads: the member detail is requested only
        // after the required items have delivered their access list.
        requiredItemsView = new MemberInfoRequiredView(this, getWindow().getDecorView()) {
            @Override
            public void showAccessList(String[] icCards) {
                super.showAccessList(icCards);
                presenter.getMemberDetail(houseHoldId);
            }
        };
        if (mRequiredLoadingView.getChildCount() > 0)
            mRequiredLoadingView.removeAllViews();
        mRequiredLoadingView.addView(requiredItemsView.getView());
    }

    private void updateCardTypeText() {
        mCardTypeText.setText(cardType != null ? cardType.getName() : "");
    }

    private void updateAuthText() {
        if (authList != null && authList.size() > 0) {
            mDchText.setText(R.string.dch_selected);
        } else {
            mDchText.setText("");
        }
    }

    private void updateGenderText() {
        mGenderText.setText(gender != null ? gender.getName() : "");
    }

    /**
     * A null member leaves the loading overlay visible and touches no field; otherwise every field
     * is filled and the overlay is hidden only at the very end.
     */
    private void bindManagerMember() {
        if (managerMember == null) {
            mRequiredLoadingView.setVisibility(View.VISIBLE);
            return;
        }
        isAdmin = managerMember.getIsAdmin();
        buId = managerMember.getBuId();
        burId = managerMember.getBurId();
        mNameEdit.setText(managerMember.getName());
        mMobileEdit.setText(managerMember.getMobile());
        mCardNoEdit.setText(managerMember.getIdCard());

        mPushMasterSwitch.setOpened(managerMember.isOpenDoorPush());

        // Gender and people type are replaced only when their code string is non-empty, and that
        // string must be numeric because Integer.valueOf parses it; an empty code leaves the
        // previous selection in place.
        if (!StringUtils.isEmpty(managerMember.getGender())) {
            this.gender = new PeopleAttr(Integer.valueOf(managerMember.getGender()), managerMember.getGenderStr());
        }
        updateGenderText();

        // Unlike gender and people type, the card type is rebuilt from the member every time, with
        // no emptiness check.
        PeopleAttr cardType = new PeopleAttr(managerMember.getCardType(), managerMember.getCardTypeStr());
        this.cardType = cardType;
        updateCardTypeText();

        if (!StringUtils.isEmpty(managerMember.getType()))
            this.peopleType = new PeopleAttr(Integer.valueOf(managerMember.getType()), managerMember.getTypeStr());
        updatePeopleTypeText();

        authList = managerMember.getAuthList();
        updateAuthText();

        // Optional attributes stay null when their code is empty, so the edit view receives null
        // rather than an attribute with an empty code.
        PeopleAttr nationality = null;
        if (!StringUtils.isEmpty(managerMember.getNationalityCode())) {
            nationality = new PeopleAttr(managerMember.getNationalityCode(), managerMember.getNationality());
        }
        PeopleAttr nation = null;
        if (!StringUtils.isEmpty(managerMember.getNationCode())) {
            nation = new PeopleAttr(managerMember.getNationCode(), managerMember.getNation());
        }
        String birthPlace = managerMember.getBirthPlace();
        Date dateOfBirth = null;
        if (!StringUtils.isEmpty(managerMember.getDateOfBirth())) {
            // Dates are parsed with the pattern yyyy-MM-dd, and a field with an empty string stays
            // null.
            dateOfBirth = DateUtils.parseDate(managerMember.getDateOfBirth(), "yyyy-MM-dd");
        }
        PeopleAttr houseType = new PeopleAttr(managerMember.getHouseType(), managerMember.getHouseTypeStr());
        Date checkInTime = null;
        if (!StringUtils.isEmpty(managerMember.getCheckInTime())) {
            checkInTime = DateUtils.parseDate(managerMember.getCheckInTime(), "yyyy-MM-dd");
        }
        PeopleAttr peopleCategory = new PeopleAttr(managerMember.getPcategory(), managerMember.getPcategoryStr());
        PeopleAttr houseSepState = null;
        if (!StringUtils.isEmpty(managerMember.getHouseSepState())) {
            houseSepState = new PeopleAttr(managerMember.getHouseSepState(), managerMember.getHouseSepStateStr());
        }
        Date comeTime = null;
        if (!StringUtils.isEmpty(managerMember.getComeTime())) {
            comeTime = DateUtils.parseDate(managerMember.getComeTime(), "yyyy-MM-dd");
        }
        Date visaValidPeriod = null;
        if (!StringUtils.isEmpty(managerMember.getVisaValidPeriod())) {
            visaValidPeriod = DateUtils.parseDate(managerMember.getVisaValidPeriod(), "yyyy-MM-dd");
        }

        String engLastName = managerMember.getEngLastName();
        String engName = managerMember.getEngName();

        // fillData takes nationality before nation, the reverse of the order modifyMember receives
        // them in the commit handler.
        memberInfoEditView.fillData(nationality, nation, birthPlace, dateOfBirth,
                houseType, checkInTime, peopleCategory,
                houseSepState, comeTime, visaValidPeriod, engLastName, engName);

        mRequiredLoadingView.setVisibility(View.GONE);
    }

    private void updatePeopleTypeText() {
        mPeopleTypeText.setText(peopleType != null ? peopleType.getName() : "");
    }

    private void showPeopleAttrPicker(PeopleAttrType type, List<PeopleAttr> list) {
        PeopleAttrAdapter adapter = new PeopleAttrAdapter(list);
        // The adapter and the click handler share the same list, so position picks exactly the
        // entry shown in the tapped row.
        DialogUtil.showBottomAdapterDialog(this, type.getHint(), adapter, R.id.container, new OnItemClickListener() {
            @Override
            public void onItemClick(Dialog2 dialog, Object o, View v, int position) {
                // Only CardType, Gender and PeopleType reach this picker, because showPeopleAttrs
                // routes every other type to the edit view.
                switch (type) {
                    case CardType:
                        cardType = list.get(position);
                        updateCardTypeText();
                        break;
                    case Gender:
                        gender = list.get(position);
                        updateGenderText();
                        break;
                    case PeopleType:
                        peopleType = list.get(position);
                        updatePeopleTypeText();
                        break;
                    default:
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    @Override
    public void showManagerMember(ManagerMemberBean member) {
        managerMember = member;
        bindManagerMember();
    }

    @Override
    public void showPeopleAttrs(PeopleAttrType type, List<PeopleAttr> list) {
        // The three attributes shown in this activity's own fields use the local picker; every
        // other type was requested by the edit view and is handed back to it.
        switch (type) {
            case CardType:
            case Gender:
            case PeopleType:
                showPeopleAttrPicker(type, list);
                break;
            default:
                if (memberInfoEditView != null)
                    memberInfoEditView.showAttrPicker(type, list);
                break;
        }
    }

    @Override
    public void showMessage(String message) {
        showToast2(message);
    }

    @Override
    public void showManagerError(String msg) {
        // The message is not shown; keeping the overlay visible blocks the form when the member
        // cannot be loaded.
        mRequiredLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        presenter = new ManagerMemberPresenter(this);
        houseHoldId = getIntent().getIntExtra("id", 0);
        // requiredItemsView must already exist here, which requires initView to have run before
        // initData.
        requiredItemsView.loadData(App.getInstance().getCurrentUser().getPunitId());
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String msg, String procTag) {
        showToast2(msg);
        // Posts MANAGE_MEMBER_REFRESH on the default EventBus for any subscriber, then closes the
        // screen after the toast.
        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        finish();
    }

    @Override
    public void initView() {
        setTitleText("编辑住户");
        loadingDialog = new LoadingDialog(this);
        initRequiredView();
        initMemberInfoView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 103 matches the one the channel-list click opens with; only a result
        // carrying code 107 replaces the selection and the admin flag.
        if (resultCode == 107 && requestCode == 103) {
            authList = (ArrayList<AuthBean>) data.getSerializableExtra("authBeanList");
            isAdmin = data.getIntExtra("isAdmin", 0);
            updateAuthText();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (requiredItemsView != null) {
            requiredItemsView.destroy();
        }
        if (memberInfoEditView != null) {
            memberInfoEditView.unbind();
        }

        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    @OnClick({R.id.genderLayout, R.id.cardTypeLayout, R.id.typeLayout,
            R.id.dchLayout, R.id.commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.genderLayout:
                presenter.getPeopleAttrs(PeopleAttrType.Gender);
                break;
            case R.id.cardTypeLayout:
                presenter.getPeopleAttrs(PeopleAttrType.CardType);
                break;
            case R.id.typeLayout:
                presenter.getPeopleAttrs(PeopleAttrType.PeopleType);
                break;
            case R.id.dchLayout:
                hideKeyboard();
                // Opens the channel list with the current admin flag and selection, so that screen
                // starts from what is already chosen.
                RouteRequest dchRequest = Router.build("activity://ChannelListActivity/");
                dchRequest.withInt("isAdmin", isAdmin);
                dchRequest.withSerializable("selectChannel", (Serializable) authList);
                dchRequest.forResult(this, 103);
                dchRequest.open();
                break;
            case R.id.commit:
                MemberInfoEditResult result = memberInfoEditView.buildResult();

                String name = mNameEdit.getText().toString();
                String mobile = mMobileEdit.getText().toString();
                String cardNo = mCardNoEdit.getText().toString();

                // -1 marks an unset value; for example, a member with an empty type string who
                // never opened the type picker is sent with peopleTypeId -1.
                int peopleTypeId = -1;
                if (this.peopleType != null)
                    peopleTypeId = this.peopleType.getId();

                int cardType = -1;
                if (this.cardType != null)
                    cardType = this.cardType.getId();

                int gender = -1;
                if (this.gender != null)
                    gender = this.gender.getId();

                // The arguments are positional, so their order must follow the modifyMember
                // parameter list exactly; buId and burId pass through from the loaded member.
                presenter.modifyMember(houseHoldId,
                        buId,
                        burId,
                        name,
                        peopleTypeId,
                        mobile,
                        mPushMasterSwitch.isOpened(),
                        cardNo,
                        cardType,
                        gender,
                        result.getNationCode(),
                        result.getNationalityCode(),
                        result.getBirthPlace(),
                        result.getDateOfBirth(),
                        result.getHouseType(),
                        result.getCheckInTime(),
                        result.getPeopleCategory(),
                        result.getHouseSepState(),
                        result.getComeTime(),
                        result.getEngLastName(),
                        result.getEngName(),
                        result.getVisaValidPeriod(),
                        isAdmin,
                        authList
                );
                break;
        }
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.household_activity_edit2;
    }

    @Override
    public void showToast(String message) {
        showToast2(message);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
