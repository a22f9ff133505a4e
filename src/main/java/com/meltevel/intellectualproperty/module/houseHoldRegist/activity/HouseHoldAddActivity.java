/*
 * Collects a new household member's details (building, room, name, phone, gender, type, ID number,
 * access channels and an optional face photo) and submits them through the presenter. Building,
 * room and channel choices come back from routed picker screens via onActivityResult. Gender and
 * type come from in-place choose dialogs, and the photo path arrives in an EventBus event. Each
 * result is stored in a field and mirrored to its view by an update method. Saving validates the
 * required fields, then hands everything to PeoplePhotoPresenter.uploadPhoto, whose outcome
 * returns through the PictureUploadView callbacks. Every outcome callback opens the member list
 * for the same building and room and finishes this screen.
 */
package com.meltevel.intellectualproperty.module.houseHoldRegist.activity;

import com.bumptech.glide.RequestBuilder;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.AuthBean;
import com.meltevel.intellectualproperty.em.base.data.GenderEm;
import com.meltevel.intellectualproperty.em.base.data.HouseHoldTypeEm;
import com.meltevel.intellectualproperty.people.presenter.PeoplePhotoPresenter;
import com.meltevel.intellectualproperty.picture.contract.PictureUploadView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

public class HouseHoldAddActivity extends BaseMvpActivity<PictureUploadView, PeoplePhotoPresenter, BaseEvent> implements PictureUploadView
{
    /**
     * Created in initView and reused by showLoading and hideLoading, which both rely on initView
     * having already run.
     */
    private LoadingDialog loadingDialog;

    @BindView(R.id.buId)
    TextView mBuIdText;     //楼栋
    @BindView(R.id.burId)
    TextView mBurIdText;    //房屋

    @BindView(R.id.name)
    EditText mNameEdit;     //姓名
    @BindView(R.id.tel)
    EditText mTelEdit;      //联系电话
    @BindView(R.id.gender)
    TextView mGenderText;   //性别
    @BindView(R.id.type)
    TextView mTypeText;     //类型
    @BindView(R.id.idCard)
    EditText mIdCardEdit;   //身份证号码
    @BindView(R.id.face)
    ImageView mFaceImage;   //照片
    @BindView(R.id.deleteFace)
    ImageView mDeleteFaceImage;   //删除照片
    @BindView(R.id.dch)
    TextView mDchText;      //通道

    /**
     * A non-empty buildNo is what counts as a chosen building for display, for validation and for
     * allowing the room picker.
     */
    private String buildNo, buildName;
    /**
     * roomNo is reset to empty whenever a new building is chosen, so a room from a previous
     * building never survives.
     */
    private String roomNo, roomName;
    /**
     * Set to SECRECY in initData and afterwards only replaced by picker choices, so it stays
     * non-null when save reads gender.value.
     */
    private GenderEm gender;
    /**
     * Null until the user picks a type; save then sends an empty string in its place.
     */
    private HouseHoldTypeEm holdType;

    /**
     * Local path of the captured face image; an empty or null value means no photo, and the delete
     * button sets it back to empty.
     */
    private String facePath;
    /**
     * Filled from the channel picker's result, defaulting to 0 when that extra is missing, and
     * sent both back to the picker and to the upload.
     */
    private int isAdmin;
    /**
     * Null until a channel selection returns, and passed unchanged to the channel picker and to
     * the upload.
     */
    private List<AuthBean> authBeans;

    /**
     * 更新楼号名称
     */
    private void updateBuildName() {
        // The label is keyed on buildNo, so an empty number blanks the view even if buildName
        // still holds text.
        if (StringUtils.isNotEmpty(buildNo))
            mBuIdText.setText(buildName);
        else
            mBuIdText.setText("");
    }

    /**
     * 更新房号名称
     */
    private void updateRoomName() {
        // Keyed on roomNo rather than roomName, so resetting roomNo after a building change hides
        // the stale room label.
        if (StringUtils.isNotEmpty(roomNo)) {
            mBurIdText.setText(roomName);
        } else {
            mBurIdText.setText("");
        }
    }

