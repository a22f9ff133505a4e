/*
 * Patrol scanning screen with two modes, chosen by the "scanType" intent extra. In Normal mode a
 * decoded code is read as JSON or as text carrying "fid=". It is then routed to an article page,
 * to a record lookup through ScanPresenter, or back to scanning. The presenter answers through
 * showInspectionError, showScanResult or onClockRecorded, which open the matching patrol screen
 * and close this one. In DeviceAuth mode the code is parsed by QrCodeParser and returned to the
 * caller. initData must run before the first decode, since onScanResult reads scanType and the
 * loading dialog set there.
 */
package com.meltevel.intellectualproperty.module.inspection.scan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;


import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.DeviceQRCodeResult;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgScanRecord;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.view.PatrolMgInitOption;
import com.meltevel.intellectualproperty.em.scan.data.ScanType;
import com.meltevel.intellectualproperty.greendao.entity.PatrolPointDB;
import com.meltevel.intellectualproperty.module.article.activity.ArticleDetailActivity;
import com.meltevel.intellectualproperty.utils.CommonDialog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.QrCodeParser;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.qrcode.core.QRCodeView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 巡更扫码.
 */
public class ScanActivity extends BaseMvpActivity<PatrolScanView, ScanPresenter, BaseEvent> implements PatrolScanView, QRCodeView.QRCodeDelegate {
    @BindView(R.id.zxingview)
    QRCodeView mQRCodeView;
    @BindView(R.id.qc_scan_linear)
    LinearLayout linearLayout;
    @BindView(R.id.scan_check)
    CheckBox mCheckBox;
    @BindView(R.id.flashlightImage)
    ImageView mFlashlightImage;

    /**
     * Flashlight state is kept here, not read from the camera. It starts false, so the closed icon
     * shows until the first toggle.
     */
    private boolean flashlightOn;
    private LoadingDialog loadingDialog;
    /**
     * Set only in initData; it decides which branch of onScanResult runs.
     */
    private ScanType scanType;
    private DeviceTypeEm deviceType;
    /**
     * The raw code from the intent is kept even when it maps to no DeviceTypeEm. For a code with
     * no match, deviceType becomes Door but the original code is still returned as the "type"
     * extra.
     */
    private int deviceTypeCode;
    /**
     * Holds the builder of the latest note dialog; each showNoteDialog call replaces it.
     */
    CommonDialog.CommonDialogBuilder noteDialog;

    @Override
    protected ScanPresenter createPresenter() {
        return new ScanPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // Runs once the presenter exists; with flashlightOn still false, this shows the
        // closed-flashlight icon.
        updateFlashlightIcon();
    }

    /**
     * @return id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_qc_scan;
    }

    /**
     * 初始化
     */
    @Override
    public void initView() {
        setTitleText(getString(R.string.inspection1));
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
        // A missing extra reads as Normal's value, so callers pass "scanType" only for other
        // modes.
        scanType = ScanType.fromValue(getIntent().getIntExtra("scanType", ScanType.Normal.getValue()));
        if (scanType == ScanType.DeviceAuth) {
            // Door is both the default when the extra is missing and the fallback below when the
            // code maps to no device type.
            int type = getIntent().getIntExtra("deviceType", DeviceTypeEm.Door.getValue());
            deviceType = DeviceTypeEm.fromValueOrNull(type);
            if (deviceType == null) {
                deviceType = DeviceTypeEm.Door;
            }
            deviceTypeCode = type;
        }
        // The dialog is created here, so showLoading12 and dismissLoading must not run before
        // initData.
        loadingDialog = new LoadingDialog(this);

    }


