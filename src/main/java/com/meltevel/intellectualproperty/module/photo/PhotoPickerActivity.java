/*
 * Lists device photos in a grid, keeps the chosen paths in selected and returns them to the
 * caller. initData reads the picker settings, seeds selected with the caller's earlier choice,
 * loads paths from the media store and sets up the grid; taps on photo cells go through toggle,
 * which enforces maxCount and refreshes grid and counters together. The camera cell, the preview
 * screen and the done button all feed selected, and returnSelected ends the activity with a copy
 * of it.
 */
package com.meltevel.intellectualproperty.module.photo;

import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 相册选图：网格列出手机里的照片（最新的在前），第一格可拍照；点选/取消，最多选 MAX_COUNT 张，
 * 点“完成”把选中的路径交回打开者（见 PhotoPicker）。
 */
public class PhotoPickerActivity extends AppActivity<BaseEvent> {

    /**
     * Request code for the camera app; onActivityResult tells its result apart from
     * PREVIEW_REQUEST_CODE.
     */
    private static final int REQUEST_TAKE_PHOTO = 1;

    @BindView(R.id.rvPhotos)
    RecyclerView rvPhotos;
    @BindView(R.id.tvPreview)
    TextView tvPreview;

    /**
     * Image paths from the media store in grid order, placed after the camera cell when it is
     * shown.
     */
    private final List<String> photos = new ArrayList<>();
    /**
     * Chosen paths in the order they were picked; the caller receives them in this order.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxCount;
    private boolean showCamera;
    /**
     * Set by takePhoto before the camera starts and read when the camera's result arrives.
     */
    private File cameraFile;
    private PhotoGridAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.photo_picker_title));
    }

    @Override
    public void initData() {
        // A missing extra gives 9; the value is used as given, so with 0 every new pick or shot
        // only shows the limit toast.
        maxCount = getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, PhotoPicker.DEFAULT_MAX_COUNT);
        int columns = getIntent().getIntExtra(PhotoPicker.EXTRA_GRID_COLUMN, PhotoPicker.DEFAULT_COLUMN_NUMBER);
        showCamera = getIntent().getBooleanExtra(PhotoPicker.EXTRA_SHOW_CAMERA, true);
        boolean previewEnabled = getIntent().getBooleanExtra(PhotoPicker.EXTRA_PREVIEW_ENABLED, true);
        // Earlier choices are kept even if they are not among the loaded photos; they stay chosen
        // and come back on done.
        ArrayList<String> original = getIntent().getStringArrayListExtra(PhotoPicker.EXTRA_ORIGINAL_PHOTOS);
        if (original != null) {
            selected.addAll(original);
        }
        tvPreview.setVisibility(previewEnabled ? View.VISIBLE : View.GONE);
        // Photos are loaded before the adapter exists, so the grid's first layout already has the
        // full count.
        loadPhotos();
        adapter = new PhotoGridAdapter();
        // Math.max keeps at least one column when the extra is 0 or negative.
        rvPhotos.setLayoutManager(new GridLayoutManager(this, Math.max(1, columns)));
        rvPhotos.setAdapter(adapter);
        // Sets the done and preview labels for the seeded selection before any tap.
        updateCount();
    }

    @Override
    public void initListener() {
        tvPreview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing chosen the preview does not open.
                if (selected.isEmpty()) return;
                Intent intent = new Intent(PhotoPickerActivity.this, PhotoPagerActivity.class);
                intent.putStringArrayListExtra(PhotoPagerActivity.EXTRA_PHOTOS, selected);
                // Whatever the preview keeps comes back under PREVIEW_REQUEST_CODE and replaces
                // selected.
                startActivityForResult(intent, PhotoPicker.PREVIEW_REQUEST_CODE);
            }
        });
    }

    /** The device's photos, newest first; nothing when the media store cannot be read. */
    private void loadPhotos() {
        photos.clear();
        // Only the file path column is read; rows whose path is null or whose file no longer
        // exists are skipped.
        String[] projection = {MediaStore.Images.Media.DATA};
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Try-with-resources closes the cursor, and the null check ends the loop at once when
            // the query returns no cursor.
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).exists()) {
                    photos.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private void toggle(String path) {
        // Tapping a chosen photo always unselects it, even when the limit has been reached.
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= maxCount) {
            showToast2(getString(R.string.photo_picker_over_max, maxCount));
            return;
        } else {
            selected.add(path);
        }
        // The whole grid is rebound because cells hold no link to their path's selection state;
        // counters follow.
        adapter.notifyDataSetChanged();
        updateCount();
    }

    private void updateCount() {
        // The done label is formatted from the chosen count and maxCount, the preview label from
        // the chosen count.
        setTitleRightText(getString(R.string.photo_picker_done, selected.size(), maxCount));
        tvPreview.setText(getString(R.string.photo_picker_preview, selected.size()));
    }

    @Override
    public void onTitleRightTextClick() {
        returnSelected();
    }

    private void returnSelected() {
        Intent data = new Intent();
        // A copy is returned, so the list handed back does not follow later changes to the field.
        data.putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(selected));
        setResult(RESULT_OK, data);
        finish();
    }

    private void takePhoto() {
        // The limit is checked before the camera opens because the finished shot is added without
        // another check.
        if (selected.size() >= maxCount) {
            showToast2(getString(R.string.photo_picker_over_max, maxCount));
            return;
        }
        // A timestamped name in the app's image directory; the camera app writes the shot to the
        // uri built for this file.
        cameraFile = new File(CacheDirs.getImageDirAt(this, true), "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getFileUri(this, cameraFile));
        startActivityForResult(intent, REQUEST_TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or preview leaves the selection as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO && cameraFile != null && cameraFile.exists()) {
            // A new shot is taken as chosen at once.
            selected.add(cameraFile.getAbsolutePath());
            // The picker closes right after a shot and returns it with the earlier choices.
            returnSelected();
        } else if (requestCode == PhotoPicker.PREVIEW_REQUEST_CODE && data != null) {
            // The preview may have dropped some photos.
            ArrayList<String> kept = data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
            // Cleared first so a null list from the preview leaves nothing chosen rather than the
            // old choice.
            selected.clear();
            if (kept != null) selected.addAll(kept);
            adapter.notifyDataSetChanged();
            updateCount();
        }
    }

    private class PhotoGridAdapter extends RecyclerView.Adapter<PhotoGridAdapter.PhotoHolder> {

        /**
         * 1 when the camera cell holds grid position 0, which shifts every photo down by one.
         * Example: with the camera on, grid position 5 shows photos.get(4).
         */
        private int offset() {
            return showCamera ? 1 : 0;
        }

        @Override
        public PhotoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_picker, parent, false);
            return new PhotoHolder(view);
        }

        @Override
        public void onBindViewHolder(PhotoHolder holder, int position) {
            // The camera cell has no selection marker and its tap opens the camera instead of
            // toggling.
            if (showCamera && position == 0) {
                holder.ivPhoto.setImageResource(R.mipmap.ic_photo_camera);
                holder.ivSelected.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        takePhoto();
                    }
                });
                return;
            }
            final String path = photos.get(position - offset());
            Glide.with(PhotoPickerActivity.this).load(new File(path)).into(holder.ivPhoto);
            holder.ivSelected.setVisibility(View.VISIBLE);
            // The marker depends only on whether selected contains this path, so the rebind after
            // toggle updates it.
            holder.ivSelected.setImageResource(selected.contains(path) ? R.mipmap.selected_nor : R.mipmap.selected_pre);
            // The listener captures this bind's path, so a recycled cell toggles the photo it
            // shows now.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(path);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Photo count plus the camera cell when shown; with no photos and the camera on, the
            // grid holds only the camera cell.
            return photos.size() + offset();
        }

        class PhotoHolder extends RecyclerView.ViewHolder {
            ImageView ivPhoto;
            ImageView ivSelected;

            PhotoHolder(View itemView) {
                super(itemView);
                ivPhoto = itemView.findViewById(R.id.ivPhoto);
                ivSelected = itemView.findViewById(R.id.ivSelected);
            }
        }
    }
}
