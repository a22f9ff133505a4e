/*
 * Collects a household member's registration (building, room, name, gender, phone, ID card,
 * residence type, optional access channels and an optional face photo) and submits it through the
 * presenter. Building, room and channel come back from picker screens through onActivityResult,
 * and the face path arrives as an EventBus event. Submitting validates the form, fills memberBean,
 * asks for confirmation and calls presenter.regPeople. The presenter answers through the
 * PeopleRegView callbacks, which post numbered messages to the handler. The handler chains the
 * face upload after registration and closes the screen once the flow ends.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 房屋登记
 */
public class HouseHoldRegistrationActivity extends BaseMvpActivity<PeopleRegView,PeopleRegPresenter, BaseEvent> implements PeopleRegView {
    @BindView(R.id.uinit_status_tv)
    TextView mUinitTv;
    @BindView(R.id.room_status_tv)
    TextView mRoomTv;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.sex_status_tv)
    TextView mSexTv;
    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.cardId_et)
    EditText mCardIdEt;
    @BindView(R.id.house_owner_tv)
    TextView mHouseOwnerTv;
    @BindView(R.id.house_friend_tv)
    TextView mHouseFriendTv;
    @BindView(R.id.house_tenant_tv)
    TextView mHouseTenantTv;
    @BindView(R.id.house_firmaly_tv)
    TextView mHouseFirmalyTv;
    @BindView(R.id.face_status_tv)
    TextView face_status_tv;
    @BindView(R.id.channel_lable)
    TextView channel_lable;

    /**
     * Filled with the same values as memberBean on each valid submit; it is created in initView,
     * so it must exist before submitVisitor runs.
     */
    private HashMap<String, String> params;
    /**
     * Gender code sent with the registration: "1" for the first dialog item, "2" for the second,
     * "0" for the third. It starts at "0", so an untouched selector submits the third item's code.
     */
    private String gender = "0";
    /**
     * Residence type code set by the four type buttons; it stays empty until one is tapped, and
     * submitVisitor rejects an empty value.
     */
    private String holdType = "";
    /**
     * Building id from the building picker; it also forms the room picker's route path, so the
     * room picker will not open while it is empty.
     */
    private String buildId;
    /**
     * Room id from the room picker; it is cleared whenever a new building is picked.
     */
    private String roomId;
    private LoadingDialog loadingDialog;

    /**
     * Request object handed to presenter.regPeople; channel choices are written into it as soon as
     * they return, and the form fields only on submit.
     */
    private ManagerMemberBean memberBean;
    // 人脸路径、人员ID
    private String facePath, peopleId;

    /**
     * Runs each step of the post-submit flow on the thread that created the activity. Message 1
     * means registration succeeded, 2 means it failed with msg.obj as the text, and 3, 4 and 5
     * mean the face upload was approved, rejected or failed. Message 2 leaves the form open so the
     * user can retry. Message 1 without a face, and messages 3, 4 and 5, all finish the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // 开始上传人脸
                    if(!TextUtils.isEmpty(facePath)){
                        // A face was captured, so the loading dialog stays up and the upload
                        // result later arrives as message 3, 4 or 5.
                        uploadFace();
                    }else {
                        hideLoading();
                        showToastRes(R.string.add_ok);
                        finish();
                    }
                    break;
                case 2:
                    hideLoading();
                    // The activity stays open, so the user can correct the form and submit again.
                    showToast2((String) msg.obj);
                    break;
                case 3:
                    face_status_tv.setText("人脸已上传");
                    hideLoading();
                    showToastRes(R.string.add_ok);
                    finish();
                    break;
                case 4:
                    hideLoading();
                    face_status_tv.setText("上传人脸不合格");
                    showToast2("上传人脸不合格");
                    // A rejected face still finishes the screen, because registration already
                    // succeeded in step 1 before the upload began.
                    finish();
                    break;
                case 5:
                    hideLoading();
                    face_status_tv.setText("上传人脸失败");
                    showToast2("上传人脸失败");
                    finish();
                    break;
            }
        }
    };

    @Override
    protected PeopleRegPresenter createPresenter() {
        return new PeopleRegPresenter(this,this);
    }

    /**
     * 关闭加载框
     */
    private void hideLoading(){
        // 切换到主线程
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismisses only a dialog that exists and is showing, so calling this without a
                // prior showUploadingDialog, or calling it twice, does nothing.
                if (loadingDialog != null && loadingDialog.isShowing()){
                    loadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Creates a new non-cancelable dialog on each call and keeps it in loadingDialog so
     * hideLoading can close it. Back press and outside touch cannot dismiss it while the request
     * runs.
     */
    public void showUploadingDialog(){
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.uping));
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.show();
    }
    @Override
    protected void onPresenterReady() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_household_registration;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.house_registration_str));
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightImage(R.mipmap.manage_user);
    }

    @Override
    public void initView() {
        // Both objects must exist before any submit or channel result, since submitVisitor and
        // onActivityResult write into them without null checks.
        params = new HashMap<>();
        memberBean = new ManagerMemberBean();
    }

    @Override
    public void initListener() {
    }

    @Override
    @OnClick({R.id.uinit_ll, R.id.room_ll, R.id.sex_ll, R.id.house_owner_tv, R.id.house_friend_tv,
            R.id.house_tenant_tv, R.id.house_firmaly_tv, R.id.visitor_submit_tv, R.id.title_right_iv,
            R.id.title_left_iv, R.id.live_time_ll, R.id.live_address_ll, R.id.face_rl, R.id.channel_rl})
    public void onClick(View view) {
        RouteRequest request;
        switch (view.getId()) {
            case R.id.channel_rl:
                // 选择授权通道
                request = Router.build("activity://ChannelListActivity/");
                // The channel picker uses request 107, and onActivityResult recognises its answer
                // by result code 107.
                request.forResult(HouseHoldRegistrationActivity.this,107);
                request.open();
                break;
            case R.id.face_rl:
                // 跳转到人脸采集
                request = Router.build("activity://IntoFaceStartActivity/");
                // Opened without a result request; the captured face path comes back later through
                // onBaseEvent.
                request.with(HouseHoldRegistrationActivity.this);
                request.open();
                break;
            case R.id.uinit_ll:
                request = Router.build("activity://ChoiceBuildingActivity");
                // The building and room pickers share request code 103; onActivityResult tells
                // them apart by result code 104 or 105.
                request.forResult(HouseHoldRegistrationActivity.this,103);
                request.open();
                break;
            case R.id.room_ll:
                // 未选择楼栋时不能选择房间
                if (StringUtils.isEmpty(buildId)) {
                    showToastRes(R.string.uinit_no_choice);
                    return;
                }
                request = Router.build(
                        "activity://ChoiceRoomActivity/" + buildId);
                request.forResult(HouseHoldRegistrationActivity.this,103);
                request.open();
                break;
            case R.id.sex_ll:
                showSexDialog();
                break;
            case R.id.visitor_submit_tv:
                submitVisitor();
                break;
            case R.id.house_owner_tv:
                // Each type button stores its code, resets all four buttons to the normal style,
                // then highlights itself, so only one ever looks selected.
                holdType = "1";
                resetHouseTypeViews();
                mHouseOwnerTv.setBackgroundResource(R.drawable.house_register_press);
                mHouseOwnerTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                break;
            case R.id.house_friend_tv:
                holdType = "3";
                resetHouseTypeViews();
                mHouseFriendTv.setBackgroundResource(R.drawable.house_register_press);
                mHouseFriendTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                break;
            case R.id.house_tenant_tv:
                holdType = "4";
                resetHouseTypeViews();
                mHouseTenantTv.setBackgroundResource(R.drawable.house_register_press);
                mHouseTenantTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                break;
            case R.id.house_firmaly_tv:
                holdType = "2";
                resetHouseTypeViews();
                mHouseFirmalyTv.setBackgroundResource(R.drawable.house_register_press);
                mHouseFirmalyTv.setTextColor(getResources().getColor(R.color.title_bg_start));
                break;
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_iv:
                startActivity(new Intent(this,ChooseHouseActivity.class).putExtra("source","memberList"));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.error("requestCode = " + requestCode + "resultCode=" + resultCode);
        // Every branch below reads extras from data, so a result with no intent is ignored
        // entirely.
        if (data == null) return;
        // 楼栋房间
        if (103 == requestCode) {
            // Result 104 is a building choice. Any earlier room is cleared because it belonged to
            // the previous building.
            if (104 == resultCode && data != null) {
                if (data.hasExtra("buildNo")) {
                    buildId = data.getStringExtra("buildNo");
                }
                if (data.hasExtra("buildName")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mUinitTv.setText(data.getStringExtra("buildName"));
                        }
                    });
                }
                roomId = "";
                mRoomTv.setText("");
            }
            // Result 105 is a room choice; the selected building is left as is.
            if (105 == resultCode) {
                if (data.hasExtra("roomNo")) {
                    roomId = data.getStringExtra("roomNo");
                }
                if (data.hasExtra("roomName")) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mRoomTv.setText(data.getStringExtra("roomName"));
                        }
                    });
                }
            }
        }
        // 渠道
        if (107 == resultCode){
            // This branch is chosen by result code 107 alone. The returned list replaces any
            // earlier channel choice, and isAdmin falls back to 0 when that extra is missing.
            if (data.hasExtra("authBeanList")){
                memberBean.setAuthList((ArrayList) data.getSerializableExtra("authBeanList"));
                channel_lable.setText("已选择授权通道");
                if (data.hasExtra("isAdmin")){
                    memberBean.setIsAdmin(data.getIntExtra("isAdmin",0));
                }
            }

        }
    }


    /**
     * Returns trimmed text, or "" for a null view, so validation treats whitespace-only input as
     * empty.
     */
    private String textOf(TextView tv) {
        if (null == tv) {
            return "";
        }
        return tv.getText().toString().trim();
    }

    /**
     * Calls passing an EditText pick this overload as the more specific type; it returns the same
     * text as the TextView version.
     */
    private String textOf(EditText et) {
        if (null == et) {
            return "";
        }
        return et.getText().toString().trim();
    }

    /**
     * Registration starts only on the positive button. The loading dialog is shown before
     * regPeople, so it is already up when any presenter callback tries to hide it.
     */
    private void showConfirmDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(R.string.up_sure_messege);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                showUploadingDialog();
                presenter.regPeople(memberBean);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Checks fields in a fixed order and shows a toast for the first failure only: building label,
     * room label, name, empty phone, phone format, then residence type. The ID card is not
     * checked, and gender always holds a code. Building and room are judged by their visible
     * labels, not by buildId and roomId.
     */
    private void submitVisitor() {
        String name = textOf(mNameEt);
        String room = textOf(mRoomTv);
        String phone = textOf(mPhoneEt);
        String cardId = textOf(mCardIdEt);


        if (StringUtils.isEmpty(textOf(mUinitTv))) {
            showToastRes(R.string.uinit_no_choice);
        } else if (StringUtils.isEmpty(room)) {
            showToastRes(R.string.room_hint);
        } else if (StringUtils.isEmpty(name)) {
            showToastRes(R.string.visitor_name_hint);
        } else if (StringUtils.isEmpty(phone)) {
            showToastRes(R.string.visitor_phone_hint);
        } else if (!StringUtils.isMobile(phone)) {
            showToastRes(R.string.phone_unvilible);
        }
        else if (StringUtils.isEmpty(holdType)) {
            showToastRes(R.string.choice_hold_type);
        } else {
            // On success the current user's punitId and pmuid are copied, with the form values,
            // into both params and memberBean. memberBean's auth list and isAdmin keep whatever
            // the channel picker set, while params takes isAdmin from the user.
            UserBean user = App.getInstance().getCurrentUser();
            params.put("punitId", user.getPunitId());
            params.put("pmuid", user.getPmuid());
            params.put("buId", buildId);
            params.put("burId", roomId);
            params.put("name", name);
            params.put("gender", gender);
            params.put("idCard", cardId);
            params.put("mobile", phone);
            params.put("type", holdType);
            params.put("isAdmin",user.getIsAdmin());

            memberBean.setPunitId(user.getPunitId());
            memberBean.setPmuid(user.getPmuid());
            memberBean.setBuId(buildId);
            memberBean.setBurId(roomId);
            memberBean.setName(name);
            memberBean.setGender(gender);
            memberBean.setIdCard(cardId);
            memberBean.setMobile(phone);
            memberBean.setType(holdType);

            // Nothing is sent until the user confirms in this dialog.
            showConfirmDialog();
        }
    }

    /**
     * Restores the unselected drawable and grey text on all four type buttons before the caller
     * highlights one.
     */
    private void resetHouseTypeViews() {
        mHouseOwnerTv.setBackgroundResource(R.drawable.house_register_normal);
        mHouseOwnerTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mHouseFriendTv.setBackgroundResource(R.drawable.house_register_normal);
        mHouseFriendTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mHouseTenantTv.setBackgroundResource(R.drawable.house_register_normal);
        mHouseTenantTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
        mHouseFirmalyTv.setBackgroundResource(R.drawable.house_register_normal);
        mHouseFirmalyTv.setTextColor(getResources().getColor(R.color.color_b8b8b8));
    }

    private void showSexDialog() {
        final CharSequence[] item = {"男","女","保密"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(item, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Maps the dialog position to a code: 0 gives "1", 1 gives "2" and 2 gives "0".
                // Dismissing the dialog without a choice leaves gender and the label unchanged.
                if (which == 0){
                    gender = "1";
                    mSexTv.setText("男");
                }else if (which == 1){
                    mSexTv.setText("女");
                    gender = "2";
                }else if (which == 2){
                    mSexTv.setText("保密");
                    gender = "0";
                }
            }
        });
        builder.setCancelable(true);
        builder.create().show();
    }

    @Override
    public void onRegSuccess(String data) {
        try {
            // peopleId is read from the response JSON. If parsing fails, the field keeps its
            // earlier value and the flow still continues with message 1.
            peopleId = new JSONObject(data).getString("peopleId");
        } catch (JSONException e) {
        }
        // 上传人脸
        handler.obtainMessage(1).sendToTarget();

    }

    @Override
    public void onError(String error) {
        // The error text travels as message 2, so the dialog and toast are handled on the
        // handler's thread.
        handler.obtainMessage(2,error).sendToTarget();
    }

    /**
     * Sends the face file with the user's punitId and pmuid and the peopleId from onRegSuccess. It
     * is reached only from message 1 when facePath is non-empty.
     */
    private void uploadFace() {
        File face = null;
        if(!StringUtils.isEmpty(facePath)) {
            face = new File(facePath);
        }
        Map<String, String> faceParams = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        faceParams.put("punitId", user.getPunitId());
        faceParams.put("pmuid", user.getPmuid());
        faceParams.put("peopleId", peopleId);
        presenter.uploadFacePic(faceParams, face);
    }

    /**
     * 接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseEvent(BaseEvent event) {
        // Delivered on the main thread. A path from CHOOSE_FACE_SUCCESS is stored for upload after
        // registration, and the status label changes only when that path is non-empty.
        switch (event.getType()) {
            case CHOOSE_FACE_SUCCESS:
                // 接受最终提交的人脸path
                facePath = (String) event.getData();
                if (!facePath.equals("")){
                    face_status_tv.setText("人脸信息已采集");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFaceApproved() {
        // 上传人脸成功
        facePath = "";
        // facePath is cleared before posting, so a later message 1 would take the no-face branch
        // instead of uploading again.
        handler.obtainMessage(3).sendToTarget();
    }

    @Override
    public void onFaceRejected() {
        // 上传人脸不合格
        facePath = "";
        handler.obtainMessage(4).sendToTarget();
    }

    @Override
    public void onFaceError() {
        facePath = "";
        handler.obtainMessage(5).sendToTarget();
    }
}
