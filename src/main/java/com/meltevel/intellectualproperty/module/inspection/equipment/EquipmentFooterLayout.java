/*
 * Builds the footer under the equipment list: the last check log, a remark field, a row for adding
 * and previewing photos, and a submit button. The activity feeds it state through
 * setPresenterAndPunitId, setFacilities, showLog and updateSubmitVisibility. The activity also
 * passes back activity results, so that picked photos are compressed into imageFiles and deletions
 * made in the preview are applied. On submit, the remark and the paths of the compressed images
 * are sent through the presenter along with the stored facilities object. The views live in
 * rootView, which is inflated separately and returned by getView; this LinearLayout itself gets no
 * children.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jauker.widget.BadgeView;
import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.community.util.Toaster;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.utils.DateUtils;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EquipmentFooterLayout extends LinearLayout {
    private Context context;
    @BindView(R.id.item_equipment_name)
    TextView itemName;
    @BindView(R.id.item_equipment_addr)
    TextView itemAddr;
    @BindView(R.id.item_equipment_state)
    ImageView itemImg;
    @BindView(R.id.item_equipment_time)
    TextView itemTime;
    @BindView(R.id.item_patrol_name)
    TextView itemPatrolName;
    @BindView(R.id.item_equipment_remark)
    TextView itemRemark;

    @BindView(R.id.equipment_et)
    EditText equipmentEt;
    @BindView(R.id.end_hint)
    TextView endHint;
    @BindView(R.id.item_equipment_liner)
    LinearLayout liner;
    @BindView(R.id.equipment_submit)
    TextView equipment_submit;
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;
    @BindView(R.id.imagePreview)
    ImageView mImagePreview;
    @BindView(R.id.imagePreviewLayout)
    LinearLayout mImagePreviewLayout;
    private LayoutInflater inflater;
    private View rootView;
    private String punitId;
    /**
     * Both start as empty objects so that a click has something to read before the activity's
     * callbacks arrive. showLog and setFacilities replace them.
     */
    private FacilitiesLog log = new FacilitiesLog();
    private Facilities facilities = new Facilities();


    private FacilityPresenter presenter;
    /**
     * Compressed images held so far, in the order they were added. Index 0 is the one shown in the
     * preview, and the size drives the badge and the 10-photo limit.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    /**
     * How many more photos the picker may return; recomputed on each add-image click.
     */
    private int maxImageCount = 0;
    private BadgeView badgeView;
    private EquipmentActivity activity;

    public EquipmentFooterLayout(EquipmentActivity context) {
        super(context);
        this.context = context;
        this.activity = context;

        // The badge is attached to the preview image to show how many photos are held.
        badgeView = new BadgeView(context);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
        bindViews();
    }

    private void bindViews() {
        inflater = LayoutInflater.from(context);
        // Inflated with no parent; the view is only placed when the activity adds it as the
        // adapter's footer.
        rootView = inflater.inflate(R.layout.activity_equipment_footer, null);
        // Binding to rootView, not to this layout, is what makes the annotated fields point into
        // the inflated footer.
        ButterKnife.bind(EquipmentFooterLayout.this, rootView);
    }

    @OnClick({R.id.equipment_submit, R.id.particulars_but, R.id.addImage, R.id.imagePreview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.equipment_submit:

                // The trimmed remark is written onto the same Facilities object received through
                // setFacilities, and that object is then uploaded.
                facilities.setRemark(equipmentEt.getText().toString().trim());
                List<PicBean> picList = new ArrayList<>();
                // Only the paths are sent. The files stay on disk until deleteImageFiles runs
                // after a successful upload.
                for (File imageFile : imageFiles) {
                    picList.add(new PicBean(imageFile.getAbsolutePath()));
                }
                presenter.uploadCheckLog(facilities, picList);

                break;
            case R.id.particulars_but: //点击查看详情
                RouteRequest routeRequest = Router.build("activity://DetailsInfoActivity");
                // Uses the id of the log last passed to showLog, or of the empty starting log if
                // none has arrived yet.
                routeRequest.withLong("id", log.getId());
                routeRequest.withString("punitId", punitId);
                routeRequest.open();

                break;
            case R.id.addImage:
                // Example: with 3 photos held, the picker may return 7 more. With 10 held, the
                // toast is shown and the picker is not opened.
                maxImageCount = 10 - imageFiles.size();
                if (imageFiles.size() == 10) {
                    Toaster.showToast(context, "你最多只能选择10张照片");
                    return;
                }
                PhotoPicker.Builder builder = PhotoPicker.builder();
                builder.setPhotoCount(maxImageCount);
                builder.setGridColumnCount(4);
                // Started on the activity so that the result reaches
                // EquipmentActivity.onActivityResult and then handleActivityResult.
                builder.start(activity);
                break;
            case R.id.imagePreview:
                openImagePreview();
                break;
        }
    }

    /**
     * 进入图片预览
     */
    private void openImagePreview() {
        // The pager gets the absolute paths in the order of imageFiles, opens at the first one and
        // is given the delete flag. A deletion comes back as RESULT_DELETE with request code 106,
        // carrying an index into this same order.
        ArrayList<String> files = new ArrayList<>();
        for (File imageFile : imageFiles) {
            files.add(imageFile.getAbsolutePath());
        }
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putExtra("image_urls", files);
        intent.putExtra("image_index", 0);
        intent.putExtra("isDelete", 1);
        activity.startActivityForResult(intent, 106);
    }


    /**
     * Deletes each file that still exists but leaves its entry in imageFiles.
     */
    public void deleteImageFiles() {
        if (imageFiles != null && imageFiles.size() > 0) {
            for (File imageFile : imageFiles) {
                if (imageFile.exists()) {
                    imageFile.delete();
                }
            }
        }
    }

    public void setPresenterAndPunitId(FacilityPresenter activity, String punitId) {
        this.presenter = activity;
        this.punitId = punitId;
    }

    public void showLog(FacilitiesLog log) {
        this.log = log;
        // State 1 hides the section just as a missing log does. State 0 gets the normal_img icon,
        // and any other state, for example 2, gets the abnormity_img icon.
        if (log == null || log.getState() == 1) {
            endHint.setVisibility(View.GONE);
            liner.setVisibility(View.GONE);
        } else {
            endHint.setVisibility(View.VISIBLE);
            liner.setVisibility(View.VISIBLE);
            itemName.setText(log.getFtName() + "：");
            itemAddr.setText(log.getPosition());
            if (log.getState() == 0) {
                itemImg.setImageResource(R.mipmap.normal_img);
            } else {
                itemImg.setImageResource(R.mipmap.abnormity_img);
            }
            itemTime.setText("录入时间：" + DateUtils.formatTimestampString(log.getCheckDate()));
            itemPatrolName.setText("巡检人：" + log.getCheckName());
            itemRemark.setText("备注：" + log.getRemark());
        }
    }


    public View getView() {
        return rootView;
    }

    public void updateSubmitVisibility(Facilities facilities) {
        // Follows the same empty rule as the activity's no-data view: with no items to check,
        // there is nothing to remark on or submit.
        if (facilities == null || facilities.getItems() == null || facilities.getItems().size() == 0) {
            equipmentEt.setVisibility(GONE);
            mImageLayout.setVisibility(GONE);
            equipment_submit.setVisibility(GONE);
        } else {
            equipmentEt.setVisibility(VISIBLE);
            mImageLayout.setVisibility(VISIBLE);
            equipment_submit.setVisibility(VISIBLE);
        }
    }

    public void setFacilities(Facilities facilities) {
        this.facilities = facilities;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only two cases are acted on: a successful photo pick and a deletion made in the preview.
        // Other results fall through unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == PhotoPicker.REQUEST_CODE) {
                // The loading dialog is dismissed inside the compression callback, on both of its
                // branches.
                activity.showLoading("处理中...");
                // The picked photos come back as paths; each becomes a File for compression, and
                // only the compressed results are kept.
                ArrayList<String> imageStrs = data.getStringArrayListExtra("SELECTED_PHOTOS");
                ArrayList<File> compressFiles = new ArrayList<>();
                for (String s : imageStrs) {
                    compressFiles.add(new File(s));
                }
                ImageFileHelper.compressImages(activity, compressFiles, new ImageFileHelper.ImageFileCallback() {
                    @Override
                    public void onCompressed(File... files) {
                        if (imageFiles == null) {
                            imageFiles = new ArrayList<>();
                        }
                        // Compressed files are appended to the list. Example: 2 held plus 3 picked
                        // gives a badge of 5, while the preview keeps showing the first of the
                        // original 2.
                        imageFiles.addAll(new ArrayList<>(Arrays.asList(files)));
                        if (imageFiles != null && imageFiles.size() > 0) {
                            mImagePreviewLayout.setVisibility(View.VISIBLE);
                            badgeView.setBadgeCount(imageFiles.size());
                            badgeView.setTargetView(mImagePreview);

                        } else {
                            mImagePreviewLayout.setVisibility(View.GONE);
                            activity.hideLoading();
                            return;
                        }
                        // The preview always shows imageFiles.get(0), center-cropped by Glide.
                        File file = imageFiles.get(0);
                        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(activity).load(file);
                        request.centerCrop();
                        request.into(mImagePreview);
                        activity.hideLoading();
                    }
                });
            }
        } else if (resultCode == ImagePagerActivity.RESULT_DELETE) {//删除图片
            if (requestCode == 106) {
                if (data != null && data.hasExtra("data")) {
                    // index is an int, so List.remove(int) removes by position, matching the order
                    // of paths that openImagePreview sent.
                    int index = data.getIntExtra("data", 0);
                    imageFiles.remove(index);

                    // Removing the last photo hides the preview and the badge. Otherwise the badge
                    // count drops and the new first image is loaded.
                    if (imageFiles.size() == 0) {
                        mImagePreviewLayout.setVisibility(View.GONE);
                        badgeView.setVisibility(View.GONE);
                        badgeView.setBadgeCount(imageFiles.size());
                    } else {
                        mImagePreviewLayout.setVisibility(View.VISIBLE);
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setBadgeCount(imageFiles.size());
                        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(activity).load(imageFiles.get(0));
                        request.centerCrop();
                        request.into(mImagePreview);
                    }

                }
            }
        }
    }
}
