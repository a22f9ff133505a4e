/*
 * Shows one piece of equipment as a list of check items. A header above the list describes the
 * equipment, and a footer below it holds the last check log, a remark box, photo picking and the
 * submit button. Once the presenter is ready, the id and punitId from the launching intent are
 * passed to two presenter requests, and the callbacks that follow fill the list, header and
 * footer. The footer starts the photo screens through this activity, so their results come back
 * through onActivityResult, and it calls showLoading and hideLoading while images are compressed.
 * A successful upload deletes the compressed images, opens the FindEquipmentActivity route and
 * finishes this screen.
 */
package com.meltevel.intellectualproperty.module.inspection.equipment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.Facilities;
import com.meltevel.intellectualproperty.bean.FacilitiesItem;
import com.meltevel.intellectualproperty.bean.FacilitiesLog;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.List;

public class EquipmentActivity extends BaseMvpActivity<FacilityView, FacilityPresenter, BaseEvent> implements FacilityView {

    @BindView(R.id.equipment_rv)
    RecyclerView equipment_rv;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * These are view holders; it is their getView results, not these objects, that initListener
     * adds to the adapter.
     */
    private EquipmentHeaderLayout headerLayout;
    private EquipmentFooterLayout footerLayout;


    /**
     * This list is handed to MatterAdapter while still empty. onGetFacilities refills it in place
     * rather than reassigning it, then notifies the adapter.
     */
    private List<FacilitiesItem> items = new ArrayList<>();
    private MatterAdapter matterAdapter;

    private RecycleViewDivider divider;
    /**
     * Read from the intent in onPresenterReady: punitId stays null when the extra is absent. It is
     * reused by the footer and by both FindEquipmentActivity routes.
     */
    private String punitId;
    /**
     * Stays 0 when the "id" extra is absent, and that 0 is then sent to both presenter requests
     * and the routes.
     */
    private long equipmentId;
    private LoadingDialog loadingDialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment;
    }

    @Override
    protected FacilityPresenter createPresenter() {
        return new FacilityPresenter(this, this);
    }

    @Override
    public void initView() {
        setTitleText(getString(R.string.inspection6));
        setTitleRightVisibility(View.VISIBLE);
        setTitleRightText(getString(R.string.inspection8));
        // Created here so that showLoading and hideLoading, which the footer calls around image
        // compression, have a dialog to use.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initListener() {


        // matterAdapter is only created in initData, so this relies on initData having run first;
        // otherwise addHeaderView is called on null.
        headerLayout = new EquipmentHeaderLayout(this);
        matterAdapter.addHeaderView(headerLayout.getView());
        footerLayout = new EquipmentFooterLayout(this);
        matterAdapter.addFooterView(footerLayout.getView());
    }

    @Override
    public void initData() {

        divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp);
        equipment_rv.addItemDecoration(divider);


        // The adapter starts with the empty items list; rows appear only after onGetFacilities
        // fills it.
        matterAdapter = new MatterAdapter(this, items, R.layout.item_equipment_matter, true);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(RecyclerView.VERTICAL);
        equipment_rv.setLayoutManager(manager);
        equipment_rv.setAdapter(matterAdapter);


    }

    @Override
    protected void onPresenterReady() {
        if (getIntent() != null && getIntent().hasExtra("id")) {
            //设施id
            equipmentId = getIntent().getLongExtra("id", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("punitId")) {
            punitId = getIntent().getStringExtra("punitId");
        }

        // Both requests use the values read above, so the intent extras must be read before either
        // call.
        presenter.getFacilities(equipmentId);
        presenter.findCheckLogs(equipmentId, punitId);
    }

    @Override
    public void onError(String msgCd) {
        showToast2(msgCd);
        LogUtil.error("EquipmentActivity--" + msgCd);
    }

    @Override
    public void onGetFacilities(Facilities facilities) {

        // The footer's remark, image row and submit button use the same empty test as the no-data
        // view: a null facilities, null item list or zero items hides them.
        footerLayout.updateSubmitVisibility(facilities);
        if (facilities == null || facilities.getItems() == null || facilities.getItems().size() <= 0) {
            ll_nodata.setVisibility(View.VISIBLE);
        } else {
            ll_nodata.setVisibility(View.GONE);
        }
        // The footer's submit button calls this presenter and its details button sends punitId, so
        // both are handed over here along with the facilities object to upload.
        footerLayout.setPresenterAndPunitId(presenter, punitId);
        footerLayout.setFacilities(facilities);
        LogUtil.error("EquipmentActivity--" + facilities.toString());
        // The items list is cleared and refilled in place, so the adapter is notified on the same
        // list it was given.
        items.clear();
        items.addAll(facilities.getItems());
        matterAdapter.notifyDataSetChanged();
        headerLayout.showFacilityInfo(facilities);
    }

    @Override
    public void onGetCheckLog(FacilitiesLog facilitiesLog) {
        // A null log or one with state 1 hides the footer's last-check section; any other state
        // shows it.
        footerLayout.showLog(facilitiesLog);
    }

    @Override
    public void onUploadSuccess() {
        // Removes the compressed copies from disk before the screen closes; the footer's list of
        // files keeps its entries.
        footerLayout.deleteImageFiles();
        // Opens the route with the equipment id, type 2 and the single flag; the title-right route
        // below also adds punitId.
        RouteRequest routeRequest = Router.build("activity://FindEquipmentActivity");
        routeRequest.withLong("id", equipmentId);
        routeRequest.withInt("type", 2);
        routeRequest.withString("single", "single");
        routeRequest.open();
        finish();
        LogUtil.error("EquipmentActivity-***-上传成功...");
    }

    /**
     * Called by the footer when it starts compressing picked photos; the given text is shown in
     * the dialog.
     */
    public void showLoading(String message) {
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onTitleRightTextClick() {
        super.onTitleRightTextClick();
        RouteRequest routeRequest = Router.build("activity://FindEquipmentActivity");
        routeRequest.withLong("id", equipmentId);
        routeRequest.withInt("type", 2);
        routeRequest.withString("single", "single");
        routeRequest.withString("punitId", punitId);
        routeRequest.open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The photo picker and preview pager are started with this activity, so their results
        // arrive here. All of them are passed to the footer, which checks the request and result
        // codes itself.
        footerLayout.handleActivityResult(requestCode, resultCode, data);
    }
}
