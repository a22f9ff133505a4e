/*
 * Screen for picking on-site photos and uploading them. initView builds the loading dialog, the
 * title bar with an upload-records button, and the picker view. initData creates the upload
 * presenter. The commit button validates the picker data, turns each entry's url into a File and
 * hands the list to the presenter. When the presenter reports completion, cache dirs are cleared,
 * the result screen opens and this screen finishes. Activity results are forwarded to the picker.
 */
package com.meltevel.intellectualproperty.module.yunshanfu.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.file.contract.FileUploadPresenter;
import com.meltevel.intellectualproperty.file.contract.FileUploadView;
import com.meltevel.intellectualproperty.file.presenter.FileUploadPresenterImpl;
import com.meltevel.intellectualproperty.module.menu.feedback.ImagePickerView;
import com.meltevel.intellectualproperty.storage.CacheDirs;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class YunShanFuEditActivity extends AppActivity implements FileUploadView{
    @BindView(R.id.imageLayout)
    LinearLayout mImageLayout;

    //要上传的图片
    private ImagePickerView imageAdapter = null;
    /**
     * Holds the list built by the last toFileList call and is replaced on each conversion.
     */
    private List<File> imageFiles = null;
    private LoadingDialog loadingDialog;

    /**
     * Treats each entry's url as a file path. Null entries and entries with an empty url are
     * skipped, so the result can be shorter than the input. A null input returns a fresh empty
     * list and leaves imageFiles unchanged.
     */
    private List<File> toFileList(List<PicBean> images) {
        if(images == null)
            return new ArrayList<>();

        imageFiles = new ArrayList<>();
        for(int i=0;i<images.size();i++){
            if(images.get(i) == null || TextUtils.isEmpty(images.get(i).url))
                continue;

            LogUtil.error("图片url地址 -------------- > " + images.get(i).url);
            File imageFile = new File(images.get(i).url);
            imageFiles.add(imageFile);
        }
        return imageFiles;
    }
    private FileUploadPresenter presenter;

    @Override
    public void onUploadComplete() {
        // Runs only from the presenter's completion callback, so a failed upload does not clear
        // the cache.
        CacheDirs.clearAll(this);

        getContext2();
        Router.open(this, "activity://YunShanFuResultActivity");
        // Finishing here means Back from the result screen does not return to this form.
        finish();
    }

    @Override
    public void initData() {
        presenter = new FileUploadPresenterImpl(this);
    }

    @Override
    public void initListener() {
        findViewById(R.id.commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageAdapter is created in initView, which must have run before this click can
                // reach it.
                List<PicBean> list = imageAdapter.getData();
                if(list == null || list.isEmpty()) {
                    showToast2("请选择图片");
                    return;
                }

                // A list of exactly one entry with an empty url counts as no photo chosen. With
                // more entries, empty ones are dropped later by toFileList instead.
                if(list.size() == 1 && StringUtils.isEmpty(list.get(0).url)){
                    showToast2("请选择图片");
                    return;
                }

                List<File> files = toFileList(list);
                presenter.uploadFiles(files);
            }
        });

        // Relies on the right view added in initView already being inside mTitleRightLayout.
        // Otherwise findViewById returns null.
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseAppActivity activity = YunShanFuEditActivity.this;
                activity.getContext2();
                Router.open(activity, "activity://YunShanFuRecordActivity");
            }
        });
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showError(String text) {
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.yunshanfu_activity_edit;
    }

    @Override
    public void showUploadError(String str) {
        showToast2(str);
    }

    @Override
    public void showToast(String text) {
        showToast2(text);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        showToast2("本功能仅对云闪付推广实施有效，如未使用云闪付开门，请勿上传，谢谢合作！");

        setTitleText("现场照片");
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        ((TextView)mTitleRightLayout.findViewById(R.id.info)).setText("上传记录");

        imageAdapter = new ImagePickerView(this, 3);
        // The picker's own view is placed inside the bound image layout.
        mImageLayout.addView(imageAdapter.getView());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on unfiltered, so the picker receives every request code this
        // activity gets.
        imageAdapter.onResult(requestCode, resultCode, data);
    }
}
