/*
 * Scans a device QR code with the camera and returns the parsed result to the caller. The device
 * type from the Intent picks how QrCodeParser reads the code. On a valid code the screen finishes
 * with the result and the type; otherwise it shows a toast and keeps scanning. The camera follows
 * the activity lifecycle: it starts in onStart, scanning restarts in onResume, it stops in onStop
 * and is released in onDestroy.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.QrCodeParser;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

public class SnQRCodeActivity extends AppActivity implements QRCodeView.QRCodeDelegate {

    @BindView(R.id.qrcodeView)
    QRCodeView mQRCodeView;

    private int deviceType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sn_qrcode;
    }

    @Override
    public void initData() {
        // Defaults to a door device; this is echoed back as "type" on success.
        deviceType = getIntent().getIntExtra("type", DeviceTypeEm.Door.getValue());
        mQRCodeView.setDelegate(this);
        // Scanning starts here as well as in onResume, which runs again after the screen returns
        // from the background.
        mQRCodeView.startScan();
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.inspection1));
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mQRCodeView != null) {
            mQRCodeView.destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mQRCodeView != null) {
            mQRCodeView.startScan();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mQRCodeView != null) {
            mQRCodeView.startCamera();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mQRCodeView != null) {
            mQRCodeView.stopCamera();
        }
    }

    @Override
    public void onScanResult(String result) {
        LogUtil.debug("result:" + result);
        // Scanning stops before parsing; on an invalid code resumeScan restarts it, on success
        // the screen closes.
        mQRCodeView.stopScan();
        vibrate();
        // Captured as final so the async callback can report the same type it parsed with.
        final DeviceTypeEm deviceTypeEm = DeviceTypeEm.fromValue(deviceType);
        QrCodeParser.parseDeviceQrCode(deviceTypeEm, result, new QrCodeParser.QrCodeCallback() {
            @Override
            public void onResult(boolean success, DeviceQRCodeResult result) {
                if (success) {
                    Intent intent = new Intent();
                    intent.putExtra("result", result);
                    intent.putExtra("type", deviceTypeEm.getValue());
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    showToast2("无效的二维码");
                    mQRCodeView.resumeScan();
                }
            }
        });
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.debug("打开相机出错");
        // Camera failures only show a message; the screen stays open.
        showToastRes(R.string.inspection5);
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // A 200 ms vibration confirms that a code was read.
        vibrator.vibrate(200);
    }
}
