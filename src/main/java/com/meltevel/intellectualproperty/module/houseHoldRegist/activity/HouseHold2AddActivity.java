/*
 * Collects a household member's details and hands them to the presenter in one savePeople call.
 * Some inputs live on this activity as bound views and picker fields, while two embedded views
 * supply the required-field marks for the current user's unit and the extra member fields. Picker
 * lists and save results come back through the PeopleEditView callbacks, and the channel selection
 * comes back from ChannelListActivity through onActivityResult. initData relies on initView having
 * built requiredItemsView, and clicks and field taps rely on initData having built the presenter.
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
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.common.MemberInfoEditResult;
import com.meltevel.intellectualproperty.bean.common.PeopleAttr;
import com.meltevel.intellectualproperty.bean.common.PeopleAttrType;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.common.activity.RoomSearchActivity;
import com.meltevel.intellectualproperty.module.common.adapter.PeopleAttrAdapter;
import com.meltevel.intellectualproperty.module.common.view.MemberInfoEditView;
import com.meltevel.intellectualproperty.module.common.view.MemberInfoRequiredView;
import com.meltevel.intellectualproperty.people.presenter.PeopleAttrPresenter;
import com.meltevel.intellectualproperty.presenter.people.PeopleEditView;
import com.meltevel.intellectualproperty.presenter.people.PeopleFormPresenter;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.SwitchView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers a household member in the room given by the "buId" and "burId" extras, with the same
 * form as HouseHold2ModifyActivity. On success it opens HouseHold2AddResultActivity for the new
 * member; with "finishChooseHouse" the house pickers that led here are closed as well.
 */
public class HouseHold2AddActivity extends AppActivity implements PeopleEditView {
    /**
     * These views are assigned by HouseHold2AddActivity_ViewBinding and set to null by its unbind.
     */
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
    /**
     * Shows only whether any channel is chosen, not which ones; see updateAuthText.
     */
    @BindView(R.id.dch)
    TextView mDchText;
    /**
     * Its on/off state goes to savePeople as a boolean.
     */
    @BindView(R.id.pushMasterSwitch)
    SwitchView mPushMasterSwitch;
    /**
     * Also holds the required-items view; it is set to GONE once that view reports its tags or an
     * error.
     */
    @BindView(R.id.requiredView)
    FrameLayout mRequiredLoadingView;
    /**
     * Returned by ChannelListActivity together with the channels and 0 until then. It is sent back
     * to the next channel pick and to savePeople.
     */
    private int isAdmin;
    /**
     * Room ids from the intent, passed unchanged to savePeople and to the result page.
     */
    private String buId;
    private String burId;
    /**
     * True only when the intent asks for it; then a successful save also closes the house pickers.
     */
    private boolean finishChooseHouse;
    /**
     * Null until a channel result arrives. It is sent to ChannelListActivity as the current
     * selection and to savePeople.
     */
    private List<AuthBean> authList;

    private MemberInfoRequiredView requiredItemsView;
    private MemberInfoEditView memberInfoEditView;
    /**
     * Each stays null until the user picks it in the bottom dialog.
     */
    private PeopleAttr peopleType;
    private PeopleAttr cardType;
    private PeopleAttr gender;

    /**
     * Built in initData; the click handler and the field-tap callback call it without a null
     * check.
     */
    private PeopleFormPresenter presenter;
    /**
     * Created in initView; showLoading and hideLoading assume it exists.
     */
    private LoadingDialog loadingDialog;

    /**
     * Subclasses the extra-fields view so that a tap on one of its attribute fields asks the
     * presenter for that list. The answer comes back through showPeopleAttrs and, for types not
     * handled here, returns to this view's showAttrPicker.
     */
    private void initMemberInfoView() {
        memberInfoEditView = new MemberInfoEditView(this, getSupportFragmentManager()) {
            @Override
            public void onAttrFieldClick(PeopleAttrType type) {
                presenter.selectAttrType(type);
            }
        };
        FrameLayout memberInfoEditContainer = findViewById(R.id.memberInfoEditContainer);
        memberInfoEditContainer.addView(memberInfoEditView.getView());
    }

    private void initRequiredView() {
        // The form shows once the required fields are marked; there is no member to load first.
        requiredItemsView = new MemberInfoRequiredView(this, getWindow().getDecorView()) {
            @Override
            public void showAccessList(String[] tags) {
                // super runs first so the view handles the tags before the container is hidden.
                super.showAccessList(tags);
                mRequiredLoadingView.setVisibility(View.GONE);
            }

            @Override
            public void showAccessListError(String msg) {
                super.showAccessListError(msg);
                mRequiredLoadingView.setVisibility(View.GONE);
            }
        };
        mRequiredLoadingView.addView(requiredItemsView.getView());
    }

    /**
     * A non-empty list shows the fixed selected text; null or an empty list clears the row.
     */
    private void updateAuthText() {
        if (authList != null && authList.size() > 0) {
            mDchText.setText(R.string.dch_selected);
        } else {
            mDchText.setText("");
        }
    }

    private void updateAttrText(TextView textView, PeopleAttr attr) {
        // A null choice blanks the text instead of leaving an old name.
        textView.setText(attr != null ? attr.getName() : "");
    }

