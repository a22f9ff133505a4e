/*
 * A compound view that inflates a layout with an add button, a thumbnail and a count badge, and
 * keeps the chosen image paths in one list. Tapping the add button opens the photo picker with the
 * current paths and the limit from the layout attribute. Tapping the thumbnail opens the image
 * pager on that list under request code 105. Both taps do nothing while the activity field is
 * null.
 */
package com.meltevel.intellectualproperty.weiget.imageEditor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFormEditor extends RelativeLayout
{
    /**
     * Both getters read this list. getSelectedPaths returns the list itself, not a copy, so a
     * caller's change also changes this view's selection.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ImageView addImageView;
    private ImageView imageView;
    private int maxCount;
    private TextView badgeView;
    private Activity activity;

    /**
     * Builds a new File for each path on every call. An empty selection gives a fresh empty list,
     * not null.
     */
    public List<File> getSelectedFiles() {
        if (selectedPaths != null && !selectedPaths.isEmpty()) {
            List<File> result = new ArrayList<>();
            for (String selectedPath : selectedPaths) {
                result.add(new File(selectedPath));
            }
            return result;
        }
        return new ArrayList<>();
    }

    public ArrayList<String> getSelectedPaths(){
        return this.selectedPaths;
    }

    public ImageFormEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageFormEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_image_form_editor, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ImageFormEditor, defStyleAttr, 0);
        // Reads the first attribute of the ImageFormEditor styleable, which is 9 when the layout
        // does not set it.
        maxCount = ta.getInteger(0, 9);
        addImageView = findViewById(R.id.addImage);
        imageView = findViewById(R.id.image);
        badgeView = findViewById(R.id.badge);
        // These stay hidden because nothing is selected yet.
        imageView.setVisibility(GONE);
        badgeView.setVisibility(GONE);
        setupListeners();
    }

    private void setupListeners() {
        // 选择图片
        addImageView.setOnClickListener(v -> {
            if (activity==null){
                return;
            }
            // Checks for equality with the limit. Once the selection holds maxCount paths, a toast
            // says at most that many photos can be chosen, and the picker is not opened.
            if (selectedPaths.size() == maxCount) {
                Toaster.showToast(getContext(),
                        String.format("你最多只能选择%d张照片", maxCount));
                return;
            }
            PhotoPicker.Builder builder = PhotoPicker.builder();
            builder.setPhotoCount(maxCount);
            builder.setGridColumnCount(4);
            builder.setSelected(selectedPaths);
            builder.start(activity);

            });
        imageView.setOnClickListener(v -> {
            if (activity==null){
                return;
            }
            Intent intents = new Intent(activity, ImagePagerActivity.class);
            // The pager gets the whole list, starting at index 0 with the delete flag set to 1.
            // Its result returns to the activity under request code 105.
            intents.putExtra("image_urls", selectedPaths);
            intents.putExtra("image_index", 0);
            intents.putExtra("isDelete", 1);
            activity.startActivityForResult(intents, 105);
        });


    }
}
