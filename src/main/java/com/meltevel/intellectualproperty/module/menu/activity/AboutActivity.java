/*
 * Shows the app name, the version and a QR code for AppConfig.appPageUrl. Its two rows open the
 * user agreement or the privacy policy in WebViewExActivity through the router. initView fills the
 * texts. initData sets the title and renders the QR bitmap into ivQRCode. ButterKnife routes
 * clicks on the two rows to onClick.
 */
package com.meltevel.intellectualproperty.module.menu.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.community.common.util.DensityUtil;
import com.meltevel.community.common.util.VersionUtil;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.config.AppConfig;
import com.meltevel.intellectualproperty.utils.QrCodeUtils;

public class AboutActivity extends AppActivity {

    @BindView(R.id.versionName)
    TextView mVersionNameText;
    @BindView(R.id.appName)
    TextView mAppNameText;
    @BindView(R.id.ivQRCode)
    ImageView ivQRCode;

    @Override
    public void initData() {
        setTitleText(getString(R.string.about_our));

        // 220 dp is converted to pixels for the screen density and used as both width and height,
        // giving a square code.
        int qrCodeSize = DensityUtil.dp2px(220);
        Bitmap bitmap = QrCodeUtils.encodeQrCodeWithHints(AppConfig.appPageUrl, qrCodeSize, qrCodeSize);

        ivQRCode.setImageBitmap(bitmap);
    }

    @Override
    public void initListener() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        mAppNameText.setText(AppConfig.appName);
        // For version name "2.1.0" this shows "版本 2.1.0".
        mVersionNameText.setText(String.format("版本 %s", VersionUtil.getVersionName()));
    }

    @OnClick({R.id.llUserAgree, R.id.llPrivacyAgree})
    @Override
    public void onClick(View v) {
        // The base class handles the click first, and only then does the matching row open a page.
        super.onClick(v);

        RouteRequest request;
        // Any id other than the two rows falls through without opening anything.
        switch (v.getId()) {
            case R.id.llUserAgree:
                // The request is given the page address under the "url" key before it opens.
                request = Router.build("activity://WebViewExActivity");
                request.withString("url", AppConfig.protocolUrl);
                request.open();
                break;
            case R.id.llPrivacyAgree:
                // Same route as the agreement row, but the page is AppConfig.policyUrl.
                request = Router.build("activity://WebViewExActivity");
                request.withString("url", AppConfig.policyUrl);
                request.open();
                break;
        }
    }
}
