/*
 * Form screen for adding one device of the type given by the intent's "type" extra (door,
 * extension, patrol, meter or parking). initData titles the screen and shows only the field groups
 * that type uses. Row taps open picker screens with request codes 100 to 104, whose results land
 * in onActivityResult, or load patrol regions into a bottom sheet. Save runs validateInput and
 * then the single presenter add call for the type. The presenter answers through the view
 * callbacks below, most of which post a list-refresh event on EventBus and close the screen.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.bean.device.DeviceType;
import com.meltevel.intellectualproperty.bean.patrolMg.PatrolMgRegion;
import com.meltevel.intellectualproperty.devicemgr.view.PatrolRegionView;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.PatrolMgRegionAdapter;
import com.meltevel.intellectualproperty.presenter.device.DevicePresenter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.SwitchView;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own PatrolRegionView, so DevicePresenter reports back into the show and on
 * methods below.
 */
public class DeviceAddActivity extends BaseMvpActivity<PatrolRegionView, DevicePresenter, BaseEvent> implements PatrolRegionView {
    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.type)
    TextView mTypeText;
    @BindView(R.id.sn)
    TextView mSnText;
    @BindView(R.id.position)
    EditText mPositionEdit;
    @BindView(R.id.unit)
    TextView mUnitText;
    @BindView(R.id.regionName)
    TextView mRegionNameText;
    @BindView(R.id.room)
    TextView mRoomText;
    @BindView(R.id.photoNeed)
    SwitchView mPhotoNeedSwitch;
    @BindView(R.id.priorityCallExtension)
    SwitchView mPriorityCallExtensionSwitch;
    @BindView(R.id.doorEditLayout)
    LinearLayout mDoorEditLayout;
    @BindView(R.id.patrolEditLayout)
    LinearLayout mPatrolEditLayout;
    @BindView(R.id.extensionEditLayout)
    LinearLayout mExtensionEditLayout;
    @BindView(R.id.priorityCallExtensionLayout)
    LinearLayout mPriorityCallExtensionLayout;
    @BindView(R.id.typeEditLayout)
    LinearLayout mTypeEditLayout;
    @BindView(R.id.snContainerLayout)
    LinearLayout snContainerLayout;

    private LoadingDialog loadingDialog;

    /**
     * Type list last returned by the presenter. It is handed unchanged to DeviceTypeActivity when
     * the type row is tapped, and is still null before showDeviceTypes runs.
     */
    private List<DeviceType> deviceTypes;
    /**
     * A DeviceTypeEm value read once from the intent, defaulting to Door. Every type branch in
     * this class compares against it.
     */
    private int deviceType;
    /**
     * sn, model, electricity and deviceTypeName are filled only by the SetSnActivity result,
     * request code 100.
     */
    private String sn;
    private String model;
    private String deviceTypeName;
    /**
     * These ids use -1 to mean not chosen yet. validateInput blocks saving while the id that the
     * current type needs is still -1.
     */
    private int doorChannelId = -1; //梯口机通道
    private int parkChannelId = -1; //停车场通道
    private int roomId = -1; //房屋Id
    private int regionId = -1; //巡更区域Id
    /**
     * Preselected to the first fetched type for non-door types and replaced by the
     * DeviceTypeActivity result. It must be non-null before a patrol save.
     */
    private DeviceType deviceTypeInfo; //巡更设备类型
    private int electricity = -1;


    @Override protected DevicePresenter createPresenter() {
        return new DevicePresenter(this, this);
    }

    @Override public int getLayoutId() {
        return R.layout.activity_device_edit;
    }

    @Override public void initView() {
        loadingDialog = new LoadingDialog(this);
    }


    @Override public void initListener() {

    }

    @Override public void initData() {
        deviceType = getIntent().getIntExtra("type", DeviceTypeEm.Door.getValue());
        String intro = "新增设备";
        // An unknown type value keeps the generic title.
        if (deviceType == DeviceTypeEm.Door.getValue()) {
            intro = "新增" + getString(R.string.device_door);
        } else if (deviceType == DeviceTypeEm.Extension.getValue()) {
            intro = "新增" + getString(R.string.device_extension);
        } else if (deviceType == DeviceTypeEm.Patrol.getValue()) {
            intro = "新增" + getString(R.string.device_patrol);
        } else if (deviceType == DeviceTypeEm.Meter.getValue()) {
            intro = "新增" + getString(R.string.device_meter);
        } else if (deviceType == DeviceTypeEm.Parking.getValue()) {
            intro = "新增" + getString(R.string.device_parking);
        }
        setTitleText(intro);
        // Runs here so that only this type's field groups are visible before any picker result
        // arrives.
        updateEditLayoutVisibility();
        refreshSnText();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves every field unchanged. Each request code matches one route
        // opened in onViewClicked.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100: {
                    sn = data.getStringExtra("sn");
                    model = data.getStringExtra("model");
                    electricity = data.getIntExtra("electricity", -1);
                    // The SN screen's "type" extra is a name string. It is kept for the parking
                    // add call and is not the numeric deviceType read in initData.
                    deviceTypeName = data.getStringExtra("type");
                    refreshSnText();
                }
                break;
                case 101: {
                    deviceTypeInfo = (DeviceType) data.getSerializableExtra("deviceType");
                    refreshTypeText();
                }
                break;
                case 102: {
                    mRoomText.setText(data.getStringExtra("name"));
                    roomId = data.getIntExtra("burId", -1);
                }
                break;
                case 103: {
                    // Door and parking channels share the unit row's text but keep separate ids,
                    // so only the id for the current type is sent on save.
                    mUnitText.setText(data.getStringExtra("name"));
                    doorChannelId = data.getIntExtra("dchId", -1);
                }
                break;
                case 104: {
                    mUnitText.setText(data.getStringExtra("name"));
                    parkChannelId = data.getIntExtra("dchId", -1);
                }
                break;
            }
        }
    }

    @Override protected void onPresenterReady() {
        // Fetches the device-type list for the current type. The answer comes back in
        // showDeviceTypes.
        DeviceTypeEm type = DeviceTypeEm.fromValue(deviceType);
        presenter.getDeviceTypes(type);
    }

    @OnClick({R.id.snLayout, R.id.unitLayout, R.id.save, R.id.regionNameLayout, R.id.typeLayout, R.id.roomLayout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.snLayout: {
                lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://SetSnActivity");
                request.withInt("type", deviceType);
                request.forResult(this, 100);
                request.open();
            }
            break;
            case R.id.regionNameLayout: {
                // No screen opens here. The presenter loads the regions, and showRegions presents
                // them as a bottom sheet.
                presenter.getRegions();
            }
            break;
            case R.id.typeLayout: {
                lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://DeviceTypeActivity");
                // The cast is needed because the route carries Serializable values. The list is
                // whatever showDeviceTypes last stored.
                request.withSerializable("list", (Serializable) deviceTypes);
                request.forResult(this, 101);
                request.open();
            }
            break;
            case R.id.roomLayout: {
                lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://ChooseHouseActivity");
                request.withString("source", "chooseHouse");
                request.forResult(this, 102);
                request.open();
            }
            break;
            case R.id.unitLayout: {
                // Only door and parking have a channel picker, so for other types this tap does
                // nothing.
                if (deviceType == DeviceTypeEm.Door.getValue()) {
                    lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://ChooseChannelActivity");
                    request.forResult(this, 103);
                    request.open();
                } else if (deviceType == DeviceTypeEm.Parking.getValue()) {
                    lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://ChooseParkChannelActivity");
                    request.forResult(this, 104);
                    request.open();
                }
            }
            break;
            case R.id.save: {
                // validateInput shows its own toast, so a failed check simply stops here.
                if (!validateInput()) {
                    return;
                }
                String name = mNameEdit.getText().toString();
                if (deviceType == DeviceTypeEm.Door.getValue()) {
                    presenter.addDoor(name, sn, doorChannelId);
                } else if (deviceType == DeviceTypeEm.Extension.getValue()) {
                    presenter.addExtension(name, sn, model, roomId, mPriorityCallExtensionSwitch.isOpened());
                } else if (deviceType == DeviceTypeEm.Patrol.getValue()) {
                    String position = mPositionEdit.getText().toString();
                    boolean photoNeed = mPhotoNeedSwitch.isOpened();
                    // The patrol type id is stored as a string on DeviceType and parsed to int
                    // here. electricity stays -1 unless the SN screen returned one.
                    presenter.addPatrol(Integer.parseInt(deviceTypeInfo.getType()), name, sn, regionId, position, photoNeed, electricity);
                } else if (deviceType == DeviceTypeEm.Meter.getValue()) {
                    presenter.addMeter(name, sn, roomId);
                } else if (deviceType == DeviceTypeEm.Parking.getValue()) {
                    presenter.addParking(name, sn, deviceTypeName, model, parkChannelId);
                }
            }
            break;
        }
    }

    @Override public void showDeviceTypes(List<DeviceType> data) {
        deviceTypes = data;
        // Door screens never preselect a type. Other types get the first entry so the type row is
        // not blank. An empty list leaves deviceTypeInfo unchanged.
        if (deviceType != DeviceTypeEm.Door.getValue() && data.size() > 0) {
            deviceTypeInfo = data.get(0);
            refreshTypeText();
        }
    }

    @Override public void showRegions(List<PatrolMgRegion> regions) {
        hideKeyboard();
        PatrolMgRegionAdapter adapter = new PatrolMgRegionAdapter(this, regions, R.layout.item_sheet_label);
        DialogHelper.showBottomAdapterDialog(this,
                getString(R.string.please_choose_option),
                adapter,
                R.id.container,
                new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem pickerItem, Object o, View view, int position) {
                        // position indexes the same list given to the adapter. The label is the
                        // parent name joined directly to the region name, with no separator.
                        PatrolMgRegion region = regions.get(position);
                        regionId = region.getId();
                        mRegionNameText.setText(region.getpName() + region.getName());
                    }
                });
    }

    /**
     * Builds a DeviceMeter from the returned id and the texts now on screen, then opens the meter
     * register screen with it. After that it posts the meter list refresh and closes this screen.
     */
    @Override public void showRegionCount(int id) {
        DeviceMeter meter = new DeviceMeter();
        meter.setId(id);
        meter.setAlias(mNameEdit.getText().toString());
        meter.setSn(mSnText.getText().toString());
        meter.setBrName(mRoomText.getText().toString());
        lib.router.core.api.request.RouteRequest request = lib.router.core.api.Router.build("activity://DeviceMeterRegisterActivity");
        request.withSerializable("data", meter);
        request.open();
        EventBus.getDefault().post(new BaseEvent(Event.METER_LIST_REFRESH));
        finish();
    }

    @Override public void onDeviceTypesEmpty() {
        // Posts both the patrol point refresh and the patrol SN refresh before closing.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_POINT_LIST_REFRESH));
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_SN_REFRESH));
        finish();
    }

    /**
     * Each of these closing callbacks posts the refresh event for one list: parking here, then
     * extension and door below.
     */
    @Override public void onRegionsRefresh() {
        EventBus.getDefault().post(new BaseEvent(Event.PARKING_LIST_REFRESH));
        finish();
    }

    @Override public void onRegionsEmpty() {
        EventBus.getDefault().post(new BaseEvent(Event.EXTENSION_LIST_REFRESH));
        finish();
    }

    @Override public void onRegionsDone() {
        EventBus.getDefault().post(new BaseEvent(Event.DOOR_LIST_REFRESH));
        finish();
    }

    @Override public void onError(String msg) {
        showToast2(msg);
    }

    @Override public void showToast(String msg) {
        showToast2(msg);
    }

    @Override public void showLoading(String text) {
        loadingDialog.setMessage(text);
        loadingDialog.show();
    }

    @Override public void hideLoading() {
        loadingDialog.dismiss();
    }

    /**
     * Hides the SN rows for a patrol type flagged as QR code. This matches validateInput, which
     * asks for an SN only for Bluetooth patrol types. A null type clears the text but leaves the
     * SN visibility as it was.
     */
    private void refreshTypeText() {
        if (deviceTypeInfo != null) {
            mTypeText.setText(deviceTypeInfo.getName());
            snContainerLayout.setVisibility((deviceType == DeviceTypeEm.Patrol.getValue() && deviceTypeInfo.isQRCodeOfPatrol()) ? View.GONE : View.VISIBLE);
        } else {
            mTypeText.setText("");
        }
    }

    private void refreshSnText() {
        if (StringUtils.isNotEmpty(sn)) {
            mSnText.setText(sn);
        } else {
            mSnText.setText("");
        }
    }

    private void updateEditLayoutVisibility() {
        // All four groups are hidden first, so only the chosen type's groups end up visible. Meter
        // reuses the extension group without the priority-call row, and parking reuses the door
        // group.
        mDoorEditLayout.setVisibility(View.GONE);
        mExtensionEditLayout.setVisibility(View.GONE);
        mPatrolEditLayout.setVisibility(View.GONE);
        mTypeEditLayout.setVisibility(View.GONE);
        if (deviceType == DeviceTypeEm.Door.getValue()) {
            mDoorEditLayout.setVisibility(View.VISIBLE);
        } else if (deviceType == DeviceTypeEm.Extension.getValue()) {
            mExtensionEditLayout.setVisibility(View.VISIBLE);
            mPriorityCallExtensionLayout.setVisibility(View.VISIBLE);
        } else if (deviceType == DeviceTypeEm.Patrol.getValue()) {
            mPatrolEditLayout.setVisibility(View.VISIBLE);
            mTypeEditLayout.setVisibility(View.VISIBLE);
        } else if (deviceType == DeviceTypeEm.Meter.getValue()) {
            mExtensionEditLayout.setVisibility(View.VISIBLE);
            mPriorityCallExtensionLayout.setVisibility(View.GONE);
        } else if (deviceType == DeviceTypeEm.Parking.getValue()) {
            mDoorEditLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The checks run in order and stop at the first failure, showing exactly one toast.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mNameEdit.getText().toString())) {
            showToast2(getString(R.string.please_enter_device_name));
            return false;
        }
        // This check must come before the Bluetooth check below, which calls a method on
        // deviceTypeInfo.
        if (deviceType == DeviceTypeEm.Patrol.getValue() && (deviceTypeInfo == null)) {
            showToast2(getString(R.string.please_choose_device_type));
            return false;
        }
        if (deviceType == DeviceTypeEm.Door.getValue()) {
            if (StringUtils.isEmpty(sn)) {
                showToast2(getString(R.string.please_choose_device_sn));
                return false;
            }
            if (doorChannelId == -1) {
                showToast2(getString(R.string.please_choose_device_channel));
                return false;
            }
        }
        if (deviceType == DeviceTypeEm.Extension.getValue()) {
            if (StringUtils.isEmpty(sn)) {
                showToast2(getString(R.string.please_choose_device_sn));
                return false;
            }
            if (roomId == -1) {
                showToast2(getString(R.string.please_choose_device_room));
                return false;
            }
        }
        // Only Bluetooth patrol types need an SN. Other patrol types can be saved without one.
        if (deviceType == DeviceTypeEm.Patrol.getValue() && deviceTypeInfo.isBluetoothOfPatrol()) {
            if (StringUtils.isEmpty(sn)) {
                showToast2(getString(R.string.please_choose_device_sn));
                return false;
            }
        }
        if (deviceType == DeviceTypeEm.Patrol.getValue() && regionId == -1) {
            showToast2(getString(R.string.please_choose_option));
            return false;
        }
        // A meter needs a room but no SN.
        if (deviceType == DeviceTypeEm.Meter.getValue()) {
            if (roomId == -1) {
                showToast2(getString(R.string.please_choose_device_room));
                return false;
            }
        }
        if (deviceType == DeviceTypeEm.Parking.getValue()) {
            if (StringUtils.isEmpty(sn)) {
                showToast2(getString(R.string.please_choose_device_sn));
                return false;
            }
            if (parkChannelId == -1) {
                showToast2(getString(R.string.please_choose_device_channel));
                return false;
            }
        }
        return true;
    }
}
