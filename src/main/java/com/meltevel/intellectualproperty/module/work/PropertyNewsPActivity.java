/*
 * Collects an address, phone number, description and an optional photo for a property report and
 * submits them through ComplaintPresenter. Tapping the image opens a chooser that goes through the
 * permission dispatcher to start either the gallery picker (request 0x04) or the camera (request
 * 0x03). onActivityResult turns either result into imagePath and shows a preview. The commit
 * button checks the fields, shows a loading dialog and submits, and the presenter's
 * onCommitSuccess or onError callback closes the dialog. submitRepair and the chooser use the
 * dialog and dispatcher built in initView.
 */
package com.meltevel.intellectualproperty.module.work;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.action.ChoosePhotoPermission;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.FileUtils;
import com.meltevel.intellectualproperty.utils.GlideUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.File;

public class PropertyNewsPActivity extends AppActivity implements RepairView {

   @BindView(R.id.et_home_addr)
   EditText et_home_addr;

   @BindView(R.id.et_home_phone)
   EditText et_home_phone;

   @BindView(R.id.et_home_case)
   EditText et_home_case;

   @BindView(R.id.repair_img)
   ImageView repairImg;

   @BindView(R.id.bt_home_commit)
   Button bt_home_commit;

   private ComplaintPresenter presenter;
   private AlertDialog.Builder pictureDialog;
   private PermissionDialog actionDispatcher;

   private LoadingDialog loadingDialog;
   /**
    * Path of the chosen or captured photo. An empty value means there is no photo, and the path is
    * sent as it stands with the report.
    */
   private String imagePath = "";

   /**
    * Checks the fields in the order address, description, phone; the first empty one shows its
    * message and nothing is sent. The inputs arrive trimmed, so a field holding only spaces counts
    * as empty.
    */
   private void submitRepair(String addr, String phone, String content) {
      if (TextUtils.isEmpty(addr)){
         showToastRes(R.string.text_addr_empty);
         return;
      }
      if (TextUtils.isEmpty(content)){
         showToastRes(R.string.text_case_empty);
         return;
      }
      if (TextUtils.isEmpty(phone)){
         showToastRes(R.string.text_phone_empty);
         return;
      }

      // The dialog stays up until onCommitSuccess or onError dismisses it.
      loadingDialog.show();
      LogUtil.error("点击提交物业报事了  --------------------------------->  ");
      presenter.submitComplaint(addr, phone, content, 2, imagePath);
   }

