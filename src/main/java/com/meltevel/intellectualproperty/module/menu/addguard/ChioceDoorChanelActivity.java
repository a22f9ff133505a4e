/*
 * Lists door channels for the current unit and building, lets the user pick one, and then opens
 * the guard-binding screen with the chosen id. The presenter returns the whole result set at once
 * as JSON objects. onSuccess keeps that list and converts only the first 20 entries, and each
 * load-more call converts the next slice through loadPage. Conversion results reach the grid
 * through messageHandler, which appends them to channels and resets the adapter's selection. A
 * pull-to-refresh clears the paging state and any name filter before reloading, while the search
 * button reloads with a name filter.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;

import lib.router.core.api.Router;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.ManagerMemberBean;
import com.meltevel.intellectualproperty.bean.unit.DoorChannel;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.GridDividerDecoration;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChioceDoorChanelActivity extends BaseMvpActivity<AddGuardView, AddGuardPresenter, BaseEvent>
        implements AddGuardView, XRecyclerView.LoadingListener {

    @BindView(R.id.residential_name_tv)
    TextView mResidentialNameTv;
    @BindView(R.id.residential_address_tv)
    TextView mResidentialAddressTv;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.building_rv)
    XRecyclerView mChoiceRv;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.note_tv)
    TextView noteTv;
    /**
     * Built in onPresenterReady with punitId and buId. "dcName" is present only while a name
     * search is active.
     */
    private Map<String, String> queryParams;
    private List<DoorChannel> channels;
    /**
     * Null until the user taps a channel, and cleared again whenever new results arrive.
     */
    private String selectedId;

    /**
     * A static field, so its value outlives this activity. A later launch without the "data" extra
     * reuses the last building id.
     */
    private static String buId;
    private DoorChanelAdapter adapter;

    /**
     * pageCount is the number of full 20-item pages and remainderCount is the leftover count. For
     * example, 45 results give pageCount 2 and remainderCount 5.
     */
    private int pageCount;
    private List<JsonObject> jsonList;
    /**
     * Index of the last page loaded into the grid. onLoadMore raises it before loading and lowers
     * it again when nothing new remains.
     */
    private int pageIndex = 0;
    private int remainderCount = 0;

    // 1: append a page, 2: show an error message, 3: refresh the adapter
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Appends the converted page to the end of the shared list and resets the adapter
                // selection, so no stale highlight remains.
                case 1: {
                    List<DoorChannel> list = (List<DoorChannel>) msg.obj;
                    channels.addAll(channels.size(), list);
                    adapter.resetSelection(channels);
                }
                break;
                case 2: {
                    showToast2((String) msg.obj);
                }
                break;
                case 3: {
                    adapter.resetSelection(channels);
                }
                break;
            }
            super.handleMessage(msg);
        }
    };


    // Converts the next slice of the cached results (20 per page) into channels
    private void loadPage(int count) {
        List<JsonObject> jsonObjects = jsonList.subList(pageIndex * 20, pageIndex * 20 + count);
        LogUtil.error("jsonObjects已经接收其大小为" + jsonObjects.size());
        List<DoorChannel> unitBeanList = JsonUtils.jsonElementsToList(jsonObjects, DoorChannel.class);
        LogUtil.error("unitBeanList大小为" + unitBeanList.size());
        mChoiceRv.loadMoreComplete();
        messageHandler.obtainMessage(1, unitBeanList).sendToTarget();
    }

    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected AddGuardPresenter createPresenter() {
        return new AddGuardPresenter(this, this);
    }

    @Override
    public void initData() {
        UserBean user = App.getInstance().getCurrentUser();
        mResidentialNameTv.setText(user.getPunitName());
        mResidentialAddressTv.setText(user.getPunitAddr());

        adapter = new DoorChanelAdapter(this, channels, R.layout.item_choice_unit);
        mChoiceRv.setAdapter(adapter);

        mChoiceRv.addItemDecoration(new GridDividerDecoration(this, 0, R.drawable.divider_grid));
        mChoiceRv.addItemDecoration(new GridDividerDecoration(this, 1, R.drawable.divider_grid));
    }

    @Override
    public void initListener() {
        mChoiceRv.setRefreshing(true);
        mChoiceRv.setLoadingListener(this);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The list has a header row, so positions are shifted by one
                selectedId = "" + channels.get(position - 1).getId();
                // The adapter is told the same zero-based index that was used to read the id,
                // which keeps the highlight and selectedId in step.
                adapter.select(position - 1);
            }
        });
    }

    @Override
    public void initView() {
        channels = new ArrayList<>();
        mRightTv.setVisibility(View.VISIBLE);

        // Three channels per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mChoiceRv.setLayoutManager(gridLayoutManager);
        mFilterEdit.setHint(getString(R.string.choice_chanel_hint));
        setTitleText(getString(R.string.choice_chanel));
        noteTv.setText(getString(R.string.choice_chanel_tx));
    }

    @Override
    @OnClick({R.id.right_tv, R.id.title_left_iv, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_left_iv:
                finish();
                break;
            // Search needs a non-empty name. It adds "dcName" and reloads through the presenter,
            // and onRefresh removes that filter again.
            case R.id.right_tv:
                hideKeyboard(mFilterEdit);
                String name = mFilterEdit.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    showToastRes(R.string.choice_chanel_hint);
                } else {
                    queryParams.put("dcName", name);
                    presenter.loadDoorChannels(queryParams);
                }
                break;
            case R.id.submit_tv:
                // Submit requires a selection. The chosen channel id is filled into the route
                // path.
                if (StringUtils.isEmpty(selectedId)) {
                    showToastRes(R.string.choice_chanel_tx);
                } else {
                    Router.open(this, "activity://BindGuardActivity/%s", selectedId);
                }
                break;
        }
    }

    @Override
    public void showManagerMember(ManagerMemberBean bean) {

    }

    @Override
    public void showFetchError(String msg) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_residential;
    }

    @Override
    public void showUploadSuccess() {

    }

    @Override
    public void showUploadError(String msg) {

    }

    @Override
    public void onError(String msg) {
        messageHandler.obtainMessage(2, msg).sendToTarget();
    }

    @Override
    public void onLoadMore() {
        // The page index is raised first and the branch is then picked on the UI thread. With 45
        // results, the first call loads entries 20 to 39. The second call has pageIndex 2, which
        // is not below pageCount, so it marks the list as having no more, loads the last 5 entries
        // and steps pageIndex back to 1. With fewer than 20 results, pageCount is 0, so the call
        // only ends loading and marks no more.
        pageIndex++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageIndex < pageCount) {
                    loadPage(20);
                } else {
                    if (remainderCount > 0 && pageCount > 0) {
                        mChoiceRv.setNoMore(true);
                        loadPage(remainderCount);
                        pageIndex--;
                    } else {
                        mChoiceRv.loadMoreComplete();
                        mChoiceRv.setNoMore(true);
                        pageIndex--;
                    }
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // Clears the paging counters and the name filter before asking for the full unfiltered
        // list again.
        mChoiceRv.reset();
        pageIndex = 0;
        remainderCount = 0;
        pageCount = 0;
        if (queryParams.containsKey("dcName")) {
            queryParams.remove("dcName");
        }
        presenter.loadDoorChannels(queryParams);
    }

    @Override
    public void onSuccess(final ArrayList<JsonObject> jsonObjects) {
        LogUtil.error("jsonObjects已经接收");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The old list and selection are dropped before the new results are converted. A
                // null result leaves the grid empty.
                channels.clear();
                adapter.resetSelection(channels);
                selectedId = null;
                if (jsonObjects != null) {
                    pageIndex = 0;
                    // Divides the full result count into pages. For example, 7 results give
                    // pageCount 0 and remainderCount 7, so the first page holds all 7 entries.
                    pageCount = jsonObjects.size() / 20;
                    remainderCount = jsonObjects.size() % 20;
                    jsonList = jsonObjects;
                    List<JsonObject> firstPage;
                    if (pageCount > 0) {
                        firstPage = jsonList.subList(0, 20);

                    } else {
                        // With fewer than 20 results, this one slice is the whole list.
                        firstPage = jsonList.subList(0, remainderCount);
                    }
                    LogUtil.error("jsonObjects已经接收其大小为" + firstPage.size());
                    List<DoorChannel> unitBeanList = JsonUtils.jsonElementsToList(firstPage, DoorChannel.class);
                    LogUtil.error("unitBeanList大小为" + unitBeanList.size());
                    messageHandler.obtainMessage(1, unitBeanList).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        // The building id arrives in the "data" extra and goes into every channel query.
        if (getIntent() != null) {
            if (getIntent().hasExtra("data")) {
                buId = getIntent().getStringExtra("data");
                LogUtil.error("mBuId=" + buId);
            }
        }
        queryParams = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        queryParams.put("punitId", user.getPunitId());
        queryParams.put("buId", buId);
        // The first load runs as soon as the presenter is ready, without waiting for a refresh
        // gesture.
        presenter.loadDoorChannels(queryParams);
    }
}
