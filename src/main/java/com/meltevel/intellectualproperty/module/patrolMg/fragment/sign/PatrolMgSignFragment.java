/*
 * Shows the check-in panel for one patrol point and lets the user sign in there. The point's
 * serial either comes from the arguments (type 2) or from nearby beacons that onBeaconsScanned
 * matches against the app's serial map (type 1). Each chosen serial goes to the presenter's
 * loadPatrolClock, and showClockDetail stores the returned clock and its records, then redraws
 * through updateView. Clicks go through onViewClicked, which signs in with the selected record id,
 * point id and beacon battery level, opens related screens, or opens pickers that change the
 * serial or the record. The sign-in result callbacks post an event to close the dialog, play a
 * sound and show a popup.
 */
package com.meltevel.intellectualproperty.module.patrolMg.fragment.sign;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.minew.beacon.MinewBeaconValue;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.base.fragment.BaseEventMvpFragment;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgSn;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.patrol.view.clock.PatrolClockEditView;
import com.meltevel.intellectualproperty.patrol.clock.presenter.PatrolClockPresenter;
import com.meltevel.intellectualproperty.module.patrolMg.activity.PatrolMgActivity;
import com.meltevel.intellectualproperty.module.patrolMg.activity.workbench.WorkbenchMessagePopup;
import com.meltevel.intellectualproperty.utils.SoundPlayer;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.utils.MacAddressUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnItemClickListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 巡更打卡
 */
