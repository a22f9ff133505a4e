/*
 * Captures one face photo from a CameraView preview snapshot, or takes one picked from the album,
 * and hands its file path on. The shutter button plays a sound and requests a snapshot. The
 * snapshot arrives in the listener, where it is scaled, saved as a JPEG in the cache image dir and
 * announced to the UI handler. The handler sets captured and swaps the live-preview controls for
 * the confirm/retake controls. facePicPath and captured are the shared state: capture sets them,
 * while retake and onResume clear them. Confirming passes the path to finishWithImage, which
 * either opens the result screen for a person or returns the path to the caller.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaActionSound;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.meltevel.community.common.util.BitmapUtils;
import com.meltevel.community.common.util.StringUtils;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.ParentActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DelayedTaskManager;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

import me.jessyan.autosize.utils.ScreenUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 人脸入库相机主界面
 */
public class IntoFaceCameraActivity extends ParentActivity<BaseEvent> {

    @BindView(R.id.cameraPicLayout)         RelativeLayout  mCameraPicLayout; //图片演示框
    @BindView(R.id.cameraOptLayout)         LinearLayout  mCameraOptLayout;     //图片选择确认操作
    @BindView(R.id.cameraView)              CameraView              mCameraView;
    @BindView(R.id.title_center_tv)         TextView mTitleText;    //抬头文字
    @BindView(R.id.title_right_tv)          TextView  mTitleRightTv;      //右侧文字

    private  String facePicPath;    //人脸路径
    private int               peopleId;             //人员Id
    /**
     * Never read here, only forwarded to IntoFaceResultActivity so it can show the person's
     * current status.
     */
    private  String picState;                       // 1 合格，-1 不合格
    /**
     * True while a saved photo waits for confirm or retake; updateOptionLayout turns it into
     * layout visibility.
     */
    private boolean captured;
    /**
     * Lives as long as the activity and is released in onDestroy.
     */
    private final MediaActionSound shutterSound = new MediaActionSound();


    /**
     * Does nothing while a capture is running, and does nothing in any preview mode other than
     * GL_SURFACE, even though the shutter sound has already played.
     */
    private void takePicture() {
        //如果正在拍照，返回
        if (mCameraView.isTakingPicture()) return;
        //仅在 GL_SURFACE 预览下拍照
        if (mCameraView.getPreview() == Preview.GL_SURFACE) {
            // A snapshot is taken from the preview stream; the result arrives asynchronously in
            // CameraListener.onPictureTaken.
            mCameraView.takePictureSnapshot();
        }
    }

