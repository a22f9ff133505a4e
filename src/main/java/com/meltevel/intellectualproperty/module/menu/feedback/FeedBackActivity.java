/*
 * Screen where the user types feedback, attaches pictures and submits both. initView embeds an
 * ImagePickerView, and onActivityResult passes every gallery or camera result to it. The submit
 * click turns the text, user ids, device details and the picker's files into a request for
 * FeedBackPresenter. The presenter's uploader reports back through onUploadSuccess or onError, and
 * both switch to the UI thread before touching views.
 */
package com.meltevel.intellectualproperty.module.menu.feedback;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.PicBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackActivity extends BaseMvpActivity<FeedBackView, FeedBackPresenter, BaseEvent> implements FeedBackView {

    @BindView(R.id.feed_back_et)      EditText   mFeedBackEt;
    @BindView(R.id.add_linear)        LinearLayout      addLinear;


    private ImagePickerView     imgPicker;

    /**
     * Rebuilt on each submit by buildFileList, so it holds the list most recently handed to the
     * presenter.
     */
    List<File> files = null;

    /**
     * Turns picker entries into File objects, skipping null entries and entries with an empty url,
     * which drops the trailing add slot. Example: entries [a.jpg, b.jpg, empty] give two files; a
     * null or empty list gives an empty, non-null list.
     */
    private  List<File> buildFileList(List<PicBean> pics){
        files = new ArrayList<>();
        if(pics != null && pics.size() > 0){
            for (int i = 0; i < pics.size(); i++){
                if(pics.get(i) != null && !TextUtils.isEmpty(pics.get(i).url)) {
                    LogUtil.error("图片url地址 -------------- > " + TextUtils.isEmpty(pics.get(i).url));
                    File file = new File(pics.get(i).url);
                    files.add(file);
                }
            }
        }

        return files;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_back;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.fed_back_title));

        // The picker has to exist before any result arrives, because onActivityResult calls into
        // it without a null check.
        imgPicker = new ImagePickerView(this);
        addLinear.addView(imgPicker.getView());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker tells its own results apart by request code (4 gallery, 3 camera), so every
        // result is passed through.
        imgPicker.onResult(requestCode, resultCode, data);

    }

    @OnClick({R.id.title_left_iv, R.id.up_tv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.up_tv:
                // Trimmed so that whitespace-only input counts as empty and shows the prompt toast
                // instead of submitting.
                String content = mFeedBackEt.getText().toString().trim();
                if (StringUtils.isEmpty(content)) {
                    showToastRes(R.string.fed_back);
                } else if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    // Body fields: user and unit ids from the current user, the trimmed text,
                    // device model, SDK level, brand and app version name.
                    Map<String, String> bodyParams = new HashMap<>();
                    UserBean userBean = App.getInstance().getCurrentUser();
                    bodyParams.put("ruid", userBean.getPmuid());
                    bodyParams.put("content", content);
                    bodyParams.put("phoneSysModel", Build.MODEL);
                    bodyParams.put("phoneSysVer", String.valueOf(Build.VERSION.SDK_INT));
                    bodyParams.put("phoneModel", Build.BRAND);
                    bodyParams.put("appVer", VersionUtil.getVersionName());
                    bodyParams.put("punitId", userBean.getPunitId());
                    // Files are built from the picker's entries as they stand at the moment of the
                    // click.
                    presenter.submitFeedback(bodyParams, buildFileList(imgPicker.getData()));
                } else {
                    showToastRes(R.string.check_net);
                }
                break;
        }
    }

    @Override
    protected FeedBackPresenter createPresenter() {
        return new FeedBackPresenter(this, this);
    }

    @Override
    public void onUploadSuccess(String result) {
        // Posted with runOnUiThread so the views are updated on the main thread whichever thread
        // the uploader calls from.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mFeedBackEt.setText("");
                // Resets the picker's static list to a single add slot before the screen closes.
                imgPicker.getDataClear();
                showToastRes(R.string.uping_ok);
                finish();
            }
        });
    }

    @Override
    public void onError(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The message passed in is not shown; a fixed text is displayed instead.
                showToast2("网络请求错误..");
            }
        });
    }

    @Override
    protected void onPresenterReady() {

    }
}
