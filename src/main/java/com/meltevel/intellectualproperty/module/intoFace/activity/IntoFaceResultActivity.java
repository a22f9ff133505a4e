/*
 * Shows the result of enrolling a face image and uploads it through FaceUploadPresenter. Mode 1
 * uploads for a given peopleId, and mode 2 uploads the current user's face. initData reads the
 * extras, sets the status line from picState and loads the image. When initUpload is set with a
 * local path, the upload starts once the presenter is ready. The presenter reports through
 * onFaceAccepted or onFaceRejected. These update picState and the status line and post refresh
 * events; in mode 2 they also store a UserFace in app data. Tapping the camera button opens the
 * capture screen for a result, and the returned path is shown and uploaded at once.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.user.UserFace;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.common.activity.RoomSearchActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldAddActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldMemberListActivity;
import com.meltevel.intellectualproperty.module.houseHoldRegist.activity.HouseHoldModifyActivity;
import com.meltevel.intellectualproperty.module.househr.ManagerMemberNewActivity;
import com.meltevel.intellectualproperty.module.househr.PersonFaceActivity;
import com.meltevel.intellectualproperty.picture.presenter.FaceUploadPresenter;
import com.meltevel.intellectualproperty.picture.view.FaceUploadView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸入库结果页面
 */
public class IntoFaceResultActivity extends BaseMvpActivity<FaceUploadView, FaceUploadPresenter,BaseEvent> implements FaceUploadView {
    /**
     * The target person for mode 1 uploads; it is 0 when the extra is missing.
     */
    private int               peopleId;
    @BindView(R.id.image)
    CircleImageView mImage;
    @BindView(R.id.status)
    TextView mStatusText;

    /**
     * Shows the camera permission flow and runs the capture-screen launch task through it.
     */
    private PermissionDialog taskExecutor;
    private int mode; //1:按人员Id上传，2：上传当前用户人脸
    private String title; //如果不传默认是 结果采集页面，传递就显示传递的抬头

    /**
     * Set by the capture screen when it forwards a fresh photo. It triggers the automatic upload
     * and, in mode 1, keeps this screen open after success.
     */
    private boolean initUpload;
    private String picState;

    /**
     * imageUrl is a remote image and imagePath a local file. The initial load prefers the URL,
     * while the preview tap prefers the local path.
     */
    private String imageUrl;
    private String imagePath;
    /**
     * Created in initView; showLoading and hideLoading rely on initView having run first.
     */
    private LoadingDialog loadingDialog;

    /**
     * Uploads only when both initUpload and a local path are present. A mode other than 1 or 2
     * uploads nothing.
     */
    @Override
    protected void onPresenterReady() {
        //初始化上传，执行上传动作
        if(initUpload && StringUtils.isNotEmpty(imagePath)){

            File file = new File(imagePath);
            if(mode == 1){
                presenter.uploadPicture(peopleId, file);
            }else if(mode == 2){
                presenter.uploadFace(file);
            }

        }
    }

    /**
     * Maps picState to text and colour. "-1" means unqualified (red), "1" qualified (green) and
     * "-2" expired (red). Null or any other value shows the capture prompt.
     */
    private void updateStatusText(){
        if(picState != null && picState.equals("-1")){
            mStatusText.setText("人脸信息不合格");
            mStatusText.setTextColor(getResources().getColor(R.color.state_red));
        }else if(picState != null && picState.equals("1")){
            mStatusText.setText("人脸信息合格");
            mStatusText.setTextColor(getResources().getColor(R.color.state_green));
        }else if(picState != null && picState.equals("-2")){
            mStatusText.setText("人脸信息已过期");
            mStatusText.setTextColor(getResources().getColor(R.color.state_red));
        }else{
            mStatusText.setText("请采集人脸信息");
            mStatusText.setTextColor(getResources().getColor(R.color.state_normal));
        }
    }

    /**
     * An empty server message falls back to the generic upload-failure string.
     */
    @Override
    public void showUploadError(String message) {
        //人脸提交失败
        showToast2(StringUtils.isEmpty(message)?getString(R.string.up_person_face_error):message);
    }

    @Override
    protected FaceUploadPresenter createPresenter() {
        return new FaceUploadPresenter(this,this);
    }

