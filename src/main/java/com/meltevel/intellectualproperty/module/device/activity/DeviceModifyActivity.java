/*
 * Shared edit form for four device kinds (door, parking, meter and extension), chosen by the
 * integer type extra. initData first shows the section for that kind and disables the rows it may
 * not change. It then casts the serialized data extra to the matching bean and copies its sn, room
 * or channel id and labels into fields and views. The sn, room and channel rows open pickers for a
 * result, and onActivityResult writes the picked values back. Save validates the input and calls
 * the presenter's update for the kind; each success callback posts a list-refresh event and closes
 * the screen.
 */
package com.meltevel.intellectualproperty.module.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.device.DeviceDoor;
import com.meltevel.intellectualproperty.bean.device.DeviceExtension;
import com.meltevel.intellectualproperty.bean.device.DeviceMeter;
import com.meltevel.intellectualproperty.bean.device.DeviceParking;
import com.meltevel.intellectualproperty.devicemgr.view.OperationView;
import com.meltevel.intellectualproperty.em.device.data.DeviceTypeEm;
import com.meltevel.intellectualproperty.presenter.device.DeviceModifyPresenter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.SwitchView;

import org.greenrobot.eventbus.EventBus;

/**
 * description：设备修改
 */
public class DeviceModifyActivity extends BaseMvpActivity<OperationView, DeviceModifyPresenter, BaseEvent>
        implements OperationView {

    @BindView(R.id.name)
    EditText mNameEdit;
    @BindView(R.id.sn)
    TextView mSnText;
    @BindView(R.id.unit)
    TextView mUnitText;
    @BindView(R.id.room)
    TextView mRoomText;
    @BindView(R.id.doorEditLayout)
    LinearLayout mDoorEditLayout;
    @BindView(R.id.snContainerLayout)
    LinearLayout snContainerLayout;
    @BindView(R.id.extensionEditLayout)
    LinearLayout mExtensionEditLayout;
    @BindView(R.id.priorityCallExtensionLayout)
    LinearLayout mPriorityCallExtensionLayout;
    @BindView(R.id.priorityCallExtension)
    SwitchView mPriorityCallExtensionSwitch;

    /**
     * A DeviceTypeEm value; every switch in this class maps it back with fromValue.
     */
    private int type;
    /**
     * bindDeviceData fills only the bean that matches type, and save reads the id from that same
     * bean, so the other three stay null.
     */
    private DeviceParking parking;
    private DeviceDoor door;
    private DeviceMeter meter;
    private DeviceExtension extension;
    /**
     * Starts as the bean's serial number and is replaced by the sn picker's result; it must be
     * non-empty to save.
     */
    private String sn;
    /**
     * -1 means no room chosen. Meters need a real room to save, and a room result without burId
     * resets this to -1.
     */
    private int roomId = -1;
    /**
     * Uses the same -1 sentinel for the parking channel, filled from the bean or from the dchId
     * result.
     */
    private int channelId = -1;

    private LoadingDialog loadingDialog;

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name, then sn,
     * then room for meters and channel for parking. Doors and extensions need only a name and an
     * sn.
     */
    private boolean validateInput() {
        if (TextUtils.isEmpty(mNameEdit.getText().toString())) {
            showToast2(getString(R.string.please_enter_device_name));
            return false;
        }
        if (StringUtils.isEmpty(sn)) {
            showToast2(getString(R.string.please_choose_device_sn));
            return false;
        }
        if (type == DeviceTypeEm.Meter.getValue() && roomId == -1) {
            showToast2(getString(R.string.please_choose_device_room));
            return false;
        }
        if (type == DeviceTypeEm.Parking.getValue() && channelId == -1) {
            showToast2(getString(R.string.please_choose_device_channel));
            return false;
        }
        return true;
    }

    private void bindDeviceData() {
        // Needs type already set. The data extra must be the bean class for that type, or the cast
        // throws ClassCastException.
        DeviceTypeEm deviceType = DeviceTypeEm.fromValue(type);
        switch (deviceType) {
            case Parking:
                parking = (DeviceParking) getIntent().getSerializableExtra("data");
                sn = parking.getSn();
                channelId = parking.getChannelId();
                mNameEdit.setText(parking.getName());
                mUnitText.setText(parking.getChannelName());
                break;
            case Door:
                door = (DeviceDoor) getIntent().getSerializableExtra("data");
                sn = door.getSn();
                mNameEdit.setText(door.getDname());
                mUnitText.setText(door.getDcName());
                break;
            case Meter:
                meter = (DeviceMeter) getIntent().getSerializableExtra("data");
                sn = meter.getSn();
                roomId = meter.getBrId();
                mNameEdit.setText(meter.getAlias());
                mRoomText.setText(meter.getBrName());
                break;
            case Extension:
                extension = (DeviceExtension) getIntent().getSerializableExtra("data");
                sn = extension.getSn();
                mNameEdit.setText(extension.getName());
                mRoomText.setText(extension.getBurName());
                // The switch is on only when sort equals 1; any other value shows it off.
                mPriorityCallExtensionSwitch.setOpened(extension.getSort() == 1);
                break;
        }
    }

    private void updateSnText() {
        if (StringUtils.isNotEmpty(sn)) {
            mSnText.setText(sn);
        } else {
            // With no sn, the label is cleared so no earlier value stays visible.
            mSnText.setText("");
        }
    }

    private void updateViewVisibility() {
        // Both sections are hidden first, so only the one for the current type ends up visible.
        mDoorEditLayout.setVisibility(View.GONE);
        mExtensionEditLayout.setVisibility(View.GONE);

        DeviceTypeEm deviceType = DeviceTypeEm.fromValue(type);
        switch (deviceType) {
            case Parking:
                mDoorEditLayout.setVisibility(View.VISIBLE);
                // A disabled row does not fire its click, so the sn picker cannot open; the label
                // colour marks the value as read-only.
                findViewById(R.id.snLayout).setEnabled(false);
                mSnText.setTextColor(ContextCompat.getColor(this, R.color.item_label));
                break;
            case Door:
                mDoorEditLayout.setVisibility(View.VISIBLE);
                // Doors keep the sn editable but lock the unit row.
                findViewById(R.id.unitLayout).setEnabled(false);
                mUnitText.setTextColor(ContextCompat.getColor(this, R.color.item_label));
                break;
            case Meter:
                mExtensionEditLayout.setVisibility(View.VISIBLE);
                mPriorityCallExtensionLayout.setVisibility(View.GONE);
                findViewById(R.id.snLayout).setEnabled(false);
                // Meters can change their room, and save sends it as roomId.
                findViewById(R.id.roomLayout).setEnabled(true);
                mSnText.setTextColor(ContextCompat.getColor(this, R.color.item_label));
                break;
            case Extension:
                mExtensionEditLayout.setVisibility(View.VISIBLE);
                mPriorityCallExtensionLayout.setVisibility(View.VISIBLE);
                // Extensions lock type, sn and room, leaving only the name and the priority switch
                // editable.
                findViewById(R.id.typeLayout).setEnabled(false);
                findViewById(R.id.snLayout).setEnabled(false);
                findViewById(R.id.roomLayout).setEnabled(false);
                mSnText.setTextColor(ContextCompat.getColor(this, R.color.item_label));
                mRoomText.setTextColor(ContextCompat.getColor(this, R.color.item_label));
                break;
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        // When no type is passed, the door value is used. The steps below must keep this order,
        // because updateSnText shows the sn that bindDeviceData just set.
        type = getIntent().getIntExtra("type", DeviceTypeEm.Door.getValue());
        updateViewVisibility();
        bindDeviceData();
        updateSnText();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_edit;
    }

    @Override
    public void initView() {
        setTitleText("编辑设备");
        // Created here so showLoading and hideLoading have a dialog to act on.
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled picker leaves the current values as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // These request codes match the forResult calls in onViewClicked: 100 for the sn, 102
            // for the room and 103 for the channel.
            case 100:
                sn = data.getStringExtra("sn");
                updateSnText();
                break;
            case 102:
                mRoomText.setText(data.getStringExtra("name"));
                // A result without burId gives -1, which then fails validation for a meter.
                roomId = data.getIntExtra("burId", -1);
                break;
            case 103:
                mUnitText.setText(data.getStringExtra("name"));
                // A missing dchId likewise gives -1 and blocks a parking save.
                channelId = data.getIntExtra("dchId", -1);
                break;
        }

    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    @Override
    public void onExtensionUpdated() {
        // Each update callback posts the refresh event for its kind before finishing. The meter
        // and parking search screens reload on their events.
        EventBus.getDefault().post(new BaseEvent(Event.EXTENSION_LIST_REFRESH));
        finish();
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void onParkingUpdated() {
        EventBus.getDefault().post(new BaseEvent(Event.PARKING_LIST_REFRESH));
        finish();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void onMeterUpdated() {
        EventBus.getDefault().post(new BaseEvent(Event.METER_LIST_REFRESH));
        finish();
    }

    @OnClick({R.id.unitLayout, R.id.snLayout, R.id.roomLayout, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.snLayout:
                RouteRequest snRequest = Router.build("activity://SetSnActivity");
                // The current type is forwarded to the sn picker, whose sn extra returns under
                // code 100.
                snRequest.withInt("type", type);
                snRequest.forResult(this, 100);
                snRequest.open();
                break;
            case R.id.roomLayout:
                RouteRequest roomRequest = Router.build("activity://ChooseHouseActivity");
                // The room picker returns name and burId under code 102.
                roomRequest.withString("source", "chooseHouse");
                roomRequest.forResult(this, 102);
                roomRequest.open();
                break;
            case R.id.unitLayout:
                // The unit row stays clickable for meters and extensions, but only parking opens
                // the channel picker, which returns name and dchId under code 103.
                if (type == DeviceTypeEm.Parking.getValue()) {
                    RouteRequest unitRequest = Router.build("activity://ChooseParkChannelActivity");
                    unitRequest.forResult(this, 103);
                    unitRequest.open();
                }
                break;
            case R.id.save:
                if (!validateInput()) {
                    return;
                }

                // The name is read here, after validation has confirmed it is non-empty.
                String name = mNameEdit.getText().toString();
                DeviceTypeEm deviceType = DeviceTypeEm.fromValue(type);

                switch (deviceType) {
                    case Door:
                        // Each kind sends a different payload with the name: doors the sn, parking
                        // the channelId, meters the roomId, and extensions the indoor id and the
                        // switch state.
                        presenter.updateDoor(door.getId(), name, sn);
                        break;
                    case Parking:
                        presenter.updateParking(parking.getId(), name, channelId);
                        break;
                    case Meter:
                        presenter.updateMeter(meter.getId(), name, roomId);
                        break;
                    case Extension:
                        presenter.updateExtension(extension.getIndoorId(), name, mPriorityCallExtensionSwitch.isOpened());
                        break;
                }
                break;
        }
    }

    @Override
    public void onDoorUpdated() {
        EventBus.getDefault().post(new BaseEvent(Event.DOOR_LIST_REFRESH));
        finish();
    }

    @Override
    protected void onPresenterReady() {

    }

    @Override
    protected DeviceModifyPresenter createPresenter() {
        // The presenter reports back through the OperationView callbacks in this class.
        return new DeviceModifyPresenter(this, this);
    }
}
