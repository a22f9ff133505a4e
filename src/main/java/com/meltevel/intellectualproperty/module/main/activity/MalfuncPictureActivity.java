/*
 * Shows one fault picture full screen. initView sets the title, reads a WorkBean from the "data"
 * intent extra if present, and loads its image path with Glide into the ImageView, using the same
 * default drawable while loading and on failure. The presenter is an empty ValueHolder, and the
 * lifecycle and init hooks other than initView do nothing beyond their super calls.
 */
package com.meltevel.intellectualproperty.module.main.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.callback.ValueHolder;
import com.meltevel.intellectualproperty.bean.WorkBean;

public class MalfuncPictureActivity extends BaseMvpActivity {

    @BindView(R.id.iv_malfunc_pic)
    ImageView ivMalfuncPic;

    /**
     * Starts as an empty bean, so without a "data" extra the load still runs using whatever path
     * an empty bean holds.
     */
    private WorkBean workBean = new WorkBean();
    private String tag = MalfuncPictureActivity.class.getSimpleName();

    @Override
    protected ValueHolder createPresenter() {
        // A holder with no value, since this screen has no presenter logic.
        return new ValueHolder<>();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_malfunc_picture;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.work_add51));
        if (getIntent() != null) {
            if (getIntent().hasExtra("data")) {
                // A null extra makes workBean null, which the check below handles by skipping the
                // load.
                workBean = (WorkBean) getIntent().getSerializableExtra("data");
            }
        }
        if (workBean == null) {
            return;
        }

        String url = workBean.getImgPath();

        Log.e(tag, "故障图片url -------> " + url);
        // Using the application context ties the request to the app's lifetime rather than to this
        // activity's.
        RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = Glide.with(getApplication()).load(url);
        // Placeholder and error share one drawable, so a null or failing URL leaves the default
        // picture shown.
        requestBuilder.placeholder(R.drawable.default_malfunc_pic);
        requestBuilder.error(R.drawable.default_malfunc_pic);
        requestBuilder.into(ivMalfuncPic);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }
}
