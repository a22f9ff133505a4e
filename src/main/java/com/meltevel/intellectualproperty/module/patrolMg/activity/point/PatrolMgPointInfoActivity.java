/*
 * Loads one patrol point through the presenter, shows its fields, and lets the title button open
 * that point's sign-in records. pointId, read from the extras in initData, is used both for the
 * load in onPresenterReady and for the route. The point passed to showPoint is kept so the route
 * can use its name as the next screen's title.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.point;

import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgPoint;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.point.presenter.PatrolPointPresenter;
import com.meltevel.intellectualproperty.patrol.view.point.PatrolPointView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * One patrol point (extra "id"), reached from a scanned code or the sign dialog; the title button
 * opens the point's sign-in records.
 */
public class PatrolMgPointInfoActivity extends BaseMvpActivity<PatrolPointView, PatrolPointPresenter, BaseEvent>
        implements PatrolPointView {

    /**
     * These are filled only in showPoint, and only for a non-null point. Until then they show what
     * the layout gives them.
     */
    private TextView mNameText;
    private TextView mSnText;
    private TextView mTypeText;
    private TextView mRegionText;
    private TextView mAddrText;
    private TextView mElectricityText;
    private LoadingDialog loadingDialog;
    /**
     * This is 0 when the "id" extra is missing.
     */
    private int pointId;
    /**
     * It is null until showPoint runs, and null again if the presenter passes none. The route then
     * uses the generic records title instead of a name.
     */
    private PatrolMgPoint point;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_point_info;
    }

    @Override
    protected PatrolPointPresenter createPresenter() {
        return new PatrolPointPresenter(this, this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        mNameText = findViewById(R.id.name);
        mSnText = findViewById(R.id.sn);
        mTypeText = findViewById(R.id.type);
        mRegionText = findViewById(R.id.region);
        mAddrText = findViewById(R.id.addr);
        mElectricityText = findViewById(R.id.electricity);
    }

    @Override
    public void initData() {
        pointId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.patrol_mg_point_info));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView info = mTitleRightLayout.findViewById(R.id.info);
        info.setText(R.string.patrol_mg_sign_records);
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://PatrolMgFacilityDetailActivity");
                // The record list is opened with this point's id and the Patrol type code.
                request.withInt("id", pointId);
                request.withInt("type", PatrolMgTypeEm.Patrol.code);
                request.withString("title", point != null ? point.getName() : getString(R.string.patrol_mg_sign_records));
                request.open();
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadPoint(pointId);
    }

    @Override
    public void showPoint(PatrolMgPoint point) {
        this.point = point;
        // A null point leaves every text as it was, and only the stored point is cleared.
        if (point == null) return;
        mNameText.setText(StringUtils.nullToEmpty(point.getName()));
        mSnText.setText(StringUtils.nullToEmpty(point.getSn()));
        // Bluetooth points get the Bluetooth label; every other point gets the QR-code label.
        mTypeText.setText(point.isBlueTooth() ? R.string.patrol_point_type_bluetooth : R.string.patrol_point_type_qrcode);
        mRegionText.setText(StringUtils.nullToEmpty(point.getRegionName()));
        mAddrText.setText(StringUtils.nullToEmpty(point.getAddr()));
        // A null reading shows nothing. Otherwise a percent sign is added, so 85 becomes "85%".
        mElectricityText.setText(point.getElectricity() != null ? point.getElectricity() + "%" : "");
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // The message is set before show(), on the single LoadingDialog built in initView.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String error) {
        showToast2(error);
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }
}
