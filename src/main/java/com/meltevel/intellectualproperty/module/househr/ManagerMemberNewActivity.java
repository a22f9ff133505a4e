/*
 * Shows a paged, pull-to-refresh list of residents for one room, chosen by the "burId" extra plus
 * the current user's punitId. Requests go through PeopleListPresenter using the shared params map,
 * whose pageNum entry is rewritten before each call. Results and errors arrive via onSuccess and
 * onError and are posted to a Handler, so the list is changed only inside handleMessage. The
 * refreshing flag, set by onRefresh and cleared by onLoadMore, decides whether a result replaces
 * the list or is appended to it. A MANAGE_MEMBER_REFRESH event reloads from page one.
 */
package com.meltevel.intellectualproperty.module.househr;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.module.houseHoldRegist.adapter.HouseHoldMemberAdapter;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.router.core.api.Router;
import lib.router.core.api.request.RouteRequest;

/**
 * 住户列表
 */
public class ManagerMemberNewActivity extends BaseMvpActivity<PeopleListView, PeopleListPresenter, BaseEvent> implements PeopleListView, XRecyclerView.LoadingListener {

    @BindView(R.id.member_rv)
    XRecyclerView mMemberRv;

    @BindView(R.id.empty_view)
    TextView mEmptyView;

    private HouseHoldMemberAdapter memberAdapter;
    /**
     * This is the list given to the adapter. handleMessage edits it and then notifies the adapter.
     */
    private List<ManagerMemberBean> members;
    /**
     * Reused for every request: punitId and burId are set once, and each load overwrites pageNum.
     */
    private HashMap<String, String> params;
    private String buId;
    private String punitId;
    private String burId;
    /**
     * True for the first load or a pull-down refresh, false while loading further pages.
     * handleMessage reads it to choose between replacing and appending, and the error branch reads
     * it to decide whether to roll back pageNum.
     */
    private boolean refreshing = true;
    private int pageNum = 1;

    @Override
    protected PeopleListPresenter createPresenter() {
        return new PeopleListPresenter(this, this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_member;
    }

    @Override
    public void initData() {
        params = new HashMap<>();
        punitId = App.getInstance().getCurrentUser().getPunitId();
        // buId is not sent with list requests; it is only forwarded to the add screen.
        buId = getIntent().getStringExtra("buId");
        burId = getIntent().getStringExtra("burId");
        params.put("punitId", punitId);
        params.put("burId", burId);
        members = new ArrayList<>();
        memberAdapter = new HouseHoldMemberAdapter(members);
        mMemberRv.setAdapter(memberAdapter);
        //立即刷新
        mMemberRv.setRefreshing(true);
        //设置监听事件（下拉、上拉）
        mMemberRv.setLoadingListener(this);
    }

    @Override
    public void initListener() {
        TextView rightInfo = (TextView) mTitleRightLayout.findViewById(R.id.info);
        rightInfo.setText(R.string.house_registration_str);

        rightInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouteRequest request = Router.build("activity://HouseHold2AddActivity");
                request.withString("buId", buId);
                request.withString("burId", burId);
                request.open();
            }
        });
    }

    @Override
    protected void eventBus(BaseEvent event) {
        super.eventBus(event);
        switch (event.getType()) {
            // This reloads from the first page and replaces the list.
            case MANAGE_MEMBER_REFRESH://更新当前的列表数据源
                onRefresh();
                break;
        }
    }

    @Override
    public void initView() {
        setTitleText("住户列表");
        addTitleRightView(R.layout.layout_header_blue_btn_right);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置为垂直布局，这也是默认的
        mMemberRv.setLayoutManager(manager);
        mMemberRv.setEmptyView(mEmptyView);
    }

    @Override
    protected void onPresenterReady() {
        // The first page is requested only once the presenter exists, because loadMembers calls
        // into it.
        loadMembers();
    }

    private void loadMembers() {
        // The page number is sent as a string, for example "1" right after a refresh.
        params.put("pageNum", pageNum + "");
        presenter.getPeopleList(params);
    }

    @Override
    public void onRefresh() {//下拉刷新
        refreshing = true;
        mMemberRv.reset();
        pageNum = 1;
        loadMembers();

    }

    @Override
    public void onLoadMore() {//上拉加载更多
        // pageNum is advanced before the request and stepped back if the request fails.
        pageNum++;
        refreshing = false;
        loadMembers();
    }

    @Override
    @OnClick({R.id.title_left_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
        }
    }

    @Override
    public void onSuccess(List<ManagerMemberBean> data) {
        // Hands the page to handleMessage with what 1. The members list is changed only there.
        handler.obtainMessage(1, data).sendToTarget();
    }

    @Override
    public void onError(String MSG) {
        handler.obtainMessage(2, MSG).sendToTarget();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // A null or empty page calls setNoMore(true), whether it came from a refresh
                    // or a load-more.
                    if (msg.obj == null || ((List) msg.obj).size() == 0) {
                        mMemberRv.setNoMore(true);
                    }

                    // A load-more page with rows is appended, so 10 existing rows plus 10 new ones
                    // gives 20. A refresh clears the list and adds whatever came back, so an empty
                    // first page leaves an empty list. An empty load-more page changes nothing.
                    if (msg.obj != null && ((List) msg.obj).size() > 0 && !refreshing) {
                        members.addAll((List) msg.obj);
                    } else if (refreshing) {
                        members.clear();
                        if (msg.obj != null) {
                            members.addAll((List) msg.obj);
                        }
                    }
                    memberAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    // Only a failed load-more steps back, for example from 3 to 2, so the next
                    // load-more asks for page 3 again. A failed refresh stays on page 1.
                    if (!refreshing) {
                        pageNum--;
                    }
                    showToast2((String) msg.obj);
                    break;
            }
        }
    };
}
