/*
 * Edits one existing household member. The member id comes from the launching intent, the
 * presenter loads that record, and showMemberInfo and fillMemberInfo copy it into the form fields.
 * Building, room and channels are chosen on routed screens that report back through
 * onActivityResult. Gender and type come from picker dialogs, and a newly captured face arrives as
 * an EventBus event. Save validates the form and sends everything to presenter.addPeople with the
 * same memberId; the presenter's callbacks show a toast, may open the face result screen, post
 * MANAGE_MEMBER_REFRESH and finish.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.em.base.data.GenderEm;
import com.meltevel.intellectualproperty.em.base.data.HouseHoldTypeEm;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.people.presenter.ManagerMemberPhotoPresenter;
import com.meltevel.intellectualproperty.picture.contract.PictureEditView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HouseHoldModifyActivity extends BaseMvpActivity<PictureEditView, ManagerMemberPhotoPresenter, BaseEvent> implements PictureEditView {


    @BindView(R.id.noDataLayout)
    LinearLayout mNoDataLayout;

    @BindView(R.id.buId)
    TextView mBuIdText;
    @BindView(R.id.burId)
    TextView mBurIdText;
    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.tel)
    EditText mTelEdit;
    @BindView(R.id.gender)
    TextView mGenderText;
    @BindView(R.id.type)
    TextView mTypeText;
    @BindView(R.id.idCard)
    EditText mIdCardEdit;
    @BindView(R.id.faceLabel)
    TextView mFaceLabelText;
    @BindView(R.id.face)
    ImageView mFaceImage;
    @BindView(R.id.deleteFace)
    ImageView mDeleteFaceImage;
    @BindView(R.id.dch)
    TextView mDchText;

    /**
     * Admin flag sent to the channel list and to addPeople. It is seeded from the loaded member
     * and replaced by the channel picker's result, which falls back to 0 when the extra is
     * missing.
     */
    private int isAdmin;

    private String buildingId;
    private String buildingName;
    private String roomId;
    private String roomName;


    /**
     * Null until showMemberInfo runs. Its imageTempEmpty flag records that the user removed the
     * stored face, so the server image is no longer shown or previewed.
     */
    private ManagerMemberBean member;

    private GenderEm gender;
    private HouseHoldTypeEm holdType;

    /**
     * Local file path of a newly chosen face. When non-empty it wins over the member's stored face
     * in both display and preview, and save uploads it as a File. Delete sets it to an empty
     * string.
     */
    private String facePath;
    /**
     * Selected channels. It is seeded from the member, replaced by the channel picker's result,
     * and sent unchanged to addPeople.
     */
    private  List<AuthBean> authList;

    /**
     * Used by both the initial load and the save. It is 0 when the intent carries no "id" extra.
     */
    private int memberId;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.household_activity_edit;
    }

    @Override
    public void initData() {

        memberId = getIntent().getIntExtra("id", 0);

        setTitleText(getString(R.string.house_registration_str));
    }

    @Override
    public void hideLoading() {
         // Depends on initView having created the dialog before the presenter shows or hides
         // loading.
         loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        ActivityStack.finishActivity( HouseHoldAddActivity.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // results from the building, room and channel pickers
        if (resultCode == 104 && requestCode == 100) {
            buildingId = data.getStringExtra("buildNo");
            buildingName = data.getStringExtra("buildName");
            refreshBuildingText();
            roomId = "";
            refreshRoomText();
        } else if (resultCode == 105 && requestCode == 101) {
            roomId = data.getStringExtra("roomNo");
            roomName = data.getStringExtra("roomName");
            refreshRoomText();
        } else if (resultCode == 107 && requestCode == 103) {

            // The cast assumes the picker put an ArrayList of AuthBean under "authBeanList".
            authList = (ArrayList<AuthBean>) data.getSerializableExtra("authBeanList");
            isAdmin = data.getIntExtra("isAdmin",0);
            refreshChannelText();
        }
    }

    @Override
    public void initListener() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = false)
    public void onBaseEvent(BaseEvent baseEvent) {
        // Only CHOOSE_FACE_SUCCESS is handled, and its data is taken as the captured image's file
        // path. Other event types are ignored.
        switch (baseEvent.getType()) {
            case CHOOSE_FACE_SUCCESS:
                facePath = (String) baseEvent.getData();
                refreshFaceImage();
                break;
        }
    }

    @OnClick({R.id.buIdLayout, R.id.burIdLayout, R.id.genderLayout, R.id.typeLayout, R.id.dchLayout, R.id.save,R.id.face,R.id.deleteFace})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buIdLayout:
                hideKeyboard();
                RouteRequest request = Router.build("activity://ChoiceBuildingActivity");
                request.forResult(this, 100);
                request.open();

                break;
            case R.id.burIdLayout:
                // The room route embeds buildingId, so the room picker is refused with a toast
                // until a building is chosen.
                if (StringUtils.isEmpty(buildingId)) {
                    showToast2(getString(R.string.uinit_no_choice));
                    return;
                }
                hideKeyboard();
                request = Router.build("activity://ChoiceRoomActivity/" + buildingId);
                request.forResult(this, 101);
                request.open();
                break;
            case R.id.dchLayout:
                hideKeyboard();
                request = Router.build("activity://ChannelListActivity/");
                // Sends the current admin flag and channel selection into the channel list. Its
                // reply is handled in the 103/107 branch.
                request.withInt("isAdmin",isAdmin);
                request.withSerializable("selectChannel",(Serializable)authList);
                request.forResult(this,103);
                request.open();
                break;
            case R.id.genderLayout:
                hideKeyboard();
                DialogHelper.showCenterChooseDialog(this, getString(R.string.please_choose_gender),
                        GenderEm.getLabels(), new OnPickerItemSelectedListener() {
                            @Override
                            public void onItemSelected(PickerItem pickerItem, Object o, View view, int i) {
                                // The picked row index maps straight to enum order, so the dialog
                                // labels from getLabels are assumed to follow values() order.
                                gender = GenderEm.values()[i];
                                refreshGenderText();
                            }
                        });
                break;
            case R.id.typeLayout:
                hideKeyboard();
                DialogHelper.showCenterChooseDialog(this, getString(R.string.choice_hold_type),
                        HouseHoldTypeEm.getLabels(), new OnPickerItemSelectedListener() {
                            @Override
                            public void onItemSelected(PickerItem pickerItem, Object o, View view, int i) {
                                holdType = HouseHoldTypeEm.values()[i];
                                refreshTypeText();
                            }
                        });
                break;
            case R.id.face:
                hideKeyboard();
                // Tapping the face follows a priority order. A local capture is previewed first;
                // otherwise a stored server image is previewed unless the user deleted it;
                // otherwise the face capture flow starts.
                if (StringUtils.isNotEmpty(facePath)) {
                    ArrayList<String> temp = new ArrayList<>();
                    temp.add(facePath);
                    request = Router.build("activity://PhotoPreviewActivity");
                    request.withSerializable("url", temp);
                    request.withInt("position", 0);
                    request.withSerializable("fileModel", true);
                    request.open();
                }else if (member != null && !member.isImageTempEmpty()&& StringUtils.isNotEmpty(member.getFaceImg())){
                    ArrayList<String> temp = new ArrayList<>();
                    temp.add(member.getFaceImg());
                    request = Router.build("activity://PhotoPreviewActivity");
                    request.withSerializable("url", temp);
                    request.withInt("position", 0);
                    request.open();
                }else {
                    request = Router.build("activity://IntoFaceStartActivity/");
                    request.with(this);
                    request.open();
                }
                break;
            case R.id.deleteFace:
                // Clears both sources the form shows. The member's flag hides the server image,
                // and the empty facePath means save sends a null image.
                facePath = "";
                if (member != null) member.setImageTempEmpty(true);
                refreshFaceImage();
                break;
            case R.id.save:
                if (validateInput()) {
                    hideKeyboard();

                    String name = mNameEdit.getText().toString();
                    String mobile = mTelEdit.getText().toString();
                    String idCard = mIdCardEdit.getText().toString();

                    // An unset type is sent as an empty string. An unset gender is written back as
                    // SECRECY before sending, so the field keeps that value afterwards.
                    String type = holdType!=null?String.valueOf(holdType.value):"";
                    File imageTemp = StringUtils.isNotEmpty(facePath)?new File(facePath):null;
                    if (gender==null)gender = GenderEm.SECRECY;
                    // The outcome comes back through setPictureStatus, onPictureSaved,
                    // onPictureDeleted or onMemberRemoved, or through showError.
                    presenter.addPeople(buildingId, roomId, memberId, name,String.valueOf(gender.value), idCard, mobile, type,isAdmin,authList,imageTemp );
                }

                break;
        }
    }

    @Override
    public void showError(String e) {
        showToast2(e);
    }

    @Override
    protected ManagerMemberPhotoPresenter createPresenter() {
        return new ManagerMemberPhotoPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // Starts the load; the result comes back through showMemberInfo.
        presenter.loadManagerMember(memberId);
    }

    @Override
    public void showMemberInfo(ManagerMemberBean data) {
        this.member = data;
        fillMemberInfo();
    }

    @Override
    public void onMemberRemoved(Integer data) {
        showToast2(getString(R.string.txt_commit_success));
        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        finish();
    }

    @Override
    public void setPictureStatus(Integer data) {

        // The three face callbacks differ in their toast and picState: this one passes "1",
        // onPictureSaved passes none and onPictureDeleted passes "-1". Each one then refreshes the
        // member list and closes.
        showToast2(getString(R.string.txt_commit_success));

        RouteRequest request = Router.build("activity://IntoFaceResultActivity");
        request.withSerializable("peopleId", data);
        request.withString("imagePath", facePath);
        request.withString("picState", "1");
        request.open();

        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        finish();
    }

    @Override
    public void onPictureSaved(Integer data, String msg) {
        // Falls back to the generic face upload error text when the presenter gives no message.
        showToast2(StringUtils.isEmpty(msg) ? getString(R.string.up_person_face_error) : msg);

        RouteRequest request = Router.build("activity://IntoFaceResultActivity");
        request.withSerializable("peopleId", data);
        request.withString("imagePath", facePath);
        request.open();

        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        finish();
    }

    @Override
    public void onPictureDeleted(Integer data) {
        showToast2(getString(R.string.up_person_face_invalid));

        RouteRequest request = Router.build("activity://IntoFaceResultActivity");
        request.withSerializable("peopleId", data);
        request.withString("imagePath", facePath);
        request.withString("picState", "-1");
        request.open();

        EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
        finish();
    }

    @Override
    public void showMemberName(String data) {

        // The name argument is ignored; this callback only reveals the no-data layout.
        mNoDataLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMemberPhone(String data) {

        showToast2(data);
    }
    /**
     * Overwrites every local selection with the loaded record. A null member shows the no-data
     * layout and leaves the form untouched. Gender and type are stored as numeric strings, so "2"
     * becomes GenderEm.fromValue(2). A blank string leaves the field unset, and a non-numeric one
     * makes Integer.valueOf throw.
     */
    private void fillMemberInfo() {
        if (member == null) {
            mNoDataLayout.setVisibility(View.VISIBLE);
            return;
        }

        isAdmin = member.getIsAdmin();

        buildingId = member.getBuId();
        buildingName = member.getBuName();
        refreshBuildingText();

        roomId = member.getBurId();
        roomName = member.getBurName();
        refreshRoomText();

        mNameEdit.setText(member.getName());
        mTelEdit.setText(member.getMobile());

        gender = StringUtils.isNotEmpty(member.getGender()) ? GenderEm.fromValue(Integer.valueOf(member.getGender())) : null;
        refreshGenderText();
        holdType = StringUtils.isNotEmpty(member.getType()) ? HouseHoldTypeEm.fromValue(Integer.valueOf(member.getType())) : null;
        refreshTypeText();
        mIdCardEdit.setText(member.getIdCard());

        // Shares the member's list rather than a copy, so later picker results replace the
        // reference instead of mutating it.
        authList = member.getAuthList();


        refreshFaceImage();
        refreshChannelText();
        // The no-data layout is hidden only after every field has been filled.
        mNoDataLayout.setVisibility(View.GONE);
    }

    private void refreshBuildingText() {
        if (StringUtils.isNotEmpty(buildingId)) {
            mBuIdText.setText(buildingName);
        } else {
            mBuIdText.setText("");
        }
    }

    private void refreshRoomText() {
        if (StringUtils.isNotEmpty(roomId)) {
            mBurIdText.setText(roomName);
        } else {
            mBurIdText.setText("");
        }
    }


    private void refreshGenderText() {
        if (gender != null) {
            mGenderText.setText(gender.label);
        } else {
            mGenderText.setText("");
        }
    }

    /**
     * Checks run in order: building, room, name, then mobile. The first failure shows its hint and
     * stops. Gender, type, id card, channels and face are optional.
     */
    private boolean validateInput() {
        String name = mNameEdit.getText().toString();
        String mobile = mTelEdit.getText().toString();

        if (StringUtils.isEmpty(buildingId)) {
            showToast2(getString(R.string.uinit_no_choice));
            return false;
        }
        if (StringUtils.isEmpty(roomId)) {
            showToast2(getString(R.string.room_hint));
            return false;
        }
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

    private void refreshTypeText() {
        if (holdType != null) {
            mTypeText.setText(holdType.label);
        } else {
            mTypeText.setText("");
        }
    }


    /**
     * Picks one of three states. A local capture shows the file with a "selected" label. A member
     * whose image is not flagged empty shows its stored image, or the add icon when its URL is
     * blank, and the label and colour come from picState: "-1" red, "1" green, "-2" red, anything
     * else the default label. Otherwise it shows the add icon, hides delete and shows the default
     * label.
     */
    private void refreshFaceImage() {
        if (StringUtils.isNotEmpty(facePath)) {
            Glide.with(this).asBitmap().load(new File(facePath)).centerCrop().into(mFaceImage);
            mDeleteFaceImage.setVisibility(View.VISIBLE);
            mFaceLabelText.setText(R.string.face_selected);
            mFaceLabelText.setTextColor(getResources().getColor(R.color.item_title));
        }else if (member != null && !member.isImageTempEmpty())
        {
            if (StringUtils.isNotEmpty(member.getFaceImg())) {
                Glide.with(this).asBitmap().load(member.getFaceImg()).centerCrop().into(mFaceImage);
                mDeleteFaceImage.setVisibility(View.VISIBLE);
            } else {
                mFaceImage.setImageResource(R.mipmap.ic_into_face_add);
                mDeleteFaceImage.setVisibility(View.GONE);
            }
            if (member.getPicState().equals("-1"))
            {
                mFaceLabelText.setText("人脸信息不合格");
                mFaceLabelText.setTextColor(getResources().getColor(R.color.state_red));
            }else if (member.getPicState().equals("1"))
            {
                mFaceLabelText.setText("人脸信息合格");
                mFaceLabelText.setTextColor(getResources().getColor(R.color.state_green));
            }else if (member.getPicState().equals("-2"))
            {
                mFaceLabelText.setText("人脸信息已过期");
                mFaceLabelText.setTextColor(getResources().getColor(R.color.state_red));
            }else
            {
                mFaceLabelText.setText(R.string.house_face);
                mFaceLabelText.setTextColor(getResources().getColor(R.color.item_label));
            }
        }
        else if (member == null || member.isImageTempEmpty())
        {
            mFaceImage.setImageResource(R.mipmap.ic_into_face_add);
            mDeleteFaceImage.setVisibility(View.GONE);
            mFaceLabelText.setText(R.string.house_face);
            mFaceLabelText.setTextColor(getResources().getColor(R.color.item_label));
        }

    }

    private void refreshChannelText()
    {
        // Shows only a fixed "selected" text, not the channel names, whenever at least one channel
        // is chosen.
        if (authList != null && authList.size() > 0) {
            mDchText.setText(R.string.dch_selected);
        } else {
            mDchText.setText("");
        }
    }
}
