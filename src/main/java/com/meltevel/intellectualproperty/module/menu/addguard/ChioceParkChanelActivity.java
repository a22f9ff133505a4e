/*
 * Lets the user pick a park channel from a three-column grid; the data comes from
 * ParkChannelPresenter and the choice goes back to the caller as an activity result.
 * onPresenterReady builds params with the current user's punitId and requests channels. onSuccess
 * keeps the whole JSON array and shows its first twelve items, and onLoadMore slices further pages
 * of twelve from it. Each slice is turned into ParkChannel objects and handed to messageHandler,
 * which appends it to channels. Searching adds dcName to params and reloads, pull-to-refresh
 * removes it and reloads, and tapping a channel ends the activity with result code 1.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.unit.ParkChannel;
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

public class ChioceParkChanelActivity extends BaseMvpActivity<ParkChannelView,ParkChannelPresenter,BaseEvent> implements ParkChannelView,XRecyclerView.LoadingListener {
    @BindView(R.id.building_rv)
    XRecyclerView mChoiceRv;
    @BindView(R.id.residential_name_tv)
    TextView mResidentialNameTv;
    @BindView(R.id.residential_address_tv)
    TextView mResidentialAddressTv;
    @BindView(R.id.note_tv)
    TextView noteTv;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    private ParkChanelAdapter adapter;
    private List<ParkChannel> channels;
    private String selectedChannelName;
    private String selectedChannelId;
    private Map<String, String> params;
    private List<com.google.gson.JsonObject> jsonObjects;
    /**
     * Runs on the thread that created the activity, which is the main thread. what 1 appends a
     * converted page to channels and resets the adapter's selection, what 2 shows obj as a toast,
     * and what 3 only resets the selection.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    channels.addAll(channels.size(), (List<ParkChannel>) msg.obj);
                    adapter.resetSelection(channels);
                    break;
                case 2:
                    String errorMess = (String) msg.obj;
                    showToast2(errorMess);
                    break;
                case 3:
                    adapter.resetSelection(channels);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Paging state over jsonObjects: currentPage is the zero-based page last shown, pageCount is
     * the number of full pages of twelve, and remainder is the size of the trailing partial page.
     * For 30 items, pageCount is 2 and remainder is 6.
     */
    private int currentPage = 0;
    private int pageCount;
    private int remainder = 0;
    /**
     * Slices length items starting at currentPage*12, so the caller must set currentPage first and
     * keep length within what is left, or subList throws. The footer's loading state is ended
     * before the converted list is appended through message 1.
     */
    private void loadPage(int length) {
        List<com.google.gson.JsonObject> gsonObject = jsonObjects.subList(currentPage*12, currentPage*12 + length);
        LogUtil.debug("jsonObjects已经接收其大小为" + gsonObject.size());
        //将json数组转化为list
        List<ParkChannel> channelList = JsonUtils.jsonElementsToList(gsonObject, ParkChannel.class);
        LogUtil.debug("unitBeanList大小为" +channelList.size());
        mChoiceRv.loadMoreComplete();
        messageHandler.obtainMessage(1,channelList).sendToTarget();
    }

    protected void hideKeyboard(View v) {
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.choice_park_channel;
    }
    @Override
    protected ParkChannelPresenter createPresenter() {
        return new ParkChannelPresenter(this,this);
    }
    @Override
    public void initData() {
        // getCurrentUser is dereferenced directly for the header's unit name and address.
        UserBean user = App.getInstance().getCurrentUser();
        mResidentialNameTv.setText(user.getPunitName());
        mResidentialAddressTv.setText(user.getPunitAddr());
        // The adapter is built over channels, which initView must already have created.
        adapter = new ParkChanelAdapter(this, channels, R.layout.item_choice_unit);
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
                // The reported position is one past the index in channels, so position 1 selects
                // channels.get(0).
                selectedChannelId = channels.get(position-1).getChId();
                selectedChannelName = channels.get(position-1).getCname();
                LogUtil.debug("mChanelId:" +selectedChannelId);
                Intent intent = new Intent();
                intent.putExtra("parkChannelName",selectedChannelName);
                intent.putExtra("mChanelId",selectedChannelId);
                // The caller receives result code 1 with the extras parkChannelName and mChanelId.
                // finish follows at once, so each visit picks exactly one channel.
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        // channels is created here and afterwards only cleared or appended to, so every later
        // read, including the item click, sees the same list object.
        channels = new ArrayList<>();
        mRightTv.setVisibility(View.VISIBLE);
        // Three columns per row, so a page of twelve fills four rows.
        GridLayoutManager gridManager = new GridLayoutManager(this, 3);
        mChoiceRv.setLayoutManager(gridManager);
        mFilterEdit.setHint(getString(R.string.choice_chanel_hint));
        setTitleText(getString(R.string.choice_chanel));
        noteTv.setText(getString(R.string.choice_chanel_tx));
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced first, and the checks below decide whether it stays
        // advanced.
        currentPage +=1;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // With 30 items, the first call loads items 12 to 24 as page 1. The second call
                // reaches page 2, which is not below pageCount, so it loads the tail of 6 from
                // index 24 and steps currentPage back to 1.
                if (currentPage < pageCount) {
                    loadPage(12);
                } else if (remainder > 0 && pageCount > 0) { //尾数不为0并且满足一页时
                    // No-more is set before the tail page is appended. currentPage is then stepped
                    // back so it again names the last full page.
                    mChoiceRv.setNoMore(true);
                    loadPage(remainder);
                    currentPage -=1;
                } else {
                    // Nothing is left to slice in cases such as 24 items at page 2, or 5 items
                    // where pageCount is 0 and onSuccess already showed them all. Only the footer
                    // is closed, and currentPage returns to its previous value.
                    mChoiceRv.loadMoreComplete();
                    mChoiceRv.setNoMore(true);
                    currentPage -=1;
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
                hideKeyboard(mFilterEdit);
                // The search text is trimmed; if it is empty, the hint is shown as a toast and no
                // request is sent.
                String uninName = mFilterEdit.getText().toString().trim();
                if (StringUtils.isEmpty(uninName)) {
                    showToastRes(R.string.choice_chanel_hint);
                } else {
                    // dcName stays in params until onRefresh removes it, so later loads keep the
                    // filter. params exists only after onPresenterReady has run.
                    params.put("dcName", uninName);
                    presenter.loadParkChannels(params);
                }
                break;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base onCreate has run.
        ButterKnife.bind(this);
    }
    @Override
    public void onError(String msg) {
        // Errors are posted as message 2, so the toast is shown from messageHandler's thread.
        messageHandler.obtainMessage(2,msg).sendToTarget();
    }

    @Override
    public void onRefresh() {
        // The paging counters are zeroed and the name filter is dropped, so the reload lists every
        // channel for punitId.
        mChoiceRv.refreshComplete();
        currentPage = 0;
        remainder = 0;
        pageCount = 0;
        if (params.containsKey("dcName")) params.remove("dcName");
        presenter.loadParkChannels(params);
    }
    @Override
    public void onSuccess(ArrayList<com.google.gson.JsonObject> jsonO) {
        LogUtil.debug("jsonObjects已经接收");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // channels is emptied before the new result is shown, so a null result leaves the
                // grid empty and the paging counters unchanged.
                channels.clear();
                adapter.resetSelection(channels);
                if(jsonO != null) {
                    currentPage = 0;
                    // Splits the result into pages of twelve. 30 items give pageCount 2 and
                    // remainder 6, 5 items give 0 and 5, and an empty array gives 0 and 0, in
                    // which case an empty page is sent.
                    pageCount = jsonO.size()/12;
                    remainder = jsonO.size()%12;
                    // The whole array is kept so that onLoadMore can slice later pages without
                    // another request.
                    jsonObjects = jsonO;
                    List<com.google.gson.JsonObject> gsonObject;
                    if(pageCount > 0) {
                        gsonObject = jsonObjects.subList(0, 12);
                    }else {
                        gsonObject = jsonObjects.subList(0, remainder);
                    }
                    LogUtil.debug("jsonObjects已经接收其大小为" + gsonObject.size());
                    //将json数组转化为list
                    List<ParkChannel> channelList = JsonUtils.jsonElementsToList(gsonObject, ParkChannel.class);
                    LogUtil.debug("unitBeanList大小为" +channelList.size());
                    messageHandler.obtainMessage(1,channelList).sendToTarget();
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        // params is created here, so it exists only once the presenter is ready. It always carries
        // the current user's punitId, because only dcName is ever removed.
        params = new HashMap<>();
        UserBean user = App.getInstance().getCurrentUser();
        params.put("punitId", user.getPunitId());
        presenter.loadParkChannels(params);
    }

}
