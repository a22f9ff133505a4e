/*
 * A second version of the image-selection view that can be driven by an Activity or a Fragment,
 * and that can refresh its own thumbnail. Taps on the add button and the thumbnail open the photo
 * picker or the image pager from whichever host is set, checking the activity first. The host must
 * pass its results to onActivityResult here. A successful result with request code 233 or 666
 * merges the picked paths into selectedPaths. Result code 88 with request code 105 removes one
 * path by position. After either change, updateView redraws the thumbnail and badge from the list.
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

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageFormEditor2 extends RelativeLayout
{
    /**
     * This list is shared by the getters, both listeners, updateView and onActivityResult.
     * getSelectedPaths hands out the live list.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();
    private ImageView addImageView;
    private ImageView imageView;
    private int maxCount;
    private TextView badgeView;
    private Activity activity;
    private Fragment fragment;

    /**
     * Until a host is set, both tap handlers return at once. The host also chooses the Glide
     * context that updateView uses.
     */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Makes a new File for each path. An empty selection gives a fresh empty list.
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

    public ImageFormEditor2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageFormEditor2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext())
                .inflate(R.layout.layout_image_form_editor_t, this);
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.ImageFormEditor, defStyleAttr, 0);
        // Index 0 of the ImageFormEditor styleable, 9 if unset. The TypedArray is recycled once
        // this single value has been read.
        maxCount = ta.getInteger(0, 9);
        ta.recycle();
        addImageView = findViewById(R.id.addImage);
        imageView = findViewById(R.id.image);
        badgeView = findViewById(R.id.badge);
        // Stays hidden until updateView finds at least one path.
        imageView.setVisibility(GONE);
        badgeView.setVisibility(GONE);
        setupListeners();
    }

    private void setupListeners() {
        // 选择图片
        addImageView.setOnClickListener(v -> {
            if (activity == null && fragment==null) {
                return;
            }
            // Once the selection has reached maxCount, a toast gives the limit and the picker is
            // not opened.
            if (selectedPaths.size() == maxCount) {
                Toaster.showToast(getContext(),
                        String.format("你最多只能选择%d张照片", maxCount));
                return;
            }
            // The activity is checked first, so when both hosts are set the picker starts from the
            // activity.
            if (activity!=null) {
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(maxCount);
                builder.setGridColumnCount(4);
                builder.setSelected(selectedPaths);
                builder.start(activity);
            }else if (fragment!=null){
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(maxCount);
                builder.setGridColumnCount(4);
                builder.setSelected(selectedPaths);
                builder.startFromFragment(fragment.getContext(), fragment);

            }

        });
        imageView.setOnClickListener(v -> {
            if (activity==null && fragment==null){
                return;
            }

            // Request code 105 is the code onActivityResult checks, together with result code 88,
            // to remove an image.
            if (activity!=null) {
                Intent intents = new Intent(activity, ImagePagerActivity.class);
                intents.putExtra("image_urls", selectedPaths);
                intents.putExtra("image_index", 0);
                intents.putExtra("isDelete", 1);
                activity.startActivityForResult(intents, 105);
            }else if (fragment!=null){
                Intent intents = new Intent(fragment.getActivity(), ImagePagerActivity.class);
                intents.putExtra("image_urls", selectedPaths);
                intents.putExtra("image_index", 0);
                intents.putExtra("isDelete", 1);
                fragment.startActivityForResult(intents, 105);
            }

        });


    }

    /**
     * With no paths, the thumbnail and badge are hidden. Otherwise the badge shows the count and
     * the first path is loaded centre-cropped. For example, three paths show "3", with
     * selectedPaths.get(0) as the picture.
     */
    private void updateView() {
        if (selectedPaths.isEmpty()) {
            imageView.setVisibility(GONE);
            badgeView.setVisibility(GONE);
            return;
        }
        imageView.setVisibility(VISIBLE);
        badgeView.setVisibility(VISIBLE);
        badgeView.setText(selectedPaths.size() + "");
        //自行修改使用什么框架来加载图片
        if (activity!=null){
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(activity)
                    .load(selectedPaths.get(0));
            request.centerCrop();
            request.into(imageView);
        }else if (fragment!=null){
            RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(fragment.getActivity())
                    .load(selectedPaths.get(0));
            request.centerCrop();
            request.into(imageView);

        }

    }

    /**
     * Handles two cases. A successful picker result replaces the selection by merging. A pager
     * result of 88 deletes one entry. Any other code pair is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && (requestCode == 233 || requestCode == 666)) {
            if (data == null) return;
            if (activity!=null || fragment!=null){
                ArrayList<String> resultPath = data.getStringArrayListExtra("SELECTED_PHOTOS");
                // Paths dropped in the picker go, paths already held are skipped, so a kept image
                // stays once and the existing order is kept. An empty list takes the result as-is.
                if (selectedPaths.size()>0){
                    selectedPaths.retainAll(resultPath);
                    // Example: the view holds [a, b, c] and the picker returns [c, d, a].
                    // retainAll leaves [a, c], then this loop appends d, giving [a, c, d].
                    for (int i = 0; i < resultPath.size(); i++) {
                        if (!selectedPaths.contains(resultPath.get(i))) {
                            selectedPaths.add(resultPath.get(i));
                        }
                    }
                }else {
                    selectedPaths.addAll(resultPath);
                }
                updateView();
            }

        } else if (resultCode == 88 && requestCode == 105) {
            if (data != null) {
                if (data.hasExtra("data")) {
                    int index = data.getIntExtra("data", 0);
                    selectedPaths.remove(index);
                    updateView();
                }
            }
        }
    }
}
