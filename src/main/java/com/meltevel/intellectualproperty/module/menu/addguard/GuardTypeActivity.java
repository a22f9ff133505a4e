/*
 * Shows a vertical list of guard types, loaded through DoorTypePresenter for the current user's
 * punitId and pmuid, and sends the tapped type out on the EventBus. initData creates the
 * guardTypes list, gives that same list to the adapter and starts the load. onSuccess refills the
 * list in place and redraws the adapter on the UI thread. Tapping a row posts a GUARD_TYPE event
 * and closes the screen.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuardTypeActivity extends AppActivity implements GuardTypeView, RecyclerAdapter.OnRecyclerItemClickListener, XRecyclerView.LoadingListener {

    @BindView(R.id.recycle_guard_view)
    XRecyclerView recycleGuard;

    private GuardTypeAdapter adapter;
    private DoorTypePresenter presenter;
    private List<GuardTypeInfo> guardTypes;

    @Override
    protected void eventBus(BaseEvent event) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.choice_guard_model;
    }

    @Override
    public void initData() {
        setTitleText(getString(R.string.choice_guard_type_note));
        guardTypes = new ArrayList<>();
        // onSuccess refills guardTypes in place and only calls notifyDataSetChanged, so the
        // adapter is expected to read from this same list.
        adapter = new GuardTypeAdapter(this, guardTypes, R.layout.item_guard_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleGuard.setLayoutManager(layoutManager);
        recycleGuard.setAdapter(adapter);
        recycleGuard.setRefreshing(true);
        adapter.notifyDataSetChanged();
        recycleGuard.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
        presenter = new DoorTypePresenter(this, this);
        HashMap<String, String> queryParams = new HashMap<>();
        UserBean currentUser = App.getInstance().getCurrentUser();
        queryParams.put("punitId", currentUser.getPunitId());
        queryParams.put("pmuid", currentUser.getPmuid());
        presenter.loadDoorTypes(queryParams);

    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void onItemClick(View view, int position) {
        if (guardTypes != null && guardTypes.size() > 0) {
            // Row positions start at 1 here, so position 1 maps to guardTypes.get(0).
            EventBus.getDefault().post(new BaseEvent(Event.GUARD_TYPE, guardTypes.get(position - 1)));
        }
        // The screen closes on any tap, even when nothing was loaded and no event was posted.
        finish();
    }

    @Override
    public void onLoadMore() {
        // All types arrive in one response, so load-more has nothing to fetch and only ends the
        // footer state.
        recycleGuard.loadMoreComplete();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onRefresh() {
        // A refresh does not ask the presenter again; it only redraws the current list and ends
        // the refresh indicator.
        adapter.notifyDataSetChanged();
        recycleGuard.refreshComplete();
    }

    @Override
    public void onSuccess(List<GuardTypeInfo> guardTypeInfos) {
        // A null or empty response leaves the previous list on screen.
        if (guardTypeInfos != null && guardTypeInfos.size() > 0) {
            guardTypes.clear();
            guardTypes.addAll(guardTypeInfos);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onError(String message) {

    }
}