public class PatrolMgSignFragment extends BaseEventMvpFragment<PatrolClockEditView, PatrolClockPresenter>
        implements PatrolClockEditView {

    /**
     * Tapping this label opens the record picker; it is hidden unless there are several records
     * and no record id was preset.
     */
    @BindView(R.id.planName)
    TextView mPlanNameText;
    @BindView(R.id.location)
    TextView mLocationText;
    /**
     * Visible only in type 1, where the serial comes from beacon scans; tapping it lists the
     * matched serials.
     */
    @BindView(R.id.selectLocation)
    TextView mSelectLocationText;
    @BindView(R.id.close)
    ImageView mCloseImage;

    // 定位入口类型
    private int type;
    /**
     * Serial of the point being shown: set from the arguments in type 2, otherwise taken from the
     * first matched beacon or from the serial picker. Once it is non-empty, new scans do not
     * replace it.
     */
    private String selectedSn;
    /**
     * Point data from the last showClockDetail; null before loading and after clearState, in which
     * case point id 0 is used for sign-in and links.
     */
    private PatrolMgClock clock;
    /**
     * Record to sign against; its id is sent on sign-in, and 0 is sent when it is null.
     */
    private PatrolMgClock.Record selectedRecord;
    private List<MinewBeacon> beacons = new ArrayList<>();
    /**
     * Known points found in the latest scan, each carrying that beacon's battery level; rebuilt
     * only when a scan returns at least one beacon.
     */
    private List<PatrolMgSn> snList = new ArrayList<>();
    private List<PatrolMgClock.Record> records = new ArrayList<>();
    /**
     * Record id from the factory arguments; a non-zero value forces that record to be chosen and
     * hides the plan name.
     */
    private int argRecordId;
    /**
     * Battery level of the beacon for the selected serial, passed to signIn; stays -1 when the
     * serial came from the arguments rather than from a scan.
     */
    private int selectedElectricity = -1;
    private LoadingDialog loadingDialog;
    private WorkbenchMessagePopup messagePopup;

    /**
     * 定位入口
     */
    public static PatrolMgSignFragment newInstance(int recordId) {
        // Leaves out "type", so onCreate falls back to type 1 and waits for beacon scans to choose
        // a point.
        PatrolMgSignFragment fragment = new PatrolMgSignFragment();
        Bundle b = new Bundle();
        b.putInt("recordId", recordId);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 点位入口
     */
    public static PatrolMgSignFragment newInstance(int type, String sn, int recordId) {
        // Type 2 with a known serial hides the location picker and loads that serial as soon as
        // lazyLoad runs.
        PatrolMgSignFragment fragment = new PatrolMgSignFragment();
        Bundle b = new Bundle();
        b.putInt("type", type);
        b.putString("sn", sn);
        b.putInt("recordId", recordId);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are always set by both factories. Type defaults to 1, so the single-argument
        // factory yields type 1; sn is read only for type 2, so under type 1 selectedSn starts
        // null. Both factories pass the record to preselect (0 for none).
        type = getArguments().getInt("type", 1);
        argRecordId = getArguments().getInt("recordId");
        if (type == 2) {
            selectedSn = getArguments().getString("sn");
        }
    }

    @Override
    protected void initData() {
        // The popup is created here and is later used by the sign-in result callbacks.
        messagePopup = new WorkbenchMessagePopup(getActivity());
        // If no clock has arrived yet, this shows the not-found text and hides the plan name.
        updateView();
    }

    @Override
    protected void initView(View view) {
        loadingDialog = new LoadingDialog(getActivity());
        if (type == 2) {
            mSelectLocationText.setVisibility(View.GONE);
        } else if (type == 1) {
            mSelectLocationText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_patrol_mg_sign;
    }

    @Override
    protected PatrolClockPresenter createPresenter() {
        return new PatrolClockPresenter(getActivity(), this);
    }

    @Override
    protected void lazyLoad() {
        // Loads only when a serial is already known, as in type 2; otherwise loading waits for
        // onBeaconsScanned or the serial picker.
        if (StringUtils.isNotEmpty(selectedSn)) {
            presenter.loadPatrolClock(selectedSn);
        }
    }

    public void onBeaconsScanned(List<MinewBeacon> list) {
        // Scans that arrive before the presenter exists are dropped entirely, including the beacon
        // list.
        if (presenter == null) return;

        beacons = list;
        // A null or empty scan keeps the previous snList, so the picker still offers the points
        // from the last non-empty scan.
        if (beacons != null && beacons.size() > 0) {
            snList.clear();
            Map<String, PatrolMgSn> patrolMgSnMap = App.getInstance().getAppData().getPatrolMgSnMap();
            for (MinewBeacon beacon : beacons) {
                MinewBeaconValue beaconValue = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_MAC);
                // The MAC is normalised before lookup so it can match the keys of the app's serial
                // map; beacons not in that map are skipped.
                String mac = MacAddressUtils.formatMacAddress(beaconValue.getStringValue());
                MinewBeaconValue batteryLevelValue = beacon.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_BatteryLevel);
                int electricity = batteryLevelValue.getIntValue();
                if ((patrolMgSnMap != null) && patrolMgSnMap.containsKey(mac)) {
                    // Stores the value that setElectricity returns on the map entry, with this
                    // beacon's battery level attached.
                    snList.add(patrolMgSnMap.get(mac).setElectricity(electricity));
                }
            }

            // Selects a point automatically only while nothing is selected: if one scan finds A
            // and a later one finds B, A stays. Only the picker switches the point after that.
            if (StringUtils.isEmpty(selectedSn) && snList.size() > 0) {
                selectedSn = snList.get(0).getSn();
                selectedElectricity = snList.get(0).getElectricity();
                presenter.loadPatrolClock(selectedSn);
            }
        }
    }

    @Override
    public void showLoading() {
        // The request has ended.
        loadingDialog.dismiss();
    }

    @Override
    public void showMessage(String message) {
        // A request has started.
        loadingDialog.setMessage(message);
        loadingDialog.show();
    }

    @Override
    public void showError(String msg) {
        showToast(msg);
    }

    @Override
    public void showClockDetail(PatrolMgClock data) {
        this.clock = data;
        // The list may be null; updateView treats a null list like an empty one.
        this.records = clock.getRecordList();
        updateView();
    }

    /**
     * Redraws the location name and the plan label from clock, records and selectedRecord, and
     * chooses a record when one is needed.
     */
    private void updateView() {
        if (clock != null) {
            mLocationText.setText(clock.getName());
        } else {
            mLocationText.setText(getString(R.string.patrol_location_not_found));
        }

        if (records != null && records.size() > 0) {
            // A preset record id takes priority, and the matching record is chosen again on every
            // redraw. If no record matches, selectedRecord keeps its previous value, which may be
            // null.
            if (argRecordId != 0) {
                for (PatrolMgClock.Record item : records) {
                    if (item.getRecordId() == argRecordId) {
                        selectedRecord = item;
                        break;
                    }
                }
            } else if (selectedRecord == null) {
                selectedRecord = records.get(0);
            }

            //已指定巡更任务或只有一个巡更任务时，不显示任务名称
            if (argRecordId != 0 || records.size() <= 1) {
                mPlanNameText.setVisibility(View.INVISIBLE);
            } else {
                mPlanNameText.setVisibility(View.VISIBLE);
                mPlanNameText.setText(selectedRecord.getPlanName());
            }
        } else {
            mPlanNameText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showClockSaved(String errorMessage) {
        // Asks over EventBus for the sign dialog to close before the failure popup is shown.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_SIGN_DIALOG));
        // An empty error message is replaced with the generic failure text.
        if (StringUtils.isEmpty(errorMessage)) {
            errorMessage = getString(R.string.sign_failure);
        }

        SoundPlayer.getInstance().load(getActivity(), R.raw.sign_failure);
        // Uses an empty title when no point has been loaded.
        messagePopup.showTitledMessage(clock != null ? clock.getName() : "", errorMessage, R.mipmap.ic_patrol_sign_failure, "");
    }

    @Override
    public void showClockUpdate(long time, final Integer type, String errorMessage) {
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_SIGN_DIALOG));
        SoundPlayer.getInstance().load(getActivity(), R.raw.sign_success);
        // The button hint is "remarks" by default and becomes "check items" when the selected
        // record has items, which matches the screen that openCheckAnswer will open.
        String hint = "备注信息";
        if (selectedRecord != null) {
            List<?> itemList = selectedRecord.getItemList();
            if (itemList != null && itemList.size() > 0) {
                hint = "检查事项";
            }
        }

        // Facility-type results show a plain message; other types get a button that leads on to
        // the check-answer screens.
        if (type != null && type == PatrolMgTypeEm.Facility.code) {
            messagePopup.showTitledMessage(clock.getName(), getString(R.string.sign_success), R.mipmap.ic_patrol_sign_success, errorMessage);
        } else {
            messagePopup.showMessageWithButton(clock.getName(), getString(R.string.sign_success), R.mipmap.ic_patrol_sign_success, errorMessage, hint, true, new android.view.View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    messagePopup.dismiss();
                    //如果是设备点位检查，而且没有巡更任务，则不用检查事项
                    if (type != null && type == PatrolMgTypeEm.Facility.code && selectedRecord == null) return;

                    // openCheckAnswer opens the item screen or the confirm screen, depending on
                    // whether the record has items.
                    openCheckAnswer();
                }
            });
        }
    }

    @OnClick({R.id.planName, R.id.sign, R.id.infoLayout, R.id.record, R.id.close, R.id.selectLocation})
    public void onViewClicked(View view) {
        // Both ids default to 0 when no point or record is loaded, and these zeros are what gets
        // sent or routed.
        int pointId = 0;
        int recordId = 0;

        if (clock != null) {
            pointId = clock.getId();
        }

        if (selectedRecord != null) {
            recordId = selectedRecord.getRecordId();
        }

        PatrolMgActivity activity = (PatrolMgActivity) getActivity();
        switch (view.getId()) {
            case R.id.planName:
                showRecordPicker();
                break;
            case R.id.infoLayout:
                RouteRequest infoLayoutRouteRequest = Router.build("activity://PatrolMgPointInfoActivity");
                infoLayoutRouteRequest.withInt("id", pointId);
                infoLayoutRouteRequest.open();
                break;
            case R.id.sign:
                // Also sends the battery level, which is -1 unless the serial came from a scan or
                // from the serial picker.
                presenter.signIn(recordId, pointId, selectedElectricity);
                break;
            case R.id.record:
                RouteRequest routeRequest = Router.build("activity://PatrolMgTaskRecordActivity");
                // Opens the record screen for the selected record id, always with the patrol type
                // code.
                routeRequest.withInt("id", recordId);
                routeRequest.withInt("type", PatrolMgTypeEm.Patrol.code);
                routeRequest.open();
                break;
            case R.id.close:
                // Closing is left to whatever listens for this event; the fragment does not close
                // itself.
                EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_SIGN_DIALOG));
                break;
            case R.id.selectLocation:
                // Only scanned points can be picked, so in type 1 this list stays empty until a
                // scan matches a known MAC.
                if (snList == null || snList.isEmpty()) {
                    showToast(getString(R.string.no_info));
                } else {
                    showSnPicker();
                }
                break;
        }
    }

    private void showSnPicker() {
        // Copies the list so that the picker's positions stay tied to the items shown, even if a
        // later scan rebuilds snList while the dialog is open.
        List<PatrolMgSn> snList = new ArrayList<>();
        for (PatrolMgSn item : this.snList) {
            snList.add(item);
        }

        List<String> dataList = new ArrayList<String>();
        // Preselects the current serial; if it is not in the list, the first entry is shown.
        int selectedIndex = 0;
        for (int i = 0; i < snList.size(); i++) {
            PatrolMgSn item = snList.get(i);
            dataList.add(item.getName());
            if (StringUtils.isNotEmpty(selectedSn) && selectedSn.equals(item.getSn())) {
                selectedIndex = i;
            }
        }

        DialogHelper.showNumberPickerDialog(
                getActivity(),
                dataList,
                selectedIndex, new OnItemClickListener() {
                    @Override
                    public void onItemClick(PickerItem item, View v, int position) {
                        // Out-of-range positions fall back to the first entry.
                        if (position >= snList.size()) {
                            position = 0;
                        }

                        PatrolMgSn PatrolMgSn = snList.get(position);
                        selectedElectricity = PatrolMgSn.getElectricity();
                        selectedSn = PatrolMgSn.getSn();
                        // Clears the old point and reloads for the chosen serial, even when the
                        // same serial is picked again.
                        clearState();
                    }
                }
        );
    }

    /**
     * Dropping clock, records and selectedRecord makes the next showClockDetail choose a record
     * afresh; until then, sign-in would send ids of 0.
     */
    private void clearState() {
        this.clock = null;
        this.selectedRecord = null;
        this.records = null;
        presenter.loadPatrolClock(selectedSn);
    }

    private void showRecordPicker() {
        // Copies the records so that picker positions map to the records that were listed.
        List<PatrolMgClock.Record> recordList = new ArrayList<>();
        for (PatrolMgClock.Record item : records) {
            recordList.add(item);
        }

        List<String> dataList = new ArrayList<String>();
        int selectedIndex = 0;
        for (int i = 0; i < recordList.size(); i++) {
            PatrolMgClock.Record item = recordList.get(i);
            dataList.add(item.getPlanName());
            if (selectedRecord != null && item.getRecordId() == selectedRecord.getRecordId()) {
                selectedIndex = i;
            }
        }

        DialogHelper.showNumberPickerDialog(
                getActivity(),
                dataList,
                selectedIndex, new OnItemClickListener() {
                    @Override
                    public void onItemClick(PickerItem item, View v, int position) {
                        if (position >= recordList.size()) {
                            position = 0;
                        }

                        PatrolMgClock.Record record = recordList.get(position);
                        // Changing the record only redraws; no reload is done, because the records
                        // belong to the point already loaded.
                        selectedRecord = record;
                        updateView();
                    }
                }
        );
    }

    private void openCheckAnswer() {
        // Both branches pass the same point and record data, and only the target screen differs:
        // the item check screen when the record has items, the confirm screen otherwise, where the
        // record may be null.
        if (selectedRecord != null && selectedRecord.getItemList() != null && selectedRecord.getItemList().size() > 0) {
            RouteRequest routeRequest = Router.build("activity://PatrolMgCheckAnswerActivity");
            routeRequest.withInt("pointId", clock.getId());
            routeRequest.withInt("type", PatrolMgTypeEm.Patrol.code);
            routeRequest.withObject("record", selectedRecord);
            routeRequest.withString("name", clock.getName());
            routeRequest.withBoolean("photoNeed", clock.isPhotoNeed());
            routeRequest.open();
        } else {
            RouteRequest routeRequest = Router.build("activity://PatrolMgCheckAnswerConfirmActivity");
            routeRequest.withInt("pointId", clock.getId());
            routeRequest.withInt("type", PatrolMgTypeEm.Patrol.code);
            routeRequest.withObject("record", selectedRecord);
            routeRequest.withString("name", clock.getName());
            routeRequest.withBoolean("photoNeed", clock.isPhotoNeed());
            routeRequest.open();
        }
    }

    @Override
    public void onError(String message) {
        // Handles errors the same way as showError, with a toast.
        showToast(message);
    }
}
