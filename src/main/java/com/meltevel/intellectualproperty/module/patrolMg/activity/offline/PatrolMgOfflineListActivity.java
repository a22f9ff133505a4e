/*
 * Shows the current user's offline sign records kept in the local greenDAO table and uploads them
 * in pages. Once the presenter is ready, loadRecords feeds showSignRecords, which fills the list
 * and writes the total into the header tip. Tapping upload checks the network first. It then reads
 * this user's rows in ascending id order, 300 at a time, turns each page into a JSON array and
 * hands each array to the presenter. showSignSuccess broadcasts a close event and finishes the
 * activity.
 */
package com.meltevel.intellectualproperty.module.patrolMg.activity.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.base.event.Event;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.greendao.entity.PatrolSignRecordDB;
import com.meltevel.intellectualproperty.greendao.gen.PatrolSignRecordDBDao;
import com.meltevel.intellectualproperty.patrol.sign.PatrolSignRecordPresenter;
import com.meltevel.intellectualproperty.patrol.view.sign.PatrolSignRecordView;
import com.meltevel.intellectualproperty.module.patrolMg.adapter.offline.PatrolMgOfflineListAdapter;
import com.meltevel.intellectualproperty.utils.NetworkUtils;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;

public class PatrolMgOfflineListActivity extends BaseMvpActivity<PatrolSignRecordView, PatrolSignRecordPresenter, BaseEvent>
        implements PatrolSignRecordView {

    @BindView(R.id.headTipLayout)
    LinearLayout mHeadTipLayout;
    @BindView(R.id.tipMessage)
    TextView mTipMessageText;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created empty in initView and later given the loaded rows by showSignRecords, so nothing may
     * use it before initView has run.
     */
    private PatrolMgOfflineListAdapter adapter;

    @Override
    protected PatrolSignRecordPresenter createPresenter() {
        return new PatrolSignRecordPresenter(this, this);
    }

    @Override
    protected void onPresenterReady() {
        // The records arrive later through showSignRecords, so until then the list shows its empty
        // initial data.
        presenter.loadRecords();
    }

    @OnClick({R.id.tipClose, R.id.upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tipClose:
                // Only hides the header tip; the total count stays in its text and nothing is
                // reloaded.
                mHeadTipLayout.setVisibility(View.GONE);
                break;
            case R.id.upload:
                uploadSignRecords();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {
        setTitleText("离线签到记录");

        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_item));
        mRecyclerView.setItemAnimator(null);
        List<PatrolSignRecordDB> list = new ArrayList<>();
        adapter = new PatrolMgOfflineListAdapter(list);
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patrol_mg_offline_list;
    }

    @Override
    public void onError(String message) {
        showToast2(message);
    }

    public void showError(String message) {
        showToast2(message);
    }

    @Override
    public void showMessage(String msg) {
        showLoading12(msg);
    }

    @Override
    public void showLoading() {
        dismissLoading();
    }

    /**
     * 上传签到记录
     */
    private void uploadSignRecords() {
        // When offline this returns before any database read, so nothing is queried or sent.
        if(!NetworkUtils.isNetworkAvailable(getActivity())) {
            showError(getString(R.string.net_unavailable));
            return;
        }
        String pmuid = App.getInstance().getCurrentUser().getPmuid();
        Map<Integer, List<PatrolSignRecordDB>> map = new HashMap<>();
        long count = App.getInstance().getDaoSession().getPatrolSignRecordDBDao().count();
        //分页上传签到记录
        int PAGE_SIZE = 300;
        // The double cast avoids integer division. For example, 650 rows gives ceil(650 / 300.0) =
        // ceil(2.17) = 3 pages, where integer division would give 2 and skip the last 50 rows.
        int pageCount = (int) Math.ceil((double) count / PAGE_SIZE);  //页数
        // Works as a keyset cursor: each page asks for ids greater than the largest id of the
        // previous page, so pages never overlap and no offset is needed. Starting at 0 takes every
        // row with a positive id.
        long last = 0;
        Property property = PatrolSignRecordDBDao.Properties.Id;
        for (int i = 0; i < pageCount; i++) {
            // Integer.parseInt throws NumberFormatException when pmuid is not a decimal number,
            // which ends the upload before any request is made.
            List<PatrolSignRecordDB> list = App.getInstance().getDaoSession().getPatrolSignRecordDBDao().queryBuilder()
                    .where(PatrolSignRecordDBDao.Properties.Pmuid.eq(Integer.parseInt(pmuid)))
                    .limit(PAGE_SIZE)
                    .where(property.gt(last))
                    .orderAsc(property)
                    .list();
            // the page count covers every user's records, so this user's records may run out early
            if (list.isEmpty()) {
                break;
            }
            map.put(i, list);
            // Moves the cursor to this page's last id, which ascending order makes the largest one
            // on the page.
            last = list.get(list.size() - 1).getId();
        }

        //分页上传
        Set<Integer> keys = map.keySet();
        // Each stored page becomes its own presenter call, so three pages mean three separate
        // uploads.
        for (Integer i : keys) {
            List<PatrolSignRecordDB> signRecordDBS = map.get(i);
            JSONArray records = new JSONArray();
            for (PatrolSignRecordDB db : signRecordDBS) {
                // Each uploaded record carries only punitId, sn and the sign time; the local id is
                // used for paging and is not sent.
                JSONObject record = new JSONObject();
                record.put("punitId", db.getPunitId());
                record.put("sn", db.getSn());
                record.put("time", db.getSignTime());
                records.add(record);
            }

            presenter.uploadRecords(records);
        }
    }

    @Override
    public void showSignRecords(List<PatrolSignRecordDB> list) {
        // A null list counts as 0 sign-ins in the header.
        int size = list != null ? list.size() : 0;
        mTipMessageText.setText(String.format("总计：签到%d次", size));

        adapter.setNewData(list);
        // Set after the new data so the empty layout appears when the list has no rows.
        adapter.setEmptyView(R.layout.view_data_empty);
    }

    @Override
    public void showSignError(String msg) {
        showToast2(msg);
    }

    @Override
    public void showSignSuccess(String msg) {
        showToast2(msg);
        // Subscribers are told to close the offline sign dialog before this screen finishes.
        EventBus.getDefault().post(new BaseEvent(Event.PATROL_CLOSE_OFFLINE_SIGN_DIALOG));
        finish();
    }
}
