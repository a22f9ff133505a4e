/*
 * Lets the user pick a building of the current user's property unit and returns its id and name to
 * the caller. The presenter fetches the whole building list at once. onSuccess stores it in
 * jsonObjects and shows only the first 20 entries, and onLoadMore then slices further pages of 20
 * from that stored list without fetching again. Each slice is converted to UnitBean objects and
 * posted to the handler, which appends them to units and refreshes the adapter. Refresh removes
 * the buName filter and refetches, while the right-side button refetches with the search text as
 * buName.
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
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceBuildingActivity extends BaseMvpActivity<ListCallback, BUnitListPresenter, BaseEvent> implements XRecyclerView.LoadingListener, ListCallback {
    @BindView(R.id.filter_edit)
    ClearEditText mSearchEdit;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.building_rv)
    XRecyclerView mBuildingRv;

    private Map<String, String> queryParams;
    private ChoiceBuildingAdapter adapter;
    private List<UnitBean> units;// 楼栋列表
    private List<JsonObject> jsonObjects;
    private int pageCount;//页面总数
    /**
     * Handles only what == 1, appending the posted UnitBean list to the end of units, so each page
     * extends the shown list.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
           if (msg.what==1){
               units.addAll(units.size(), (List<UnitBean>) msg.obj);
               adapter.notifyDataSetChanged();
           }
        }
    };

    @Override
    protected BUnitListPresenter createPresenter() {
        return new BUnitListPresenter(this, this);
    }

    @Override
    public void initListener() {
        mBuildingRv.setLoadingListener(this);
        // The click position runs one ahead of the units index, so position 1 selects
        // units.get(0). The chosen building's buId and buName go back to the caller under result
        // code 104.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                intent.putExtra("buildNo",units.get(position-1).getBuId());
                intent.putExtra("buildName",units.get(position-1).getBuName());
                setResult(104,intent);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        units=new ArrayList<>();
        setTitleText(getString(R.string.uinit_choice));
        mSearchEdit.setHint(getString(R.string.uinit_input));
        mRightTv.setVisibility(View.VISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBuildingRv.setLayoutManager(layoutManager);
        adapter = new ChoiceBuildingAdapter(this, units, R.layout.item_choice_building);
        mBuildingRv.setAdapter(adapter);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onPresenterReady() {
        // Later fetches reuse this map, so a buName put into it by a search stays until refresh
        // removes it.
        queryParams = new HashMap<>();
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        presenter.getBUnitList(queryParams);
    }

    @Override
    public void onSuccess(ArrayList<JsonObject> jsonList) {
        LogUtil.error("jsonObjects已经接收");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The load-more end state and the shown rows are cleared first, so each new
                // response replaces the list instead of extending it.
                mBuildingRv.setNoMore(false);
                units.clear();
                adapter.notifyDataSetChanged();
                if (jsonList!=null){
                    // Splits the response into full pages of 20 plus a remainder. With 45 items,
                    // pageCount is 2 and remainder 5, and the first 20 are shown now. With 7
                    // items, pageCount is 0 and remainder 7, and all 7 are shown.
                    pageCount=jsonList.size()/20;
                    remainder=jsonList.size()%20;
                    jsonObjects=jsonList;
                    List<JsonObject> jsonElements;
                    if (pageCount>0){
                        jsonElements = jsonObjects.subList(0, 20);
                    }else {
                        jsonElements = jsonObjects.subList(0, remainder);
                    }
                    LogUtil.error("jsonObjects已经接收其大小为"+jsonElements.size());
                    List<UnitBean> unitBeanList= JsonUtils.jsonElementsToList(jsonElements, UnitBean.class);
                    LogUtil.error("unitBeanList大小为"+unitBeanList.size());
                    handler.obtainMessage(1,unitBeanList).sendToTarget();
                }
            }
        });
    }

    @Override
    public void onError(String error) {
        runOnUiThread(() -> showToast2(error));
    }
    private int pageIndex = 0; //页码
    private int remainder =0;
    @Override
    public void onRefresh() {
        // With the counters zeroed, a load-more before the new response arrives finds pageCount 0
        // and only ends the load-more state.
        pageIndex = 0;
        remainder=0;
        pageCount=0;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (queryParams.containsKey("buName")){
                    queryParams.remove("buName");
                }
                mBuildingRv.reset();
                presenter.getBUnitList(queryParams);
            }
        });
    }

    @Override
    public void onLoadMore() {
        // For 45 items, the first call makes pageIndex 1 and loads items 20 to 39. The next call
        // makes it 2, which is not below pageCount 2, so items 40 to 44 are loaded and pageIndex
        // steps back to 1.
        pageIndex++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A list of under 20 items (pageCount 0) or an exact multiple of 20 (remainder 0) has
                // nothing more to load, which ends the load-more state.
                if (pageIndex < pageCount) {
                    loadUnits(20);
                }else {
                    if (remainder>0&&pageCount>0){
                        mBuildingRv.setNoMore(true);
                        // 先加载最后不足一页的数据，再回退页码
                        loadUnits(remainder);
                        pageIndex--;
                    } else {
                        mBuildingRv.setNoMore(true);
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
                String buildingName = mSearchEdit.getText().toString().trim();
                if (StringUtils.isEmpty(buildingName)) {
                    showToastRes(R.string.uinit_input);
                } else {
                    // punitId stays in the query and buName is added. The response goes through
                    // onSuccess, which clears the shown list before the filtered results appear.
                    queryParams.put("buName", buildingName);
                    pageIndex = 0;
                    presenter.getBUnitList(queryParams);
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choice_building;
    }

    /**
     * The parameter shadows the pageCount field and is the number of items to take, starting at
     * pageIndex * 20. With pageIndex 2 and a count of 5 it takes indexes 40 to 44. The end index
     * must not exceed jsonObjects.size(), or subList throws.
     */
    private void loadUnits(int pageCount){
        List<JsonObject> jsonElements = jsonObjects.subList(pageIndex* 20, pageIndex * 20 + pageCount);
        LogUtil.error("jsonObjects已经接收其大小为"+jsonElements.size());
        List<UnitBean> unitBeanList=JsonUtils.jsonElementsToList(jsonElements, UnitBean.class);
        LogUtil.error("unitBeanList大小为"+unitBeanList.size());
        mBuildingRv.loadMoreComplete();
        handler.obtainMessage(1,unitBeanList).sendToTarget();
    }
}
