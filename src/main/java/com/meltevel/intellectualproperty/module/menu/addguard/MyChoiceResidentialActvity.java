/*
 * Lets the user search the current estate's units by name, pick one from a three-column grid and
 * open the door-channel screen for it. UnitListPresenter returns all matches at once. onSuccess
 * stores them in jsonObjects and shows the first 20, and each load-more turns the next 20, or the
 * leftover remainder, into UnitBean objects. New items reach the adapter through handler message
 * 1, which appends them to units, while message 2 reports errors. pageIndex, totalPages and
 * remainder are the shared paging state; they are reset on refresh and on every new result.
 */
package com.meltevel.intellectualproperty.module.menu.addguard;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltevel.intellectualproperty.App;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.activity.BaseMvpActivity;
import com.meltevel.intellectualproperty.base.adapter.RecyclerAdapter;
import com.meltevel.intellectualproperty.base.event.BaseEvent;
import com.meltevel.intellectualproperty.bean.UnitBean;
import com.meltevel.intellectualproperty.greendao.entity.UserBean;
import com.meltevel.intellectualproperty.network.ListCallback;
import com.meltevel.intellectualproperty.utils.JsonUtils;
import com.meltevel.intellectualproperty.utils.LogUtil;
import com.meltevel.intellectualproperty.utils.StringUtils;
import com.meltevel.intellectualproperty.weiget.ClearEditText;
import com.meltevel.intellectualproperty.weiget.GridDividerDecoration;
import com.meltevel.intellectualproperty.weiget.LoadingDialog;
import com.meltevel.intellectualproperty.weiget.xrecycleview.XRecyclerView;

