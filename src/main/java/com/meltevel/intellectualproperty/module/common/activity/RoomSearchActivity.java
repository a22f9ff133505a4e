/*
 * Runs a room-number search inside a fixed project unit, building and building unit, built on the
 * shared search screen. newIntent stores the three ids under the keys that beforeInit reads back,
 * each defaulting to -1 when missing. loadData sends the typed keyword with those ids to the room
 * presenter. The presenter reports back through the RoomListView callbacks, which pass results or
 * errors to the base class's load handlers. Tapping a result posts it on the default EventBus
 * rather than returning an activity result, and the screen is left open.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.Item;
import com.meltevel.intellectualproperty.j.c.contract.RoomPresenter;
import com.meltevel.intellectualproperty.j.c.contract.RoomListView;
import com.meltevel.intellectualproperty.j.c.presenter.RoomPresenterImpl;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseItemAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 房间查询
 */
public class RoomSearchActivity extends BaseSearchActivity implements RoomListView {

    private int projectUnitId;
    private int buildingId;
    private int buildingUnitId;

    private RoomPresenter presenter;

    /**
     * Callers should build the launch Intent here so the extra keys match those read in
     * beforeInit.
     */
    public static Intent newIntent(Context context, int punitId, int buId, int bueId) {
        Intent intent = new Intent(context, RoomSearchActivity.class);
        intent.putExtra("punitId", punitId);
        intent.putExtra("buId", buId);
        intent.putExtra("bueId", bueId);
        return intent;
    }

    @Override
    public void initData() {
        super.initData();
        // The presenter takes this activity as its view, so its callbacks land in the methods
        // below.
        presenter = new RoomPresenterImpl(this);
    }

    @Override
    protected void beforeInit() {
        super.beforeInit();
        projectUnitId = getIntent().getIntExtra("punitId", -1);
        buildingId = getIntent().getIntExtra("buId", -1);
        buildingUnitId = getIntent().getIntExtra("bueId", -1);
    }

    @Override
    protected String getSearchHint() {
        return "请输入房间号";
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    @Override
    public void showError(String msg) {
        showLoadingDialog(msg);
    }

    @Override
    public void showToast(String msg) {
        showToast2(msg);
    }

    @Override
    public void showItems(List<Item> items) {
        // Hands results to the base search screen, which fills the adapter from createAdapter.
        onLoadSuccess(items);
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showItemError(String err) {
        onLoadError(err);
    }

    @Override
    public BaseQuickAdapter createAdapter() {
        BaseQuickAdapter<Item, BaseViewHolder> adapter = new ChooseItemAdapter(R.layout.house_item_choose,
                new ArrayList<Item>());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Item item = (Item) adapter.getItem(position);
                // Listeners on ROOM_SEARCH_RESULT get the tapped Item as the payload; this screen
                // does not finish itself.
                EventBus.getDefault().post(new BaseEvent(Event.ROOM_SEARCH_RESULT, item));
            }
        });
        return adapter;
    }

    @Override
    public void loadData(int page, String key) {
        // The page number is not forwarded; each search sends only the keyword. The project unit
        // id goes as a string while the building ids stay ints.
        presenter.loadRooms(String.valueOf(projectUnitId), buildingId, buildingUnitId, key);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because onDestroy can run before initData has created the presenter.
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
