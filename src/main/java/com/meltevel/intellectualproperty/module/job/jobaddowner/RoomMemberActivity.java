/*
 * Shows a paged list of the members of one room, identified by the burId intent extra, and either
 * opens a member's detail screen or, in select mode, hands the chosen member back through
 * EventBus. requestMembers() asks PeopleListPresenter for a page. The presenter answers through
 * onSuccess or onError, which post to messageHandler so the list and adapter are updated on the
 * handler's thread. onRefresh() restarts at page 1 and replaces the list, while onLoadMore()
 * fetches the next page and appends; isRefreshing tells the handler which of the two is in
 * progress.
 */
package com.meltevel.intellectualproperty.module.job.jobaddowner;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.event.ActionEvent;
import com.meltevel.intellectualproperty.manager.ActivityStack;
import com.meltevel.intellectualproperty.module.common.activity.ChooseHouseActivity;
import com.meltevel.intellectualproperty.module.common.activity.RoomSearchActivity;
import com.meltevel.intellectualproperty.module.househr.PeopleListPresenter;
import com.meltevel.intellectualproperty.module.househr.PeopleListView;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RoomMemberActivity extends BaseMvpActivity<PeopleListView, PeopleListPresenter, BaseEvent> implements XRecyclerView.LoadingListener, PeopleListView, RecyclerAdapter.OnRecyclerItemClickListener {

    @BindView(R.id.member_rv)
    XRecyclerView mMemberRv;
    @BindView(R.id.empty_view)
    TextView mEmptyView;
    private RoomMenberAdapter adapter;
    private List<ManagerMemberBean> members;

    /**
     * Reused for every request; each call overwrites the same four keys, so no value from an
     * earlier page lingers.
     */
    private HashMap<String, String> params;
    private boolean isRefreshing = true;//是否在刷新
    private int pageNum = 1;
    private boolean selectMemberMode = false;//选择住户模式，即不跳详情页面

    /**
     * Sends page pageNum with a fixed size of 10; for example, after two load-mores pageNum is 3.
     * burId is reread from the current intent on each call, so setIntent in onNewIntent switches
     * the room.
     */
    private void requestMembers() {
        params.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        params.put("burId", getIntent().getStringExtra("burId"));
        params.put("pageNum", pageNum + "");
        params.put("pageSize", "10");
        presenter.getPeopleList(params);
    }

    @Override
    public void initData() {
        selectMemberMode = getIntent().getBooleanExtra("selectMemberMode", false);
        setTitleText(getString(R.string.house_manager_member_str));
        // members is created in initView(), so initView() must run before this line. The handler
        // mutates members in place rather than reassigning it, then calls notifyDataSetChanged.
        adapter = new RoomMenberAdapter(this, members, R.layout.item_room_menber);
        mMemberRv.setAdapter(adapter);
        mMemberRv.setRefreshing(true);
        mMemberRv.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The click position is one ahead of the members index: position 1 selects members.get(0).
        ManagerMemberBean bean = members.get(position - 1);
        // Set before either branch, so the bean opened in the detail screen carries the room id.
        bean.setBurId(getIntent().getStringExtra("burId"));

        if (!selectMemberMode) {
            RouteRequest routeRequest = Router.build("activity://RoomMemberDetailActivity");
            routeRequest.withObject("data", bean);
            routeRequest.open();
        } else {
            // Select mode closes ChooseHouseActivity and RoomSearchActivity through ActivityStack,
            // posts the member's id, name, mobile and hinfo as an ActionEvent, and then finishes
            // itself.
            ActivityStack.finishActivity(ChooseHouseActivity.class);
            ActivityStack.finishActivity(RoomSearchActivity.class);

            ActionEvent event = new ActionEvent(bean.getId(), bean.getName(), bean.getMobile(), bean.getHinfo());
            EventBus.getDefault().post(event);
            finish();
        }
    }

    @Override
    public void initView() {
        params = new HashMap<>();
        members = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mMemberRv.setLayoutManager(manager);
        mMemberRv.setEmptyView(mEmptyView);
    }

    @Override
    public void onLoadMore() {
        // Setting isRefreshing to false makes the handler append the next page instead of clearing
        // the list.
        pageNum++;
        isRefreshing = false;
        requestMembers();
    }


    @Override
    public void onError(String msg) {
        // Message code 2 carries the error text, which the handler shows as a toast.
        messageHandler.obtainMessage(2, msg).sendToTarget();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Takes the new intent's room and loads it from page 1, replacing the list.
        setIntent(intent);
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Resets the recycler's state and sets pageNum back to 1, so the next page loaded will
        // replace the list rather than extend it.
        isRefreshing = true;
        mMemberRv.reset();
        pageNum = 1;
        requestMembers();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_member;
    }

    @Override
    public void onSuccess(List<ManagerMemberBean> list) {
        // Message code 1 carries the page, which may be null.
        messageHandler.obtainMessage(1, list).sendToTarget();
    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onPresenterReady() {
        // requestMembers() uses presenter, so the first load waits for this callback.
        requestMembers();
    }

    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:

                    // A null or empty page marks the list as having no more data; for example,
                    // page 3 returning 0 rows stops further load-more.
                    if (msg.obj == null || ((List<ManagerMemberBean>) msg.obj).size() == 0) {
                        mMemberRv.setNoMore(true);
                    }
                    // A non-empty page is appended while loading more. On refresh, the list is
                    // cleared and refilled with whatever came back, even nothing. An empty
                    // load-more page changes only the no-more flag.
                    if (msg.obj != null && ((List<ManagerMemberBean>) msg.obj).size() > 0 && !isRefreshing) {
                        members.addAll((List<ManagerMemberBean>) msg.obj);
                    } else if (isRefreshing) {
                        members.clear();
                        if (msg.obj != null) members.addAll((List<ManagerMemberBean>) msg.obj);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    showToast2((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected PeopleListPresenter createPresenter() {
        return new PeopleListPresenter(this, this);
    }
}