    /**
     * 更新通道文本
     */
    private void updateChannelText() {
        // Shows a fixed "selected" string rather than channel names; a null list and an empty list
        // both blank the text.
        if (authBeans != null && authBeans.size() > 0) {
            mDchText.setText(R.string.dch_selected);
        } else {
            mDchText.setText("");
        }
    }

    /**
     * 更新编辑照片
     */
    private void updateFaceImage() {
        // imgFile stays null when no path is set, and that null decides the delete button's
        // visibility at the end.
        File imgFile = null;
        if (StringUtils.isNotEmpty(facePath)) {
            imgFile = new File(facePath);

            // Glide decodes the file as a bitmap, center-crops it and loads it into the face view
            // asynchronously.
            RequestBuilder<android.graphics.Bitmap> requestBuilder = Glide.with(this).asBitmap().load(imgFile);
            requestBuilder.centerCrop();
            requestBuilder.into(mFaceImage);
        } else {
            mFaceImage.setImageResource(R.mipmap.ic_into_face_add);
        }
        // Delete is shown exactly when a photo path is set; after deleteFace empties facePath, the
        // button becomes GONE.
        mDeleteFaceImage.setVisibility(imgFile != null ? View.VISIBLE : View.GONE);
    }

    private void updateGenderText() {
        if (gender != null) {
            mGenderText.setText(gender.label);
        } else {
            mGenderText.setText("");
        }
    }

    private void updateTypeText() {
        if (holdType != null) {
            mTypeText.setText(holdType.label);
        } else {
            mTypeText.setText("");
        }
    }

