/*
 * Builds the intent that opens PhotoPickerActivity and starts it for a result. A Builder starts
 * from 9 photos, 3 columns, camera shown and preview on; each setter returns the builder so calls
 * chain, and getIntent packs the settings into the extras the picker reads.
 */
package com.meltevel.intellectualproperty.module.photo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * 选择照片：PhotoPicker.builder() 设好张数、列数和已选照片后打开 PhotoPickerActivity；
 * 选好的路径以 RESULT_OK 和 extra "SELECTED_PHOTOS"（ArrayList&lt;String&gt;）返回，请求码 233。
 * 选择页里预览已选照片（PhotoPagerActivity）的结果用请求码 666 返回，内容相同。
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;
    public static final int PREVIEW_REQUEST_CODE = 666;

    /**
     * The same key is used by both PhotoPickerActivity and PhotoPagerActivity when they return
     * their lists.
     */
    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    public static final String EXTRA_MAX_COUNT = "MAX_COUNT";
    public static final String EXTRA_GRID_COLUMN = "column";
    public static final String EXTRA_ORIGINAL_PHOTOS = "ORIGINAL_PHOTOS";
    public static final String EXTRA_SHOW_CAMERA = "SHOW_CAMERA";
    public static final String EXTRA_PREVIEW_ENABLED = "PREVIEW_ENABLED";

    public static final int DEFAULT_MAX_COUNT = 9;
    public static final int DEFAULT_COLUMN_NUMBER = 3;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private int photoCount = DEFAULT_MAX_COUNT;
        private int columnCount = DEFAULT_COLUMN_NUMBER;
        /**
         * Null by default; then no original-photos extra is sent and the picker opens with nothing
         * chosen.
         */
        private ArrayList<String> selected;
        private boolean showCamera = true;
        private boolean previewEnabled = true;

        public Builder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public Builder setGridColumnCount(int columnCount) {
            this.columnCount = columnCount;
            return this;
        }

        public Builder setSelected(ArrayList<String> selected) {
            this.selected = selected;
            return this;
        }

        public Builder setShowCamera(boolean showCamera) {
            this.showCamera = showCamera;
            return this;
        }

        public Builder setPreviewEnabled(boolean previewEnabled) {
            this.previewEnabled = previewEnabled;
            return this;
        }

        /**
         * Both start methods build their intent here; it can also be used directly to start the
         * picker under another request code.
         */
        public Intent getIntent(Context context) {
            Intent intent = new Intent(context, PhotoPickerActivity.class);
            intent.putExtra(EXTRA_MAX_COUNT, photoCount);
            intent.putExtra(EXTRA_GRID_COLUMN, columnCount);
            intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
            intent.putExtra(EXTRA_PREVIEW_ENABLED, previewEnabled);
            if (selected != null) {
                // A copy goes into the intent, so later changes to the caller's list do not reach
                // the extra.
                intent.putStringArrayListExtra(EXTRA_ORIGINAL_PHOTOS, new ArrayList<>(selected));
            }
            return intent;
        }

        public void start(Activity activity) {
            // The activity gets the result in its own onActivityResult under REQUEST_CODE.
            activity.startActivityForResult(getIntent(activity), REQUEST_CODE);
        }

        /** The result comes to the fragment's onActivityResult. */
        public void startFromFragment(Context context, Fragment fragment) {
            fragment.startActivityForResult(getIntent(context), REQUEST_CODE);
        }
    }
}
