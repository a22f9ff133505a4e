/*
 * A three-level picker that walks from building to unit to room and then hands the chosen location
 * on. onPresenterReady asks UnitStructurePresenter for level-1 data, and the building list arrives
 * in showItems. Tapping a building requests level-2 data and slides in the unit card. Tapping a
 * unit of type 2 requests level-3 rooms and slides in the room card; a unit of any other type ends
 * the pick at once. The selectedBuilding, selectedUnit and selectedRoom fields form a shared path
 * that the title, the search button and finishWithResult all read, and finishWithResult uses the
 * "source" extra to either open another screen or return a result.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.Item;
import com.meltevel.intellectualproperty.j.c.presenter.UnitStructurePresenter;
import com.meltevel.intellectualproperty.view.list.ItemSearchView;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseItemAdapter;
import com.meltevel.intellectualproperty.module.job.jobaddowner.RoomMemberActivity;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;
import com.meltevel.widget.progress.DotProgressBar;

import java.util.List;

/**
 * @Desc 房间选择器
 */
public class ChooseHouseActivity extends BaseMvpActivity<ItemSearchView, UnitStructurePresenter, BaseEvent>
implements ItemSearchView {

    /**
     * One DotProgressBar per level. showLevelProgress and hideLevelProgress pick one by the level
     * numbers 1, 2 and 3.
     */
    @BindView(R.id.progress1) DotProgressBar mProgress1;
    @BindView(R.id.progress2) DotProgressBar mProgress2;
    @BindView(R.id.progress3) DotProgressBar mProgress3;
    /**
     * Lists buildings, then units, then rooms. Each list's adapter is bound to it on the first
     * data for that level.
     */
    @BindView(R.id.recyclerView1) RecyclerView mRecyclerView1;
    @BindView(R.id.recyclerView2) RecyclerView mRecyclerView2;
    @BindView(R.id.recyclerView3) RecyclerView mRecyclerView3;
    /**
     * The visibility of these cards is the state onBackPressed reads to decide what to close. The
     * show and hide helpers only animate when the visibility actually changes.
     */
    @BindView(R.id.cardView2) CardView mCardView2;
    @BindView(R.id.cardView3) CardView mCardView3;
    @BindView(R.id.cardView1) FrameLayout mCardView1;

    /**
     * Each adapter is created lazily on the first result for its level, together with its click
     * listener. Later results reuse it through setNewData.
     */
    private ChooseItemAdapter buildingAdapter, unitAdapter, roomAdapter;
    /**
     * The click handlers read these lists to turn a tapped position into an Item, so each list
     * must match what its adapter shows. Loads replace the reference rather than mutating it.
     */
    private List<Item> buildingList, unitList, roomList;
    /**
     * The current selection path, from top to bottom. Choosing a building clears both the unit and
     * the room, and choosing a unit clears the room.
     */
    private Item selectedBuilding, selectedUnit, selectedRoom;
    /**
     * punitId scopes every presenter request. source selects the branch in finishWithResult.
     */
    private String punitId, source;
    /**
     * Set to true only in showSearchResults and reset to false when a building is tapped.
     * onTitleRightClick refuses to open search while it is false.
     */
    private boolean dataLoaded = false;
    @Override
    public int getLayoutId() {
        return R.layout.house_activity_choose;
    }
    @Override
    public void initView() {
        // This icon is the search entry that onTitleRightClick handles.
        setTitleRightImage(R.mipmap.ic_head_search);
        // Nothing is selected yet, so the placeholder title is shown.
        updateTitle();
        initRecyclerViews();
    }
    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            // A room-search result completes the pick directly. If a unit is already chosen, the
            // picked item becomes the room; otherwise it fills the unit slot.
            case ROOM_SEARCH_RESULT:
                Item picked = (Item) event.getData();
                if (picked == null) return;

                if (selectedUnit != null) selectedRoom = picked;
                else selectedUnit = picked;

                updateTitle();
                // finishWithResult does nothing when no building is selected, so in that case a
                // search result only changes the title.
                finishWithResult();
                break;
        }
    }

    private void initRecyclerViews() {
        // Each RecyclerView gets its own LinearLayoutManager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        LinearLayoutManager m1 = new LinearLayoutManager(this);
        m1.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView1.setLayoutManager(m1);
        mRecyclerView1.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));

        LinearLayoutManager m2 = new LinearLayoutManager(this);
        m2.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView2.setLayoutManager(m2);
        mRecyclerView2.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));

        LinearLayoutManager m3 = new LinearLayoutManager(this);
        m3.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView3.setLayoutManager(m3);
        mRecyclerView3.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
    }
    @Override
    public void initData() {
        // source may be absent. finishWithResult turns an empty source into "", which falls to its
        // default branch.
        source = getIntent().getStringExtra("source");
        punitId = getIntent().getStringExtra("punitId");
        // With no punitId extra, the logged-in user's punitId scopes all the loads.
        if (StringUtils.isEmpty(punitId))
            punitId = App.getInstance().getCurrentUser().getPunitId();
    }
    @Override
    protected void onPresenterReady() {
        // Level 1 is the building list. Levels 1, 2 and 3 match the progress bars that
        // showLevelProgress and hideLevelProgress switch.
        presenter.loadUnitsOf(punitId, 1, "");
    }
    @Override
    public void onBackPressed() {
        // Back unwinds one level per press: first the room card, then the unit card, and only then
        // the activity itself.
        if (mCardView3.getVisibility() == View.VISIBLE) {
            hideRoomCard();
        } else if (mCardView2.getVisibility() == View.VISIBLE) {
            hideUnitCard();
        } else {
            super.onBackPressed();
        }
    }
    @Override
    protected UnitStructurePresenter createPresenter() {
        return new UnitStructurePresenter(getActivity(), this);
    }
    @Override
    public void initListener() {}
    @Override
    public void showMessage(String message) {
        showToast2(message);
    }
    @Override
    public void onError(String errMsg) {
        showToast2(errMsg);
    }

    /**
     * Joins the selected titles with "-". For example, building "A", unit "2" and room "301" give
     * "A-2-301", and with no room the result is "A-2".
     */
    private String buildSelectedPath() {
        StringBuffer sb = new StringBuffer();
        if (selectedBuilding != null) sb.append(selectedBuilding.getTitle());
        if (selectedUnit != null) {
            sb.append("-");
            sb.append(selectedUnit.getTitle());
        }
        if (selectedRoom != null) {
            sb.append("-");
            sb.append(selectedRoom.getTitle());
        }

        return sb.toString();
    }

    private void updateTitle() {
        String title = buildSelectedPath();
        // An empty path falls back to the placeholder title.
        setTitleText(StringUtils.isEmpty(title) ? "选择房间号" : title);
    }

    private void onUnitSelected(int position) {
        // Guards against a tap arriving while the unit list is null or empty.
        if (unitList ==null || unitList.isEmpty()) return;

        selectedUnit = unitList.get(position);
        // A newly picked unit invalidates any room chosen under the previous unit.
        selectedRoom = null;
        updateTitle();
        unitAdapter.setSelectedPosition(position);
        // -1 clears the highlight in the room list.
        if (roomAdapter != null)
            roomAdapter.setSelectedPosition(-1);

        // Units of type 2 lead to a room list. For any other type the unit is the final choice, so
        // the picker finishes straight away.
        if (selectedUnit.getType() == 2) {
            // The room list stays hidden while the level-3 request is pending. showSearchResults
            // makes it visible when level-3 data arrives, and showLevelError keeps it hidden on
            // failure.
            mRecyclerView3.setVisibility(View.GONE);
            presenter.loadRoomsOf(punitId, 3, selectedBuilding.getId(), selectedUnit.getId(), "");

            showRoomCard();
        } else {
            finishWithResult();
        }
    }
    /**
     * burId is the deepest chosen id and buId is the building id. For example, building 5, unit 12
     * and room 301 give buId 5 and burId 301; with no room, burId is 12. This expects selectedUnit
     * to be set whenever selectedBuilding is.
     */
    private void finishWithResult() {
        if (selectedBuilding == null) return;
        int burId = selectedUnit.getId();
        int buId = selectedBuilding.getId();
        if (selectedRoom != null) burId = selectedRoom.getId();

        // Switching on a null String throws NullPointerException, so a missing source is turned
        // into "" first.
        if (StringUtils.isEmpty(source)) {
            source = "";
        }
        switch (source) {
            // Opens RoomMemberActivity in member-selection mode. This activity stays open.
            case "selectRoomMember":
                Intent roomMemberIntent = new Intent(getActivity(), RoomMemberActivity.class);
                roomMemberIntent.putExtra("selectMemberMode", true);
                roomMemberIntent.putExtra("burId", String.valueOf(burId));
                startActivity(roomMemberIntent);
                break;
            case "addMember":
                // Opens a route with both ids as strings plus a finishChooseHouse flag. This
                // activity does not finish itself here.
                RouteRequest addMemberRequest = Router.build("activity://HouseHold2AddActivity");
                addMemberRequest.withString("buId", String.valueOf(buId));
                addMemberRequest.withString("burId", String.valueOf(burId));
                addMemberRequest.withBoolean("finishChooseHouse", Boolean.TRUE);
                addMemberRequest.open();
                break;
            case "memberList":
                RouteRequest memberListRequest = Router.build("activity://HouseHoldMemberListActivity");
                memberListRequest.withString("buId", String.valueOf(buId));
                memberListRequest.withString("burId", String.valueOf(burId));
                memberListRequest.open();
                break;
            case "meterRecordHistory":
                // Passes the readable path as the target's title.
                RouteRequest meterHistoryRequest = Router.build("activity://MeterRecordHistoryActivity");
                meterHistoryRequest.withString("burId", String.valueOf(burId));
                meterHistoryRequest.withString("title", buildSelectedPath());
                meterHistoryRequest.open();
                break;
            // Returns result code 88 rather than RESULT_OK, with the path and a string burId. The
            // caller has to check for 88.
            case "addjob":
                Intent addJobResult = new Intent();
                addJobResult.putExtra("name", buildSelectedPath());
                addJobResult.putExtra("burId", String.valueOf(burId));
                setResult(88, addJobResult);
                finish();
                break;
            // Returns only burId, as a string, under the "data" key.
            case "queryjob":
                Intent resultIntent = new Intent();
                resultIntent.putExtra("data", String.valueOf(burId));
                setResult(RESULT_OK, resultIntent);
                finish();
                break;
            case "visitorInforRegister":
                RouteRequest visitorRegisterRequest = Router.build("activity://VisitorInforRegisterActivity");
                visitorRegisterRequest.withString("buId", String.valueOf(buId));
                visitorRegisterRequest.withString("burId", String.valueOf(burId));
                visitorRegisterRequest.withString("name", buildSelectedPath());
                visitorRegisterRequest.open();
                break;
            // Unlike the other branches, this one puts burId as an int extra, so the caller must
            // read it with getIntExtra.
            case "chooseHouse":
                Intent data = new Intent();
                data.putExtra("name", buildSelectedPath());
                data.putExtra("burId", burId);
                setResult(RESULT_OK, data);
                finish();
                break;
            // No source, or an unrecognised one, opens RoomMemberActivity in its normal mode.
            default:
                Intent intent = new Intent(getActivity(), RoomMemberActivity.class);
                intent.putExtra("burId", String.valueOf(burId));
                startActivity(intent);
        }
    }

    private void hideUnitCard() {
        // Returns early when the card is already hidden, so repeated back presses or taps neither
        // replay the slide-out nor hide twice.
        if (mCardView2.getVisibility() != View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_choose);
        mCardView2.startAnimation(animation);
        mCardView2.setVisibility(View.GONE);
    }

    private void hideRoomCard() {
        if (mCardView3.getVisibility() != View.VISIBLE) return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_choose);
        mCardView3.startAnimation(animation);
        mCardView3.setVisibility(View.GONE);
    }

    private void showUnitCard() {
        // Only a GONE card is slid in, so tapping another building while the unit card is already
        // open does not replay the animation.
        if (mCardView2.getVisibility() != View.GONE) return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_choose);
        mCardView2.startAnimation(animation);
        mCardView2.setVisibility(View.VISIBLE);
    }

    private void showRoomCard() {
        if (mCardView3.getVisibility() != View.GONE) return;
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_in_choose);
        mCardView3.startAnimation(animation);
        mCardView3.setVisibility(View.VISIBLE);
    }
    @Override
    public void showLevelProgress(int level) {
        // Level numbers outside 1–3 are ignored.
        switch (level) {
            case 1:
                mProgress1.startProgress();
                break;
            case 2:
                mProgress2.startProgress();
                break;
            case 3:
                mProgress3.startProgress();
                break;
        }
    }
    @Override
    public void hideLevelProgress(int level) {
        switch (level) {
            case 1:
                mProgress1.stopProgress();
                break;
            case 2:
                mProgress2.stopProgress();
                break;
            case 3:
                mProgress3.stopProgress();
                break;
        }
    }
    @Override
    public void showItems(List<Item> items) {
        buildingList = items;
        if (buildingAdapter == null) {
            buildingAdapter = new ChooseItemAdapter(R.layout.house_item_choose, buildingList);
            buildingAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Guards against a tap arriving while the building list is null or empty.
                    if (buildingList == null || buildingList.isEmpty()) return;
                    // A new building makes any loaded unit or room data stale, so search stays
                    // blocked until fresh level-2 or level-3 data arrives.
                    dataLoaded = false;
                    selectedBuilding = buildingList.get(position);
                    selectedUnit = null;
                    selectedRoom = null;
                    updateTitle();
                    // The building highlight moves to the tap, and -1 clears the unit and room
                    // highlights because their selections were reset above.
                    buildingAdapter.setSelectedPosition(position);
                    if (unitAdapter != null)
                        unitAdapter.setSelectedPosition(-1);
                    if (roomAdapter != null)
                        roomAdapter.setSelectedPosition(-1);
                    // The unit list is hidden until the new building's level-2 data arrives.
                    mRecyclerView2.setVisibility(View.GONE);
                    presenter.loadEntrances(punitId, 2, selectedBuilding.getId(), "");

                    showUnitCard();

                    // a new building invalidates the room list
                    roomList = null;
                    if (roomAdapter != null) {
                        roomAdapter.notifyDataSetChanged();
                    }
                    hideRoomCard();
                }
            });
            buildingAdapter.bindToRecyclerView(mRecyclerView1);
            // Shows an empty-state layout when the building list has no rows.
            buildingAdapter.setEmptyView(R.layout.view_data_empty);
        } else {
            buildingAdapter.setNewData(items);
        }
        // The list is made visible again because showFirstLevelError hides it on a failed load.
        mRecyclerView1.setVisibility(View.VISIBLE);
    }
    @Override
    public void showLevelError(int level, String name) {
        showToast2(name);
        // Other level numbers only show the toast.
        if (level == 2) mRecyclerView2.setVisibility(View.GONE);
        else if (level == 3) mRecyclerView3.setVisibility(View.GONE);
    }
    @Override
    public void showAllItems(List<Item> units) {
        // Assigned before the empty check, so onUnitSelected's guard sees the empty list and
        // ignores taps.
        unitList = units;
        if (units ==null || units.isEmpty()) {
            presenter.loadRoomsOf(punitId, 2, selectedBuilding.getId(), -1, "");
            return;
        }
        if (unitAdapter == null) {
            unitAdapter = new ChooseItemAdapter(R.layout.house_item_choose, unitList);
            unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    onUnitSelected(position);
                }
            });
            unitAdapter.bindToRecyclerView(mRecyclerView2);
            unitAdapter.setEmptyView(R.layout.view_data_empty);
        } else {
            unitAdapter.setNewData(unitList);
        }
        mRecyclerView2.setVisibility(View.VISIBLE);
    }
    /**
     * Handles both level-2 and level-3 results. dataLoaded becomes true for any level, including
     * levels other than 2 and 3.
     */
    @Override
    public void showSearchResults(int level, List<Item> roomBuildings) {

        dataLoaded = true;
        if (level == 2) {
            // Level 2 fills the same unit list and adapter as showAllItems, so whichever path
            // creates the adapter first, taps go to onUnitSelected.
            unitList = roomBuildings;
            if (unitAdapter == null) {
                unitAdapter = new ChooseItemAdapter(R.layout.house_item_choose, unitList);
                unitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        onUnitSelected(position);
                    }
                });
                unitAdapter.bindToRecyclerView(mRecyclerView2);
                unitAdapter.setEmptyView(R.layout.view_data_empty);
            } else {
                unitAdapter.setNewData(roomBuildings);
            }
            mRecyclerView2.setVisibility(View.VISIBLE);
        } else if (level == 3) {
            // Level 3 holds rooms. Picking one is always the last step of the selection.
            roomList = roomBuildings;
            if (roomAdapter == null) {
                roomAdapter = new ChooseItemAdapter(R.layout.house_item_choose, roomList);
                roomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Guards against a tap arriving while the room list is null or empty.
                        if (roomList == null || roomList.isEmpty()) return;

                        selectedRoom = roomList.get(position);
                        updateTitle();
                        roomAdapter.setSelectedPosition(position);
                        // A room tap always ends the pick, and burId becomes the room's id.
                        finishWithResult();
                    }
                });
                roomAdapter.bindToRecyclerView(mRecyclerView3);
                roomAdapter.setEmptyView(R.layout.view_data_empty);
            } else {
                roomAdapter.setNewData(roomBuildings);
            }
            mRecyclerView3.setVisibility(View.VISIBLE);
        }
    }
    @Override
    public void showFirstLevelError(String msg) {
        // Shows the error as a toast.
        showToast2(msg);
        // A level-1 load error hides the building list, a level-2 load error the unit list.
        mRecyclerView1.setVisibility(View.GONE);
    }
    @Override
    public void showSecondLevelError(String msg) {
        showToast2(msg);
        mRecyclerView2.setVisibility(View.GONE);
    }

    @Override
    public void onTitleRightClick() {
        super.onTitleRightClick();
        // Search is refused until room data has loaded for the current building.
        if (!dataLoaded) {
            showToast2("未找到房间信息");
            return;
        }
        // -1 is passed for any level that is not yet selected.
        int buId = -1;
        int unitId = -1;
        if (selectedBuilding != null) buId = selectedBuilding.getId();
        if (selectedUnit != null) unitId = selectedUnit.getId();
        // Integer.parseInt requires punitId to be a decimal number; any other text throws
        // NumberFormatException here.
        startActivity(
                RoomSearchActivity.newIntent(getContext2(), Integer.parseInt(punitId), buId, unitId)
        );
    }
}