    @Override
    public void initData() {
        peopleId = getIntent().getIntExtra("peopleId", 0);
        initUpload = getIntent().getBooleanExtra("initUpload", false);
        imageUrl=getIntent().getStringExtra("imageUrl");
        imagePath = getIntent().getStringExtra("imagePath");
        picState=getIntent().getStringExtra("picState");
        // The capture screen sends no mode, so its forwarded photos default to mode 1.
        mode = getIntent().getIntExtra("mode", 1);
        title=getIntent().getStringExtra("title");
        // The result title is used when the caller passes none.
        if(StringUtils.isEmpty(title)){
            title="录入结果";
        }
        setTitleText(title);
        taskExecutor = new PermissionDialog(this);
        updateStatusText();

        // A remote URL wins over a local path for the first display.
        if(StringUtils.isNotEmpty(imageUrl)){
            Glide.with(this).load(imageUrl).into(mImage);
        }else if(StringUtils.isNotEmpty(imagePath)){
            Glide.with(this).load(new File(imagePath)).into(mImage);
        }
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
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
    public void showMessage(String message) {
        showToast2(message);
    }

    /**
     * In mode 1 the member list is told to refresh and the status turns to unqualified. In mode 2
     * the returned URL becomes the displayed image and is cached as the user's face with state -1,
     * and listeners are notified.
     */
    @Override
    public void onFaceRejected(String imgUrl) {
        showToast2(getString(R.string.up_person_face_invalid));

        if(mode == 1){
            EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
            picState=String.valueOf(-1);
            updateStatusText();
        }else if(mode == 2){
            imageUrl=imgUrl;
            picState=String.valueOf(-1);
            updateStatusText();
            UserFace userFace=new UserFace();
            userFace.setFaceImg(imageUrl);
            userFace.setPicState(-1);
            App.getInstance().getAppData().setUserFace(userFace);
            EventBus.getDefault().post(new BaseEvent(Event.PERSON_FACE_UPDATE));
        }
    }

    /**
     * In mode 1 after an automatic upload, the screen stays open and shows qualified. In any other
     * mode 1 case, the enrolment screens listed below are closed along with this one. Mode 2
     * mirrors the rejection path but stores state 1.
     */
    @Override
    public void onFaceAccepted(String imgUrl) {
        showToast2(getString(R.string.txt_commit_success));
        if(mode == 1){
            if(initUpload){
                EventBus.getDefault().post(new BaseEvent(Event.MANAGE_MEMBER_REFRESH));
                picState=String.valueOf(1);
                updateStatusText();
            }else {
                ActivityStack.finishActivity(HouseHoldAddActivity.class);
                ActivityStack.finishActivity(ChooseHouseActivity.class);
                ActivityStack.finishActivity(RoomSearchActivity.class);
                ActivityStack.finishActivity(ManagerMemberNewActivity.class);
                ActivityStack.finishActivity(HouseHoldMemberListActivity.class);
                ActivityStack.finishActivity(HouseHoldModifyActivity.class);
                ActivityStack.finishActivity(PersonFaceActivity.class);
                finish();
            }

        }else if(mode == 2){
            imageUrl=imgUrl;
            picState=String.valueOf(1);
            updateStatusText();
            UserFace userFace=new UserFace();
            userFace.setFaceImg(imageUrl);
            userFace.setPicState(1);
            App.getInstance().getAppData().setUserFace(userFace);
            EventBus.getDefault().post(new BaseEvent(Event.PERSON_FACE_UPDATE));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_face_result;
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 100 is the request code used when opening the capture screen. 106 with "faceUrl" is what
        // that screen returns when it was opened without a peopleId.
        if (resultCode == 106 && requestCode == 100) {
            imagePath = data.getStringExtra("faceUrl");
            //显示图片
            File file = new File(imagePath);
            Glide.with(this).load(file).into(mImage);

            // This upload runs whatever initUpload holds, because the user just captured a new
            // photo.
            if(mode == 1){
                presenter.uploadPicture(peopleId, file);
            }else if(mode == 2){
                presenter.uploadFace(file);
            }
        }
    }

    //拍照或预览图片
    @OnClick({ R.id.camera,R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera:
                // The capture screen is opened only after the camera permission step.
                taskExecutor.show(new CameraPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        // No peopleId is added to the request, so the capture screen takes its
                        // return-result path instead of opening another result screen.
                        RouteRequest request = Router.build("activity://IntoFaceCameraActivity/");
                        request.forResult(IntoFaceResultActivity.this, 100);
                        request.open();
                    }
                }));

                break;
            case R.id.image:
                // There is no image yet, so there is nothing to preview.
                if(StringUtils.isEmpty(imagePath) && StringUtils.isEmpty(imageUrl)){
                    return;
                }
                // Tells the preview whether the single entry is a local file path or a URL.
                boolean fileModel = !StringUtils.isEmpty(imagePath);
                final ArrayList<String>  urlList=new ArrayList<>();
                urlList.add(fileModel?imagePath:imageUrl);
                RouteRequest request = Router.build("activity://PhotoPreviewActivity");
                request.withObject("url", urlList);
                // Only one image is passed, so the preview opens at index 0.
                request.withInt("position", 0);
                request.withObject("fileModel", fileModel);
                request.open();
               break;
        }
    }
}
