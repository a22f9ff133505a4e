/*
 * Collects one monthly utility meter reading for a room and uploads it through MeterPresenter.
 * Selections cascade: units arrive from the presenter and the first unit is picked. Its rooms then
 * load and the first room is picked, and that room's devices for the chosen meter type load with
 * the first device picked. Finally the previous and current readings for the chosen month are
 * fetched. Each picker resets the selections below it and restarts the chain from that level, and
 * saving goes through validation, a confirmation dialog, the upload and a success dialog that can
 * jump to the next room.
 */
package com.meltevel.intellectualproperty.module.meterRecord.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.community.common.util.FlashlightUtils;
import com.meltevel.community.dialog.Dialog2;
import com.meltevel.community.dialog.DialogBuilder;
import com.meltevel.community.dialog.DialogUtil;
import com.meltevel.community.dialog.holder.DialogHolder;
import com.meltevel.community.dialog.holder.ViewDialogHolder;
import com.meltevel.community.ui.listener.OnDateSetListener;
import com.meltevel.community.ui.listener.OnReadyListener;
import com.meltevel.community.core.dispatch.PermissionDialog;
import com.meltevel.community.core.task.StartupTask;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.action.FlashlightPermission;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.bean.meterRecord.MeterDevice;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.em.meterRecord.data.MeterRecordTypeEm;
import com.meltevel.intellectualproperty.module.common.adapter.UnitSheetAdapter;
import com.meltevel.intellectualproperty.module.meterRecord.adapter.MeterDeviceSheetAdapter;
import com.meltevel.intellectualproperty.module.meterRecord.adapter.MeterRecordRoomAdapter;
import com.meltevel.intellectualproperty.module.meterRecord.adapter.MeterTypeSheetAdapter;
import com.meltevel.intellectualproperty.meter.presenter.MeterPresenter;
import com.meltevel.intellectualproperty.meter.view.MeterView;
import com.meltevel.intellectualproperty.utils.DateUtils;
import com.meltevel.intellectualproperty.utils.DoubleFormatter;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.dialog.DialogHelper;
import com.meltevel.intellectualproperty.weiget.dialog.PickerItem;
import com.meltevel.intellectualproperty.weiget.dialog.listener.OnPickerItemSelectedListener;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Acts as the MeterView for its own presenter. Each load call below is answered by one of the show
 * callbacks, which write the selection fields and trigger the next load.
 */
public class MeterRecordEditActivity extends BaseMvpActivity<MeterView, MeterPresenter, BaseEvent> implements MeterView {

    @BindView(R.id.flashlightLabel)
    TextView mFlashlightLabelText;
    @BindView(R.id.flashlightImage)
    ImageView mFlashlightImage;
    @BindView(R.id.flashlightLayout)
    LinearLayout mFlashlightLayout;
    @BindView(R.id.punitName)
    TextView mPunitNameText;
    @BindView(R.id.date)
    TextView mDateText;
    @BindView(R.id.typeTitle)
    TextView mTypeTitleText;
    @BindView(R.id.typeImage)
    ImageView mTypeImage;
    @BindView(R.id.type)
    TextView mTypeText;
    @BindView(R.id.meterDevice)
    TextView mMeterDeviceText;
    @BindView(R.id.roomRecyclerView)
    RecyclerView mRoomRecyclerView;
    @BindView(R.id.preMonthReadings)
    TextView mPreMonthReadingsText;
    @BindView(R.id.currentReadings)
    EditText mCurrentReadingsEdit;
    /**
     * Created in initView. showLoading and hideLoading use it without a null check, so they rely
     * on initView having run first.
     */
    private LoadingDialog loadingDialog;

    /**
     * Current selections. A null field means that level is not chosen yet, and the load methods
     * skip their request until the levels they need are set.
     */
    private UnitBean selectedUnit;
    private Room selectedRoom;
    /**
     * Set to Water in initData before anything else reads it. loadMeterDevices and the save dialog
     * read its code and label without a null check.
     */
    private MeterRecordTypeEm meterRecordType;
    private Date selectedDate;
    /**
     * Stays null when the room has no devices, and requests then send -1 as the device id.
     */
    private MeterDevice selectedMeterDevice;