import lib.router.core.api.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChoiceResidentialActvity extends BaseMvpActivity<ListCallback, UnitListPresenter, BaseEvent> implements XRecyclerView.LoadingListener, ListCallback {

    private List<UnitBean> units;
    private AddGuardAdapter adapter;
    @BindView(R.id.filter_edit)
    ClearEditText mFilterEdit;
    @BindView(R.id.right_tv)
    TextView mRightTv;
    @BindView(R.id.building_rv)
    XRecyclerView mChoiceRv;
    @BindView(R.id.residential_name_tv)
    TextView mResidentialNameTv;
    @BindView(R.id.residential_address_tv)
    TextView mResidentialAddressTv;

    /**
     * pageIndex is the index of the last page of 20 shown. totalPages is the number of full pages
     * of 20, and remainder is the count of items left over. Example: 45 results give totalPages 2
     * and remainder 5.
     */
    private int pageIndex = 0;
    private int totalPages;
    private int remainder = 0;
    private Map<String, String> queryParams;
    private List<com.google.gson.JsonObject> jsonObjects;
    /**
     * Created on the main thread, so each message is handled there. Code 1 appends a
     * List<UnitBean> to units and redraws, 2 hides the dialog and toasts the String, and 3 only
     * redraws.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message handleMsg) {
            super.handleMessage(handleMsg);
            switch (handleMsg.what) {
                case 1:
                    List<UnitBean> newBuildingList = (List<UnitBean>) handleMsg.obj;
                    // Appending rather than replacing is what makes paging work; onSuccess clears
                    // units before it sends the first page.
                    units.addAll(units.size(), newBuildingList);
                    hideLoadingDialog();
                    adapter.updateItems(units);
                    break;
                case 2:
                    hideLoadingDialog();
                    showToast2((String) handleMsg.obj);
                    break;
                case 3:
                    adapter.updateItems(units);
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.fragment_choice_residential;
    }

    @Override
    protected UnitListPresenter createPresenter() {
        return new UnitListPresenter(this, this);
    }

    @Override
    public void initData() {
        UserBean currentUser = App.getInstance().getCurrentUser();
        mResidentialNameTv.setText(currentUser.getPunitName());
        mResidentialAddressTv.setText(currentUser.getPunitAddr());
        // units is created in initView, so initView must already have run for the adapter to get a
        // non-null list.
        adapter = new AddGuardAdapter(this, units, R.layout.item_choice_unit);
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
                // Positions start at 1 for the first item, so position - 1 indexes units; the
                // stored id is what submit passes on.
                selectedUnitId = units.get(position - 1).getBuId();
                adapter.setSelected(position - 1);
            }
        });
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    private void loadPage(int prePage) {
        // Slices prePage items starting at pageIndex * 20. With 45 results, the first load-more
        // has pageIndex 1 and takes items 20 to 40. The second has pageIndex 2, which equals
        // totalPages, so onLoadMore passes remainder 5 and gets items 40 to 45.
        List<com.google.gson.JsonObject> subObjects = jsonObjects.subList(pageIndex * 20, pageIndex * 20 + prePage);
        LogUtil.error("jsonObjects已经接收其大小为" + subObjects.size());
        List<UnitBean> unitBeanList = JsonUtils.jsonElementsToList(subObjects, UnitBean.class);
        LogUtil.error("unitBeanList大小为" + unitBeanList.size());
        mChoiceRv.loadMoreComplete();
        handler.obtainMessage(1, unitBeanList).sendToTarget();
    }

    private String selectedUnitId;

    @Override
    public void initView() {
        units = new ArrayList<>();
        mRightTv.setVisibility(View.VISIBLE);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mChoiceRv.setLayoutManager(gridLayoutManager);
        mFilterEdit.setHint(getString(R.string.choice_unit_hint));
        setTitleText(getString(R.string.add_guard));
        setTitleRightText(getString(R.string.device));
        toggleKeyboard();
    }

    private void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Toggling opens the soft keyboard when it is hidden, so the filter field can be typed
        // into at once; the second argument is the hide flag.
        imm.toggleSoftInput(0, 2);
    }

    private LoadingDialog loadingDialog;

    /**
     * Each call makes a new dialog and stores it here, and hideLoadingDialog dismisses only the
     * one from the latest call.
     */
    private void showLoadingDialog() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(getString(R.string.geting));
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.show();
    }

    @Override
    public void onLoadMore() {
        // pageIndex is raised before the check and lowered again once past the last full page, so
        // it never stays above totalPages.
        pageIndex++;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (pageIndex < totalPages) {
                    loadPage(20);
                } else {
                    // 加载最后不足一页的余数
                    if (remainder > 0 && totalPages > 0) {
                        mChoiceRv.setNoMore(true);
                        loadPage(remainder);
                        pageIndex--;
                    } else {
                        // With 40 results (remainder 0), the second load-more ends here and
                        // pageIndex goes back to 1.
                        pageIndex--;
                        mChoiceRv.loadMoreComplete();
                        mChoiceRv.setNoMore(true);
                    }
                }
            }
        });
    }

    @OnClick({R.id.right_tv, R.id.submit_tv, R.id.title_left_iv})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_tv:
                // This path rejects an empty filter, while the first load in onPresenterReady
                // sends whatever the field holds, even an empty string.
                String s = mFilterEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(s)) {
                    hideKeyboard(mFilterEdit);
                    showLoadingDialog();
                    // queryParams is the map created in onPresenterReady; overwriting it here
                    // means a later refresh repeats this search.
                    queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
                    queryParams.put("buName", s);
                    presenter.loadUnitList(queryParams);
                } else {
                    showToastRes(R.string.uinit_inputting);
                }
                break;
            case R.id.title_left_iv:
                finish();
                break;
            case R.id.title_right_tv:
                Router.open(this, "activity://MyDeviceActivity");
                break;
            case R.id.submit_tv:
                // Submit needs a chosen unit, and the choice is cleared whenever a new result
                // arrives.
                if (StringUtils.isEmpty(selectedUnitId)) {
                    showToastRes(R.string.uinit_no_choice);
                    return;
                }
                // The unit id fills the %s in the route.
                Router.open(this, "activity://ChioceDoorChanelActivity/%s", selectedUnitId);
                break;
        }
    }

    /*隐藏键盘*/
    protected void hideKeyboard(View view) {
        if (view != null) {
            InputMethodManager mInputKeyBoard = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            mInputKeyBoard.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(String message) {
        // Sent through the handler so the dialog and toast are handled on the main thread.
        handler.obtainMessage(2, message).sendToTarget();
    }

    @Override
    public void onRefresh() {
        // Ends the pull indicator at once and resets paging; the list itself is replaced when
        // onSuccess runs for the repeated query.
        mChoiceRv.refreshComplete();
        pageIndex = 0;
        remainder = 0;
        totalPages = 0;
        presenter.loadUnitList(queryParams);
    }

    @Override
    public void onSuccess(ArrayList<com.google.gson.JsonObject> jsonObjects) {
        LogUtil.error("jsonObjects已经接收");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Every result, even null, clears units and the selection, so an old choice cannot
                // be submitted against a new list.
                units.clear();
                selectedUnitId = null;
                adapter.setSelected(-1);
                if (jsonObjects != null) {
                    pageIndex = 0;
                    // Example: 45 items give totalPages 2 and remainder 5, so the first slice is
                    // items 0 to 20; 7 items give totalPages 0, so the slice is items 0 to 7.
                    totalPages = jsonObjects.size() / 20;
                    remainder = jsonObjects.size() % 20;
                    // Stored so that loadPage can slice later pages from the same list.
                    MyChoiceResidentialActvity.this.jsonObjects = jsonObjects;
                    List<com.google.gson.JsonObject> subObjects;
                    if (totalPages > 0) {
                        subObjects = MyChoiceResidentialActvity.this.jsonObjects.subList(0, 20);
                    } else {
                        subObjects = MyChoiceResidentialActvity.this.jsonObjects.subList(0, remainder);
                    }
                    LogUtil.error("jsonObjects已经接收其大小为" + subObjects.size());
                    List<UnitBean> unitBeanList = JsonUtils.jsonElementsToList(subObjects, UnitBean.class);
                    LogUtil.error("unitBeanList大小为" + unitBeanList.size());
                    handler.obtainMessage(1, unitBeanList).sendToTarget();
                } else {
                    hideLoadingDialog();
                    adapter.updateItems(units);
                }
            }
        });
    }

    @Override
    protected void onPresenterReady() {
        showLoadingDialog();
        queryParams = new HashMap<>();
        queryParams.put("punitId", App.getInstance().getCurrentUser().getPunitId());
        queryParams.put("buName", mFilterEdit.getText().toString().trim());
        presenter.loadUnitList(queryParams);
    }
}