    @OnClick({R.id.title_left_iv, R.id.open_scan, R.id.title_right_tv, R.id.title_right_iv, R.id.flashlightImage})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                onBackPressed();
                break;
            case R.id.open_scan:
                linearLayout.setVisibility(View.GONE);
                mQRCodeView.setVisibility(View.VISIBLE);
                mQRCodeView.startScan();
                break;
            case R.id.title_right_tv:
                RouteRequest request = Router.build("activity://FindEquipmentActivity");
                request.withInt("id",0);
                request.withInt("type",1);
                request.open();
                break;
            case R.id.flashlightImage:
                // Flips the stored flag, then opens or closes the light to match it and redraws
                // the icon from the same flag.
                flashlightOn = !flashlightOn;
                if (flashlightOn) {
                    mQRCodeView.openFlashlight();
                } else {
                    mQRCodeView.closeFlashlight();
                }
                updateFlashlightIcon();
                break;
            // title_right_iv is bound to this method but lands here and has no effect.
            default:
                break;
        }
    }


    /**
     * Offline fallback called by the presenter. The scanned sn is matched against patrol points
     * stored in the local database, stopping at the first match. A match opens the patrol screen
     * with a record of type 2 and patrol type Patrol, closes this screen and returns before the
     * toast. No match, a blank sn or an empty table only shows the toast and leaves the screen
     * open.
     */
    @Override
    public void showInspectionError(String sn) {
        List<PatrolPointDB> patrolList = App.getInstance().getDaoSession().getPatrolPointDBDao().queryBuilder().build().list(); //获取所有的巡更点信息
        if (patrolList != null && patrolList.size() > 0 && !StringUtils.isBlank(sn)) { //判断是否有此点
            for (PatrolPointDB db : patrolList) {
                if (db.getSn().equals(sn)) {
                    PatrolMgScanRecord scanRecord = new PatrolMgScanRecord(); //有此点，进入离线巡更页面
                    scanRecord.setType(2);
                    scanRecord.setPatrolType(PatrolMgTypeEm.Patrol.code);
                    scanRecord.setSn(sn);
                    RouteRequest r = Router.build("activity://PatrolMgActivity");
                    r.withInt("initOption", PatrolMgInitOption.OPEN_OFFLINE_PATROL.value);
                    r.withObject("patrolScanRecord", scanRecord);
                    r.open();
                    finish();
                    return;
                }
            }
        }
        showToast2("未匹配到对应的巡更点");
    }

    /**
     * Any error text from the presenter ends the scan: the loading dialog is hidden, the text is
     * shown as a toast and the screen closes.
     */
    @Override
    public void showScanResult(String error) {
        dismissLoading();
        showToast2(error);
        finish();
    }

    @Override
    public void onClockRecorded(String type, String sn, PatrolMgClock clock) {
        dismissLoading();
        // Stops decoding and hides the scan frame before routing, so no further code is read while
        // the next screen opens.
        mQRCodeView.stopScanAndHideRect();
        if (clock.getRecordList() != null && !clock.getRecordList().isEmpty()) { //巡更设备
            // A non-empty record list opens PatrolMgActivity with the whole clock attached. Patrol
            // mode is the default; a "Fac" type switches both the record's patrol type and the
            // opening option to facility.
            PatrolMgScanRecord scanRecord = new PatrolMgScanRecord();
            scanRecord.setType(2);
            // This local scanType shadows the field of the same name and holds a patrol type code,
            // not a ScanType.
            int scanType = PatrolMgTypeEm.Patrol.code;
            int initOption = PatrolMgInitOption.OPEN_PATROL.value;
            if (type.equals("Fac")) {
                scanType = PatrolMgTypeEm.Facility.code;
                initOption = PatrolMgInitOption.OPEN_FACILITY.value;
            }
            scanRecord.setPatrolType(scanType);
            scanRecord.setSn(sn);
            scanRecord.setClock(clock);
            RouteRequest request = Router.build("activity://PatrolMgActivity");
            request.withInt("initOption", initOption);
            request.withObject("patrolScanRecord", scanRecord);
            request.open();
            finish();
        } else {
            // With no records, the clock's own type picks an info screen, opened by clock id. A
            // type that is neither facility nor patrol opens nothing, and the screen closes in
            // every case.
            if (clock.getType() == PatrolMgTypeEm.Facility.code) { //设施

                RouteRequest r = Router.build("activity://PatrolMgFacilityInfoActivity");
                r.withInt("id", clock.getId());
                r.open();
            } else if (clock.getType() == PatrolMgTypeEm.Patrol.code) { //巡更点
                RouteRequest r = Router.build("activity://PatrolMgPointInfoActivity");
                r.withInt("id", clock.getId());
                r.open();
            }
            finish();
        }
    }

    /**
     * Each decoded code stops scanning, vibrates the phone and shows a loading dialog before it is
     * routed by scanType.
     */
    @Override
    public void onScanResult(String result) {
        LogUtil.error("ScanActivity" + "result:" + result);
        mQRCodeView.stopScan();
        vibrateDevice();
        showLoading12(getString(R.string.geting));
        if (scanType == ScanType.Normal) {
            try {
                // optString gives "" for a missing key, so each test below checks that both of its
                // keys are non-empty. For {"sn":"A1","type":"Patrol"}, the first test fails on
                // empty workId and punitId. The second test then sends A1 and Patrol to the
                // presenter with offline lookup enabled.
                JSONObject object = new JSONObject(result);
                String workId = object.optString("workId");
                String punitId = object.optString("punitId");
                String sn = object.optString("sn");
                String type = object.optString("type");
                if (!TextUtils.isEmpty(workId) && !TextUtils.isEmpty(punitId)) {
                    // Opening an article needs item F1 under area F, or full access. Without it, a
                    // note dialog is shown whose confirm button restarts scanning.
                    if (hasAuth("F", "F1")) {
                        Intent intent = new Intent(ScanActivity.this, ArticleDetailActivity.class);
                        intent.putExtra("id", workId);
                        intent.putExtra("punitId", punitId);
                        startActivity(intent);
                    } else {
                        showNoteDialog("请联系上级或查看云平台是否配置该功能");
                    }
                } else if (!TextUtils.isEmpty(sn) && !TextUtils.isEmpty(type)) {
                    presenter.handleScanCode(ScanActivity.this, sn, type, true);
                } else if(StringUtils.isNotEmpty(result)&& result.indexOf("fid=") != -1){
                    // Takes everything after the first "fid=", whose length is 4. For "a?fid=123"
                    // the index is 2, the start is 6 and fid is "123". Any text after the value,
                    // such as "&b=1", stays in fid.
                    int startIndex = result.indexOf("fid=") + 4;
                    String fid = result.substring(startIndex, result.length());
                    // Codes found through "fid=" always go out as type "Fac". The presenter's
                    // offline shortcut needs type "Patrol", so it never applies to them.
                    presenter.handleScanCode(ScanActivity.this, fid, "Fac", false);
                } else {
                    // A code of no known kind: scanning goes on.
                    mQRCodeView.resumeScan();
                }
            } catch (JSONException e) {
                // Text that is not JSON, such as a plain link, gets the same "fid=" check as the
                // last JSON branch before scanning resumes.
                if(StringUtils.isNotEmpty(result)&& result.indexOf("fid=") != -1){
                    int startIndex = result.indexOf("fid=") + 4;
                    String fid = result.substring(startIndex, result.length());
                    presenter.handleScanCode(ScanActivity.this, fid, "Fac", false);
                } else {
                    mQRCodeView.resumeScan();
                }
            }
            // Runs after every Normal-mode branch has run. showScanResult and onClockRecorded also
            // dismiss the dialog when the presenter answers.
            dismissLoading();
        } else if (scanType == ScanType.DeviceAuth) {
            // The parser reports through a callback, so the dialog is dismissed there rather than
            // after this call.
            QrCodeParser.parseDeviceQrCode(deviceType, result, new QrCodeParser.QrCodeCallback() {
                @Override
                public void onResult(boolean success, DeviceQRCodeResult scanResult) {
                    if (success) {
                        Intent data = new Intent();
                        // The parsed result goes back with the raw device type code from the
                        // intent, not the Door fallback.
                        data.putExtra("result", scanResult);
                        data.putExtra("type", deviceTypeCode);
                        setResult(RESULT_OK, data);
                        finish();
                    } else {
                        // An invalid code keeps the screen open: a toast is shown and decoding
                        // resumes.
                        showToast2("无效的二维码");
                        mQRCodeView.resumeScan();
                    }
                    dismissLoading();
                }
            });
        }
    }

    /**
     * Reuses the single dialog created in initData, changing only its message.
     */
    @Override
    public void showLoading12(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void dismissLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        LogUtil.error("ScanActivity" + "打开相机出错");
        showToastRes(R.string.inspection5);
    }

    /**
     * Decode errors are logged and shown in a dialog whose confirm button restarts scanning.
     */
    @Override
    public void onError(String e) {
        LogUtil.error("ScanActivity" + "error=" + e);
        showScanErrorDialog(e);
    }

    private void showScanErrorDialog(String msg) {
        CommonDialog.CommonDialogBuilder builder = new CommonDialog.CommonDialogBuilder(this);
        builder.setTitle(StringUtils.isEmpty(msg) ? getString(R.string.inspection27) : msg);
        builder.setPositiveButton(R.string.text_confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mQRCodeView != null) { //关闭弹窗后继续扫描
                    mQRCodeView.startScan();
                }
            }
        });
        builder.create().show();
    }

    private void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
    }

    /**
     * 权限判断
     */
    private boolean hasAuth(String area, String authName) {
        // Full access (isAllAuth equal to 1) grants everything. Otherwise the auth list is scanned
        // for an entry named area. Area "D" is granted by that entry alone; any other area needs
        // an item named authName under it. For hasAuth("F", "F1"), an entry F holding item F1
        // gives true. A missing config, an empty list or no F1 gives false.
        AuthConfig authConfig = App.getInstance().getAuthConfig();
        if (authConfig != null && authConfig.getIsAllAuth() == 1) {
            return true;//权限全部放开
        }
        boolean hasPermission = false;
        if (authConfig != null && authConfig.getAuthList() != null && authConfig.getAuthList().size() > 0) { //整体是否有此模块权限
            for (int i = 0; i < authConfig.getAuthList().size(); i++) {
                if (hasPermission) {
                    break;
                }
                if (authConfig.getAuthList().get(i).getName().equals(area)) {
                    if (area.equals("D")) {
                        return true;
                    }
                    if (authConfig.getAuthList().get(i).getItem() != null && authConfig.getAuthList().get(i).getItem().size() > 0) { //判断子权限
                        for (int j = 0; j < authConfig.getAuthList().get(i).getItem().size(); j++) {
                            if (authConfig.getAuthList().get(i).getItem().get(j).getName().equals(authName)) {
                                hasPermission = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return hasPermission;
    }

    private void showNoteDialog(String msg) {
        noteDialog = new CommonDialog.CommonDialogBuilder(this);
        noteDialog.setTitle(R.string.note);
        noteDialog.setMessage(msg);
        noteDialog.setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (mQRCodeView != null) { //关闭弹窗后继续扫描
                    mQRCodeView.startScan();
                }
            }
        });
        noteDialog.create().show();
    }

    private boolean hasQRCodeView() {
        // The binding's unbind sets this field to null, so the lifecycle methods below check it
        // first.
        return mQRCodeView != null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (hasQRCodeView()) {
            // The camera opens in onStart and closes in onStop, and decoding restarts in onResume,
            // so returning from another screen scans again.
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

    private void updateFlashlightIcon() {
        mFlashlightImage.setImageResource(flashlightOn ? R.mipmap.ic_flashlight_open : R.mipmap.ic_flashlight_close);
    }


}