    /**
     * Kept in a field so onUploaded can close it once the upload succeeds.
     */
    private Dialog2 confirmDialog;

    /**
     * Null means the list for the current room and type has not arrived. It is cleared whenever a
     * room or type change triggers a reload.
     */
    private List<MeterDevice> meterDevices;

    private List<UnitBean> units = new ArrayList<>();
    /**
     * Set to null by loadRooms while a request is pending and replaced by showRooms. Indexes here
     * match adapter positions, which the room click and next-room handlers depend on.
     */
    private List<Room> rooms = new ArrayList<>();
    /**
     * Built on the first showRooms call only, so code that touches it checks for null.
     */
    private MeterRecordRoomAdapter roomAdapter;
    /**
     * Receives the flashlight toggle task, wrapped in a permission action, instead of the task
     * running directly.
     */
    private PermissionDialog commandDispatcher;

    /**
     * Checks the unit, then the room, then the meter type, then the typed reading, toasting the
     * first problem found and returning false. The reading must parse with Double.valueOf, so
     * "12.5" passes while "abc" or "1,5" fails with the same message as an empty field. The meter
     * device and the date are not checked here.
     */
    private boolean validateInput() {
        String currentReadings =  mCurrentReadingsEdit.getText().toString();
        if (selectedUnit == null) {
            showToast2(getString(R.string.choice_unit));
            return false;
        }
        if (selectedRoom == null) {
            showToast2(getString(R.string.please_choose_room));
            return false;
        }
        if (meterRecordType == null) {
            showToast2(getString(R.string.please_choose_meter_record_type));
            return false;
        }
        if (StringUtils.isEmpty(currentReadings)) {
            showToast2(getString(R.string.please_input_current_readings));
            return false;
        }
        // Parsed only to test the format. The value is discarded and parsed again when the
        // confirmed upload runs.
        try {
            Double.valueOf(currentReadings);
        } catch (NumberFormatException e) {
            showToast2(getString(R.string.please_input_current_readings));
            return false;
        }

        return true;
    }

    /**
     * Shows the month as a year-month string, or blank when no date is set. It then re-requests
     * readings because they are fetched per month.
     */
    private void refreshDateText() {
        mDateText.setText(selectedDate != null ? DateUtils.formatDate(selectedDate, "yyyy-MM") : "");
        loadReadings(true);
    }

    /**
     * When FlashlightUtils reports no flashlight, the icon shows closed and the label shows a
     * fixed unavailable message. Otherwise the icon follows the current on state, and the label
     * names the action a tap will take.
     */
    private void refreshFlashlight() {
        if (!FlashlightUtils.isAvailable()) {
            mFlashlightImage.setImageResource(R.mipmap.ic_meter_record_flashlight_close);
            mFlashlightLabelText.setText("手电筒不可用");
            return;
        }
        if (FlashlightUtils.isOn()) {
            mFlashlightImage.setImageResource(R.mipmap.ic_meter_record_flashlight_open);
            mFlashlightLabelText.setText(R.string.flashlight_close);
        } else {
            mFlashlightImage.setImageResource(R.mipmap.ic_meter_record_flashlight_close);
            mFlashlightLabelText.setText(R.string.flashlight_open);
        }
    }

    /**
     * Called after every change to selectedMeterDevice, including resets to null, so the text does
     * not keep a previous device's name.
     */
    private void refreshMeterDevice() {
        if (selectedMeterDevice != null) {
            mMeterDeviceText.setText(selectedMeterDevice.getDname());
        } else {
            mMeterDeviceText.setText("");
        }
    }

