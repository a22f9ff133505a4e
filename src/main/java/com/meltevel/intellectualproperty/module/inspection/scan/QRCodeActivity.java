/*
 * Hosts a camera QR scanner whose only job is to hand the first non-empty decoded text back to the
 * calling screen as the "result" extra with RESULT_OK, then close. The scanner view reports
 * through the QRCodeDelegate methods. The patrol view callbacks and presenter hooks are empty, so
 * no lookup happens here. Camera and decoding follow the lifecycle: the camera opens in onStart,
 * decoding starts in onResume, the camera closes in onStop and the view is released in onDestroy.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

public class QRCodeActivity extends BaseMvpActivity<PatrolScanView, ScanPresenter, BaseEvent> implements PatrolScanView, QRCodeView.QRCodeDelegate {

    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    @BindView(R.id.qc_scan_linear)
    LinearLayout linearLayout;
    @BindView(R.id.scan_check)
    CheckBox mCheckBox;


    @Override
    protected ScanPresenter createPresenter() {
        return null;
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qc_scan;
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.inspection1));
        setTitleRightVisibility(View.VISIBLE);
        // The delegate is registered before startScan so that decode and camera-error callbacks
        // reach this activity from the first frame.
        mQRCodeView.setDelegate(this);
        linearLayout.setVisibility(View.GONE);
        mQRCodeView.setVisibility(View.VISIBLE);
        mQRCodeView.startScan();
        mCheckBox.setChecked(false);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.title_left_iv, R.id.open_scan, R.id.title_right_tv, R.id.title_right_iv})
    @Override
    public void onClick(View view) {
        // Only the back arrow acts here; clicks on the other three bound ids reach this method and
        // do nothing.
        if (view.getId() == R.id.title_left_iv) {
            onBackPressed();
        }
    }

    @Override
    public void showInspectionError(String sn) {

    }

    @Override
    public void showScanResult(String error) {

    }

    @Override
    public void onClockRecorded(String type, String sn, PatrolMgClock clock) {

    }

    @Override
    public void onScanResult(String result) {
        LogUtil.error("QRCodeActivity" + "result:" + result);
        // Scanning stops first so no second decode fires while the result is returned. For an
        // empty result the screen stays open with scanning stopped until onResume starts it again.
        mQRCodeView.stopScan();
        vibrateDevice();
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("result", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.error("QRCodeActivity" + "打开相机出错");
        showToastRes(R.string.inspection5);
    }

    @Override
    public void onError(String e) {
        LogUtil.error("QRCodeActivity" + "error=" + e);
    }


    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback that a code was read.
        vibrator.vibrate(200L);
    }

    private boolean hasQRCodeView() {
        // The binding's unbind sets this field back to null, so the lifecycle methods below check
        // it before touching the view.
        return mQRCodeView != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasQRCodeView()) {
            mQRCodeView.startCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasQRCodeView()) {
            mQRCodeView.startScan();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (hasQRCodeView()) {
            mQRCodeView.stopCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (hasQRCodeView()) {
            mQRCodeView.destroy();
        }
    }


}