   @TargetApi(Build.VERSION_CODES.HONEYCOMB)
   private void showPickDialog() {

      pictureDialog = new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
      String[] pictureDialogItems = {getResources().getString(R.string.account_my_album),
            getResources().getString(R.string.account_photograph),
            getResources().getString(R.string.text_cancel)};
      pictureDialog.setItems(pictureDialogItems,
            new DialogInterface.OnClickListener() {
               public void onClick(DialogInterface dialog, int which) {
                  // Index 0 is the album and 1 is the camera; index 2, cancel, matches neither and
                  // only closes the dialog.
                  if (which == 0) {
                     // The intent is started from the task handed to the permission dispatcher,
                     // not directly from the click.
                     actionDispatcher.show(new ChoosePhotoPermission(new StartupTask() {
                        @Override public void execute() {
                           //相册
                           Intent intent = new Intent(Intent.ACTION_PICK);
                           intent.setType("image/*");
                           startActivityForResult(intent, 0X04);
                        }
                     }));
                  } else if (which == 1) {
                     actionDispatcher.show(new CameraPermission(new StartupTask() {
                        @Override public void execute() {
                           //拍照
                           Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                           File dir = CacheDirs.getImageDirAt(getActivity(), true);
                           // The camera writes its full-size image to this fixed file, and each
                           // capture overwrites the last. onActivityResult rebuilds the same path,
                           // so the file name in both places must stay the same.
                           intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(PropertyNewsPActivity.this, new File(dir, "complain_photo.jpg")));
                           startActivityForResult(intent, 0X03);
                        }
                     }));
                  }
               }
            });
      pictureDialog.setCancelable(true);
      pictureDialog.create().show();
   }

   @Override public void initData() {
      setTitleText(getString(R.string.newspaper));
      presenter = new ComplaintPresenter(this, this);
   }

   @Override public void initView() {
      loadingDialog = new LoadingDialog(this);
      loadingDialog.setCancelable(true);
      loadingDialog.setCanceledOnTouchOutside(true);
      loadingDialog.setMessage(getString(R.string.work_add18));

      actionDispatcher = new PermissionDialog(this);
   }

   /**
    * Does its UI work through runOnUiThread so the callback may arrive on any thread. Clears the
    * form and the picture, then closes the screen.
    */
   @Override public void onCommitSuccess() {
      runOnUiThread(new Runnable() {
         @Override public void run() {
            loadingDialog.dismiss();
            showToastRes(R.string.txt_commit_success);
            et_home_addr.setText("");
            et_home_phone.setText("");
            et_home_case.setText("");

            imagePath = "";
            GlideUtils.loadImageWithPlaceholder(getApplicationContext(), repairImg, imagePath, R.mipmap.visitor_addpic);
            finish();
         }
      });

   }

   @Override public void onError(final String msg) {
      runOnUiThread(new Runnable() {
         @Override public void run() {
            loadingDialog.dismiss();
            Toast.makeText(PropertyNewsPActivity.this, msg, Toast.LENGTH_SHORT).show();
         }
      });
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);

      switch (requestCode) {
         // The camera result carries no image; the picture is read back from the file named in the
         // capture intent.
         case 0x03:
            if (resultCode != RESULT_OK) {
               return;
            }
            //拍照
            File dir = CacheDirs.getImageDirAt(getActivity(), true);
            File photo = new File(dir, "complain_photo.jpg");
            imagePath = photo.getPath();
            DensityUtils.processImage(imagePath);
            RequestBuilder<android.graphics.drawable.Drawable> builder = Glide.with(this).load(imagePath);
            // The caches are skipped because every capture reuses one file path, so a cached copy
            // of an earlier photo would otherwise be shown.
            builder.diskCacheStrategy(DiskCacheStrategy.NONE);
            builder.skipMemoryCache(true);
            builder.placeholder(R.mipmap.visitor_addpic);
            builder.into(repairImg);
            break;
         case 0x04:
            // A pick that returns no intent leaves the current photo and imagePath unchanged.
            if (data == null) {
               return;
            }
            //相册
            Uri uri = data.getData();
            // Reset first, so a failed lookup falls back to the content URI below instead of
            // keeping an older path.
            imagePath = "";
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
               // If the cursor is null or has no row, imagePath stays empty. A
               // missing DATA column throws.
               if (cursor.moveToFirst()) {
                  int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA);
                  imagePath = cursor.getString(idx);
               }
               cursor.close();
            }
            if (!TextUtils.isEmpty(imagePath)) {
               GlideUtils.loadImageWithPlaceholder(PropertyNewsPActivity.this, repairImg, imagePath, R.mipmap.visitor_addpic);
            } else {
               // When no file path was found, the preview loads from the content URI string
               // instead, while imagePath stays empty.
               GlideUtils.loadImageWithPlaceholder(PropertyNewsPActivity.this, repairImg, data.getDataString(), R.mipmap.visitor_addpic);
            }

            break;
      }
   }

   @Override
   protected boolean shouldReleaseOnDestroy() {
      return true;
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      imagePath = "";
   }

   @OnClick(R.id.bt_home_commit)
   public void repair(){
      // Reads and trims all three fields at the moment of the tap.
      submitRepair(et_home_addr.getText().toString().trim(), et_home_phone.getText().toString().trim(), et_home_case.getText().toString().trim());
   }

   @OnClick(R.id.repair_img)
   public void repairImg(){
      showPickDialog();
   }

   @Override public void initListener() {

   }

   @Override public int getLayoutId() {
      return R.layout.activity_repairs;
   }
}
