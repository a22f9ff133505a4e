/*
 * Shows a single-choice list passed in through the intent: "data" holds a list of CheckItem, "id"
 * the selected id (-1 if absent) and "title" the screen title. Tapping an item's llContainer view
 * returns that CheckItem under "data" with RESULT_OK and closes the screen. No data is loaded
 * here; the list shows only what the caller sent.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.AppActivity;
import com.meltevel.intellectualproperty.bean.common.CheckItem;
import com.meltevel.intellectualproperty.config.RefreshLayoutHelper;
import com.meltevel.intellectualproperty.module.common.adapter.CheckItemAdapter;
import com.meltevel.intellectualproperty.weiget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class CheckItemActivity extends AppActivity
{
    /**
     * Taken from the "data" extra and replaced by an empty list when absent, so the adapter never
     * receives null.
     */
    private List<CheckItem> items;
    /**
     * Taken from the "id" extra, or -1 when missing, and handed to CheckItemAdapter with the
     * items.
     */
    private int             selectedId;

    private CheckItemAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public int getLayoutId()
    {
        return R.layout.check_activity_main;
    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {
        this.items = (List<CheckItem>) getIntent().getSerializableExtra("data");
        this.selectedId = getIntent().getIntExtra("id", -1);
        setTitleText(getIntent().getStringExtra("title"));
        // Only the footer part of the refresh layout is set up.
        RefreshLayoutHelper.setupFooterOnly(this, mRefreshLayout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,R.drawable.divider));
        // Item change animations are turned off for this list.
        mRecyclerView.setItemAnimator(null);
        if (this.items == null){
            this.items = new ArrayList();
        }
        adapter = new CheckItemAdapter(items, selectedId);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener()
        {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
            {

                // Only a click on llContainer returns a result; clicks on other child views do
                // nothing.
                CheckItem item = (CheckItem) adapter.getItem(position);
                switch (view.getId())
                {
                    case R.id.llContainer:
                    {
                        Intent intent = new Intent();
                        intent.putExtra("data", item);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    }
                }
            }
        });
        adapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initListener()
    {

    }
}
