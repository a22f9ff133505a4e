/*
 * Visitor registration form that validates the entered details, asks for confirmation and uploads
 * them with one photo file. The building, room and target address arrive as intent extras. An
 * optional photo is picked through PhotoPicker, comes back in onActivityResult and is previewed
 * with Glide. On confirmation the picked photo is compressed, or an empty temp.png is created when
 * none was picked, before the presenter's submitRegistration is called. The presenter reports back
 * through onSuccess or onError. Both post to a handler that dismisses the progress dialog and
 * deletes the compressed copy, and on success it opens the visitor record list.
 */
package com.meltevel.intellectualproperty.module.visitor;

import com.bumptech.glide.RequestBuilder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import lib.router.core.api.Router;

import com.bumptech.glide.Glide;
import com.meltevel.community.common.util.ImageFileHelper;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.photo.PhotoPicker;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 访客登记
 */
public class VisitorInforRegisterActivity extends BaseMvpActivity<VisitorResultView, VisitorRegPresenter, BaseEvent> implements VisitorResultView {

    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.phone)
    EditText mPhoneEt;
    @BindView(R.id.carNo_et)
    EditText mCarNoEt;
    @BindView(R.id.visitor_num_et)
    EditText mVisitorNumEt;
    @BindView(R.id.cardId_et)
    EditText mCardIdEt;
    @BindView(R.id.visitor_note_et)
    EditText mVisitorNoteEt;
    @BindView(R.id.photo_tv)
    ImageView photoTv;
    private LoadingDialog uploadingDialog;
    /**
     * Filled in initData from the "buId", "burId" and "name" extras, and sent as buId, burId and
     * toAddr. A missing extra is sent as a null value.
     */
    private String buildingId,roomId,targetAddr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_visitor_infor_register;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.visitor_infor_register));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView header_btn_right = mTitleRightLayout.findViewById(R.id.info);
        header_btn_right.setText(R.string.visitor_history);
    }

    @Override
    public void initData() {
        buildingId = getIntent().getStringExtra("buId");
        roomId = getIntent().getStringExtra("burId");
        targetAddr = getIntent().getStringExtra("name");
        uploadingDialog = new LoadingDialog(VisitorInforRegisterActivity.this);
        uploadingDialog.setMessage(getString(R.string.uping));
        // The progress dialog cannot be dismissed by the user. Only the handler dismisses it,
        // after the presenter reports success or error.
        uploadingDialog.setCancelable(false);
        uploadingDialog.setCanceledOnTouchOutside(false);
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The header's right-hand button opens the visitor history list through the router
                // URI.
                Router.open(VisitorInforRegisterActivity.this, "activity://VisitorRecordActivity");
            }
        });
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected VisitorRegPresenter createPresenter() {
        return new VisitorRegPresenter(this, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Results are accepted for either request code 233 or 666, and only when the result is
            // RESULT_OK.
            if (requestCode == 233 || requestCode == 666) {
                List<String> selectedPhotos;
                // When the result carries no intent, the list kept from an earlier pick is used
                // again for the preview.
                if (data != null) {
                    selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                    this.selectedPhotos = selectedPhotos;
                }
                   String url = this.selectedPhotos.get(0);
                // Only the first path is previewed. Glide loads it from the file, center-crops it
                // and draws it into the photo ImageView.
                RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(VisitorInforRegisterActivity.this).load(new File(url));
                requestBuilder.centerCrop();
                requestBuilder.into(photoTv);
            }
        }
    }

    @OnClick({R.id.title_left_iv, R.id.visitor_submit_tv, R.id.photo_tv})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.title_left_iv) {
            onBackPressed();
        } else if (i == R.id.visitor_submit_tv) {
            submit();
        } else if (i == R.id.photo_tv) {
            PhotoPicker.Builder photoPickerBuilder = PhotoPicker.builder();
            // The picker is limited to a single photo and shown in a four-column grid. Its result
            // returns through onActivityResult.
            photoPickerBuilder.setPhotoCount(1);
            photoPickerBuilder.setGridColumnCount(4);
            photoPickerBuilder.start(VisitorInforRegisterActivity.this);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // what 1 comes from onSuccess and what 2 from onError, which carries the message in
            // obj. Any other value skips straight to the cleanup below.
            if (what == 1) {
                showToastRes(R.string.uping_ok);
                uploadingDialog.dismiss();
                // On success the record list is opened and this form is closed.
                Router.open(VisitorInforRegisterActivity.this, "activity://VisitorRecordActivity");
                finish();
            } else if (what == 2) {
                showToast2((String) msg.obj);
                uploadingDialog.dismiss();
            }
            // The compressed copy of the picked photo is removed once the upload has finished.
            if (compressedPhoto != null) {
                File file = compressedPhoto;
                compressedPhoto = null;
                // If compression returned the picked file itself, the paths match and the user's
                // own photo is kept. Only a separate compressed copy is deleted.
                boolean isOriginal = selectedPhotos != null && selectedPhotos.size() > 0
                        && new File(selectedPhotos.get(0)).getAbsolutePath().equals(file.getAbsolutePath());
                if (!isOriginal && file.exists()) {
                    file.delete();
                }
            }
        }
    };

    @Override
    public void onError(String msg) {
        // Posting through the handler means the toast and dialog dismissal run on the handler's
        // looper, whatever thread the presenter calls back on.
        handler.obtainMessage(2, msg).sendToTarget();
    }

    @Override
    public void onSuccess(String success) {
        handler.obtainMessage(1).sendToTarget();
    }

    /**
     * Set in onActivityResult and read both when uploading and when deciding whether a compressed
     * file may be deleted.
     */
    List<String> selectedPhotos = null;

    /**
     * The compressed file that was last submitted, if any.
     */
    private File compressedPhoto = null;

    /**
     * Checks run in this order: name present, phone present, phone valid by StringUtils.isMobile,
     * visitor count present. The first failure shows its hint toast and stops. Car number, ID card
     * and note are optional.
     */
    private void submit() {
        String name = mNameEt.getText().toString().trim();
        String phone = mPhoneEt.getText().toString().trim();
        String cardId = mCardIdEt.getText().toString().trim();
        String vNum = mVisitorNumEt.getText().toString().trim();
        String note = mVisitorNoteEt.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            showToastRes(R.string.visitor_name_hint);
            return;
        }
        if (StringUtils.isEmpty(phone)) {
            showToastRes(R.string.visitor_phone_hint);
            return;
        }
        if (!StringUtils.isMobile(phone)) {
            showToastRes(R.string.phone_unvilible);
            return;
        }
        if (StringUtils.isEmpty(vNum)) {
            showToastRes(R.string.visitor_num_hint);
            return;
        }
        Map<String, String> params = new HashMap<>();
        UserBean userBean = App.getInstance().getCurrentUser();
        params.put("punitId", userBean.getPunitId());
        params.put("pmuid",userBean.getPmuid());
        params.put("buId", buildingId);
        params.put("burId", roomId);
        params.put("vname", name);
        // Unlike the other fields, the car number is sent without trimming.
        params.put("vplateNum", mCarNoEt.getText().toString());
        params.put("idCard", cardId);
        params.put("mobile", phone);
        params.put("toAddr", targetAddr);
        params.put("peerNum", vNum);
        params.put("remark", note);
        // Nothing is uploaded yet. The upload starts only if the user confirms the dialog.
        confirmAndUpload(params);
    }

    private void confirmAndUpload(Map<String, String> params) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(R.string.up_sure_messege);
        builder.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                uploadingDialog.show();
                String fileName = "";
                // fileName stays empty when no photo was picked, which selects the placeholder
                // branch below.
                if (selectedPhotos != null && selectedPhotos.size() > 0) {
                    fileName = selectedPhotos.get(0);
                }
                if (StringUtils.isNotEmpty(fileName)) {
                    File file = new File(fileName);
                    // Compression reports back through a callback. The first result file is stored
                    // in compressedPhoto before submitting, so the handler can delete it after the
                    // upload finishes.
                    ImageFileHelper.compress(VisitorInforRegisterActivity.this, file, new ImageFileHelper.ImageFileCallback() {
                        @Override
                        public void onCompressed(File... file) {
                            compressedPhoto = file[0];
                            presenter.submitRegistration(params, file[0]);
                        }
                    });
                } else {
                    // Without a picked photo an empty placeholder file is uploaded.
                    BaseAppActivity activity = VisitorInforRegisterActivity.this;
                    activity.getActivity();
                    File cacheDir = CacheDirs.getImageDir(activity);
                    // The placeholder is always named temp.png in the image cache directory.
                    // createNewFile leaves an existing file unchanged, and an IOException is only
                    // printed, with the submission continuing.
                    File tempFile = new File(cacheDir, "temp.png");
                    try {
                        tempFile.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    presenter.submitRegistration(params, tempFile);
                }
                // The confirmation dialog closes at once. The progress dialog stays up until the
                // handler receives the result.
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // The soft keyboard is hidden before the activity handles the back press.
        hideKeyboard();
        super.onBackPressed();
    }
}