    /**
     * Updates the type text, icon and title color for the three handled types, then reloads
     * devices, since the device list is requested per type code. Callers must set meterRecordType
     * first, because a null value fails on the label read.
     */
    private void refreshMeterType() {
        mTypeText.setText(meterRecordType.label);
        switch (meterRecordType) {
            case Water:
                mTypeImage.setImageResource(R.mipmap.ic_meter_record_water);
                mTypeTitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.meter_record_water));
                break;
            case Electricity:
                mTypeImage.setImageResource(R.mipmap.ic_meter_record_electricity);
                mTypeTitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.meter_record_electricity));
                break;
            case Gas:
                mTypeImage.setImageResource(R.mipmap.ic_meter_record_gas);
                mTypeTitleText.setTextColor(ContextCompat.getColor(getActivity(), R.color.meter_record_gas));
                break;
        }

        mTypeTitleText.setText(meterRecordType.label);

        // When no unit or room is chosen yet, as during initData, this call does nothing.
        loadMeterDevices();
    }

    /**
     * Choosing a unit invalidates the room, so the room is cleared and the unit's rooms are
     * requested. The answer arrives in showRooms, which picks the first room again.
     */
    private void refreshUnit() {
        if (selectedUnit != null) {
            mPunitNameText.setText(selectedUnit.getBuName());
            selectedRoom = null;
            loadRooms();
        } else {
            mPunitNameText.setText("");
        }
    }

    /**
     * Runs only when room, unit, type and date are all set. Both reading fields are cleared before
     * the request so old numbers do not stay visible while it runs. fillCurrent goes through the
     * presenter and back to showReadingDiff, where it decides whether the current-reading box is
     * overwritten.
     */
    private void loadReadings(boolean fillCurrent) {
        if (selectedRoom != null && selectedUnit != null && meterRecordType != null && selectedDate != null) {
            mPreMonthReadingsText.setText("");
            mCurrentReadingsEdit.setText("");
            String date = DateUtils.formatDate(selectedDate, "yyyy-MM");
            // -1 is sent when no device is selected, so rooms without devices can still be
            // queried.
            int id = -1;
            if (selectedMeterDevice != null) {
                id = selectedMeterDevice.getId();
            }
            presenter.loadReadingDiff(selectedRoom.getBurId(), date, meterRecordType.code, id, fillCurrent);
        }
    }

    /**
     * Clears the device list and selection before requesting, so a device from the previous room
     * or type cannot be sent with the new one. Readings are reloaded only when showMeterDevices
     * answers.
     */
    private void loadMeterDevices() {
        if (selectedUnit != null && selectedRoom != null) {
            meterDevices = null;
            selectedMeterDevice = null;
            refreshMeterDevice();
            presenter.loadMeterDevices(selectedRoom.getBurId(), meterRecordType.code);
        }
    }

    /**
     * Resets room and device state, including the adapter's selection, then requests rooms for the
     * unit's id. showRooms refills everything.
     */
    private void loadRooms() {
        if (selectedUnit == null) {
            return;
        }
        this.rooms = null;
        this.selectedRoom = null;
        if (roomAdapter != null) {
            roomAdapter.reset();
        }
        this.meterDevices = null;
        this.selectedMeterDevice = null;
        refreshMeterDevice();
        presenter.loadRooms(selectedUnit.getBuId());
    }

    /**
     * Closes the confirmation dialog and opens a non-cancelable success dialog titled with the
     * unit and room names. Its next button moves to the following room in list order and reloads
     * that room's devices. The continue and close buttons just dismiss, leaving the form as it is.
     */
    @Override
    public void onUploaded() {
        if (confirmDialog != null) {
            confirmDialog.dismiss();
        }

        ViewDialogHolder viewHolder = new ViewDialogHolder(R.layout.meter_dialog_success);
        DialogBuilder builder = Dialog2.newDialog(getActivity());
        builder.setContentHolder(viewHolder);
        builder.setCancelable(false);
        builder.setGravity(Gravity.CENTER);
        builder.setCanceledOnTouchOutside(false);
        builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        builder.setContentBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        builder.setContentWidth(AutoSizeUtils.dp2px(getActivity(), 320));

        Dialog2 dialog = builder.create();
        // The listener is invoked directly on the holder to wire the views before the dialog is
        // shown.
        new OnReadyListener() {
            @Override
            public void onReady(DialogHolder holder) {
                TextView title = holder.getView().findViewById(R.id.title);
                title.setText(selectedUnit.getBuName() + selectedRoom.getBurName());

                // "Next" is only offered while a following room exists
                int roomPosition = roomAdapter != null ? roomAdapter.getSelectedPosition() : -1;
                // Example: with three rooms and position 1 selected, 1 < 2 so the button shows;
                // with position 2 it is hidden.
                holder.getView().findViewById(R.id.next).setVisibility(roomPosition != -1 && roomPosition < rooms.size() - 1 ? View.VISIBLE : View.GONE);
                holder.getView().findViewById(R.id.next).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The position is read again at click time rather than reused from above,
                        // and it is checked against the list size once more before moving.
                        int position = roomAdapter != null ? roomAdapter.getSelectedPosition() : -1;
                        if (position == -1) {
                            return;
                        }
                        if (position < rooms.size() - 1) {
                            position = position + 1;
                            // Only device loading starts here. The reading request follows from
                            // showMeterDevices.
                            selectedRoom = rooms.get(position);
                            roomAdapter.setSelectedPosition(position);
                            loadMeterDevices();
                        }
                    }
                });
                holder.getView().findViewById(R.id.continueEdit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

                holder.getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        }.onReady(viewHolder);

        dialog.show();
    }

    /**
     * Stores the presenter's units after UnitBean.formatUnitBeanList and selects the first one,
     * which starts the room load. An empty or null result leaves the previous selection untouched.
     */
    @Override
    public void showUnits(List<UnitBean> units) {
        this.units = UnitBean.formatUnitBeanList(units);
        if (this.units != null && !this.units.isEmpty()) {
            selectedUnit = this.units.get(0);
            refreshUnit();
        }
    }

    /**
     * Sets defaults in an order that matters: the type must exist before refreshMeterType runs,
     * and the date before refreshDateText. The device and reading loads these trigger return early
     * because no unit or room exists yet.
     */
    @Override
    public void initData() {
        refreshFlashlight();
        meterRecordType = MeterRecordTypeEm.Water;
        refreshMeterType();
        selectedDate = new Date();
        refreshDateText();
        refreshMeterDevice();
        refreshUnit();
    }

    /**
     * The header button added in initView opens ChooseHouseActivity by route, passing
     * "meterRecordHistory" as the source value.
     */
    @Override
    public void initListener() {
        mTitleRightLayout.findViewById(R.id.info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RouteRequest routeRequest = Router.build("activity://ChooseHouseActivity");
                routeRequest.withString("source", "meterRecordHistory");
                routeRequest.open();
            }
        });
    }

    /**
     * Shows the previous month's reading formatted by DoubleFormatter, or blank when it is null.
     * When fillCurrent is true, a stored current reading fills the box and the cursor moves to its
     * end. Both null and 0 count as no reading, so 0.0 clears the box.
     */
    @Override
    public void showReadingDiff(Double preMonthReading, Double currentReading, boolean fillCurrent) {
        mPreMonthReadingsText.setText(preMonthReading != null ? DoubleFormatter.toStringOrZero(preMonthReading) : "");
        if (fillCurrent) {
            boolean hasCurrentReading = currentReading != null && currentReading != 0d;
            if (hasCurrentReading) {
                mCurrentReadingsEdit.setText(String.valueOf(currentReading));
                mCurrentReadingsEdit.setSelection(mCurrentReadingsEdit.getText().length());
            } else {
                mCurrentReadingsEdit.setText("");
            }
        }
    }

    @Override
    protected MeterPresenter createPresenter() {
        return new MeterPresenter(this, this);
    }

    @Override
    public void hideLoading() {
        loadingDialog.dismiss();
    }

    @Override
    public void showLoading(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    /**
     * Replaces the room list. The first call builds the adapter, hooks item clicks to select a
     * room and load its devices, and attaches an empty view; later calls just swap the data. If
     * the list has rooms, the first is selected and its devices are requested, while an empty list
     * leaves the room that loadRooms cleared.
     */
    @Override
    public void showRooms(List<Room> rooms) {
        this.rooms = rooms;
        if (roomAdapter != null) {
            roomAdapter.setNewData(rooms);
        } else {
            roomAdapter = new MeterRecordRoomAdapter(R.layout.meter_item_room, this.rooms);
            roomAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    if (view.getId() == R.id.container) {
                        // Reads from the field rather than the adapter argument, so the click uses
                        // the latest list passed to showRooms.
                        selectedRoom = MeterRecordEditActivity.this.rooms.get(position);
                        roomAdapter.setSelectedPosition(position);
                        loadMeterDevices();
                    }
                }
            });
            roomAdapter.bindToRecyclerView(mRoomRecyclerView);
            roomAdapter.setEmptyView(R.layout.view_data_empty);
        }

        if (this.rooms != null && this.rooms.size() > 0) {
            selectedRoom = this.rooms.get(0);
            roomAdapter.setSelectedPosition(0);
            loadMeterDevices();
        }
    }

    /**
     * Creates the loading dialog and the permission dialog that later callbacks and the flashlight
     * button use without null checks. It also sets the title and header button text and gives the
     * room list a vertical layout.
     */
    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);
        setTitleText(getString(R.string.meter_record));
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        ((TextView) mTitleRightLayout.findViewById(R.id.info)).setText(R.string.meter_record_history);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRoomRecyclerView.setLayoutManager(manager);

        commandDispatcher = new PermissionDialog(this);

    }

    /**
     * Releases the flashlight through FlashlightUtils when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlashlightUtils.release();
    }

    @Override
    public void onError(String msg) {
        showToast2(msg);
    }

    /**
     * Handles the six tappable areas. Pickers hide the keyboard first, and each selection calls
     * the refresh or load method for its level, which restarts the chain below it.
     */
    @OnClick({R.id.punitLayout, R.id.dateLayout, R.id.meterDeviceLayout, R.id.flashlightLayout, R.id.typeLayout, R.id.save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.punitLayout:
                hideKeyboard();
                // Picker positions index directly into units, the same list handed to the adapter.
                DialogHelper.showBottomAdapterDialog(this, "", new UnitSheetAdapter(this, units, R.layout.item_sheet_label), R.id.container, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem pickerItem, Object o, View view, int position) {
                        MeterRecordEditActivity.this.selectedUnit = units.get(position);
                        refreshUnit();
                        pickerItem.dismiss();
                    }
                });
                break;
            case R.id.dateLayout:
                hideKeyboard();
                // Passes the current selection and the current time to the picker. The chosen date
                // replaces selectedDate and reloads the readings.
                DialogUtil.showDatePicker(getContext2(), getSupportFragmentManager(), selectedDate, new Date(), new OnDateSetListener() {
                    @Override
                    public void onDateSet(Date date) {
                        selectedDate = date;
                        refreshDateText();
                    }
                });
                break;
            case R.id.meterDeviceLayout:
                hideKeyboard();
                // An empty list is substituted so the picker has a list before devices arrive.
                if (meterDevices == null) {
                    meterDevices = new ArrayList<>();
                }
                DialogHelper.showBottomAdapterDialog(this, "", new MeterDeviceSheetAdapter(this, meterDevices, R.layout.item_sheet_label), R.id.container, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem pickerItem, Object o, View view, int position) {
                        // Choosing a device reloads readings for that device and refills the
                        // current-reading box.
                        selectedMeterDevice = meterDevices.get(position);
                        refreshMeterDevice();
                        loadReadings(true);
                    }
                });
                break;
            case R.id.flashlightLayout:
                // The toggle runs as a StartupTask wrapped in FlashlightPermission and handed to
                // the permission dialog. Once it runs, the icon and label are refreshed to show
                // the new state.
                commandDispatcher.show(new FlashlightPermission(new StartupTask() {
                    @Override
                    public void execute() {
                        FlashlightUtils.setOn(!FlashlightUtils.isOn());
                        refreshFlashlight();
                    }
                }));
                break;
            case R.id.typeLayout:
                hideKeyboard();
                DialogHelper.showBottomAdapterDialog(this, "", new MeterTypeSheetAdapter(this, Arrays.asList(MeterRecordTypeEm.values()), R.layout.item_sheet_label), R.id.container, new OnPickerItemSelectedListener() {
                    @Override
                    public void onItemSelected(PickerItem pickerItem, Object o, View view, int position) {
                        // The adapter was given values() in order, so the position maps straight
                        // back to the same constant.
                        meterRecordType = MeterRecordTypeEm.values()[position];
                        refreshMeterType();
                    }
                });
                break;
            // The reading texts are captured when save is tapped, so the confirmation and the
            // upload use those values even if the form changes afterwards.
            case R.id.save:
                if (validateInput()) {
                    String currentReadings =  mCurrentReadingsEdit.getText().toString();
                    String preMonthReadings = mPreMonthReadingsText.getText().toString();
                    ViewDialogHolder viewHolder = new ViewDialogHolder(R.layout.meter_dialog_edit_confirm);
                    DialogBuilder builder = Dialog2.newDialog(getActivity());
                    builder.setContentHolder(viewHolder);
                    builder.setCancelable(false);
                    builder.setGravity(Gravity.CENTER);
                    builder.setCanceledOnTouchOutside(false);
                    builder.setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                    builder.setContentBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
                    builder.setContentWidth(AutoSizeUtils.dp2px(getActivity(), 320));

                    confirmDialog = builder.create();
                    new OnReadyListener() {
                        @Override
                        public void onReady(DialogHolder holder) {
                            TextView title = holder.getView().findViewById(R.id.title);
                            TextView tvCurrentReadings = holder.getView().findViewById(R.id.currentReadings);
                            TextView tvPreMonthReadings = holder.getView().findViewById(R.id.preMonthReadings);
                            TextView tvType = holder.getView().findViewById(R.id.type);
                            TextView tvDate = holder.getView().findViewById(R.id.date);

                            title.setText(selectedUnit.getBuName() + selectedRoom.getBurName());
                            tvCurrentReadings.setText(currentReadings);
                            tvPreMonthReadings.setText(preMonthReadings);

                            // The device name is appended after the type label only when a device
                            // is selected, e.g. the label followed by " - " and the device name.
                            tvType.setText(meterRecordType.label + (selectedMeterDevice != null ? (" - " + selectedMeterDevice.getDname()) : ""));
                            tvDate.setText(DateUtils.formatDate(selectedDate, "yyyy-MM"));

                            holder.getView().findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    String date = DateUtils.formatDate(selectedDate, "yyyy-MM");
                                    int meterDeviceId = -1;
                                    if (selectedMeterDevice != null) {
                                        meterDeviceId = selectedMeterDevice.getId();
                                    }
                                    // The string already passed validateInput, so Double.valueOf
                                    // parses the same text here. Success is reported through
                                    // onUploaded, which closes this dialog.
                                    presenter.uploadReading(selectedRoom.getBurId(), date, meterRecordType.code, Double.valueOf(currentReadings), meterDeviceId);
                                }
                            });
                            holder.getView().findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    confirmDialog.dismiss();
                                }
                            });

                        }
                    }.onReady(viewHolder);

                    confirmDialog.show();
                }
                break;
        }
    }

    /**
     * Stores the devices and selects the first one. An empty or null list leaves the device that
     * loadMeterDevices cleared. Readings are requested in both cases, with id -1 when no device is
     * selected.
     */
    @Override
    public void showMeterDevices(List<MeterDevice> meterDevices) {
        this.meterDevices = meterDevices;
        if (this.meterDevices != null && this.meterDevices.size() > 0) {
            selectedMeterDevice = this.meterDevices.get(0);
            refreshMeterDevice();
        }
        loadReadings(true);
    }

    /**
     * Starts the selection chain by requesting units. Every later load follows from showUnits.
     */
    @Override
    protected void onPresenterReady() {
        presenter.loadUnits();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meter_record_edit;
    }

}
