/*
 * Repair-report form where the user enters an address, phone and description, optionally attaches
 * a photo from the album or camera, and submits. Submission is checked locally, shows a loading
 * dialog and passes the fields plus photoPath to the presenter; onCommitSuccess clears the form.
 * photoPath is the shared state: onActivityResult fills it, submit reads it, and it is reset to
 * empty on success and on destroy. The two photo sources are told apart by request codes 3
 * (camera) and 4 (album).
 */
package com.meltevel.intellectualproperty.module.work;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ContentResolver;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.action.ChoosePhotoPermission;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.FileUtils;
import com.meltevel.intellectualproperty.utils.GlideUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.File;

public class RepairsActivity extends AppActivity implements RepairView {
    @BindView(R.id.et_home_addr)
    EditText et_home_addr;
    @BindView(R.id.et_home_phone)
    EditText et_home_phone;
    @BindView(R.id.et_home_case)
    EditText et_home_case;
    @BindView(R.id.bt_home_commit)
    Button bt_home_commit;
    @BindView(R.id.repair_img)
    ImageView repairImg;
    /**
     * Path of the attached image on disk; with no photo, this empty string is what gets submitted.
     */
    private String photoPath = "";
    private PermissionDialog imageSelector;
    private ComplaintPresenter presenter;
    private LoadingDialog loadingDialog;
    private AlertDialog.Builder photoDialogBuilder;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repairs;
    }

    @Override
    public void initView() {
        // Created here so it exists before submitRepair shows it and onCommitSuccess dismisses it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.work_add18));
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.newspaper));
        // The activity serves as both the context and the callback view of the presenter.
        presenter = new ComplaintPresenter(this, this);
        imageSelector = new PermissionDialog(this);
    }

    @Override
    public void initListener() {
    }

    @OnClick(R.id.bt_home_commit)
    public void repair() {

        String addr = et_home_addr.getText().toString().trim();
        String phone = et_home_phone.getText().toString().trim();
        String complaintValue = et_home_case.getText().toString().trim();

        submitRepair(addr, phone, complaintValue);

    }

    @OnClick(R.id.repair_img)
    public void repairImg() {
        showPhotoChooser();
    }

    /**
     * Checks run in the order address, description, phone and stop at the first empty one with its
     * own toast. For example, a blank address plus a blank phone reports only the address. Inputs
     * arrive trimmed, so whitespace-only text counts as empty.
     */
    private void submitRepair(String addr, String phone, String complaintValue) {

        if (TextUtils.isEmpty(addr)) {
            showToastRes(R.string.text_addr_empty);
            return;
        }
        if (TextUtils.isEmpty(complaintValue)) {
            showToastRes(R.string.text_case_empty);
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToastRes(R.string.text_phone_empty);
            return;
        }

        // Shown before the request starts; onCommitSuccess dismisses it.
        loadingDialog.show();
        presenter.submitComplaint(addr, phone, complaintValue, 2, photoPath);
    }

    @Override
    protected boolean shouldReleaseOnDestroy() {
        return true;
    }

    @Override
    public void onCommitSuccess() {
        // Posted with runOnUiThread so the dialog and views are changed on the main thread,
        // whichever thread delivers the callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dismiss();
                showToastRes(R.string.txt_commit_success);
                et_home_addr.setText("");
                et_home_phone.setText("");
                et_home_case.setText("");
                // Cleared before the Glide call, so the image view is reloaded with an empty path
                // and the add-picture placeholder.
                photoPath = "";
                GlideUtils.loadImageWithPlaceholder(getApplicationContext(), repairImg, photoPath, R.mipmap.visitor_addpic);
            }
        });
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void showPhotoChooser() {
        photoDialogBuilder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        String album = getResources().getString(R.string.account_my_album);
        String photo = getResources().getString(R.string.account_photograph);
        String cancel = getResources().getString(R.string.text_cancel);
        // Item position picks the action: 0 opens the album and 1 the camera, while 2 (cancel)
        // matches neither branch, so choosing it only closes the dialog.
        photoDialogBuilder.setItems(new String[]{album, photo, cancel}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    imageSelector.show(new ChoosePhotoPermission(new StartupTask() {
                        @Override
                        public void execute() {
                            // select from album
                            Intent intent = new Intent(Intent.ACTION_PICK);
                            intent.setType("image/*");
                            startActivityForResult(intent, 4);
                        }
                    }));
                } else if (which == 1) {
                    // select from photograph
                    imageSelector.show(new CameraPermission(new StartupTask() {
                        @Override
                        public void execute() {
                            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                            RepairsActivity.this.getActivity();
                            File dirAt = CacheDirs.getImageDirAt(RepairsActivity.this, true);
                            // The camera writes to a fixed file name in the image cache directory.
                            // onActivityResult rebuilds this same path for request code 3, so the
                            // directory call and the name must stay identical in both places.
                            File file = new File(dirAt, "complain_photo.jpg");
                            // The Uri from FileUtils.getFileUri goes in EXTRA_OUTPUT, telling the
                            // camera app where to write the picture.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(RepairsActivity.this, file));
                            startActivityForResult(intent, 3);
                        }
                    }));
                }
            }
        });
        photoDialogBuilder.setCancelable(true);
        photoDialogBuilder.create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {
            // Only a RESULT_OK capture changes photoPath; a cancelled capture keeps whatever photo
            // was attached before.
            if (resultCode == RESULT_OK) {
                getActivity();
                File dirAt = CacheDirs.getImageDirAt(this, true);
                File file = new File(dirAt, "complain_photo.jpg");
                photoPath = file.getPath();
                DensityUtils.processImage(photoPath);
                GlideUtils.loadImageWithPlaceholder(this, repairImg, photoPath, R.mipmap.visitor_addpic);
            }
        } else if (requestCode == 4) {
            // Without a result Intent there is no Uri to read, so the previous photo stays.
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            ContentResolver cr = getContentResolver();
            // The path comes from the MediaStore DATA column of the picked Uri. If the cursor is
            // null or has no rows, photoPath keeps its earlier value.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIdx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                photoPath = cursor.getString(columnIdx);
            }
            // Closed whenever the query returned one, including when it had no rows.
            if (cursor != null) cursor.close();
            // The preview loads the Uri string, not photoPath, so the image shown and the path
            // submitted come from different references.
            GlideUtils.loadImageWithPlaceholder(this, repairImg, data.getDataString(), R.mipmap.visitor_addpic);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        photoPath = "";
    }

    @Override
    public void onError(String message) {

    }
}
