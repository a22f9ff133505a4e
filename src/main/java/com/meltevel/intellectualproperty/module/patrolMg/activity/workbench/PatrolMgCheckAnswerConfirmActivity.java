/*
 * Final step of a patrol check: it collects a note, optional photos and, in one case, a
 * normal/abnormal state, and then asks the presenter to upload them. The presenter reports back
 * through the view methods. showMessage and showLoading open and dismiss the loading dialog.
 * showClockEmpty asks whether to submit again. showClockStatus handles success by posting the
 * close event and leaving once its popup is dismissed. Camera results (request 107) are compressed
 * and appended to the photo list. The preview screen (request 106) can return result 88 with the
 * position of a photo to delete.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.workbench;

import com.bumptech.glide.RequestBuilder;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.CameraPermission;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.clock.presenter.PatrolUploadPresenter;
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockListView;
import com.meltevel.intellectualproperty.module.photoview.ImagePagerActivity;
import com.meltevel.intellectualproperty.utils.SoundPlayer;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.File;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class PatrolMgCheckAnswerConfirmActivity extends BaseMvpActivity<PatrolClockListView, PatrolUploadPresenter, BaseEvent> implements PatrolClockListView {

    private int pointId;
    @BindView(R.id.content)
    EditText mContentEdit;
    @BindView(R.id.imagePreview)
    ImageView mImagePreview;
    @BindView(R.id.normal)
    TextView mNormalText;
    @BindView(R.id.abnormal)
    TextView mAbnormalText;
    @BindView(R.id.imagePreviewLayout)
    LinearLayout mImagePreviewLayout;
    @BindView(R.id.stateLayout)
    LinearLayout mStateLayout;

    private PatrolMgClock.Record record;
    private LoadingDialog loadingDialog;
    private WorkbenchMessagePopup messagePopup;
    private BadgeView badgeView;
    private String name;
    /**
     * 0 selects normal and 1 selects abnormal. The value is sent unchanged with the upload, and it
     * stays 0 while the state buttons are hidden.
     */
    private int state = 0;
    /**
     * Compressed photos in capture order. The first one is used as the thumbnail, and the addImage
     * check caps the list at 20.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private int type;
    private boolean photoNeeded;
    private PermissionDialog permissionDialog;
    /**
     * True only when a record exists and has no items. A null record gives false.
     */
    private boolean emptyRecord;

    /**
     * Any state other than 0 highlights the abnormal button.
     */
    private void updateStateButtons() {
        if (state == 0) {
            mNormalText.setBackgroundResource(R.drawable.btn_state_checked);
            mAbnormalText.setBackgroundResource(R.drawable.btn_state_nocheck);
        } else {
            mNormalText.setBackgroundResource(R.drawable.btn_state_nocheck);
            mAbnormalText.setBackgroundResource(R.drawable.btn_state_checked);
        }
    }

    /**
     * 打开图片预览
     */
    private void openImagePreview() {
        // Passes absolute file paths, starts the preview at the first image and sets isDelete to
        // 1. The result comes back under request 106.
        ArrayList<String> urls = new ArrayList<>();
        for (File file : imageFiles)
            urls.add(file.getAbsolutePath());

        Intent intent = new Intent(this, ImagePagerActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", 0);
        intent.putExtra("isDelete", 1);
        startActivityForResult(intent, 106);
    }


    @Override
    protected PatrolUploadPresenter createPresenter() {
        return new PatrolUploadPresenter(this, this);
    }


    /**
     * 验证拍照
     */
    private boolean validatePhoto() {
        // A photo is demanded only when photoNeeded is set. For example, if photoNeeded is true
        // and there are zero files, a toast is shown and commit stops.
        if (photoNeeded) {
            if (imageFiles == null || imageFiles.isEmpty()) {
                showToast2("请拍照作为凭证");
                return false;
            }
        }
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_check_answer_confirm;
    }

    @Override
    public void initData() {
        pointId = getIntent().getIntExtra("pointId", 0);
        record = (PatrolMgClock.Record) getIntent().getSerializableExtra("record");
        type = getIntent().getIntExtra("type", PatrolMgTypeEm.Patrol.code);
        photoNeeded = getIntent().getBooleanExtra("photoNeed", false);
        name = getIntent().getStringExtra("name");
        setTitleText(name);
        permissionDialog = new PermissionDialog(this);
        messagePopup = new WorkbenchMessagePopup(this);
        // The state buttons appear only for a Facility-type point whose record has no items.
        emptyRecord = record != null && (record.getItemList() == null || record.getItemList().isEmpty());
        mStateLayout.setVisibility(emptyRecord && type == PatrolMgTypeEm.Facility.code ? View.VISIBLE : View.GONE);
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView textView = mTitleRightLayout.findViewById(R.id.info);
        textView.setText("检查记录");
        // Paints the default state 0 as selected.
        updateStateButtons();
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteRequest request = Router.build("activity://PatrolMgFacilityDetailActivity");
                request.withInt("id", pointId);
                request.withInt("type", type);
                request.withString("title", name);
                request.open();
            }
        });
    }

    @Override
    public void showLoading() {
        // Dismisses the loading dialog that showMessage opened. Both calls use the dialog created
        // in initView.
        loadingDialog.dismiss();
    }

    @Override
    public void showClockTime(String time) {
        // Plays the failure sound and shows the presenter's text in the popup.
        SoundPlayer.getInstance().load(this, R.raw.check_failure);
        messagePopup.showMessage(time, R.mipmap.ic_patrol_check_failure);
    }

    @Override
    public void showMessage(String text) {
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        badgeView = new BadgeView(this);
        badgeView.setTextColor(Color.parseColor("#ff123564"));
    }

    @Override
    public void showClockEmpty() {
        // Asks whether to submit again. Confirming re-sends the same record id, result, note,
        // photos and state, but with the last argument false, whereas commit passes true.
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle("您已提交检查事项，是否需要重新提交？");
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String content = mContentEdit.getText().toString();
                // A null record is sent as record id 0 with an empty result.
                int recordId = record != null ? record.getRecordId() : 0;
                String result = record != null ? record.getResult() : "";
                presenter.upload(recordId, pointId, result, content, imageFiles, state, false);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.text_cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void showClockStatus(String nextPoint) {
        //提交出去之后，通知dialog关闭。
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_SIGN_DIALOG));
        SoundPlayer.getInstance().load(this, R.raw.check_finish);
        messagePopup.showMessageWithNextPoint(getString(R.string.check_success), R.mipmap.ic_patrol_check_success, nextPoint, new WorkbenchMessagePopup.DismissListener() {
            @Override
            public void onDismiss() {
                // Once the success popup is dismissed, the title bar's left-button handler runs.
                onTitleLeftClick();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // photo returned from the camera screen
            if (requestCode == 107) {
                // The loading dialog opens before compression. The empty-path branch dismisses it,
                // and so does the compression callback.
                showMessage("处理中...");
                String filePath = data.getStringExtra("filePath");
                if (StringUtils.isEmpty(filePath)) {
                    showToast2("没有获取到照片");
                    showLoading();
                    return;
                }
                // The photo is compressed before it is stored, and only the first compressed file
                // returned is kept.
                ImageFileHelper.compress(this, new File(filePath), new ImageFileHelper.ImageFileCallback() {
                    @Override
                    public void onCompressed(File... files) {
                        if (imageFiles == null) imageFiles = new ArrayList<>();

                        imageFiles.add(files[0]);

                        if (imageFiles != null && imageFiles.size() > 0) {
                            mImagePreviewLayout.setVisibility(View.VISIBLE);
                            // The badge on the preview image shows the photo count.
                            badgeView.setBadgeCount(imageFiles.size());
                            badgeView.setTargetView(mImagePreview);
                        } else {
                            mImagePreviewLayout.setVisibility(View.GONE);
                        }

                        //显示缩略图
                        File image = imageFiles.get(0);

                        RequestBuilder<android.graphics.drawable.Drawable> request = Glide
                                .with(PatrolMgCheckAnswerConfirmActivity.this)
                                .load(image);
                        request.centerCrop();
                        request.into(mImagePreview);

                        showLoading();
                    }
                });
            }
        } else if (resultCode == 88) {
            // an image was deleted in the preview screen
            if (requestCode == 106) {
                if (data != null && data.hasExtra("data")) {
                    // The preview returns the index of the photo it deleted. For example, with
                    // three files, position 1 removes the second, leaving two files and the same
                    // thumbnail.
                    int position = data.getIntExtra("data", 0);
                    imageFiles.remove(position);

                    if (imageFiles.size() == 0) {
                        //不显示
                        mImagePreviewLayout.setVisibility(View.GONE);
                        // When the last photo is removed, the preview and the badge are both
                        // hidden.
                        badgeView.setVisibility(View.GONE);
                        badgeView.setBadgeCount(imageFiles.size());
                    } else {
                        //显示第一个
                        mImagePreviewLayout.setVisibility(View.VISIBLE);
                        // The badge is made visible again because an earlier deletion may have
                        // hidden it.
                        badgeView.setVisibility(View.VISIBLE);
                        badgeView.setBadgeCount(imageFiles.size());
                        RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(this).load(imageFiles.get(0));
                        request.centerCrop();
                        request.into(mImagePreview);
                    }
                }
            }
        }
    }

    @Override
    protected boolean shouldReleaseOnDestroy() {
        return true;
    }

    @Override
    public void onError(String message) {
        showToast2(message);
    }

    @OnClick({R.id.addImage, R.id.commit, R.id.imagePreview, R.id.normal, R.id.abnormal, R.id.pre})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.addImage:
                permissionDialog.show(new CameraPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        // The 20-photo limit is checked only after camera permission has been
                        // granted.
                        if (imageFiles.size() == 20) {
                            showToast2("你最多只能选择20张照片");
                        } else {
                            RouteRequest request = Router.build("activity://CameraActivity");
                            // Request code 107 matches the camera branch in onActivityResult.
                            request.forResult(PatrolMgCheckAnswerConfirmActivity.this, 107);
                            request.open();
                        }
                    }
                }));
                break;
            case R.id.commit:
                // A missing required photo blocks the upload. Otherwise the note, photos and state
                // go to the presenter with the last argument true.
                if (!validatePhoto()) {
                    break;
                }
                String content = mContentEdit.getText().toString();
                int recordId = record != null ? record.getRecordId() : 0;
                String result = record != null ? record.getResult() : "";
                presenter.upload(recordId, pointId, result, content, imageFiles, state, true);
                break;
            case R.id.imagePreview:
                openImagePreview();
                break;
            case R.id.normal:
                state = 0;
                updateStateButtons();
                break;
            case R.id.abnormal:
                state = 1;
                updateStateButtons();
                break;
            case R.id.pre:
                // Closes only this screen, returning to the answering activity, which stayed open
                // on its last page.
                this.finish();
                break;
        }
    }

    @Override
    protected void onPresenterReady() {
    }
}