    @Override
    protected PeoplePhotoPresenter createPresenter() {
        // The activity fills both constructor arguments; it implements PictureUploadView, which is
        // how it receives the presenter's callbacks.
        return new PeoplePhotoPresenter(this, this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.house_registration_str));
        // Preselecting SECRECY keeps gender non-null, which save relies on when it reads
        // gender.value.
        gender = GenderEm.SECRECY;
        updateGenderText();
    }

    /**
     * Only emptiness is checked, in the order building, room, name, phone. The first empty field
     * shows its hint toast and stops, so one tap gives at most one message. ID card, gender, type,
     * channels and photo are not required here.
     */
    private boolean checkInput() {
        String name = mNameEdit.getText().toString();
        String tel = mTelEdit.getText().toString();

        if (StringUtils.isEmpty(buildNo)) {
            showToast2(getString(R.string.uinit_no_choice));
            return false;
        } else if (StringUtils.isEmpty(roomNo)) {
            showToast2(getString(R.string.room_hint));
            return false;
        } else if (StringUtils.isEmpty(name)) {
            showToast2(getString(R.string.visitor_name_hint));
            return false;
        } else if (StringUtils.isEmpty(tel)) {
            showToast2(getString(R.string.visitor_phone_hint));
            return false;
        }

        return true;
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /**
     * 人脸照片上传失败回调函数
     *
     * @param peopleId 成员ID
     * @param errorMsg 错误信息
     */
    @Override
    public void onPictureSaved(Integer peopleId, String errorMsg) {
        // An empty errorMsg falls back to the generic face-upload error string; otherwise the
        // message is shown as received.
        if (StringUtils.isEmpty(errorMsg)) {
            showToast2(getString(R.string.up_person_face_error));
        } else {
            showToast2(errorMsg);
        }

        // The member list for the same building and room opens before the result screen, and
        // finish then removes this form from the back stack.
        RouteRequest request = Router.build("activity://HouseHoldMemberListActivity");
        request.withString("buId", buildNo);
        request.withString("burId", roomNo);
        request.open();

        // The result screen receives the member id as a Serializable and the same local photo path
        // that was submitted.
        RouteRequest resultRequest = Router.build("activity://IntoFaceResultActivity");
        resultRequest.withSerializable("peopleId", peopleId);
        resultRequest.withString("imagePath", facePath);
        resultRequest.open();
        finish();
    }

    /**
     * 提交成功回调函数
     *
     * @param peopleId 成员ID
     */
    @Override
    public void onPictureLoaded(Integer peopleId) {
        // Same steps as setPictureStatus: a success toast, the member list for this building and
        // room, then finish.
        showToast2(getString(R.string.txt_commit_success));

        RouteRequest request = Router.build("activity://HouseHoldMemberListActivity");
        request.withString("buId", buildNo);
        request.withString("burId", roomNo);
        request.open();
        finish();
    }

    /**
     * 提交成功回调函数
     *
     * @param peopleId 成员ID
     */
    @Override
    public void setPictureStatus(Integer peopleId) {
        showToast2(getString(R.string.txt_commit_success));

        RouteRequest request = Router.build("activity://HouseHoldMemberListActivity");
        request.withString("buId", buildNo);
        request.withString("burId", roomNo);
        request.open();
        finish();
    }

    /**
     * 人脸照片无效回调函数
     *
     * @param peopleId 成员ID
     */
    @Override
    public void onPictureDeleted(Integer peopleId) {
        // Like onPictureSaved, but it shows a fixed invalid-photo toast and also sends picState
        // "-1" to the result screen.
        showToast2(getString(R.string.up_person_face_invalid));

        RouteRequest request = Router.build("activity://HouseHoldMemberListActivity");
        request.withString("buId", buildNo);
        request.withString("burId", roomNo);
        request.open();

        RouteRequest resultRequest = Router.build("activity://IntoFaceResultActivity");
        resultRequest.withSerializable("peopleId", peopleId);
        resultRequest.withString("imagePath", facePath);
        resultRequest.withString("picState", "-1");
        resultRequest.open();
        finish();
    }

    @Override
    public void showImage(String url) {
        // The url string is only shown as a toast; no image is loaded here.
        showToast2(url);
    }

    @Override
    public int getLayoutId() {
        return R.layout.household_activity_edit;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //选择楼栋
        if (resultCode == 104 && requestCode == 100) {
            // Request codes 100, 101 and 103 pair with result codes 104, 105 and 107; any other
            // combination, such as a cancelled picker, leaves all state unchanged.
            buildNo = data.getStringExtra("buildNo");
            buildName = data.getStringExtra("buildName");
            updateBuildName();
            // Rooms belong to a building, so a new building clears the room and its label, and a
            // room must be picked again before checkInput passes.
            roomNo = "";
            updateRoomName();
        }
        //选择房屋
        else if (resultCode == 105 && requestCode == 101) {
            roomNo = data.getStringExtra("roomNo");
            roomName = data.getStringExtra("roomName");
            updateRoomName();
        }
        //选择通道
        else if (resultCode == 107 && requestCode == 103) {
            // The extra is cast to ArrayList<AuthBean>; a missing extra yields null, which
            // updateChannelText shows as blank.
            authBeans = (ArrayList<AuthBean>) data.getSerializableExtra("authBeanList");
            isAdmin = data.getIntExtra("isAdmin", 0);
            updateChannelText();
        }
    }

    @Override
    public void initListener() {

    }

    /**
     * Runs on the main thread, so touching the image view is allowed even if the event was posted
     * from another thread. Only CHOOSE_FACE_SUCCESS is handled, and its data is cast to String as
     * the new photo path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        switch (event.getType()) {
            case CHOOSE_FACE_SUCCESS: {
                facePath = (String) event.getData();
                updateFaceImage();
                break;
            }
            default: {
                break;
            }
        }
    }

    /**
     * A single handler serves all eight click targets wired by the generated binding; every branch
     * except deleteFace hides the keyboard.
     */
    @OnClick({R.id.save, R.id.face, R.id.typeLayout, R.id.dchLayout, R.id.deleteFace, R.id.genderLayout, R.id.buIdLayout, R.id.burIdLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buIdLayout: {
                hideKeyboard();
                RouteRequest request = Router.build("activity://ChoiceBuildingActivity");
                // Request code 100 routes the picker's result into the building branch of
                // onActivityResult.
                request.forResult(this, 100);
                request.open();
                break;
            }
            case R.id.burIdLayout: {
                // The room picker is scoped to a building through the path segment, so it is
                // refused with a toast until buildNo is set.
                if (StringUtils.isEmpty(buildNo)) {
                    showToast2(getString(R.string.uinit_no_choice));
                    return;
                }

                hideKeyboard();
                RouteRequest request = Router.build("activity://ChoiceRoomActivity/" + buildNo);
                request.forResult(this, 101);
                request.open();
                break;
            }
            case R.id.genderLayout: {
                hideKeyboard();
                DialogHelper.showCenterChooseDialog(HouseHoldAddActivity.this, getString(R.string.please_choose_gender),
                        GenderEm.getLabels(), new OnPickerItemSelectedListener() {
                            @Override
                            public void onItemSelected(PickerItem pickerItem, Object value, View view, int position) {
                                // The picked position indexes GenderEm.values(), so getLabels must
                                // list labels in declaration order; for example, position 0
                                // selects the first constant.
                                gender = GenderEm.values()[position];
                                updateGenderText();
                            }
                        });
                break;
            }
            case R.id.typeLayout: {
                hideKeyboard();
                DialogHelper.showCenterChooseDialog(HouseHoldAddActivity.this, getString(R.string.choice_hold_type),
                        HouseHoldTypeEm.getLabels(), new OnPickerItemSelectedListener() {
                            @Override
                            public void onItemSelected(PickerItem pickerItem, Object value, View view, int position) {
                                // Uses the same position-to-constant mapping as gender, here over
                                // HouseHoldTypeEm.
                                holdType = HouseHoldTypeEm.values()[position];
                                updateTypeText();
                            }
                        });
                break;
            }
            case R.id.dchLayout: {
                hideKeyboard();

                // The current isAdmin and selection, possibly null, are passed in, and the result
                // returns under request code 103.
                RouteRequest request = Router.build("activity://ChannelListActivity/");
                request.withInt("isAdmin", isAdmin);
                request.withSerializable("selectChannel", (Serializable) authBeans);
                request.forResult(this, 103);
                request.open();
                break;
            }
            case R.id.face: {
                hideKeyboard();

                //查看图片
                if (StringUtils.isNotEmpty(facePath)) {
                    // With a photo present, the tap opens a preview of a one-item list at position
                    // 0, with fileModel set to true for the local path.
                    ArrayList<String> urlList = new ArrayList<>();
                    urlList.add(facePath);

                    RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                    request.withSerializable("url", urlList);
                    request.withInt("position", 0);
                    request.withSerializable("fileModel", true);
                    request.open();
                }
                //采集图片
                else {
                    // Without a photo, the tap starts face capture; the only place facePath later
                    // receives a path is the CHOOSE_FACE_SUCCESS event in onBaseEvent.
                    RouteRequest request = Router.build("activity://IntoFaceStartActivity/");
                    request.with(this);
                    request.open();
                }
                break;
            }
            case R.id.deleteFace: {
                // Emptying the path makes updateFaceImage fall back to the placeholder and hide
                // the delete button.
                facePath = "";
                updateFaceImage();
                break;
            }
            case R.id.save: {
                hideKeyboard();
                if (checkInput()) {
                    String houseName = mNameEdit.getText().toString();
                    String houseTel = mTelEdit.getText().toString();
                    String idCard = mIdCardEdit.getText().toString();

                    // With no type chosen this sends an empty string; otherwise it sends the
                    // enum's value as text, so a value of 2 becomes "2".
                    String htValue = holdType != null ? String.valueOf(holdType.value) : "";

                    // faceFile stays null when there is no photo, and a null file is then passed
                    // to the presenter.
                    File faceFile = null;
                    if (StringUtils.isNotEmpty(facePath)) {
                        faceFile = new File(facePath);
                    }

                    // The arguments are positional and must match the presenter's order: building,
                    // room, name, gender value, ID card, phone, type value, isAdmin, channels,
                    // file.
                    presenter.uploadPhoto(buildNo, roomNo, houseName, String.valueOf(gender.value), idCard, houseTel, htValue, isAdmin, authBeans, faceFile);
                }

                break;
            }
        }
    }
}
