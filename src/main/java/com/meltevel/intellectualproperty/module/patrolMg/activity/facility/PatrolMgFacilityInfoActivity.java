/*
 * Loads one facility by id once the presenter is ready and shows its name, sn, region and address.
 * A title button opens PatrolMgFacilityDetailActivity for the same id, passing the facility type
 * code and the facility's name as the title. facility stays null until a load returns one, and
 * until then the button passes the generic title.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.facility;

import android.view.View;
import android.widget.TextView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgFacility;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.module.patrol.presenter.facility.PatrolFacilityPresenter;
import com.meltevel.intellectualproperty.patrol.view.facility.PatrolFacilityView;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * One facility (extra "id"), reached from a scanned facility code that no running task needs; the
 * title button opens the facility's check records.
 */
public class PatrolMgFacilityInfoActivity extends BaseMvpActivity<PatrolFacilityView, PatrolFacilityPresenter, BaseEvent>
        implements PatrolFacilityView {

    private TextView mNameText;
    private TextView mSnText;
    private TextView mRegionText;
    private TextView mAddrText;
    private LoadingDialog loadingDialog;
    /**
     * Read once from the intent, 0 when absent; it is used both for the load and for the button's
     * route.
     */
    private int facilityId;
    /**
     * Null before the load returns, and also when the load returns null.
     */
    private PatrolMgFacility facility;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_facility_info;
    }

    @Override
    protected PatrolFacilityPresenter createPresenter() {
        return new PatrolFacilityPresenter(this, this);
    }

    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        mNameText = findViewById(R.id.name);
        mSnText = findViewById(R.id.sn);
        mRegionText = findViewById(R.id.region);
        mAddrText = findViewById(R.id.addr);
    }

    @Override
    public void initData() {
        facilityId = getIntent().getIntExtra("id", 0);
        setTitleText(getString(R.string.patrol_mg_facility_info));
        // The right-hand title view must exist before initListener looks up its info button, so
        // initData has to run first.
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        TextView info = mTitleRightLayout.findViewById(R.id.info);
        info.setText(R.string.patrol_mg_check_records);
    }

    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://PatrolMgFacilityDetailActivity");
                request.withInt("id", facilityId);
                // PatrolMgFacilityDetailActivity reads this as its type extra and passes it, with
                // the id, to every page load.
                request.withInt("type", PatrolMgTypeEm.Facility.code);
                // If the loaded facility has a null or empty name, the detail screen falls back to
                // its own default title, because it only uses a non-empty title.
                request.withString("title", facility != null ? facility.getName() : getString(R.string.patrol_mg_check_records));
                request.open();
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        presenter.loadFacility(facilityId);
    }

    @Override
    public void showFacility(PatrolMgFacility facility) {
        // Stored before the null check, so a null result leaves the button on its fallback title.
        this.facility = facility;
        if (facility == null) return;
        // Each missing field is shown as empty text.
        mNameText.setText(StringUtils.nullToEmpty(facility.getName()));
        mSnText.setText(StringUtils.nullToEmpty(facility.getSn()));
        mRegionText.setText(StringUtils.nullToEmpty(facility.getRegionName()));
        mAddrText.setText(StringUtils.nullToEmpty(facility.getAddr()));
    }

    @Override
    public void showLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void onError(String error) {
        showToast2(error);
    }
}
