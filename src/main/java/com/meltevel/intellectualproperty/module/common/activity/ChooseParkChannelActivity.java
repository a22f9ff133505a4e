/*
 * Shows parking channels filtered by a typed keyword and returns the one the user taps. The
 * presenter loads once when it is ready and again on every keyword edit. showChannels refills two
 * parallel lists, the ParkChannel objects and the names the adapter displays, and highlights the
 * channel passed in as the "value" extra. A tap returns that channel's name and numeric id with
 * RESULT_OK.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.BaseAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.unit.ParkChannel;
import com.meltevel.intellectualproperty.view.list.ParkChannelView;
import com.meltevel.intellectualproperty.j.c.presenter.ParkChannelPresenter;
import com.meltevel.intellectualproperty.module.common.adapter.ChooseCheckAdapter;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 停车场出入口列表
 */
public class ChooseParkChannelActivity extends BaseMvpActivity<ParkChannelView, ParkChannelPresenter, BaseEvent>
    implements ParkChannelView {

    @BindView(R.id.keyword) ClearEditText mKeywordEdit;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.noDataLayout) LinearLayout mNoDataLayout;

    /**
     * Shown and dismissed by showProgress and hideProgress when the presenter calls them.
     */
    private LoadingDialog loadingDialog;

    private ChooseCheckAdapter channelAdapter;
    /**
     * Parallel lists: position i in channelNameList, which the adapter shows, is
     * channelList.get(i) in the click handler. Both are cleared and refilled in place and never
     * reassigned, because channelNameList is the instance given to the adapter in initData.
     */
    private List<ParkChannel> channelList = new ArrayList<>();
    private List<String> channelNameList = new ArrayList<>();

    /**
     * The channel chosen earlier, read from the "value" extra; it may be null when nothing was
     * preselected.
     */
    private ParkChannel selectedChannel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_channel;
    }
    @Override
    public void initView() {
        loadingDialog = new LoadingDialog(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(
                new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, R.drawable.divider_1dp));
    }
    @Override
    public void initData() {
        selectedChannel = (ParkChannel) getIntent().getSerializableExtra("value");
        setTitleText("选择通道");
        mKeywordEdit.setHint("请输入通道名称");
        channelAdapter = new ChooseCheckAdapter(this, channelNameList, R.layout.item_choose_channel);
        channelAdapter.setParkVisible(true);
        mRecyclerView.setAdapter(channelAdapter);
    }
    @Override
    protected ParkChannelPresenter createPresenter() {
        return new ParkChannelPresenter(this, this);
    }
    @Override
    public void onError(String errMsg) {
        showToast2(errMsg);
    }

    private void updateEmptyView() {
        // An empty result hides the list and shows the no-data layout instead. The adapter is only
        // refreshed when there are rows to show.
        if (channelNameList != null && channelNameList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mNoDataLayout.setVisibility(View.GONE);
            channelAdapter.notifyDataSetChanged();
        } else {
            mRecyclerView.setVisibility(View.GONE);
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }
    @Override
    protected void onPresenterReady() {
        // The first load passes reload as true; keyword edits pass false.
        searchChannels(true);
    }
    private void searchChannels(boolean reload) {
        // The current keyword, which may be empty.
        String keyword = mKeywordEdit.getText().toString();
        presenter.loadParkChannels(keyword, reload);
    }
    @Override
    public void showChannels(List<ParkChannel> channels) {
        channelList.clear();
        channelNameList.clear();
        channelList.addAll(channels);
        channelNameList.addAll(ParkChannel.toNameList(channels));
        // Highlights the first channel whose chId equals the preselected one. Each list entry
        // needs a non-null chId for the equals call.
        if (selectedChannel != null && channelList.size() > 0) {
            for (int i = 0; i < channelList.size(); i++) {
                if (channelList.get(i).getChId().equals(selectedChannel.getChId())) {
                    channelAdapter.select(i);
                    break;
                }
            }
        }
        updateEmptyView();
    }
    @Override
    public void showProgress(String msg) {
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }
    @Override
    public void showMessage(String msg) {
        showToast2(msg);
    }
    @Override
    public void hideProgress() {
        loadingDialog.dismiss();
    }
    @Override
    public void initListener() {
        channelAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                ParkChannel channel = channelList.get(position);
                Intent intent = new Intent();
                intent.putExtra("name", channel.getCname());
                // chId is stored as a String and returned as an int, so it must be a decimal
                // number or parseInt throws.
                intent.putExtra("dchId", Integer.parseInt(channel.getChId()));
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mKeywordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit starts a new load with the full current text; there is no delay
                // between keystrokes.
                searchChannels(false);
            }
        });
    }
}
