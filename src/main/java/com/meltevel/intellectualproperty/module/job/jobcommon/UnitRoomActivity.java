/*
 * Screen that lists the units of the current user's property unit and the rooms of a selected
 * unit, then acts on the room tapped. Once the presenter is ready, UnitListPresenter loads the
 * units. onUnitsLoaded then drops the first unit with buId 0, selects the first remaining unit and
 * asks the RoomListPresenter for its rooms, which onRoomsLoaded puts in the room list. A loading
 * dialog shown before each request is dismissed on the UI thread when results or failures arrive.
 * The intent's source extra decides what a room tap does.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.bean.unit.Unit;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseRoomAdapter;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseUnitAdapter;
import com.meltevel.intellectualproperty.module.job.jobaddowner.RoomMemberActivity;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Implements UnitView for the MVP presenter and RoomView for the separate room presenter made in
 * createPresenter.
 */
public class UnitRoomActivity extends BaseMvpActivity<UnitView, UnitListPresenter, BaseEvent>
    implements UnitView, RoomView {

    @BindView(R.id.currentUnit)
    TextView mCurrentUnitText;
    @BindView(R.id.lv_unit)
    ListView lv_unit;
    @BindView(R.id.lv_room)
    ListView lv_room;
    /**
     * Backing lists shared with the adapters; they are cleared and refilled in place so the
     * adapters built in initView keep seeing them.
     */
    private List<Unit> units = new ArrayList();
    private List<Room> rooms = new ArrayList();
    private ChooseUnitAdapter unitAdapter;
    private ChooseRoomAdapter roomAdapter;
    private LoadingDialog loadingDialog;
    /**
     * unitParams carries punitId plus the buId whose rooms are wanted; roomParams carries only
     * punitId and is used for the unit list request.
     */
    private HashMap<String, String> roomParams;
    private HashMap<String, String> unitParams;
    /**
     * Built with this activity as its RoomView and used for every room request.
     */
    private RoomListPresenter unitPresenter;
    /**
     * The unit whose rooms are shown; its name fills the header, and the regmember,
     * meterRecordHistory, visitorInforRegister and deviceEdit branches read it.
     */
    private Unit selectedUnit;

    /**
     * Shows the selected unit's buName, or clears the header when none is selected.
     */
    private void showCurrentUnit() {
        if (selectedUnit != null)
            mCurrentUnitText.setText(selectedUnit.getBuName());
        else
            mCurrentUnitText.setText("");
    }

    @Override
    protected UnitListPresenter createPresenter() {
        // The base class is typed with a single presenter, so the room presenter is created here
        // beside it and kept in a field.
        unitPresenter = new RoomListPresenter(this, this);
        return new UnitListPresenter(this, this);
    }

    @Override
    public void onRoomFailed(String message) {
        // The toast and the dialog are touched on the UI thread whichever thread reports the
        // failure.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initData() {

        setTitleText("选择房间号");
    }

    @Override
    public void initListener() {
        lv_unit.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Selecting a unit shows the dialog, highlights the row, records the unit and
                // requests its rooms; onRoomsLoaded or onRoomFailed dismisses the dialog.
                loadingDialog.setMessage(getString(R.string.geting));
                loadingDialog.show();
                unitAdapter.setSelectedPosition(position);
                unitAdapter.notifyDataSetInvalidated();
                // buId is sent as a string, so buId 12 becomes "12"; the same map still holds
                // punitId from onPresenterReady.
                unitParams.put("buId",units.get(position).getBuId()+"");
                selectedUnit = units.get(position);
                unitPresenter.requestRoomList(unitParams);
                showCurrentUnit();
            }
        });
        lv_room.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // 有来源时按来源处理选中的房间，否则进入房间成员界面
                boolean hasSource = getIntent() != null && (StringUtils.isNotEmpty(getIntent().getStringExtra("source")));
                // Without a non-empty source extra the tap opens RoomMemberActivity with the
                // room's burId and this screen stays open.
                if (!hasSource){
                    Intent intent = new Intent(UnitRoomActivity.this, RoomMemberActivity.class);
                    intent.putExtra("burId", rooms.get(position).getBurId());
                    startActivity(intent);
                }else {
                    String source = getIntent().getStringExtra("source");
                    // Each source value picks one outcome, and a source matching none of them
                    // makes the tap do nothing.
                    if (source.equals("addjob")){
                        Intent intent = new Intent();
                        intent.putExtra("room", (Serializable) rooms.get(position));
                        // addjob returns the whole Room as a Serializable extra under result code
                        // 88 and closes.
                        setResult(88, intent);
                        finish();
                    }else if (source.equals("queryjob")){
                        Intent intent = new Intent();
                        // queryjob returns only the room's burId as the data extra with RESULT_OK.
                        intent.putExtra("data", rooms.get(position).getBurId());
                        setResult(RESULT_OK, intent);
                        finish();
                    }else if (source.equals("regmember")){
                        // regmember and the two following branches open another screen through the
                        // router and leave this one open.
                        RouteRequest request = Router.build("activity://HouseHoldMemberListActivity");
                        request.withString("buId",String.valueOf(selectedUnit.getBuId()));
                        request.withString("burId", rooms.get(position).getBurId());
                        request.open();
                    }else if (source.equals("meterRecordHistory")) {
                        // The title joins unit and room names with no separator, so "A" and "101"
                        // give "A101".
                        String title = selectedUnit.getBuName() + rooms.get(position).getBurName();
                        RouteRequest request = Router.build("activity://MeterRecordHistoryActivity");
                        request.withString("burId", rooms.get(position).getBurId());
                        request.withString("title", title);
                        request.open();
                    }else if (source.equals("visitorInforRegister")) {
                        RouteRequest request = Router.build("activity://VisitorInforRegisterActivity");
                        request.withSerializable("unit", selectedUnit);
                        request.withSerializable("room", (Serializable) rooms.get(position));
                        request.open();
                    }else if (source.equals("deviceEdit")){
                        Intent intent = new Intent();
                        String title = selectedUnit.getBuName() + rooms.get(position).getBurName();
                        intent.putExtra("name", title);
                        // burId is returned as an int here, so a non-numeric burId makes parseInt
                        // throw NumberFormatException.
                        intent.putExtra("burId", Integer.parseInt(rooms.get(position).getBurId()));
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }

            }
        });
    }

    @Override
    public void onUnitFailed(String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showToast2(message);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void initView() {
        // The adapters wrap the same lists that the load callbacks later clear and refill.
        loadingDialog = new LoadingDialog(this);
        unitAdapter = new ChooseUnitAdapter(this,units);
        roomAdapter = new ChooseRoomAdapter(this,rooms);
        lv_unit.setAdapter(unitAdapter);
        lv_room.setAdapter(roomAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPresenterReady() {

        loadingDialog.setMessage(getString(R.string.geting));
        loadingDialog.show();
        // Both maps start with the current user's punitId; unitParams later gains buId for each
        // room request.
        roomParams = new HashMap<>();
        unitParams = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        roomParams.put("punitId",user.getPunitId());
        unitParams.put("punitId",user.getPunitId());

        ((UnitListPresenter) presenter).requestUnitList(roomParams);

    }

    @Override
    public void onRoomsLoaded(List<Room> rooms) {
        // The list is refilled in place because roomAdapter holds this same list, and a null
        // result leaves it empty.
        if (null != this.rooms)
            this.rooms.clear();
        if (rooms != null)
            this.rooms.addAll(rooms);
        // The adapter refresh and dismissal run on the UI thread whichever thread delivers the
        // callback.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                roomAdapter.notifyDataSetChanged();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onUnitsLoaded(List<Unit> units) {
        // A null or empty result only dismisses the dialog and leaves the previous units shown.
        if (units == null || units.size() <= 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    loadingDialog.dismiss();
                }
            });
            return;
        }
        if (null != this.units)
            this.units.clear();
        this.units.addAll(units);
        // Only the first unit with buId 0 is removed, and the break avoids the index shift a
        // removal causes mid-loop; buIds [0, 5, 7] become [5, 7].
        for (int i = 0; i < this.units.size(); i++) {
            if (this.units.get(i).getBuId() == 0) {
                this.units.remove(i);
                break;
            }
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If removal emptied the list, e.g. a single unit with buId 0, only the dialog is
                // dismissed; otherwise the first unit is selected and its rooms requested, and the
                // dialog stays up until they arrive.
                if (UnitRoomActivity.this.units != null && UnitRoomActivity.this.units.size() > 0){
                    unitAdapter.notifyDataSetChanged();
                    unitParams.put("buId",UnitRoomActivity.this.units.get(0).getBuId()+"");
                    selectedUnit = UnitRoomActivity.this.units.get(0);
                    unitPresenter.requestRoomList(unitParams);
                    showCurrentUnit();
                }else {
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_unitroom;
    }
}
