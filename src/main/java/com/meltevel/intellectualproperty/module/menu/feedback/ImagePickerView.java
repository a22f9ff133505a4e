/*
 * Lets the user attach pictures from the gallery or the camera, shown in a three-column grid that
 * ends in an add slot. The entries live in a static PicBean list shared by every instance, and its
 * last entry, with an empty url, is the add slot. ImgAdapter posts taps to the handler: what 1
 * means add and what 2 means delete. An add tap remembers the slot and opens a source dialog. The
 * host activity must forward onActivityResult to onResult, which compresses the image into the
 * cache directory and stores its path in that slot.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meltevel.community.common.util.BitmapUtils;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.action.ChoosePhotoPermission;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.DensityUtils;
import com.meltevel.intellectualproperty.utils.FileUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImagePickerView extends LinearLayout{
    /**
     * Static, so every instance and the host activity see the same entries; initViews and
     * getDataClear reset it to one add slot.
     */
    private static List<PicBean> pics = new ArrayList<>();

    private LayoutInflater     inflater;
    private RecyclerView       recyclerView;
    private ImgAdapter         adapter;
    private View               footerView;
    private PicBean            selectedPic;
    /**
     * Slot index recorded by showPickDialog; onResult writes the new image path into that entry.
     */
    private int                currentPosition;
    private Context            context;
    private Activity           activity;

    private File         sourceFile;
    private File         targetFile;
    private Bitmap       bitmap;
    private PermissionDialog permissionDialog;
    private String               imgUrl  = "";
    /**
     * Also passed to ImgAdapter, which hides the grid cell at this index.
     */
    private int                  maxCount = 3;


    public ImagePickerView(Context context) {
        super(context);

        this.context = context;
        activity = (Activity) context;
        this.maxCount = 3;
        initViews();
    }

    public ImagePickerView(Context context,int maxCount) {
        super(context);

        this.context = context;
        activity = (Activity) context;
        this.maxCount = maxCount;
        initViews();
    }

    /**
     * A Handler built without a looper uses the constructing thread's looper, which is the main
     * thread when it is created from an activity's initView, so the dialogs open there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            selectedPic = (PicBean) msg.obj;
            switch (msg.what) {
                case 1:
                    // With maxCount 3, the list has four entries once three images are filled, and
                    // the add slot sits at index 3. A tap at that index shows the limit dialog,
                    // while lower indices still open the source dialog.
                    if(pics.size() > maxCount){
                        if (selectedPic.getPosition() == maxCount) {
                            showMaxCountDialog();
                        } else if (selectedPic.getPosition() < maxCount) {
                            showPickDialog(selectedPic.getPosition());
                        }
                    }else {
                        showPickDialog(selectedPic.getPosition());
                    }
                    break;
                case 2:
                    if (pics != null && pics.size() > 0) {
                        // Removes the entry at the index ImgAdapter stamped on it. Delete is
                        // offered only for filled entries, so the add slot is never removed this
                        // way.
                        pics.remove(selectedPic.getPosition());
                    }
                    adapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Decodes the whole file into memory, writes it as JPEG to the new path and recycles the
     * bitmap. If decoding yields nothing, nothing is written and the current imgUrl is returned.
     */
    private String compressAndSave(String oldPath, String newPathFile) {
        bitmap = BitmapFactory.decodeFile(oldPath);
        //压缩生成新的图片
        if (bitmap != null) {
            BitmapUtils.saveBitmap(bitmap, newPathFile, Bitmap.CompressFormat.JPEG);
            imgUrl = newPathFile;
            //回收bitmap
            bitmap.recycle();
            LogUtil.error("--imgUrl---" + imgUrl);
        }
        return imgUrl;
    }


    private void showMaxCountDialog() {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(context);
        builder.setTitle(R.string.text_article_img_sum);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    private void showPickDialog(int position) {
        currentPosition = position;
        // The chosen item index picks the action: 0 gallery, 1 camera, and 2 (cancel) just closes
        // the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setItems(new String[]{
                        getResources().getString(R.string.account_my_album),
                        getResources().getString(R.string.account_photograph),
                        getResources().getString(R.string.text_cancel)},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            // The task is handed to the permission dialog; request code 4 marks
                            // the result as a gallery pick for onResult.
                            permissionDialog.show(new ChoosePhotoPermission(new StartupTask() {
                                @Override
                                public void execute() {
                                    Intent intent = new Intent(Intent.ACTION_PICK);
                                    intent.setType("image/*");
                                    activity.startActivityForResult(intent, 4);
                                }
                            }));
                        } else if (which == 1) {
                            permissionDialog.show(new CameraPermission(new StartupTask() {
                                @Override
                                public void execute() {
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    // The camera writes its photo to this fixed cache file, which
                                    // onResult reads back for request code 3.
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(activity, new File(CacheDirs.getImageDirAt(activity, true), "suggest_owner.jpg")));
                                    activity.startActivityForResult(intent, 3);
                                }
                            }));
                        }
                    }
                });
        builder.setCancelable(true);
        builder.create().show();
    }

    private void initViews() {
        permissionDialog = new PermissionDialog(activity);
        inflater = LayoutInflater.from(context);
        footerView = inflater.inflate(R.layout.activity_article_footer, null);
        recyclerView = footerView.findViewById(R.id.article_footer_rv);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        // The adapter holds the same static list, so changes to it appear only after
        // notifyDataSetChanged.
        adapter = new ImgAdapter(context, pics, R.layout.item_article_imgs, handler, maxCount);
        recyclerView.setAdapter(adapter);


        // Starts each new picker with exactly one empty add slot, discarding any entries left from
        // an earlier screen.
        getDataClear();
    }

    public List<PicBean> getData() {
        return pics;
    }

    public void getDataClear() {
        pics.clear();
        PicBean addSlot = new PicBean();
        pics.add(addSlot);

        adapter.notifyDataSetChanged();
    }

    /**
     * 调用方法在Activity中调用
     */
    public View getView() {
        return footerView;
    }


    /**
     * Request code 4 is a gallery pick and 3 a camera shot; any other code only refreshes the
     * grid.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 如果是直接从相册获取
            case 4:
                if (data == null) {
                    return;
                }
                Uri uri = data.getData();
                ContentResolver resolver = context.getContentResolver();
                // Resolves the returned content Uri to a file path through the MediaStore DATA
                // column.
                Cursor cursor = resolver.query(uri, null, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        imgUrl = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                    }
                    cursor.close();
                }

                sourceFile = new File(imgUrl);

                targetFile = new File(CacheDirs.getImageDirAt(activity, true), System.currentTimeMillis() + ".jpg");

                imgUrl = compressAndSave(sourceFile.getPath(), targetFile.getPath());
                // Filling the add slot appends a new add slot, while an entry that already has a
                // url gets no extra slot. Example: [empty] becomes [img, empty] when slot 0 is
                // filled.
                if (pics.get(currentPosition).url.isEmpty()) {
                    PicBean addSlot = new PicBean();
                    pics.add(addSlot);
                }

                pics.get(currentPosition).url = imgUrl;
                break;
            // 如果是调用相机拍照时
            case 3:
                // Only the camera case checks resultCode, so a cancelled shot leaves the list as
                // it was.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                sourceFile = new File(CacheDirs.getImageDirAt(activity, true), "suggest_owner.jpg");

                targetFile = new File(CacheDirs.getImageDirAt(activity, true), System.currentTimeMillis() + ".jpg");
                DensityUtils.processImage(sourceFile.getAbsolutePath());

                imgUrl = compressAndSave(sourceFile.getPath(), targetFile.getPath());
                // The slot receives the target file's path, whatever compressAndSave returned.
                imgUrl = targetFile.getPath();
                if (pics.get(currentPosition).url.isEmpty()) {
                    PicBean addSlot = new PicBean();
                    pics.add(addSlot);
                }
                pics.get(currentPosition).url = imgUrl;
                break;
            default:
                break;
        }
        // Redraws the grid so the new image and any appended add slot appear.
        adapter.notifyDataSetChanged();
    }
}
