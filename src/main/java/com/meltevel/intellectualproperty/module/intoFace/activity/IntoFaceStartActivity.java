/*
 * Lets the user supply one face photo, either from the camera or by picking an existing image,
 * with each route started through a permission dialog. The camera route forwards peopleId and
 * picState to IntoFaceCameraActivity and closes this screen. The gallery route opens PhotoPicker,
 * and the chosen path comes back through onActivityResult into returnImagePath. That method either
 * sends the path to IntoFaceResultActivity for upload or posts it on the EventBus, depending on
 * whether peopleId is set.
 */
package com.meltevel.intellectualproperty.module.intoFace.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.action.ChoosePhotoPermission;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class IntoFaceStartActivity extends AppActivity {
	/**
	 * Defaults to 0 when the launching intent has no "peopleId" extra; returnImagePath treats 0 as
	 * "no person" and takes the event route.
	 */
	private int peopleId;
	private String picState;

	private PermissionDialog actionDialog;

	@Override
	public int getLayoutId() {
		return R.layout.activity_into_face_start;
	}

	@Override
	public void initData() {
		peopleId = getIntent().getIntExtra("peopleId", 0);
		picState = getIntent().getStringExtra("picState");
	}

	@Override
	public void initView() {
		setTitleText(getString(R.string.into_face_start_title));
		// One dialog instance serves both buttons; each click wraps its action in a StartupTask
		// whose execute() holds the real work.
		actionDialog=new PermissionDialog(this);
	}

	@Override
	public void initListener() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Both checks are needed: a cancelled picker or a result for another request code is
		// ignored, and data is only read once the result is OK.
		if (resultCode == Activity.RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
			ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
			// A null or empty list is skipped; only the first entry is used, matching the
			// single-photo limit set on the picker.
			if (photos != null && photos.size() > 0) {
				returnImagePath(new File(photos.get(0)).getAbsolutePath());}
		}
	}

	@OnClick({R.id.camera,R.id.choosePhoto})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.camera:
				actionDialog.show(new CameraPermission(new StartupTask() {
					@Override
					public void execute() {
						Intent intentCamera=new Intent(IntoFaceStartActivity.this, IntoFaceCameraActivity.class);
						intentCamera.putExtra("peopleId",peopleId);
						intentCamera.putExtra("picState",picState);
						startActivity(intentCamera);
						// Finishing here removes this screen, so leaving the camera screen does
						// not return to it.
						finish();
					}
				}));
				break;
			case R.id.choosePhoto:
				actionDialog.show(new ChoosePhotoPermission(new StartupTask() {
					@Override
					public void execute() {
						PhotoPicker.Builder builder=PhotoPicker.builder();
						// With a count of 1 the result list holds at most one path, which is why
						// onActivityResult reads only index 0.
						builder.setPhotoCount(1);
						builder.setGridColumnCount(4);
						builder.setPreviewEnabled(false);
						builder.start(IntoFaceStartActivity.this);
					}
				}));
				break;
		}
	}

	/**
	 * 处理选中的图片：有人员ID时跳转到结果页上传，否则通过事件返回路径
	 * @param imagePath 图片路径
	 */
	private void returnImagePath(String imagePath) {
		// A nonzero id sends the image to the result screen with initUpload set; otherwise the
		// path goes back to whoever listens for CHOOSE_FACE_SUCCESS, and this screen closes in
		// both cases.
		if (peopleId!=0){
			Intent it = new Intent(IntoFaceStartActivity.this,IntoFaceResultActivity.class);
			it.putExtra("peopleId",peopleId);
			it.putExtra("picState",picState);
			it.putExtra("initUpload",true);
			it.putExtra("imagePath",imagePath);
			startActivity(it);
			finish();
		}
		else {
			EventBus.getDefault().post(new BaseEvent(Event.CHOOSE_FACE_SUCCESS,imagePath));
			finish();
		}
	}
}