    /**
     * The tapped position indexes the same list the adapter shows, so the list must not change
     * while the dialog is open. Types other than these three only close the dialog.
     */
    private void showPeopleAttrPicker(PeopleAttrType type, List<PeopleAttr> list) {
        PeopleAttrAdapter adapter = new PeopleAttrAdapter(list);
        DialogUtil.showBottomAdapterDialog(this, type.getHint(), adapter, R.id.container, new OnItemClickListener() {
            @Override
            public void onItemClick(Dialog2 dialog, Object o, View v, int position) {
                switch (type) {
                    case CardType:
                        cardType = list.get(position);
                        updateAttrText(mCardTypeText, cardType);
                        break;
                    case Gender:
                        gender = list.get(position);
                        updateAttrText(mGenderText, gender);
                        break;
                    case PeopleType:
                        peopleType = list.get(position);
                        updateAttrText(mPeopleTypeText, peopleType);
                        break;
                    default:
                        break;
                }
                // Dismissed after the choice is stored, on every branch.
                dialog.dismiss();
            }
        });
    }

    /**
     * Name and mobile are the fields a registration cannot go without; the first missing one is
     * shown as a toast.
     */
    private boolean checkInput(String name, String mobile) {
        // Callers pass trimmed text, so a name of only spaces counts as empty.
        if (StringUtils.isEmpty(name)) {
            showToast2(getString(R.string.visitor_name_hint));
            return false;
        }
        if (StringUtils.isEmpty(mobile)) {
            showToast2(getString(R.string.visitor_phone_hint));
            return false;
        }
        return true;
    }

    @Override
    public void showPeopleAttrs(PeopleAttrType type, List<PeopleAttr> list) {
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

    /**
     * The presenter reports a saved member here, with the new member's id as peopleId.
     */
    @Override
    public void showError(String msg, String peopleId) {
        // Posted before the result page opens, so any subscriber to MANAGE_MEMBER_REFRESH can
        // reload.
        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        RouteRequest request = Router.build("activity://HouseHold2AddResultActivity");
        // A null or empty id becomes 0; otherwise the text must parse as an int, so "125" is sent
        // as 125.
        request.withInt("peopleId", StringUtils.isEmpty(peopleId) ? 0 : Integer.parseInt(peopleId));
        request.withString("buId", buId);
        request.withString("burId", burId);
        request.open();
        if (finishChooseHouse) {
            ActivityStack.finishActivity(ChooseHouseActivity.class);
            ActivityStack.finishActivity(RoomSearchActivity.class);
        }
        // Takes the filled form off the back stack once the result page is open.
        finish();
    }

    @Override
    public void initData() {
        presenter = new PeopleAttrPresenter(this);
        buId = getIntent().getStringExtra("buId");
        burId = getIntent().getStringExtra("burId");
        finishChooseHouse = getIntent().getBooleanExtra("finishChooseHouse", false);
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
    public void initView() {
        // Builds the loading dialog and both embedded views; initData needs the requiredItemsView
        // made here.
        setTitleText(getString(R.string.house_registration_str));
        loadingDialog = new LoadingDialog(this);
        initRequiredView();
        initMemberInfoView();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 107 on request 103, the channel pick, is read. A cancel or any other
        // code leaves authList and isAdmin as they were.
        if (resultCode == 107 && requestCode == 103) {
            // A missing extra makes authList null, which updateAuthText shows as an empty row.
            authList = (ArrayList<AuthBean>) data.getSerializableExtra("authBeanList");
            isAdmin = data.getIntExtra("isAdmin", 0);
            updateAuthText();
        }
    }

    @Override
    protected void onDestroy() {
        // Each part is null-checked in case the activity ends before initView or initData built
        // it.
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
                presenter.selectAttrType(PeopleAttrType.Gender);
                break;
            case R.id.cardTypeLayout:
                presenter.selectAttrType(PeopleAttrType.CardType);
                break;
            case R.id.typeLayout:
                presenter.selectAttrType(PeopleAttrType.PeopleType);
                break;
            // Opens the channel list with the current isAdmin and selection; its reply arrives in
            // onActivityResult under request code 103.
            case R.id.dchLayout:
                hideKeyboard();
                RouteRequest dchRequest = Router.build("activity://ChannelListActivity");
                dchRequest.withInt("isAdmin", isAdmin);
                dchRequest.withSerializable("selectChannel", (Serializable) authList);
                dchRequest.forResult(this, 103);
                dchRequest.open();
                break;
            // Validation comes first, so nothing reaches the presenter without a name and a
            // mobile.
            case R.id.commit:
                hideKeyboard();
                String name = mNameEdit.getText().toString().trim();
                String mobile = mMobileEdit.getText().toString().trim();
                if (!checkInput(name, mobile)) return;
                // The extra fields are read only after validation passes. The card number is
                // trimmed like the name but may stay empty.
                MemberInfoEditResult result = memberInfoEditView.buildResult();
                // -1 leaves people type, card type or gender out of the request when none is chosen.
                presenter.savePeople(buId,
                        burId,
                        name,
                        peopleType != null ? peopleType.getId() : -1,
                        mobile,
                        mPushMasterSwitch.isOpened(),
                        mCardNoEdit.getText().toString().trim(),
                        cardType != null ? cardType.getId() : -1,
                        gender != null ? gender.getId() : -1,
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

    /**
     * showToast and showMessage both end in showToast2.
     */
    @Override
    public void showToast(String message) {
        showToast2(message);
    }

    /**
     * Returns the activity itself as the view's context.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