    /**
     * Built while the activity is constructed on the main thread, so it handles messages on the
     * main looper; this lets the bitmap callback change views safely.
     */
    private Handler uiHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 1 is the only message sent, from onBitmapReady after the JPEG is written.
            if(msg.what == 1){
                captured = true;
                updateOptionLayout();
            }
        }
    };
    private void initStatusBar() {
        StatusBarUtils.setStatusBarDefault(this);
        StatusBarUtils.setStatusBarPadding(this, findViewById(R.id.base_relative));
    }

    /**
     * Exactly one of the two layouts is visible: the confirm controls after a capture, the sample
     * frame otherwise.
     */
    private void updateOptionLayout() {
        if(captured){
            mCameraOptLayout.setVisibility(View.VISIBLE);
            mCameraPicLayout.setVisibility(View.GONE);
        }else{
            mCameraOptLayout.setVisibility(View.GONE);
            mCameraPicLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A non-zero peopleId means a specific person is being enrolled. The result screen is opened
     * with initUpload true and no mode extra, so it defaults to mode 1 and uploads by peopleId.
     * With peopleId 0 the path is broadcast as CHOOSE_FACE_SUCCESS and also returned as result
     * code 106 under "faceUrl". IntoFaceResultActivity checks for exactly that code and key.
     */
    private void finishWithImage(String path) {
        if(peopleId != 0){
            Intent intent = new Intent(this,IntoFaceResultActivity.class);
            intent.putExtra("peopleId", peopleId);
            intent.putExtra("picState",picState);
            intent.putExtra("initUpload", true);
            intent.putExtra("imagePath", path);
            startActivity(intent);
            finish();
        }else{
            EventBus.getDefault().post(new BaseEvent(Event.CHOOSE_FACE_SUCCESS, path));
            Intent intent = new Intent();
            intent.putExtra("faceUrl", path);
            setResult(106, intent);
            finish();
        }
    }
    @Override
    public void initData() {
        // 0 is the default when the caller sends no id, and it selects the return-result branch of
        // finishWithImage.
        peopleId = getIntent().getIntExtra("peopleId", 0);
        picState=getIntent().getStringExtra("picState");

        mTitleText.setText(getString(R.string.into_face_start_title));
        mTitleRightTv.setText(getString(R.string.photo_album));
        // Sizes wider than the screen are filtered out first, and the largest remaining size is
        // used. For example, on a 1080-pixel-wide screen a 1280-wide stream size is dropped.
        mCameraView.setPreviewStreamSize(SizeSelectors.and(SizeSelectors.maxWidth(ScreenUtils.getScreenSize(this)[0]), SizeSelectors.biggest()));
        // Ties opening and closing the camera to this activity's lifecycle.
        mCameraView.setLifecycleOwner(this);
        mCameraView.addCameraListener(new CameraListener());
        // captured is still false here, so the live-preview layout shows.
        updateOptionLayout();
        initStatusBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_into_face_camera;
    }

    @Override
    protected void eventBus(BaseEvent event) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the album picker's result is handled; a cancelled pick or another request leaves
        // the screen as it is.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            // The picker was limited to one photo, so only the first entry is used.
            if(photos != null && photos.size() > 0){
                finishWithImage(new File(photos.get(0)).getAbsolutePath());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending capture message so the handler cannot touch views after destroy.
        if(uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        shutterSound.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen starts with no pending photo and the preview layout, so a
        // captured photo that was not confirmed is discarded.
        facePicPath = "";
        captured = false;
        updateOptionLayout();
    }

    @OnClick({R.id.title_left_iv, R.id.title_right_tv})
    public void onTitleClicked(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv://左侧按钮点击
                onBackPressed();
                break;
            case R.id.title_right_tv: //右侧按钮点击
                // Single-choice album grid without a camera tile; the chosen path comes back
                // through onActivityResult.
                PhotoPicker.Builder builder =  PhotoPicker.builder();
                builder.setPhotoCount(1);
                builder.setGridColumnCount(4);
                builder.setShowCamera(false);
                builder.start(this);
                break;
        }
    }

    @OnClick({R.id.camera,R.id.changeCamera,R.id.refreshLayout,R.id.okLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.camera:

                // Repeated fast taps are ignored, which keeps a second snapshot request from
                // starting.
                if (DelayedTaskManager.isFastClick()) return;
                shutterSound.play(MediaActionSound.SHUTTER_CLICK);
                takePicture();
                break;
            case R.id.changeCamera:
                switchCamera();
                break;
            case R.id.okLayout:
                if(!StringUtils.isEmpty(facePicPath)){
                    finishWithImage(facePicPath);
                    break;
                }
                //未拍照时按重拍处理
            case R.id.refreshLayout:
                // Reopens the camera that onBitmapReady closed, then clears the captured state so
                // the preview controls return.
                mCameraView.open();
                facePicPath = "";
                captured = false;
                updateOptionLayout();
                break;

        }
    }
    /**
     * The camera facing is not switched while a picture or video is in progress.
     */
    private void switchCamera() {
        if (mCameraView.isTakingPicture()) return;
        if(mCameraView.isTakingVideo()) return;
        mCameraView.toggleFacing();
    }

    //==============================================================================================
    // LISTENERS
    //==============================================================================================

    private class CameraListener extends com.otaliastudios.cameraview.CameraListener {

        //相机异常
        @Override
        public void onCameraError(@NonNull CameraException exception) {
            // Any camera error is reported to the user only as a generic failure toast.
            super.onCameraError(exception);
            Toaster.showToast(IntoFaceCameraActivity.this, "拍摄失败");
        }

        @Override
        public void onCameraOpened(@NonNull CameraOptions options) {
            super.onCameraOpened(options);
        }


        @Override
        public void onExposureCorrectionChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onExposureCorrectionChanged(newValue, bounds, fingers);
        }


        //拍照结果，保存为人脸图片
        @Override
        public void onPictureTaken(@NonNull PictureResult pic) {
            super.onPictureTaken(pic);
            // Pictures that arrive while video is recording are ignored.
            if(mCameraView.isTakingVideo()) return;
            // Decodes the result into a bitmap no larger than 1000 by 1000, delivered
            // asynchronously to onBitmapReady.
            pic.toBitmap(1000, 1000, new BitmapCallback() {
                @Override
                public void onBitmapReady(Bitmap bitmap) {
                    // A millisecond timestamp makes each capture's file name distinct inside the
                    // app's cache image directory.
                    facePicPath = CacheDirs.getImageDir(IntoFaceCameraActivity.this).getAbsolutePath() + "/face_" + System.currentTimeMillis() + ".jpg";
                    BitmapUtils.saveBitmap(bitmap, facePicPath, Bitmap.CompressFormat.JPEG, true);
                    // Switches to the main thread to show the confirm controls.
                    uiHandler.sendEmptyMessage(1);
                    // Closing stops the preview while the user decides; retake reopens it.
                    mCameraView.close();
                }
            });
            if (pic.isSnapshot()) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(pic.getData(), 0, pic.getData().length, options);
            }
        }

        @Override
        public void onVideoRecordingEnd() {
            super.onVideoRecordingEnd();
        }

        @Override
        public void onVideoRecordingStart() {
            super.onVideoRecordingStart();
        }

        @Override
        public void onVideoTaken(@NonNull VideoResult video) {
            super.onVideoTaken(video);
        }

        @Override
        public void onZoomChanged(float newValue, @NonNull float[] bounds, @Nullable PointF[] fingers) {
            super.onZoomChanged(newValue, bounds, fingers);
        }
    }

}
