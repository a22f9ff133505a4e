/*
 * Lets the user pick a room in the building whose id arrives in the "data" intent extra, and
 * returns the room's id and name to the caller. The presenter fetches every room of that building
 * for the current user's punitId. onSuccess stores the whole list and shows its first 20, and
 * onLoadMore slices further pages of 20 from the stored list. Slices and error texts are both
 * posted to the handler, which appends rooms or shows a toast. Refresh removes the burName filter
 * and refetches, while the right-side button refetches with the search text as burName.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.unit.Room;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceRoomActivity extends BaseMvpActivity<BURoomListView, BURoomListPresenter, BaseEvent> implements XRecyclerView.LoadingListener, BURoomListView {
    @BindView(R.id.filter_edit)
    ClearEditText mSearchEdit;
    @BindView(R.id.room_rv)
    XRecyclerView mRoomRv;
    @BindView(R.id.right_tv)
    TextView mRightTv;

    private Map<String, String> queryParams;
    private ChoiceRoomAdapter adapter;
    private List<Room> rooms;// 房屋列表

    private String buildingId;
    private List<JsonObject> jsonObjects;
    private int pageCount;//页面总数
    /**
     * what 1 appends the posted Room list to rooms and refreshes the adapter, and what 2 shows the
     * posted error text as a toast. Other codes are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    rooms.addAll(rooms.size(), (List<Room>) msg.obj);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    String errorMsg = (String) msg.obj;
                    showToast2(errorMsg);
                    break;
            }
        }
    };

    @Override
    protected BURoomListPresenter createPresenter() {
        return new BURoomListPresenter(this, this);
    }

    @Override
    public void initData() {
        // buildingId stays null when the extra is missing, and it is still put into the query as
        // buId.
        if (getIntent() != null) {
            if (getIntent().hasExtra("data")) {
                try {
                    buildingId = getIntent().getStringExtra("data");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void initListener() {
        mRoomRv.setLoadingListener(this);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position 1 maps to rooms.get(0), since the click position runs one ahead of the
                // rooms index. The caller receives result code 105 with the roomNo and roomName
                // extras.
                Intent intent = new Intent();
                intent.putExtra("roomNo", rooms.get(position - 1).getBurId());
                intent.putExtra("roomName", rooms.get(position - 1).getBurName());
                setResult(105, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        rooms = new ArrayList<>();
        mRightTv.setVisibility(View.VISIBLE);
        setTitleText(getString(R.string.room_choice));
        mSearchEdit.setHint(getString(R.string.room_hint));

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRoomRv.setLayoutManager(layoutManager);
        adapter = new ChoiceRoomAdapter(this, rooms, R.layout.item_choice_building);
        mRoomRv.setAdapter(adapter);
    }


    @Override
    protected void onPresenterReady() {

        // The query carries both punitId and buId, and a later search adds burName to this same
        // map.
        LogUtil.error("buId:" + buildingId);
        queryParams = new HashMap<>();
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        queryParams.put("buId", buildingId);
        presenter.getBURoomList(queryParams);
    }


    @Override
    public void onError(String error) {
        // Posting to the handler shows the error on the main thread, whichever thread the
        // presenter calls from.
        handler.obtainMessage(2, error).sendToTarget();
    }

    private int pageIndex = 0; //页码
    private int remainder = 0;

    @Override
    public void onRefresh() {
        // Counters are zeroed before the refetch, so a load-more in between finds pageCount 0 and
        // only ends the load-more state.
        pageIndex = 0;
        remainder = 0;
        pageCount = 0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mRoomRv.reset();
                if (queryParams.containsKey("burName")) {
                    queryParams.remove("burName");
                }
                presenter.getBURoomList(queryParams);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // With 23 rooms, pageCount is 1 and remainder 3. The first call makes pageIndex 1, which
        // is not below 1, so rooms 20 to 22 are loaded and pageIndex returns to 0.
        pageIndex++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Under 20 rooms or an exact multiple of 20 leaves nothing more to load.
                if (pageIndex < pageCount) {
                    loadRooms(20);
                } else {
                    if (remainder > 0 && pageCount > 0) {
                        mRoomRv.setNoMore(true);
                        // 先加载最后不足一页的数据，再回退页码
                        loadRooms(remainder);
                        pageIndex--;
                    } else {
                        mRoomRv.setNoMore(true);
                    }
                }
            }
        });
    }

    @Override
    @OnClick({R.id.title_left_iv, R.id.right_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.right_tv:
                String room = mSearchEdit.getText().toString().trim();
                if (StringUtils.isEmpty(room)) {
                    showToastRes(R.string.room_hint);
                } else {
                    // Unlike the refresh path, this does not touch pageIndex; onSuccess resets it
                    // when the filtered list arrives.
                    queryParams.put("burName", room);
                    presenter.getBURoomList(queryParams);
                }
                break;
        }
    }

    @Override
    public void onSuccess(ArrayList<JsonObject> jsonList) {
        LogUtil.error("jsonObjects已经接收");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Resetting pageIndex makes later load-more slices start right after the first 20
                // of this new response.
                pageIndex = 0;
                mRoomRv.setNoMore(false);
                rooms.clear();
                adapter.notifyDataSetChanged();
                if (jsonList != null) {
                    // With 45 rooms, pageCount is 2 and remainder 5, and rooms 0 to 19 are shown
                    // now. With 7 rooms, pageCount is 0 and all 7 are shown through the remainder
                    // branch.
                    pageCount = jsonList.size() / 20;
                    remainder = jsonList.size() % 20;
                    jsonObjects = jsonList;
                    List<JsonObject> jsonElements;
                    if (pageCount > 0) {
                        jsonElements = jsonObjects.subList(0, 20);
                    } else {
                        jsonElements = jsonObjects.subList(0, remainder);
                    }
                    LogUtil.error("jsonObjects已经接收其大小为" + jsonElements.size());
                    List<Room> roomList = JsonUtils.jsonElementsToList(jsonElements, Room.class);
                    LogUtil.error("unitBeanList大小为" + roomList.size());
                    handler.obtainMessage(1, roomList).sendToTarget();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_room;
    }

    /**
     * The argument is a count of rooms and shadows the pageCount field. The slice starts at
     * pageIndex * 20, so pageIndex 1 with a count of 3 takes indexes 20 to 22. The end must stay
     * within jsonObjects.size() for subList to succeed.
     */
    private void loadRooms(int pageCount) {
        List<JsonObject> jsonElements = jsonObjects.subList(pageIndex * 20, pageIndex * 20 + pageCount);
        LogUtil.error("jsonObjects已经接收其大小为" + jsonElements.size());
        List<Room> roomList = JsonUtils.jsonElementsToList(jsonElements, Room.class);
        LogUtil.error("unitBeanList大小为" + roomList.size());
        mRoomRv.loadMoreComplete();
        handler.obtainMessage(1, roomList).sendToTarget();
    }
}
