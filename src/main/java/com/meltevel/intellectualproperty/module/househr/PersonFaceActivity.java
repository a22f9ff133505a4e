/*
 * Lets the user pick one face photo and returns its file path to the caller. The ok and re-pick
 * buttons both open the photo picker for a single photo. When an OK result with request code 233
 * comes back, the first path is stored in faceUrl, the tips and ok button are swapped for the
 * re-pick and upload buttons, and the image is shown centre-cropped. Upload returns faceUrl under
 * "faceUrl" with result code 106 and finishes.
 */
package com.meltevel.intellectualproperty.module.househr;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;

import java.io.File;
import java.util.ArrayList;

public class PersonFaceActivity extends AppActivity {

    @BindView(R.id.headLayout)
    LinearLayout mHeadLayout;//头布局
    @BindView(R.id.bt_ok)
    TextView bt_ok;
    @BindView(R.id.face_img)
    ImageView face_img;
    @BindView(R.id.tipLayout)
    LinearLayout mTipLayout;
    @BindView(R.id.re_pick)
    TextView re_pick;
    @BindView(R.id.bt_upload)
    TextView bt_upload;

    /**
     * Empty until a photo is picked. If upload is tapped before a pick, the returned path is the
     * empty string.
     */
    private String faceUrl = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_face;
    }

    @Override
    public void initData() {
        faceUrl = "";
    }


    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleBarVisibility(View.GONE);
        StatusBarUtils.setStatusBarMargin(PersonFaceActivity.this, mHeadLayout);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 233 and a non-empty photo list changes anything. A
        // cancelled pick leaves the current photo and buttons as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == 233) {
                ArrayList<String> list = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (list != null && list.size() > 0){
                    // Only the first selected path is used, which matches the picker's photo count
                    // of one.
                    File newFile = new File(list.get(0));
                    faceUrl = newFile.getAbsolutePath();
                    //隐藏原布局，显示新选取的图
                    showPickedState();
                    RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this).load(newFile);
                    request.centerCrop();
                    request.into(face_img);
                }
            }
        }
    }

    /**
     * Hides the tips and the ok button and shows re-pick and upload. Nothing here switches them
     * back, so they stay this way after the first pick.
     */
    private void showPickedState() {
        mTipLayout.setVisibility(View.GONE);
        bt_ok.setVisibility(View.GONE);
        re_pick.setVisibility(View.VISIBLE);
        bt_upload.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        faceUrl = "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on every resume, so the full-screen flags come back after the picker or any
        // other screen has been on top.
        StatusBarUtils.setFullScreenFlags(this);
    }

    @OnClick({R.id.back, R.id.bt_ok, R.id.re_pick, R.id.bt_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.bt_ok://前往拍照
            case R.id.re_pick: {//重新拍照
                PhotoPicker.Builder builder = PhotoPicker.builder();
                // One photo per pick, shown in a four-column grid.
                builder.setPhotoCount(1);
                builder.setGridColumnCount(4);
                builder.start(this);
                break;
            }
            case R.id.bt_upload://上传
                Intent data = new Intent();
                data.putExtra("faceUrl", faceUrl);
                setResult(106, data);
                finish();
                break;
        }
    }
}
