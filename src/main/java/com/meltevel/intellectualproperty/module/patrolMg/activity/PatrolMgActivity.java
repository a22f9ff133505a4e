/*
 * Shows the patrol management menu as a three-column grid filtered by the user's permissions, and
 * opens sign dialogs that host patrol, facility or offline sign fragments. When it is launched or
 * relaunched with an initOption and a scan record, it goes straight to the matching dialog. For a
 * facility record that needs no signing, it routes to a check-answer screen and finishes instead.
 * A BeaconScanManager scans while the activity is resumed, and ranged beacons are filtered to one
 * major/minor pair and pushed to whichever sign fragment is visible. Bus events dismiss the
 * dialogs, and findViewById is widened so fragment containers inside showing dialogs can be found.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.minew.beacon.BeaconValueIndex;
import com.minew.beacon.MinewBeacon;
import com.meltevel.community.common.util.ViewUtils;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.PatrolSignPermission;
import com.meltevel.intellectualproperty.action.QrCodeScanPermission;
import com.meltevel.intellectualproperty.auth.AuthChildItem;
import com.meltevel.intellectualproperty.auth.AuthConfig;
import com.meltevel.intellectualproperty.auth.AuthConstant;
import com.meltevel.intellectualproperty.auth.AuthParentItem;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgClock;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgScanRecord;
import com.meltevel.intellectualproperty.em.patrolMg.data.PatrolMgTypeEm;
import com.meltevel.intellectualproperty.em.patrolMg.view.PatrolMgEm;
import com.meltevel.intellectualproperty.em.patrolMg.view.PatrolMgInitOption;
import com.meltevel.intellectualproperty.ibeacon.device.BeaconScanManager;
import com.meltevel.intellectualproperty.module.job.jobcommon.GridDividerItemDecoration;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.PatrolMgAdapter;
import com.meltevel.intellectualproperty.module.patrolMg.fragment.offline.PatrolMgOfflineSignFragment;
import com.meltevel.intellectualproperty.module.patrolMg.fragment.sign.PatrolMgFacilitySignFragment;
import com.meltevel.intellectualproperty.module.patrolMg.fragment.sign.PatrolMgSignFragment;
import com.meltevel.intellectualproperty.utils.StatusBarUtils;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.DialogBuilder;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.content.DialogHolder;
import com.meltevel.intellectualproperty.weiget.dialog.content.LayoutDialogContent;
import com.meltevel.intellectualproperty.weiget.dialog.listener.ContentInitializer;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PatrolMgActivity extends AppActivity implements BeaconScanManager.BeaconScanListener {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Receives permission-gated actions from menu clicks. Each action is wrapped in a StartupTask
     * holding the code to run.
     */
    private PermissionDialog eventDispatcher;
    private BeaconScanManager beaconScanner;
    private PatrolMgAdapter adapter;

    /**
     * Holds the menu entries left after permission filtering. The click listener indexes this list
     * by adapter position, so it must match what the adapter shows.
     */
    private List<PatrolMgEm> menuItems;
    /**
     * Each sign dialog is kept with the fragment it hosts. This lets a new show call dismiss the
     * previous dialog, bus events close it, and findViewById search it.
     */
    private PickerItem patrolSignDialog;
    private PatrolMgSignFragment patrolSignFragment;
    private PickerItem facilitySignDialog;
    private PatrolMgFacilitySignFragment facilitySignFragment;
    private PickerItem offlineSignDialog;
    /**
     * Holds the record from the launching intent. Its clock, patrol type, type code and sn decide
     * which dialog opens.
     */
    private PatrolMgScanRecord scanRecord;
    private PatrolMgOfflineSignFragment offlineSignFragment;
    /**
     * Holds one of PatrolMgInitOption's values, read from the intent; it is NORMAL when the extra
     * is absent.
     */
    private int initOption;

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_manage;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.patrol_mg));
    }

    @Override
    public void initView() {
        eventDispatcher = new PermissionDialog(this);

        // Only the three OPEN_* options carry a scan record. With NORMAL, scanRecord stays as it
        // was, which is null on first launch.
        initOption = getIntent().getIntExtra("initOption", PatrolMgInitOption.NORMAL.value);
        if(initOption == PatrolMgInitOption.OPEN_PATROL.value
                || initOption == PatrolMgInitOption.OPEN_FACILITY.value
                || initOption == PatrolMgInitOption.OPEN_OFFLINE_PATROL.value){
            scanRecord = (PatrolMgScanRecord) getIntent().getSerializableExtra("patrolScanRecord");
        }

        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
        mLayoutManager.setReverseLayout(false);
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.addItemDecoration(new GridDividerItemDecoration(1, getResources().getColor(R.color.color_horizontal_line)));
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Must run before the adapter is built, because menuItems is created here.
        loadAuthorizedItems();
        adapter = new PatrolMgAdapter(this, menuItems, R.layout.item_patrol_mg_manage);
        mRecyclerView.setAdapter(adapter);

        // The listener added here is removed in onPause and added again in onResume.
        beaconScanner = BeaconScanManager.getInstance(this);
        beaconScanner.addListener(this);

        // Handled after the scanner listener is set, so fragments opened by the option can receive
        // beacon results.
        handleInitOption();
    }

    /**
     * Dispatches on initOption; for NORMAL it does nothing. scanRecord must be non-null for the
     * three OPEN_* options. For patrol and facility, a clock with at least one record goes through
     * chooseRecordThenOpen, while a null or empty record list opens the blank dialog directly.
     */
    private void handleInitOption(){
        if(initOption == PatrolMgInitOption.OPEN_PATROL.value){

            PatrolMgClock patrolClock = scanRecord.getClock();
            if(patrolClock.getRecordList() != null && patrolClock.getRecordList().size() > 0){
                chooseRecordThenOpen(patrolClock.getRecordList().size() == 1);
            }else{
                // No record exists, so the sign dialog opens with recordId 0, type 0 and an empty
                // sn.
                showPatrolSignDialog(false, 0, 0, "");
            }
        }else if(initOption == PatrolMgInitOption.OPEN_FACILITY.value){

            PatrolMgClock patrolClock = scanRecord.getClock();
            if(patrolClock.getRecordList() != null && patrolClock.getRecordList().size() > 0){
                chooseRecordThenOpen(patrolClock.getRecordList().size() == 1);
            }else{
                // With a null record, openFacilityCheck skips routing and shows the facility sign
                // dialog with recordId 0.
                openFacilityCheck("", null, null);
            }
        }else if(initOption == PatrolMgInitOption.OPEN_OFFLINE_PATROL.value){
            // Offline patrol ignores the clock's records and uses the record's type and sn
            // directly.
            showOfflineSignDialog(scanRecord.getType(), scanRecord.getSn());
        }
    }

    /**
     * With exactly one record (size 1 gives true), that record is used at once. With two or more,
     * a centered chooser lists their names and the picked position selects the record. A patrol
     * type opens the patrol sign dialog with the record id, and a facility type passes the whole
     * record to openFacilityCheck. Any other patrol type does nothing.
     */
    private void chooseRecordThenOpen(boolean justUseTheFirstRecord){
        PatrolMgClock patrolClock = scanRecord.getClock();
        if(justUseTheFirstRecord){
            int recordId = patrolClock.getRecordList().get(0).getRecordId();
            if(scanRecord.getPatrolType() == PatrolMgTypeEm.Patrol.code){
                showPatrolSignDialog(true, recordId, scanRecord.getType(), scanRecord.getSn());
            }else if(scanRecord.getPatrolType() == PatrolMgTypeEm.Facility.code){
                openFacilityCheck(scanRecord.getSn(), patrolClock, patrolClock.getRecordList().get(0));
            }

            return;
        }

        // Names are built from the record list in order, so a chooser position indexes
        // getRecordList() directly.
        List<String> recordNames = PatrolMgClock.Record.toList(patrolClock.getRecordList());
        DialogHelper.showCenterChooseDialog(this, getString(R.string.please_choose_task), recordNames, new OnPickerItemSelectedListener() {
            @Override
            public void onItemSelected(PickerItem dialog, Object parent, View view, int position) {
                int recordId = patrolClock.getRecordList().get(position).getRecordId();
                if(scanRecord.getPatrolType() == PatrolMgTypeEm.Patrol.code){
                    showPatrolSignDialog(true, recordId, scanRecord.getType(), scanRecord.getSn());
                }else if(scanRecord.getPatrolType() == PatrolMgTypeEm.Facility.code){
                    openFacilityCheck(scanRecord.getSn(), patrolClock, patrolClock.getRecordList().get(position));
                }
            }
        });
    }

    /**
     * A record that needs no signing skips the dialog. If it has check items it routes to the
     * answer screen, otherwise to the confirm screen, and then this activity finishes; patrolClock
     * must be non-null in that case. Otherwise a fresh facility sign dialog replaces any showing
     * one and hosts a facility sign fragment for the record id and sn.
     */
    public void openFacilityCheck(String sn, PatrolMgClock patrolClock, PatrolMgClock.Record checkRecord){
        if(checkRecord != null && !checkRecord.needSign()){
            if(checkRecord.getItemList() != null && checkRecord.getItemList().size() > 0){
                // The clock's id, name and photo flag travel as route extras together with the
                // record, and type is fixed to the facility code.
                RouteRequest request = Router.build("activity://PatrolMgCheckAnswerActivity");
                request.withInt("pointId", patrolClock.getId());
                request.withSerializable("record", checkRecord);
                request.withInt("type", PatrolMgTypeEm.Facility.code);
                request.withString("name", patrolClock.getName());
                request.withSerializable("photoNeed", patrolClock.isPhotoNeed());
                request.open();
            }else{
                RouteRequest request = Router.build("activity://PatrolMgCheckAnswerConfirmActivity");
                request.withInt("pointId", patrolClock.getId());
                request.withSerializable("record", checkRecord);
                request.withInt("type", PatrolMgTypeEm.Facility.code);
                request.withString("name", patrolClock.getName());
                request.withSerializable("photoNeed", patrolClock.isPhotoNeed());
                request.open();
            }

            // The activity finishes right after routing, and nothing below runs for this case.
            finish();
            return;
        }

        // A showing dialog is dismissed before its replacement is built, so two never stack.
        if (facilitySignDialog != null && facilitySignDialog.isShowing()) {
            facilitySignDialog.dismiss();
            facilitySignDialog = null;
        }

        LayoutDialogContent layoutContent = new LayoutDialogContent(R.layout.layout_dialog_facility_sign_frame);
        float titleHeight = getResources().getDimension(R.dimen.title_bar_height);
        getContext2();
        // The top margin is the title bar height plus the status bar height, truncated to int. For
        // example, 48.0 plus 24 gives 72, so the dialog starts below the title bar.
        int topMargin = (int) (titleHeight + StatusBarUtils.getStatusBarHeight(this));

        DialogBuilder builder = PickerItem.newBuilder(this);
        builder.setContent(layoutContent);
        builder.setCancelable(false);
        builder.setExpanded(false);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.CENTER);
        // -1 and -2 are the values of ViewGroup.LayoutParams MATCH_PARENT and WRAP_CONTENT: the
        // content takes the full width and its height fits the content.
        builder.setContentWidth(-1);
        builder.setContentHeight(-2);
        builder.setMargin(0, topMargin, 0, 0);
        facilitySignDialog = builder.create();

        // The initializer is called at once on the layout content rather than registered for
        // later. The transaction is committed before show() and runs afterwards on the main
        // thread, when the container inside the showing dialog can be found through the overridden
        // findViewById.
        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                // A null record becomes recordId 0.
                facilitySignFragment = PatrolMgFacilitySignFragment.newInstance(checkRecord != null ? checkRecord.getRecordId():0, sn);
                // commitAllowingStateLoss lets the transaction proceed even after the activity
                // state has been saved, such as when the dialog is opened from onNewIntent.
                getFragmentManager().beginTransaction().replace(R.id.container_facility_dialog, facilitySignFragment).commitAllowingStateLoss();
            }
        }.initContent(layoutContent);

        facilitySignDialog.show();
    }

    /**
     * Builds the same dialog as the facility one, but in the patrol sign frame layout. It hosts an
     * offline sign fragment for the given type and sn.
     */
    public void showOfflineSignDialog(final int type, final String sn){
        if(offlineSignDialog != null && offlineSignDialog.isShowing()){
            offlineSignDialog.dismiss();
            offlineSignDialog = null;
        }

        LayoutDialogContent layoutContent = new LayoutDialogContent(R.layout.layout_dialog_patrol_sign_frame);
        float titleHeight = getResources().getDimension(R.dimen.title_bar_height);
        getContext2();
        int topMargin = (int) (titleHeight + StatusBarUtils.getStatusBarHeight(this));

        DialogBuilder builder = PickerItem.newBuilder(this);
        builder.setContent(layoutContent);
        builder.setCancelable(false);
        builder.setExpanded(false);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setGravity(Gravity.CENTER);
        builder.setContentWidth(-1);
        builder.setContentHeight(-2);
        builder.setMargin(0, topMargin, 0, 0);
        offlineSignDialog = builder.create();

        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                offlineSignFragment = PatrolMgOfflineSignFragment.newInstance(type, sn);
                getFragmentManager().beginTransaction().replace(R.id.container_patrol_dialog, offlineSignFragment).commitAllowingStateLoss();
            }
        }.initContent(layoutContent);

        offlineSignDialog.show();
    }

    /**
     * fromRecord picks the fragment factory. With a record, type, sn and recordId are all passed;
     * without one, only recordId is passed, which is 0 when the dialog is opened from the menu.
     */
    public void showPatrolSignDialog(final boolean fromRecord, final int recordId,  final int type, final String sn){
        if(patrolSignDialog != null && patrolSignDialog.isShowing()){
            patrolSignDialog.dismiss();
            patrolSignDialog = null;
        }

        LayoutDialogContent layoutContent = new LayoutDialogContent(R.layout.layout_dialog_patrol_sign_frame);
        float titleHeight = getResources().getDimension(R.dimen.title_bar_height);
        getContext2();
        int topMargin = (int) (titleHeight + StatusBarUtils.getStatusBarHeight(this));

        DialogBuilder builder = PickerItem.newBuilder(this);
        builder.setContent(layoutContent);
        builder.setCancelable(false);
        builder.setExpanded(false);
        builder.setGravity(Gravity.CENTER);
        builder.setContentBackgroundResource(R.color.transparent);
        builder.setContentWidth(-1);
        builder.setContentHeight(-2);
        builder.setMargin(0, topMargin, 0, 0);
        patrolSignDialog = builder.create();

        new ContentInitializer() {
            @Override
            public void initContent(DialogHolder holder) {
                View workOrderLayout = holder.getView().findViewById(R.id.edit_work_order_layout);
                // The work-order shortcut is visible only to users holding the WorkOrderEdit
                // permission.
                workOrderLayout.setVisibility(App.getInstance().getAuthConfig().hasPermission(AuthConstant.WorkOrderEdit) ? View.VISIBLE : View.GONE);
                ViewUtils.applyClickEffect(workOrderLayout);
                workOrderLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RouteRequest request = Router.build("activity://WorkOrderEditActivity");
                        request.withInt("type", 1);
                        request.open();
                    }
                });

                if(fromRecord){
                    patrolSignFragment = PatrolMgSignFragment.newInstance(type, sn, recordId);
                }else{
                    patrolSignFragment = PatrolMgSignFragment.newInstance(recordId);
                }

                getFragmentManager().beginTransaction().replace(R.id.container_patrol_dialog, patrolSignFragment).commitAllowingStateLoss();
            }
        }.initContent(layoutContent);

        patrolSignDialog.show();
    }

    /**
     * Starts from every PatrolMgEm value and removes the entries the user's auth config does not
     * grant. A null config, or an all-auth flag of 1, keeps every entry. Without a parent item
     * named "T", the five patrol-management entries are all removed. Otherwise Plan, Task,
     * Facility and OfflineSign each stay only if some child item's name equals their code.
     */
    private void loadAuthorizedItems() {
        List<PatrolMgEm> items = Arrays.asList(PatrolMgEm.values());
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList before the
        // remove calls below.
        menuItems = new ArrayList<>(items);

        AuthConfig authConfig = App.getInstance().getAuthConfig();
        if(authConfig == null) return;

        if (null != authConfig &&  1 == authConfig.getIsAllAuth()) return;

        AuthParentItem parent = AuthParentItem.getOfName(authConfig.getAuthList(), "T");
        if (null == parent){
            menuItems.remove(PatrolMgEm.Plan);
            menuItems.remove(PatrolMgEm.Task);
            menuItems.remove(PatrolMgEm.Facility);
            menuItems.remove(PatrolMgEm.OfflineSign);
            menuItems.remove(PatrolMgEm.OfflineList);
            return;
        }

        boolean hasPlan = false;
        boolean hasTask = false;
        boolean hasFacility = false;
        boolean hasOfflineSign = false;
        for (AuthChildItem child : parent.getItem()) {
            if (child.getName().equals(PatrolMgEm.Plan.code)){
                hasPlan = true;
            }else if(child.getName().equals(PatrolMgEm.Task.code)){
                hasTask = true;
            }else if(child.getName().equals(PatrolMgEm.Facility.code)){
                hasFacility = true;
            }else if(child.getName().equals(PatrolMgEm.OfflineSign.code)){
                hasOfflineSign = true;
            }
        }

        if(!hasPlan){
            menuItems.remove(PatrolMgEm.Plan);
        }

        if(!hasTask){
            menuItems.remove(PatrolMgEm.Task);
        }

        if(!hasFacility){
            menuItems.remove(PatrolMgEm.Facility);
        }

        if(!hasOfflineSign){
            // OfflineList has no permission of its own; it is kept or removed together with
            // OfflineSign.
            menuItems.remove(PatrolMgEm.OfflineSign);
            menuItems.remove(PatrolMgEm.OfflineList);
        }
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // route is final so the anonymous StartupTask can capture it.
                final String route = menuItems.get(position).route;
                switch (menuItems.get(position)) {
                    case Sign:
                        eventDispatcher.show(new PatrolSignPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                showPatrolSignDialog(false, 0, 0, "");
                            }
                        }));

                        break;
                    case Chart:
                        showToast(getString(R.string.no_support_function));
                        break;
                    case Scan:
                        eventDispatcher.show(new QrCodeScanPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                Router.open(PatrolMgActivity.this, route);
                            }
                        }));
                        break;
                    case OfflineSign:
                        eventDispatcher.show(new PatrolSignPermission(new StartupTask() {
                            @Override
                            public void execute() {
                                showOfflineSignDialog(1, "");
                            }
                        }));
                        break;
                    default:
                        Router.open(PatrolMgActivity.this, route);
                        break;
                }
            }
        });
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            case PATROL_CLOSE_SIGN_DIALOG:
                if (patrolSignDialog != null && patrolSignDialog.isShowing()) {
                    patrolSignDialog.dismiss();
                }
                break;
            case PATROL_CLOSE_FACILITY_SIGN_DIALOG:
                if (facilitySignDialog != null && facilitySignDialog.isShowing()) {
                    facilitySignDialog.dismiss();
                }
                break;
            case PATROL_CLOSE_OFFLINE_SIGN_DIALOG:
                if (offlineSignDialog != null && offlineSignDialog.isShowing()) {
                    offlineSignDialog.dismiss();
                }
                break;
            default:
                break;
        }
    }

    /**
     * The sign fragments are placed in containers of the sign dialogs, which have windows of their
     * own; the fragment manager looks containers up here, so the dialogs' views are searched too.
     */
    @Override
    public <T extends View> T findViewById(int id) {
        // The activity's own views are found first. The dialogs are then searched in a fixed
        // order, patrol, facility, then offline, and each only while it is showing.
        T view = super.findViewById(id);
        PickerItem[] dialogs = {patrolSignDialog, facilitySignDialog, offlineSignDialog};
        for (int i = 0; view == null && i < dialogs.length; i++) {
            if (dialogs[i] != null && dialogs[i].isShowing()) view = dialogs[i].findViewById(id);
        }
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any scan still running when the activity goes away.
        beaconScanner.stopScan();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        initOption = intent.getIntExtra("initOption", PatrolMgInitOption.NORMAL.value);
        if(initOption == PatrolMgInitOption.OPEN_PATROL.value
                || initOption == PatrolMgInitOption.OPEN_FACILITY.value
                || initOption == PatrolMgInitOption.OPEN_OFFLINE_PATROL.value){
            scanRecord = (PatrolMgScanRecord) intent.getSerializableExtra("patrolScanRecord");
        }

        handleInitOption();
    }

    @Override
    protected void onPause() {
        super.onPause();
        beaconScanner.stopAndNotify();
        beaconScanner.removeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (!beaconScanner.isScanning())
            beaconScanner.startScan();

        beaconScanner.addListener(this);
    }

    @Override
    public void onScanStarted() {

    }

    @Override
    public void onScanTimeout() {

    }

    @Override
    public void onScanStopped() {

    }

    @Override
    public void onScanNotSupported() {

    }

    @Override
    public void onBluetoothOn() {

    }

    @Override
    public void onBluetoothOff() {
        if(patrolSignFragment != null){
            patrolSignFragment.onBeaconsScanned(new ArrayList<MinewBeacon>());
        }
        if(offlineSignFragment != null){
            offlineSignFragment.onBeaconsScanned(new ArrayList<MinewBeacon>());
        }
    }

    @Override
    public void onBeaconsRanged(List<MinewBeacon> beacons) {
        ArrayList<MinewBeacon> filterBeacons = new ArrayList<MinewBeacon>();
        for(MinewBeacon ble : beacons){
            String major = ble.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Major).getStringValue();
            String minor = ble.getBeaconValue(BeaconValueIndex.MinewBeaconValueIndex_Minor).getStringValue();
            if(major.equals("10001") && minor.equals("19641")){
                filterBeacons.add(ble);
            }
        }

        // A fragment stays referenced after its dialog is dismissed, so these checks keep results
        // from reaching fragments that are no longer shown.
        if(patrolSignFragment != null && !patrolSignFragment.isRemoving()
                && patrolSignFragment.isVisible() && !patrolSignFragment.isDetached()){
            patrolSignFragment.onBeaconsScanned(filterBeacons);
        }
        if(offlineSignFragment != null && !offlineSignFragment.isRemoving()
                && offlineSignFragment.isVisible() && !offlineSignFragment.isDetached()){
            offlineSignFragment.onBeaconsScanned(filterBeacons);
        }
    }
}
