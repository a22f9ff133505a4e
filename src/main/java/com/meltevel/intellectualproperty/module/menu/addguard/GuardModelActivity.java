/*
 * Shows the guard models of a GuardTypeInfo passed in the Intent and reports the tapped model to
 * the rest of the app through EventBus, then closes. initData reads the extras, builds the
 * vertical list, and registers this activity for refresh, load-more and item clicks. The list is
 * fixed, so refresh only redraws it and load-more completes at once.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;
import com.meltevel.intellectualproperty.bean.GuradDetailInfo;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GuardModelActivity extends AppActivity implements RecyclerAdapter.OnRecyclerItemClickListener,XRecyclerView.LoadingListener{

    @BindView(R.id.recycle_guard_view)
    XRecyclerView recycleGuard;
    private GuardTypeInfo guardInfo;
    private GuardModelAdapter adapter;
    private List<GuradDetailInfo> guardModels;
    /**
     * Taken from the caller's whole_type extra, 0 when absent, and passed back unchanged in the
     * posted event.
     */
    private int wholeType;
    @Override
    public int getLayoutId() {
        return R.layout.choice_guard_model;
    }

    @Override
    public void initData() {
        // Missing or null extras leave guardModels null, and the fallback below turns that into an
        // empty list so the adapter has a list to bind.
        if (getIntent() != null && getIntent().hasExtra("guardDetailInfo")) {
            guardInfo = (GuardTypeInfo) getIntent().getSerializableExtra("guardDetailInfo");
            if (guardInfo != null) guardModels = guardInfo.getModels();
            wholeType = getIntent().getIntExtra("whole_type", 0);
        }
        setTitleText(getString(R.string.choice_guard_model));
        if (guardModels == null) guardModels = new ArrayList<>();
        adapter = new GuardModelAdapter(this,guardModels,R.layout.item_guard_type);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleGuard.setLayoutManager(layoutManager);
        recycleGuard.setAdapter(adapter);
        recycleGuard.setRefreshing(true);
        adapter.notifyDataSetChanged();
        recycleGuard.setLoadingListener(this);
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is one past the index in guardModels. With no models nothing is posted, yet the
        // activity still finishes.
        if (guardModels != null && guardModels.size() > 0)
            EventBus.getDefault().post(new BaseEvent(Event.GUARD_MODEL,guardModels.get(position-1),wholeType));
        finish();
    }

    @Override
    public void onLoadMore() {
        // All models arrive in the Intent, so there is nothing more to load.
        recycleGuard.loadMoreComplete();
    }

    @Override
    protected void eventBus(BaseEvent event) {

    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly, without posting a GUARD_MODEL event.
        finish();
    }

    @Override
    public void onRefresh() {
        adapter.notifyDataSetChanged();
        recycleGuard.refreshComplete();
    }
}
